/*
 * Binds a ConstraintLayout-rooted screen that holds five included sub-layouts, plus a button, a
 * footer layout and two text views. bind looks up each view by ID in a fixed order. For each
 * included view, it calls ChoiceGroupBinding.bind on the found view before moving to the next ID,
 * so the nested bindings are created first to fifth. A null lookup stops the sequence with a
 * NullPointerException naming that ID, and the finished holder cannot change.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the retry_button ID.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up under the empty_container ID, and the view with that ID must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * These five fields hold ChoiceGroupBinding objects built from the found views, not the views
   * themselves.
   */
  @NonNull
  public final ChoiceGroupBinding firstStat;

  @NonNull
  public final ChoiceGroupBinding fifthStat;

  @NonNull
  public final ChoiceGroupBinding fourthStat;

  @NonNull
  public final ChoiceGroupBinding secondStat;

  @NonNull
  public final ChoiceGroupBinding thirdStat;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Five parameters share the ChoiceGroupBinding type, and two share ConstraintLayout and
   * TextView. Which field receives which object depends only on position, so reordering the
   * arguments in bind compiles but mixes up the stats.
   */
  private StatGridBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button closeButton, @NonNull final ChoiceGroupBinding firstStat,
      @NonNull final ChoiceGroupBinding secondStat, @NonNull final ChoiceGroupBinding thirdStat,
      @NonNull final ChoiceGroupBinding fourthStat, @NonNull final ChoiceGroupBinding fifthStat,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ConstraintLayout footerLayout,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstStat = firstStat;
    this.secondStat = secondStat;
    this.thirdStat = thirdStat;
    this.fourthStat = fourthStat;
    this.fifthStat = fifthStat;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatGridBinding bind(@NonNull final View rootView) {
    // Holds the ID of the lookup in progress, which is the one reported on failure.
    int id;
    missingId: {
      id = R.id.retry_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.first_stat;
      // Kept as a plain View, because only the binding built from it is stored.
      View firstStat = ViewBindings.findChildViewById(rootView, id);
      if (firstStat == null) {
        break missingId;
      }
      // Runs only after the null check, so ChoiceGroupBinding.bind always gets a found view. It is
      // called before second_stat is looked up, so anything it throws happens ahead of the later
      // lookups.
      ChoiceGroupBinding binding_firstStat = ChoiceGroupBinding.bind(firstStat);

      id = R.id.second_stat;
      View secondStat = ViewBindings.findChildViewById(rootView, id);
      if (secondStat == null) {
        break missingId;
      }
      ChoiceGroupBinding binding_secondStat = ChoiceGroupBinding.bind(secondStat);

      id = R.id.third_stat;
      View thirdStat = ViewBindings.findChildViewById(rootView, id);
      if (thirdStat == null) {
        break missingId;
      }
      ChoiceGroupBinding binding_thirdStat = ChoiceGroupBinding.bind(thirdStat);

      id = R.id.fourth_stat;
      View fourthStat = ViewBindings.findChildViewById(rootView, id);
      if (fourthStat == null) {
        break missingId;
      }
      ChoiceGroupBinding binding_fourthStat = ChoiceGroupBinding.bind(fourthStat);

      id = R.id.fifth_stat;
      View fifthStat = ViewBindings.findChildViewById(rootView, id);
      if (fifthStat == null) {
        break missingId;
      }
      ChoiceGroupBinding binding_fifthStat = ChoiceGroupBinding.bind(fifthStat);

      // The root cast to ConstraintLayout. It throws ClassCastException if the root has another
      // type, after all five stat lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_container;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.heading_text;
      // titleText comes from the heading_text ID, and subtitleText comes from the message_text ID
      // below.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new StatGridBinding((ConstraintLayout) rootView, closeButton, binding_firstStat,
          binding_secondStat, binding_thirdStat, binding_fourthStat, binding_fifthStat,
          contentLayout, footerLayout, titleText, subtitleText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
