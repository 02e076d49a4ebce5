/*
 * Holds an ad or a two-option poll parsed from JSON by Gson: colors, a company link, a video id,
 * branding text, constant messages and a list of poll options. The poll helpers read only the
 * first two options. When the list is missing or too short they return 0, 0.0, an empty string or
 * null, so views can call them without checks. The increasePollInfo methods raise a local vote
 * count, and the total, ratio and percentage helpers then reflect it. Parcelling carries only
 * seven string fields, written and read as one array in a fixed order.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddInfo implements Parcelable{
    @SerializedName("background_color")
    private String background_color;
    @SerializedName("button_color")
    private String button_color;
    @SerializedName("button_text_color")
    private String button_text_color;
    @SerializedName("constant_text")
    private AddInfoConstantMessage constant_text;
    @SerializedName("has_voted")
    private boolean has_voted;
    @SerializedName("show_poll_members")
    private boolean show_poll_members;
    @SerializedName("show_company_link")
    private boolean show_company_link;
    @SerializedName("company_url")
    private String company_url;
    @SerializedName("video_id")
    private String video_id;
    /**
     * Raw value of ad_type; nothing in this class interprets it.
     */
    @SerializedName("ad_type")
    private String addType;
    /**
     * Poll choices. Position 0 is the first option and position 1 the second for every helper
     * below; any further entries are ignored.
     */
    @SerializedName("poll_options")
    private List<PollOptions> poll_options;
    @SerializedName("poll_question")
    private String poll_question;
    @SerializedName("voted_profiles_avatar")
    private List<String> voted_profiles_avatar;
    @SerializedName("name")
    private String name;
    @SerializedName("logo_url")
    private String logo_url;
    @SerializedName("tagline")
    private String tagline;

    /**
     * Rebuilds the object by reading the seven-string array in the same order writeToParcel writes
     * it: logo, company URL, button color, video id, name, tagline and button text color. Changing
     * one side without the other moves values into the wrong fields. Every other field, including
     * the poll data and the flags, keeps its default value after this constructor.
     */
    public AddInfo(Parcel in) {
        String[] data = new String[7];
        in.readStringArray(data);
        this.logo_url = data[0];
        this.company_url = data[1];
        this.button_color = data[2];
        this.video_id = data[3];
        this.name = data[4];
        this.tagline = data[5];
        this.button_text_color = data[6];
    }

    public String getAddType() {
        return addType;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getButton_color() {
        return button_color;
    }

    public String getButton_text_color() {
        return button_text_color;
    }

    public String getCompany_url() {
        return company_url;
    }

    public AddInfoConstantMessage getConstant_text() {
        return constant_text;
    }

    /**
     * Returns the footer text, or an empty string when the constant block or its footer is absent.
     * The outer class can read the inner class's private field directly.
     */
    public String getFooter_message(){
        if(constant_text!=null && constant_text.getFooter_message()!=null) return constant_text.footer_message;
        else return "";
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first option's share of votes in percent. Counts 3 and 1 give a total of 4, and
     * 3/4*100 = 75.0. A zero total returns 0.0 instead of dividing, which would give NaN.
     */
    public double getPercentageFirst(){
        double totalVoteCount = getTotalVoteCount();
        if (poll_options!=null && poll_options.size()>=2 && totalVoteCount>0){
            return (Double.valueOf(poll_options.get(0).vote_count)/totalVoteCount)*100;
        }
        else return 0.0;
    }

    /**
     * Same as getPercentageFirst for the second option; counts 3 and 1 give 25.0.
     */
    public double getPercentageSecond(){
        double totalVoteCount = getTotalVoteCount();
        if (poll_options!=null && poll_options.size()>=2 && totalVoteCount>0){
            return (Double.valueOf(poll_options.get(1).vote_count)/totalVoteCount)*100;
        }
        else return 0.0;
    }

    public String getPollEndMessage(){
        if(constant_text!=null && constant_text.getTimer_message()!=null) return constant_text.timer_message;
        else return "";
    }

    /**
     * Returns 0 as the fallback when fewer than two options exist.
     */
    public int getPollIdFirst(){
        if (poll_options!=null && poll_options.size()>=2){
            return poll_options.get(0).id;
        }
        return 0;
    }

    public int getPollIdSecond(){
        if (poll_options!=null && poll_options.size()>=2){
            return poll_options.get(1).id;
        }
        return 0;
    }

    /**
     * Unlike the other per-option helpers, this one needs only one option to be present; with none
     * it returns null.
     */
    public String getPollImageFirst(){
        if (poll_options!=null && poll_options.size()>=1){
            return poll_options.get(0).image_url;
        }
        return null;
    }

    public String getPollImageSecond(){
        if (poll_options!=null && poll_options.size()>=2){
            return poll_options.get(1).image_url;
        }
        return null;
    }

    public String getPollName(){
        if(constant_text!=null && constant_text.getTitle2()!=null) return constant_text.getTitle2();
        else return "";
    }

    public String getPollNameFirst(){
        if (poll_options!=null && poll_options.size()>=2){
            return poll_options.get(0).name;
        }
        return "";
    }

    /**
     * Reads title, which comes from the JSON key title1; getPollName reads title2 instead.
     */
    public String getPollNameFull(){
        if(constant_text!=null && constant_text.getTitle()!=null) return constant_text.getTitle();
        else return "";
    }

    public String getPollNameSecond(){
        if (poll_options!=null && poll_options.size()>=2){
            return poll_options.get(1).name;
        }
        return "";
    }
    public String getPoll_question() {
        return poll_question;
    }

    /**
     * Returns the same share as getPercentageFirst but as a fraction from 0 to 1; counts 3 and 1
     * give 0.75.
     */
    public double getRatioFirst(){
        double totalVoteCount = getTotalVoteCount();
        if (poll_options!=null && poll_options.size()>=2 && totalVoteCount>0){
            return Double.valueOf(poll_options.get(0).vote_count)/totalVoteCount;
        }
        else return 0.0;
    }

    public double getRatioSecond(){
        double totalVoteCount = getTotalVoteCount();
        if (poll_options!=null && poll_options.size()>=2 && totalVoteCount>0){
            return Double.valueOf(poll_options.get(1).vote_count)/totalVoteCount;
        }
        else return 0.0;
    }

    public String getTagline() {
        return tagline;
    }

    /**
     * The two ints are added before the text is appended, because Java evaluates + from left to
     * right: counts 3 and 5 give "8 members answered".
     */
    public String getTotalAnswered(){
        if(poll_options!=null && poll_options.size()>=2){
            return poll_options.get(0).getVote_count() + poll_options.get(1).getVote_count() + " members answered";
        }
        else return "";
    }

    /**
     * Sums the votes of the first two options only, so a third option's votes never count. Returns
     * 0 when fewer than two options exist, and the ratio and percentage helpers then return 0.0.
     */
    public int getTotalVoteCount(){
        if (poll_options==null || poll_options.size()<2) return 0;
        return poll_options.get(0).vote_count+poll_options.get(1).vote_count;
    }

    public String getVideo_id() {
        return video_id;
    }

    public List<String> getVoted_profiles_avatar() {
        return voted_profiles_avatar;
    }

    /**
     * Adds one vote to the first option in memory, so later total, ratio and percentage calls
     * include it. has_voted is left unchanged. Does nothing when there are fewer than two options.
     */
    public void increasePollInfoFirst(){
        if (poll_options!=null && poll_options.size()>=2){
            poll_options.get(0).setVote_count(poll_options.get(0).vote_count+1);
        }
    }

    public void increasePollInfoSecond(){
        if (poll_options!=null && poll_options.size()>=2){
            poll_options.get(1).setVote_count(poll_options.get(1).vote_count+1);
        }
    }

    public boolean isHas_voted() {
        return has_voted;
    }

    public boolean isShow_company_link() {
        return show_company_link;
    }

    public boolean isShow_poll_members() {
        return show_poll_members;
    }

    public void setHas_voted(boolean has_voted) {
        this.has_voted = has_voted;
    }

    public void setShow_poll_members(boolean show_poll_members) {
        this.show_poll_members = show_poll_members;
    }

    /**
     * Factory that Android uses to recreate instances through the Parcel constructor.
     */
    public static final Creator<AddInfo> CREATOR = new Creator<AddInfo>() {
        @Override
        public AddInfo createFromParcel(Parcel in) {
            return new AddInfo(in);
        }

        @Override
        public AddInfo[] newArray(int size) {
            return new AddInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings as one array; the order here must match the indexes read in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{this.logo_url,this.company_url,this.button_color,this.video_id,this.name,this.tagline,this.button_text_color});
    }

    /**
     * Fixed texts from the constant_text object, read through AddInfo's footer, poll end and poll
     * name helpers.
     */
    public class AddInfoConstantMessage {
        @SerializedName("footer_message")
        private String footer_message;
        @SerializedName("timer_message")
        private String timer_message;
        @SerializedName("title1")
        private String title;
        @SerializedName("title2")
        private String title2;

        public String getFooter_message() {
            return footer_message;
        }

        public String getTimer_message() {
            return timer_message;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle2() {
            return title2;
        }
    }

    /**
     * One poll choice. vote_count is the only field with a setter, used by the increasePollInfo
     * methods.
     */
    public class PollOptions {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("image_url")
        private String image_url;
        @SerializedName("vote_count")
        private int vote_count;


        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public int getVote_count() {
            return vote_count;
        }

        public void setVote_count(int vote_count) {
            this.vote_count = vote_count;
        }
    }
}
