/*
 * Binds the invite card holder's fields to views in the card layout and later releases them, as a
 * ButterKnife Unbinder. The constructor looks up each view by id under the given root and assigns
 * it to the matching holder field. unbind clears the target reference and nulls every field, so
 * the holder stops referencing the card's views. A binding can be unbound only once.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class InviteListAdapter$InviteListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  public InviteListAdapter.InviteListHolder target;

  public InviteListAdapter$InviteListHolder_ViewBinding(InviteListAdapter.InviteListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. The quoted field description is what the library reports if the id
    // is missing under source or the view has another type.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.top_image_parent, "field 'parentLayout'", RelativeLayout.class);
    target.passButton = Utils.findRequiredViewAsType(source, R.id.pass_button, "field 'passButton'", Button.class);
    target.connectButton = Utils.findRequiredViewAsType(source, R.id.connect_button, "field 'connectButton'", Button.class);
    target.feed_bottom = Utils.findRequiredViewAsType(source, R.id.feed_bottom, "field 'feed_bottom'", ImageView.class);
    // bottom_click_view is declared as a plain View, so it uses the lookup without a type
    // argument.
    target.bottom_click_view = Utils.findRequiredView(source, R.id.bottom_click_view, "field 'bottom_click_view'");
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.selfMessage = Utils.findRequiredViewAsType(source, R.id.self_message, "field 'selfMessage'", TextView.class);
    target.selfImage = Utils.findRequiredViewAsType(source, R.id.self_image, "field 'selfImage'", ImageView.class);
    target.image_parent_relative = Utils.findRequiredViewAsType(source, R.id.image_parent_relative, "field 'image_parent_relative'", RelativeLayout.class);
    target.bottom_buttons = Utils.findRequiredViewAsType(source, R.id.bottom_buttons, "field 'bottom_buttons'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_content, "field 'linearLayout'", LinearLayout.class);
    target.buttonTop = Utils.findRequiredViewAsType(source, R.id.button_top, "field 'buttonTop'", Button.class);
    target.introParentView = Utils.findRequiredViewAsType(source, R.id.intro_parent, "field 'introParentView'", LinearLayout.class);
    target.introQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'introQuestionTextView'", TextView.class);
    target.introAnswerTextView = Utils.findRequiredViewAsType(source, R.id.intro_answer, "field 'introAnswerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteListAdapter.InviteListHolder target = this.target;
    // A second call, after target was cleared, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the card's views, so they are not kept
    // alive through the holder after unbind.
    target.nameText = null;
    target.cityText = null;
    target.messageText = null;
    target.imageView = null;
    target.parentLayout = null;
    target.passButton = null;
    target.connectButton = null;
    target.feed_bottom = null;
    target.bottom_click_view = null;
    target.userImage = null;
    target.userMessage = null;
    target.selfMessage = null;
    target.selfImage = null;
    target.image_parent_relative = null;
    target.bottom_buttons = null;
    target.nestedScrollView = null;
    target.linearLayout = null;
    target.buttonTop = null;
    target.introParentView = null;
    target.introQuestionTextView = null;
    target.introAnswerTextView = null;
  }
}
