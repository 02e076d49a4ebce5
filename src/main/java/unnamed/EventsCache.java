package unnamed;

/** The user's events summary from the server (own avatar, unseen counts), kept for the screens that show them. */
public class EventsCache {
    private static EventsCache eventsResponse;

    private String avatar;
    private int unseen_connected_users;
    private int unseen_request_and_likes;

    /** Before any summary arrives (the socket's user_event, or the database's while no socket is live) it reads as nothing unseen. */
    public static EventsCache getEventsResponse() { return eventsResponse != null ? eventsResponse : new EventsCache(); }
    public static void setEventsResponse(EventsCache response) { eventsResponse = response; }

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getUnseen_connected_users() { return unseen_connected_users; }
    public void setUnseen_connected_users(int count) { unseen_connected_users = count; }
    public int getUnseen_request_and_likes() { return unseen_request_and_likes; }
    public void setUnseen_request_and_likes(int count) { unseen_request_and_likes = count; }
}
