package billing

/** Held by SharedViewModel for the billing screens. */
interface BillingCallback
