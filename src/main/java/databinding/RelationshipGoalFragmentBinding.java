/*
 * Inflates or wraps the relationship goal screen and keeps typed references to its icon, message
 * text, goals list, next button, answer field and the container around that field. inflate builds
 * the tree and hands it to bind, which resolves the six children once and fails on the first
 * missing one, so fields of a returned binding are never null. Because the fields are final, the
 * binding stays tied to the tree it was created from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout relationship_goal_fragment. */
public final class RelationshipGoalFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconView;

  public final TextView messageText;

  public final RecyclerView goalsList;

  public final ImageView nextButton;

  public final EditText answerInput;

  public final ConstraintLayout answerContainer;

  private RelationshipGoalFragmentBinding(LinearLayout rootView, ImageView iconView, TextView messageText, RecyclerView goalsList, ImageView nextButton, EditText answerInput, ConstraintLayout answerContainer) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageText = messageText;
    this.goalsList = goalsList;
    this.nextButton = nextButton;
    this.answerInput = answerInput;
    this.answerContainer = answerContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RelationshipGoalFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout parameters; the explicit addView attaches the
   * root when asked and throws NullPointerException if parent is null then.
   */
  public static RelationshipGoalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relationship_goal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Search order is iconView, messageText, goalsList, nextButton, answerInput, answerContainer;
   * for example, with nextButton and answerInput both absent, id is left at nextButton and that
   * name is reported.
   */
  public static RelationshipGoalFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.goalsList;
      RecyclerView goalsList = ViewBindings.findChildViewById(rootView, id);
      if (goalsList == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.answerInput;
      EditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.answerContainer;
      ConstraintLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      // Each view is typed by its local variable, so a view with a matching id but another class
      // throws ClassCastException at its lookup, and a root that is not a LinearLayout throws
      // here.
      return new RelationshipGoalFragmentBinding((LinearLayout) rootView, iconView, messageText, goalsList, nextButton, answerInput, answerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
