/*
 * Fills each @BindView field of IcebreakerActivity with the view of the matching id found under a
 * source view, and sets those fields back to null in unbind. Utils.findRequiredViewAsType fails
 * when an id is missing or the view has a different type, and its message names the field. The
 * target reference doubles as a guard, so unbind can succeed only once.
 */
package com.dalvonex.app.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class IcebreakerActivity_ViewBinding implements Unbinder {
  public IcebreakerActivity target;

  public IcebreakerActivity_ViewBinding(IcebreakerActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view in the same order as the field declarations.
   */
  public IcebreakerActivity_ViewBinding(IcebreakerActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.editParentView = Utils.findRequiredViewAsType(source, R.id.edit_parent, "field 'editParentView'", RelativeLayout.class);
    target.pickParentView = Utils.findRequiredViewAsType(source, R.id.pick_parent, "field 'pickParentView'", LinearLayout.class);
    target.charactersLeftView = Utils.findRequiredViewAsType(source, R.id.character_left, "field 'charactersLeftView'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerView'", EditText.class);
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_text, "field 'saveTextView'", TextView.class);
    target.backButtonView = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButtonView'", ImageView.class);
    target.closeButtonView = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButtonView'", ImageView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", RelativeLayout.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IcebreakerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the activity.
    this.target = null;

    target.listView = null;
    target.editParentView = null;
    target.pickParentView = null;
    target.charactersLeftView = null;
    target.questionView = null;
    target.answerView = null;
    target.saveTextView = null;
    target.backButtonView = null;
    target.closeButtonView = null;
    target.parentView = null;
    target.layoutInternet = null;
  }
}
