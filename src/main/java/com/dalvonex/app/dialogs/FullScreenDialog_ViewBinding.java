package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
/**
 * Assigns the seven view fields of FullScreenDialog by id from the given source view; it adds no
 * click handling, as onViewCreated sets the listeners.
 */
public class FullScreenDialog_ViewBinding implements Unbinder {
  public FullScreenDialog target;

  @UiThread
  public FullScreenDialog_ViewBinding(FullScreenDialog target, View source) {
    this.target = target;

    target.playerViewLayout = Utils.findRequiredViewAsType(source, R.id.player_view_layout, "field 'playerViewLayout'", ConstraintLayout.class);
    target.tvIconMini = Utils.findRequiredViewAsType(source, R.id.textViewIconMini, "field 'tvIconMini'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDesc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageView'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.textViewSubmit, "field 'tvSubmit'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.textViewClose, "field 'tvClose'", TextView.class);
  }

  /**
   * May run once; a second call throws. After it, every bound field is null, so onViewCreated must not run
   * again without a new binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FullScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerViewLayout = null;
    target.tvIconMini = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.imageView = null;
    target.tvSubmit = null;
    target.tvClose = null;
  }
}
