/*
 * One success story that Gson fills from JSON (photos, top_message, date_text) and that Parcelable
 * carries to the story screen. writeToParcel and the Parcel constructor must keep the same order:
 * pages, then title, then date.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One success story: its photos, title and date; travels to the story screen in an intent. */
public class StoryItem implements Parcelable {
    @SerializedName("photos")
    private List<String> pages;
    @SerializedName("top_message")
    private String title;
    @SerializedName("date_text")
    private String date;

    /**
     * Reads the fields in writeToParcel's order; reordering either side would swap the values on
     * the receiving screen.
     */
    protected StoryItem(Parcel in) {
        pages = in.createStringArrayList();
        title = in.readString();
        date = in.readString();
    }

    public static final Creator<StoryItem> CREATOR = new Creator<StoryItem>() {
        @Override
        public StoryItem createFromParcel(Parcel in) { return new StoryItem(in); }

        @Override
        public StoryItem[] newArray(int size) { return new StoryItem[size]; }
    };

    public List<String> getPages() { return pages; }
    public String getTitle() { return title; }
    public String getDate() { return date; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList accepts a null list, and createStringArrayList reads it back as null.
        dest.writeStringList(pages);
        dest.writeString(title);
        dest.writeString(date);
    }
}
