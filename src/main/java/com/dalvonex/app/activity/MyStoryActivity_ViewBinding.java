/*
 * Binds the story screen's views onto the public fields of a MyStoryActivity and clears them again
 * on unbind. Either constructor has to run before the activity touches those fields.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class MyStoryActivity_ViewBinding implements Unbinder {
  public MyStoryActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public MyStoryActivity_ViewBinding(MyStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MyStoryActivity target = this.target;
    // A second call to unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charactersLeftView = null;
    target.answerView = null;
    target.saveTextView = null;
    target.backButtonView = null;
    target.layoutInternet = null;
  }

  /**
   * Each lookup fails at once if the id is not in the source tree or the view has another type, so
   * a layout mismatch shows up when binding and not later as a null field.
   */
  public MyStoryActivity_ViewBinding(MyStoryActivity target, View source) {
    this.target = target;

    target.charactersLeftView = Utils.findRequiredViewAsType(source, R.id.character_left, "field 'charactersLeftView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerView'", EditText.class);
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_text, "field 'saveTextView'", TextView.class);
    target.backButtonView = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButtonView'", ImageView.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
  }
}
