/*
 * Connects ChatActivity to its layout. The constructor looks up each view by id in source and
 * writes it into the activity's fields. For five of the views it also keeps the view here and
 * installs a click listener that calls back into the activity. unbind reverses this by nulling
 * every field and removing the five listeners. Nulling target makes a second unbind throw. The
 * activity's content view must already be set when the one-argument constructor runs, because that
 * constructor searches the window's decor view.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * Fills the ChatActivity view fields from activity_chat and routes its five click targets (learn more, chat help,
 * save image, send, reply close) to the activity. unbind() undoes both, and an instance can be unbound only once.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that is already
   * unbound.
   */
  public ChatActivity target;

  /**
   * Kept so that unbind can detach the listeners after the activity's fields are cleared.
   */
  public View learnMoreButtonView;
  public View chatHelpView;
  public View saveImageButtonView;
  public View sendButtonView;
  public View imReplyCloseView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the decor view as the search root, so any view in the window with these ids is found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every listed id. The lookups run in field order, so the first missing view
   * stops construction, and the fields before it are already written into the activity.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.chatText = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'chatText'", EditText.class);
    target.chatTextView = Utils.findRequiredViewAsType(source, R.id.chat_text_view, "field 'chatTextView'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // A view that also takes clicks is found once as a plain View and then cast for the field. The
    // same object therefore gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'sendButtonClicked'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", ImageView.class);
    sendButtonView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which forwards them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on here. onLearnMoreButton, onChatHelpClicked and
        // onReplyClose take no argument.
        target.sendButtonClicked(p0);
      }
    });
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'userImageView'", ImageView.class);
    target.imageParentRelative = Utils.findRequiredViewAsType(source, R.id.image_parent_relative, "field 'imageParentRelative'", RelativeLayout.class);
    target.preferredMemberTextView = Utils.findRequiredViewAsType(source, R.id.preferred_member_txt, "field 'preferredMemberTextView'", TextView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.learn_more_button, "field 'learnMoreButton' and method 'onLearnMoreButton'");
    target.learnMoreButton = Utils.castView(view, R.id.learn_more_button, "field 'learnMoreButton'", Button.class);
    learnMoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnMoreButton();
      }
    });
    target.orTextParent = Utils.findRequiredViewAsType(source, R.id.or_text_parent, "field 'orTextParent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The field and id names differ here: dateLayoutParent takes the date_reply_layout id.
    target.dateLayoutParent = Utils.findRequiredViewAsType(source, R.id.date_reply_layout, "field 'dateLayoutParent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.footorView = Utils.findRequiredViewAsType(source, R.id.footor_view, "field 'footorView'", LinearLayout.class);
    target.headerDescriptionView = Utils.findRequiredViewAsType(source, R.id.header_description_view, "field 'headerDescriptionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_help, "field 'chatHelp' and method 'onChatHelpClicked'");
    target.chatHelp = Utils.castView(view, R.id.chat_help, "field 'chatHelp'", ImageView.class);
    chatHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatHelpClicked();
      }
    });
    target.downloadImageLayout = Utils.findRequiredViewAsType(source, R.id.download_image_layout, "field 'downloadImageLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.save_image_button, "field 'saveImageButton' and method 'saveImageButton'");
    target.saveImageButton = Utils.castView(view, R.id.save_image_button, "field 'saveImageButton'", Button.class);
    saveImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This saveImageButton is the activity's method, called with the clicked view. It is
        // separate from the field of the same name set above.
        target.saveImageButton(p0);
      }
    });
    // saveImageBar takes the save_image_progress id, and footorView takes the footor_view id.
    target.saveImageBar = Utils.findRequiredViewAsType(source, R.id.save_image_progress, "field 'saveImageBar'", ProgressBar.class);
    target.saveImageView = Utils.findRequiredViewAsType(source, R.id.save_image_view, "field 'saveImageView'", ImageView.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layoutReply, "field 'layoutReply'", ConstraintLayout.class);
    target.textViewReplyName = Utils.findRequiredViewAsType(source, R.id.textViewReplyName, "field 'textViewReplyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imReplyClose, "field 'imReplyClose' and method 'onReplyClose'");
    target.imReplyClose = Utils.castView(view, R.id.imReplyClose, "field 'imReplyClose'", ImageView.class);
    imReplyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClose();
      }
    });
    target.textViewReplyMessage = Utils.findRequiredViewAsType(source, R.id.textViewReplyMessage, "field 'textViewReplyMessage'", TextView.class);
    target.layoutInternetCheck = Utils.findRequiredViewAsType(source, R.id.layout_internet_check, "field 'layoutInternetCheck'", ConstraintLayout.class);
    target.imageViewGif = Utils.findRequiredViewAsType(source, R.id.imageViewGif, "field 'imageViewGif'", ImageView.class);
    target.internetText = Utils.findRequiredViewAsType(source, R.id.internet_text_txt, "field 'internetText'", TextView.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    ChatActivity target = this.target;
    // A second unbind throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field that the constructor set is nulled, including the clickable ones.
    target.chatText = null;
    target.chatTextView = null;
    target.rootLayout = null;
    target.sendButton = null;
    target.userImageView = null;
    target.imageParentRelative = null;
    target.preferredMemberTextView = null;
    target.chatLayout = null;
    target.learnMoreButton = null;
    target.orTextParent = null;
    target.scrollView = null;
    target.dateLayoutParent = null;
    target.recyclerView = null;
    target.footorView = null;
    target.headerDescriptionView = null;
    target.chatHelp = null;
    target.downloadImageLayout = null;
    target.saveImageButton = null;
    target.saveImageBar = null;
    target.saveImageView = null;
    target.layoutReply = null;
    target.textViewReplyName = null;
    target.imReplyClose = null;
    target.textViewReplyMessage = null;
    target.layoutInternetCheck = null;
    target.imageViewGif = null;
    target.internetText = null;
    target.layoutInternet = null;

    // The kept views still hold listeners that capture the activity. Removing the listeners and
    // dropping the references ends both links.
    learnMoreButtonView.setOnClickListener(null);
    learnMoreButtonView = null;
    chatHelpView.setOnClickListener(null);
    chatHelpView = null;
    saveImageButtonView.setOnClickListener(null);
    saveImageButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    imReplyCloseView.setOnClickListener(null);
    imReplyCloseView = null;
  }
}
