package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An event of the private-aisle channel: either a refresh of the matches list (for a matches update,
 * or for the ref and version the home screen checks), or a room going live or ending.
 */
public class PrivateAisleResponse {
    @SerializedName("refresh")
    private boolean refresh;
    @SerializedName("matches_update")
    private boolean matchesUpdate;
    @SerializedName("ref")
    private String ref;
    @SerializedName("version")
    private int version;
    @SerializedName("is_live")
    private boolean live;
    @SerializedName("room_id")
    private int roomId;
    @SerializedName("message")
    private String message;

    public boolean isRefresh() { return refresh; }
    public boolean isMatchesUpdate() { return matchesUpdate; }
    public String getRef() { return ref; }
    public int getVersion() { return version; }
    public boolean isLive() { return live; }
    public int getRoomId() { return roomId; }
    public String getMessage() { return message; }
}
