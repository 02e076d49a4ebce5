/*
 * Gson model of a post with its caption, comment and reaction counts and an image URL. The nested
 * comparator sorts posts for display by caption length.
 */
package com.dalvonex.app.models.entities;

import java.util.Comparator;

import com.google.gson.annotations.SerializedName;

public class FbPost {

    @SerializedName("caption")
    private String caption;

    @SerializedName("total_comments")
    private int totalComments;

    @SerializedName("total_reactions")
    private int totalReactions;

    /**
     * The JSON key is "image_url", but the field and its accessors use the name url.
     */
    @SerializedName("image_url")
    private String url;

    public String getCaption() {
        return caption;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public int getTotalReactions() {
        return totalReactions;
    }

    public String getUrl() {
        return url;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public void setTotalReactions(int totalReactions) {
        this.totalReactions = totalReactions;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Orders posts by caption length, longest first; posts without a caption come first.
    public static class OrderByFbPost implements Comparator<FbPost>
    {
        @Override
        public int compare(FbPost fbPost, FbPost t1) {
            // Two captionless posts compare as equal, so their relative order is left to the sort.
            if (fbPost.getCaption() == null && t1 .getCaption() == null) {
                return 0;
            }

            // A null caption on the left returns -1, which places captionless posts before any
            // post with a caption.
            if (fbPost.getCaption() == null) {
                return -1;
            }

            if (t1.getCaption() == null) {
                return 1;
            }

            // The arguments are swapped to get descending order. For captions "abc" (3) and
            // "hello" (5), compare returns Integer.compare(5, 3) = 1, so "hello" sorts first.
            return Integer.compare(t1.getCaption().length(), fbPost.getCaption().length());
        }
    }
}
