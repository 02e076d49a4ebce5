/*
 * Binds the story text, its add prompt and two invite containers of a story item into
 * ProfileAdapter.MyStoryViewHolder, and clears the same four fields on unbind. Each binding
 * supports a single unbind; a second call throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$MyStoryViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.MyStoryViewHolder target;

    public ProfileAdapter$MyStoryViewHolder_ViewBinding(ProfileAdapter.MyStoryViewHolder myStoryViewHolder, View view) {
        this.target = myStoryViewHolder;
        myStoryViewHolder.myStoryText = Utils.findRequiredViewAsType(view, R.id.my_story, "field 'myStoryText'", TextView.class);
        myStoryViewHolder.addMyStory = Utils.findRequiredViewAsType(view, R.id.add_my_story, "field 'addMyStory'", TextView.class);
        myStoryViewHolder.inviteMyStory = Utils.findRequiredViewAsType(view, R.id.invite_my_story, "field 'inviteMyStory'", ConstraintLayout.class);
        // layoutStoryInvite comes from the camel-case id R.id.storyInviteLayout, unlike the other
        // ids here, and is separate from the inviteMyStory container bound from
        // R.id.invite_my_story.
        myStoryViewHolder.layoutStoryInvite = Utils.findRequiredViewAsType(view, R.id.storyInviteLayout, "field 'layoutStoryInvite'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.MyStoryViewHolder myStoryViewHolder = this.target;
        // Null here means the fields were already released, so the method throws instead of
        // clearing again.
        if (myStoryViewHolder != null) {
            this.target = null;
            myStoryViewHolder.myStoryText = null;
            myStoryViewHolder.addMyStory = null;
            myStoryViewHolder.inviteMyStory = null;
            myStoryViewHolder.layoutStoryInvite = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
