/*
 * Binds the views of a philosophy item into ProfileAdapter.PhilosophyViewHolder: a header, a
 * ViewPager, an indicator container with five circle images, two invite containers and an add
 * prompt. Construction performs eleven lookups, and unbind nulls the same eleven fields along with
 * the target. The layout must define circle1 through circle5 as ImageViews, or binding throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$PhilosophyViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.PhilosophyViewHolder target;

    public ProfileAdapter$PhilosophyViewHolder_ViewBinding(ProfileAdapter.PhilosophyViewHolder philosophyViewHolder, View view) {
        this.target = philosophyViewHolder;
        philosophyViewHolder.philosophyHeader = Utils.findRequiredViewAsType(view, R.id.philosophy_header, "field 'philosophyHeader'", TextView.class);
        // The ViewPager field is read from R.id.philosophy_view_layout; the lookup checks that the
        // view really is a ViewPager and throws otherwise.
        philosophyViewHolder.philosophyViewPager = Utils.findRequiredViewAsType(view, R.id.philosophy_view_layout, "field 'philosophyViewPager'", ViewPager.class);
        philosophyViewHolder.circularIndicator = Utils.findRequiredViewAsType(view, R.id.circular_indicator, "field 'circularIndicator'", ConstraintLayout.class);
        philosophyViewHolder.invitePhilosophy = Utils.findRequiredViewAsType(view, R.id.invite_philosophy, "field 'invitePhilosophy'", ConstraintLayout.class);
        // layoutInvitePhilosophy is bound to the generic id R.id.bottom, so renaming that id in
        // the item layout breaks this binding at construction time.
        philosophyViewHolder.layoutInvitePhilosophy = Utils.findRequiredViewAsType(view, R.id.bottom, "field 'layoutInvitePhilosophy'", ConstraintLayout.class);
        philosophyViewHolder.addMyPhilosophy = Utils.findRequiredViewAsType(view, R.id.add_my_philosophy, "field 'addMyPhilosophy'", TextView.class);
        // Each circle is its own field with its own id, so adding a sixth would need a new field,
        // a lookup here and a clearing line in unbind.
        philosophyViewHolder.circle1 = Utils.findRequiredViewAsType(view, R.id.circle1, "field 'circle1'", ImageView.class);
        philosophyViewHolder.circle2 = Utils.findRequiredViewAsType(view, R.id.circle2, "field 'circle2'", ImageView.class);
        philosophyViewHolder.circle3 = Utils.findRequiredViewAsType(view, R.id.circle3, "field 'circle3'", ImageView.class);
        philosophyViewHolder.circle4 = Utils.findRequiredViewAsType(view, R.id.circle4, "field 'circle4'", ImageView.class);
        philosophyViewHolder.circle5 = Utils.findRequiredViewAsType(view, R.id.circle5, "field 'circle5'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.PhilosophyViewHolder philosophyViewHolder = this.target;
        // A second unbind finds target null and throws.
        if (philosophyViewHolder != null) {
            this.target = null;
            philosophyViewHolder.philosophyHeader = null;
            philosophyViewHolder.philosophyViewPager = null;
            philosophyViewHolder.circularIndicator = null;
            philosophyViewHolder.invitePhilosophy = null;
            philosophyViewHolder.layoutInvitePhilosophy = null;
            philosophyViewHolder.addMyPhilosophy = null;
            philosophyViewHolder.circle1 = null;
            philosophyViewHolder.circle2 = null;
            philosophyViewHolder.circle3 = null;
            philosophyViewHolder.circle4 = null;
            philosophyViewHolder.circle5 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
