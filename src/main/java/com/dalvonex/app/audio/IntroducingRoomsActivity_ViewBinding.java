package com.dalvonex.app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * Connects IntroducingRoomsActivity to its layout. It fills four view fields and sends taps on
 * dismiss and learn_more_button to dismissClicked and learnMoreClicked. The two clickable views
 * are kept so unbind() can remove their listeners before clearing every reference.
 */
public class IntroducingRoomsActivity_ViewBinding implements Unbinder {
  public IntroducingRoomsActivity target;

  public View dismissView;

  public View learnMoreView;

  public IntroducingRoomsActivity_ViewBinding(IntroducingRoomsActivity target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public IntroducingRoomsActivity_ViewBinding(final IntroducingRoomsActivity target, View source) {
    this.target = target;

    View view;
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", TextView.class);
    target.speakerAvatar = Utils.findRequiredViewAsType(source, R.id.speaker_avatar, "field 'speakerAvatar'", ImageView.class);
    target.speakerSecondAvatar = Utils.findRequiredViewAsType(source, R.id.speaker_second_avatar, "field 'speakerSecondAvatar'", ImageView.class);
    // The dismiss id serves as both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismissBottom' and method 'dismissClicked'");
    target.dismissBottom = Utils.castView(view, R.id.dismiss, "field 'dismissBottom'", RelativeLayout.class);
    dismissView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps runs dismissClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_more_button, "method 'learnMoreClicked'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.learnMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntroducingRoomsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameView = null;
    target.speakerAvatar = null;
    target.speakerSecondAvatar = null;
    target.dismissBottom = null;

    // Listeners are removed before their views are dropped, so the old views no longer call into
    // the activity.
    dismissView.setOnClickListener(null);
    dismissView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
