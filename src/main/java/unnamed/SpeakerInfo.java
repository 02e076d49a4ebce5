/*
 * Gson fills these private fields from a live-room speaker's JSON keys, and only getters expose
 * them, so the values cannot be changed once parsed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** Who speaks in a live room. */
public class SpeakerInfo {
    /**
     * Ids missing from the JSON stay 0, and missing strings stay null.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("ref")
    private String ref;
    @SerializedName("room_id")
    private int roomId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("avatar")
    private String avatar;

    public int getUserId() { return userId; }
    public String getRef() { return ref; }
    public int getRoomId() { return roomId; }
    public String getFirstName() { return firstName; }
    public String getAvatar() { return avatar; }
}
