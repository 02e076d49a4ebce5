/*
 * Gson reads the room's join data into these fields by their JSON names. Only getters are offered,
 * so the values come from parsing alone.
 */
package unnamed;

import com.dalvonex.app.data.model.TitleMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The agora_data of a live room: how to join its voice channel and the room's state. */
public class JoinRoomResponse {
    @SerializedName("app_id")
    private String appId;
    @SerializedName("token")
    private String token;
    @SerializedName("channel_name")
    private String channelName;
    /**
     * A missing key leaves the int fields (uid, listener count, daily call limit) at 0 and the
     * object fields null, so callers cannot tell an absent value from zero.
     */
    @SerializedName("uid")
    private int uid;
    @SerializedName("current_speaker_info")
    private SpeakerInfo speakerInfo;
    @SerializedName("break_the_ice_v2")
    private TitleMessageModel breakTheIce;
    @SerializedName("listener_count")
    private int listenerCount;
    /**
     * Kept as a list of boxed ids exactly as sent; null when the key is absent.
     */
    @SerializedName("waiting_user_ids")
    private List<Integer> waitingUserIds;
    @SerializedName("daily_call_limit")
    private int dailyCallLimit;

    public String getAppId() { return appId; }
    public String getToken() { return token; }
    public String getChannelName() { return channelName; }
    public int getUid() { return uid; }
    public SpeakerInfo getSpeakerInfo() { return speakerInfo; }
    public TitleMessageModel getBreakTheIce() { return breakTheIce; }
    public int getListenerCount() { return listenerCount; }
    public List<Integer> getWaitingUserIds() { return waitingUserIds; }
    public int getDailyCallLimit() { return dailyCallLimit; }
}
