/*
 * Fills RelationShipGoalFragment's view fields from an inflated view and clears them again. The
 * constructor looks up each id under the source view and casts it to the field's type. unbind sets
 * the five fields back to null and forgets the target, so a second call fails.
 */
package com.dalvonex.app.application;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
/**
 * Binds the five fields of RelationShipGoalFragment by their @BindView ids.
 */
public class RelationShipGoalFragment_ViewBinding implements Unbinder {
  public RelationShipGoalFragment target;

  public RelationShipGoalFragment_ViewBinding(RelationShipGoalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is missing or the view has a
    // different type.
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.next_image_view, "field 'nextImageView'", ImageView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.edit_text_comment, "field 'editTextComment'", EditText.class);
    target.layoutCommentBox = Utils.findRequiredViewAsType(source, R.id.layout_comment_box, "field 'layoutCommentBox'", LinearLayout.class);
    target.charactersLeftView = Utils.findRequiredViewAsType(source, R.id.characters_left_view, "field 'charactersLeftView'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationShipGoalFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
    target.nextImageView = null;
    target.editTextComment = null;
    target.layoutCommentBox = null;
    target.charactersLeftView = null;
  }
}
