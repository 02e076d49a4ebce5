/*
 * Binds SendReplyDialog's views from its inflated layout, wires its three click handlers, and
 * undoes all of it in unbind. ButterKnife.bind(this, view) in the dialog reaches this class by its
 * name. The constructor looks up each id in source and assigns the view to the matching public
 * field on target. A missing id or wrong view type throws, with the quoted description in the
 * message. Clickable views are also kept in this class so unbind can detach their listeners, and
 * unbind works only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SendReplyDialog_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind; a null here marks the bindings as already cleared.
     */
    public SendReplyDialog target;

    public View viewSendText;

    public View viewAddANote;

    public View viewCancelButton;

    /**
     * Every lookup is required, so the layout passed as source must contain all these ids or
     * construction throws.
     */
    public SendReplyDialog_ViewBinding(final SendReplyDialog target, View source) {
        this.target = target;

        target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
        target.placeView = Utils.findRequiredViewAsType(source, R.id.place, "field 'placeView'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        View view;
        // The add_a_note view is both a field and a click target, so it is looked up once, cast to
        // Button, and also kept in viewAddANote for unbind.
        target.addANoteView = Utils.castView((view = Utils.findRequiredView(source, R.id.add_a_note, "field 'addANoteView' and method 'addAbottom'")), R.id.add_a_note, "field 'addANoteView'", Button.class);
        viewAddANote = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap calls addAbottom once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addAbottom();
            }
        });
        target.replyBottomView = Utils.findRequiredViewAsType(source, R.id.reply_bottom, "field 'replyBottomView'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'linearLayout'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'titleView'", TextView.class);
        target.imageSendMessage = Utils.findRequiredViewAsType(source, R.id.image_send_message, "field 'imageSendMessage'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.reply_parent, "field 'cardView'", CardView.class);
        target.animationBackground = Utils.findRequiredViewAsType(source, R.id.animation_background, "field 'animationBackground'", RelativeLayout.class);
        target.animationLinearLayout = Utils.findRequiredViewAsType(source, R.id.animation_linear_layout, "field 'animationLinearLayout'", LinearLayout.class);
        View view1;
        // Like add_a_note, this view is looked up once, cast to TextView, and kept in
        // viewCancelButton so its listener can be removed later.
        target.cancelButtonView = Utils.castView((view1 = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButtonView' and method 'cancelButtonViewClicked'")), R.id.cancel_button, "field 'cancelButtonView'", TextView.class);
        viewCancelButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelButtonViewClicked();
            }
        });
        View view2;
        // send_text has no field in the dialog, only the onButtonClicked handler, so this class is
        // the only holder of the view.
        this.viewSendText = view2 = Utils.findRequiredView(source, R.id.send_text, "method 'onButtonClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClicked();
            }
        });
    }


    public void unbind() {
        SendReplyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the throw above.
        this.target = null;

        target.dateView = null;
        target.placeView = null;
        target.editText = null;
        target.addANoteView = null;
        target.replyBottomView = null;
        target.scrollView = null;
        target.linearLayout = null;
        target.titleView = null;
        target.imageSendMessage = null;
        target.cardView = null;
        target.animationBackground = null;
        target.animationLinearLayout = null;
        target.cancelButtonView = null;

        // Removing the listeners means the views no longer hold callbacks into the dialog after
        // unbind.
        this.viewAddANote.setOnClickListener(null);
        this.viewAddANote = null;
        this.viewCancelButton.setOnClickListener(null);
        this.viewCancelButton = null;
        this.viewSendText.setOnClickListener(null);
        this.viewSendText = null;

    }
}
