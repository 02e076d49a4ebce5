package unnamed;

/** The one holder of the live audio room state that the room screens share. */
public class RoomManager {
    private static RoomManager instance;

    public static synchronized RoomManager getInstance() {
        if (instance == null) instance = new RoomManager();
        return instance;
    }
}
