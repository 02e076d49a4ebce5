package notification

/**
 * The "data" JSON of a push notification without a type, as HomeFragment.handleNotificationBundle
 * parses it; only printed, so it holds whatever fields the JSON has, none read.
 */
class NotificationPayload
