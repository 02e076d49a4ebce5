/*
 * Fills the nine view fields a poll card needs from the item view into a PollViewHolder, so the
 * adapter can set them directly when it binds the row. The fields are the logo, question, title,
 * answer label, the avatar row layout and its four avatar images. Each lookup is by id and must
 * find a view of the given class, otherwise construction fails with a message naming the field.
 * unbind() nulls every field and drops the holder reference once; a repeated call throws.
 */
package com.dalvonex.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class HomeListAdapter$PollViewHolder_ViewBinding implements Unbinder {
  public HomeListAdapter.PollViewHolder target;

  public HomeListAdapter$PollViewHolder_ViewBinding(HomeListAdapter.PollViewHolder target,
      View source) {
    this.target = target;

    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImageView'", ImageView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerTextView'", TextView.class);
    target.profileLayoutView = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayoutView'", RelativeLayout.class);
    // The adapter fills these four avatar slots only when a voted poll has at least four voter
    // avatars, and hides their row otherwise.
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'imageFirst'", ImageView.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'imageSecond'", ImageView.class);
    target.imageThird = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'imageThird'", ImageView.class);
    target.imageFourth = Utils.findRequiredViewAsType(source, R.id.image_fourth, "field 'imageFourth'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.PollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.questionTextView = null;
    target.titleTextView = null;
    target.answerTextView = null;
    target.profileLayoutView = null;
    target.imageFirst = null;
    target.imageSecond = null;
    target.imageThird = null;
    target.imageFourth = null;
  }
}
