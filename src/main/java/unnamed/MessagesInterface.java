package unnamed;

/** What HomeActivity tells its matches (conversations) tab. */
public interface MessagesInterface {
    void onEventsChanged(EventsCache eventsResponse);
    void reloadMessages();
    void refreshIfStale();
    void scrollToTop();
    /** Opens the conversation a notification named. */
    void openNewConversation(String firstName, int conversationId, String initiatorRef, String initiatorAvatar);
    /** A new connection came while another tab is shown; the list reloads when it is shown. */
    void onNewConnection();
}
