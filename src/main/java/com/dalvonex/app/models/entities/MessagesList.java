/*
 * Conversation-list row that Gson decodes and Realm persists. All persisted fields are read and
 * written through the realmGet$ and realmSet$ accessors declared by the Realm proxy interface. On
 * a managed object, Realm's generated proxy overrides those accessors to use the database; on an
 * unmanaged instance they touch the Java fields below. The public getters and setters delegate to
 * them, so the same calls work in both cases. introInfo is the exception: its getter and setter
 * use the field directly.
 */
package com.dalvonex.app.models.entities;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.SerializedName;
import io.realm.com_dalvonex_app_models_entities_MessagesListRealmProxyInterface;

/**
 * Several JSON keys differ from the field names: conversation_id maps to conversationId,
 * first_name to firstName, ref_id to refId and message_info to introInfo.
 */
public class MessagesList extends RealmObject implements com_dalvonex_app_models_entities_MessagesListRealmProxyInterface {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("call_enabled")
    private boolean call_enabled;
    @SerializedName("can_call")
    private boolean can_call;
    @SerializedName("can_send_message")
    private boolean can_send_message;

    @SerializedName("conversation_id")
    private int conversationId;

    /**
     * Kept as the raw JSON string; no parsing happens in this class.
     */
    @SerializedName("date")
    private String date;
    /**
     * Set to 0 by the constructor and changed only through realmSet$; no public setter exists for
     * it.
     */
    @SerializedName("face_coordinates")
    private int face_coordinates;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("has_sent_last_message")
    private boolean has_sent_last_message;
    @SerializedName("message_info")
    private IntroInfo introInfo;
    /**
     * Like face_coordinates, there is no public setter here, so only createRealmObject or
     * realmSet$ can change it.
     */
    @SerializedName("is_boost_connection")
    private boolean is_boost_connection;
    @SerializedName("is_full_connection")
    private boolean is_full_connection;
    @SerializedName("is_initiator")
    private boolean is_initiator;
    @SerializedName("is_profile_state_disabled")
    private boolean is_profile_state_disabled;

    @SerializedName("link_type")
    private String link_type;

    @SerializedName("message")
    private String message;

    @SerializedName("no_message_sent")
    private boolean no_message_sent;
    @SerializedName("ref_id")
    private String refId;

    @SerializedName("unread")
    private boolean unread;
    @SerializedName("video_call_message")
    private String video_call_message;


    /**
     * When a Realm proxy subclass runs this constructor, the object context must be injected
     * first. Otherwise the proxy's realmSet$ call on the next line would run without it. On a
     * plain instance the check is false and only the field is set.
     */
    public MessagesList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$face_coordinates(0);

    }

    /**
     * Copies 12 fields from conversation through the accessors, so either object may be managed or
     * unmanaged. These are not copied and keep their current values: call_enabled,
     * face_coordinates, has_sent_last_message, is_initiator, is_profile_state_disabled,
     * no_message_sent, video_call_message and introInfo.
     */
    public void createRealmObject(MessagesList conversation) {
        realmSet$avatar(conversation.realmGet$avatar());
        realmSet$refId(conversation.realmGet$refId());
        realmSet$firstName(conversation.realmGet$firstName());
        realmSet$date(conversation.realmGet$date());
        realmSet$message(conversation.realmGet$message());
        realmSet$unread(conversation.realmGet$unread());
        realmSet$conversationId(conversation.realmGet$conversationId());
        realmSet$can_send_message(conversation.realmGet$can_send_message());
        realmSet$link_type(conversation.realmGet$link_type());
        realmSet$is_full_connection(conversation.realmGet$is_full_connection());
        realmSet$can_call(conversation.realmGet$can_call());
        realmSet$is_boost_connection(conversation.realmGet$is_boost_connection());
    }


    public String getAvatar() {
        return realmGet$avatar();
    }

    public int getConversationId() {
        return realmGet$conversationId();
    }

    public String getDate() {
        return realmGet$date();
    }

    public int getFace_coordinates() {
        return realmGet$face_coordinates();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public boolean getHas_sent_last_message() {
        return realmGet$has_sent_last_message();
    }

    /**
     * Reads the Java field directly rather than through a realmGet$ accessor, so it returns
     * whatever Gson or setIntroInfo stored on this instance.
     */
    public IntroInfo getIntroInfo() {
        return introInfo;
    }

    public String getLink_type() {
        return realmGet$link_type();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public boolean getNo_message_sent() {
        return realmGet$no_message_sent();
    }

    public String getRefId() {
        return realmGet$refId();
    }

    public String getVideo_call_message() {
        return realmGet$video_call_message();
    }

    /**
     * Each is-prefixed getter returns the boolean from its realmGet$ accessor. A key absent from
     * the JSON leaves the field false.
     */
    public boolean isCall_enabled() {
        return realmGet$call_enabled();
    }

    public boolean isCan_call() {
        return realmGet$can_call();
    }

    public boolean isCan_send_message() {
        return realmGet$can_send_message();
    }

    public boolean isIs_boost_connection() {
        return realmGet$is_boost_connection();
    }

    public boolean isIs_full_connection() {
        return realmGet$is_full_connection();
    }

    public boolean isIs_initiator() {
        return realmGet$is_initiator();
    }

    public boolean isIs_profile_state_disabled() {
        return realmGet$is_profile_state_disabled();
    }

    public boolean isUnread() {
        return realmGet$unread();
    }


    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setCall_enabled(boolean call_enabled) {
        realmSet$call_enabled(call_enabled);
    }

    public void setCan_call(boolean can_call) {
        realmSet$can_call(can_call);
    }

    public void setCan_send_message(boolean can_send_message) {
        realmSet$can_send_message(can_send_message);
    }

    public void setConversationId(int conversationId) {
        realmSet$conversationId(conversationId);
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public void setHas_sent_last_message(boolean has_sent_last_message) {
        realmSet$has_sent_last_message(has_sent_last_message);
    }

    /**
     * Writes the Java field directly, unlike the other setters.
     */
    public void setIntroInfo(IntroInfo introInfo) {
        this.introInfo = introInfo;
    }

    public void setIs_full_connection(boolean is_full_connection) {
        realmSet$is_full_connection(is_full_connection);
    }

    public void setIs_initiator(boolean is_initiator) {
        realmSet$is_initiator(is_initiator);
    }

    public void setIs_profile_state_disabled(boolean is_profile_state_disabled) {
        realmSet$is_profile_state_disabled(is_profile_state_disabled);
    }

    public void setLink_type(String link_type) {
        realmSet$link_type(link_type);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setNo_message_sent(boolean no_message_sent) {
        realmSet$no_message_sent(no_message_sent);
    }

    public void setRefId(String refId) {
        realmSet$refId(refId);
    }

    public void setUnread(boolean unread) {
        realmSet$unread(unread);
    }

    public void setVideo_call_message(String video_call_message) {
        realmSet$video_call_message(video_call_message);
    }

    /**
     * Default accessor bodies used on unmanaged instances. A Realm proxy replaces them for managed
     * objects.
     */
    public String realmGet$avatar() {
        return this.avatar;
    }

    public boolean realmGet$call_enabled() {
        return this.call_enabled;
    }

    public boolean realmGet$can_call() {
        return this.can_call;
    }

    public boolean realmGet$can_send_message() {
        return this.can_send_message;
    }

    public int realmGet$conversationId() {
        return this.conversationId;
    }

    public String realmGet$date() {
        return this.date;
    }

    public int realmGet$face_coordinates() {
        return this.face_coordinates;
    }

    public String realmGet$firstName() {
        return this.firstName;
    }

    public boolean realmGet$has_sent_last_message() {
        return this.has_sent_last_message;
    }

    public boolean realmGet$is_boost_connection() {
        return this.is_boost_connection;
    }

    public boolean realmGet$is_full_connection() {
        return this.is_full_connection;
    }

    public boolean realmGet$is_initiator() {
        return this.is_initiator;
    }

    public boolean realmGet$is_profile_state_disabled() {
        return this.is_profile_state_disabled;
    }

    public String realmGet$link_type() {
        return this.link_type;
    }

    public String realmGet$message() {
        return this.message;
    }

    public boolean realmGet$no_message_sent() {
        return this.no_message_sent;
    }

    public String realmGet$refId() {
        return this.refId;
    }

    public boolean realmGet$unread() {
        return this.unread;
    }

    public String realmGet$video_call_message() {
        return this.video_call_message;
    }

    /**
     * Plain field writes with no checks. Null strings are stored as given.
     */
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public void realmSet$call_enabled(boolean call_enabled) {
        this.call_enabled = call_enabled;
    }

    public void realmSet$can_call(boolean can_call) {
        this.can_call = can_call;
    }

    public void realmSet$can_send_message(boolean can_send_message) {
        this.can_send_message = can_send_message;
    }

    public void realmSet$conversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public void realmSet$face_coordinates(int face_coordinates) {
        this.face_coordinates = face_coordinates;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public void realmSet$has_sent_last_message(boolean has_sent_last_message) {
        this.has_sent_last_message = has_sent_last_message;
    }

    public void realmSet$is_boost_connection(boolean is_boost_connection) {
        this.is_boost_connection = is_boost_connection;
    }

    public void realmSet$is_full_connection(boolean is_full_connection) {
        this.is_full_connection = is_full_connection;
    }

    public void realmSet$is_initiator(boolean is_initiator) {
        this.is_initiator = is_initiator;
    }

    public void realmSet$is_profile_state_disabled(boolean is_profile_state_disabled) {
        this.is_profile_state_disabled = is_profile_state_disabled;
    }

    public void realmSet$link_type(String link_type) {
        this.link_type = link_type;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }

    public void realmSet$no_message_sent(boolean no_message_sent) {
        this.no_message_sent = no_message_sent;
    }

    public void realmSet$refId(String refId) {
        this.refId = refId;
    }

    public void realmSet$unread(boolean unread) {
        this.unread = unread;
    }

    public void realmSet$video_call_message(String video_call_message) {
        this.video_call_message = video_call_message;
    }
}
