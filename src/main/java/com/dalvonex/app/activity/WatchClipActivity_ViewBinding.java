/*
 * Binds WatchClipActivity's playerView, close and toggle_audio fields by resource id, searching
 * the window's decor view unless a source view is given. Each lookup fails with the field name in
 * its message if the view is missing or has another type. unbind nulls the three fields and the
 * target, and it throws if called a second time.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class WatchClipActivity_ViewBinding implements Unbinder {
    public WatchClipActivity target;

    public WatchClipActivity_ViewBinding(WatchClipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WatchClipActivity_ViewBinding(WatchClipActivity target, View source) {
        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.toggle_audio = Utils.findRequiredViewAsType(source, R.id.toggle_audio, "field 'toggle_audio'", ImageView.class);
    }

    @Override
    public void unbind() {
        WatchClipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.close = null;
        target.toggle_audio = null;
    }
}
