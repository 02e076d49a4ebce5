/*
 * Wraps one inflated layout and exposes 31 of its descendant views as public final fields, plus
 * the root LinearLayout through getRoot. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing hierarchy to bind. Both paths end in bind, which looks up
 * every required id in a fixed order and calls the private constructor only when all of them are
 * present. Every field is final, so an instance stays tied to the hierarchy it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_phonepe. */
public final class FragmentPhonepeBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root it receives to that class; callers reach it
   * only through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null on any instance, because bind refuses to construct the
   * object while any lookup returns null.
   */
  public final TextView verify;

  public final EditText enterUpiId;

  public final ProgressBar timerAmountProgress;

  public final TextView timer;

  public final ProgressBar mandateLoader;

  public final ProgressBar loader;

  public final ConstraintLayout layoutEnterUpi;

  public final ConstraintLayout successLayout;

  public final ConstraintLayout layoutPaymentProcessing;

  public final ConstraintLayout layoutTransactionPendingFailed;

  public final ConstraintLayout mainLayout;

  public final ConstraintLayout retryLayout;

  public final TextView tvAmount;

  public final TextView pay;

  public final TextView timerAmount;

  /**
   * Fields typed as plain View accept any view class under their id, so they never trigger a
   * ClassCastException in bind; callers get only View methods on them.
   */
  public final View toolbar;

  public final View loadingOverlay;

  public final View cancelUpi;

  public final ConstraintLayout upiLayout;

  public final LinearLayout listContainer;

  public final View collectPayment;

  public final ConstraintLayout cardPayment;

  public final View walletPayment;

  public final View netbankingPayment;

  public final View retryUpi;

  public final TextView amountUi;

  public final TextView statusFailed;

  public final TextView tvDescription;

  public final TextView tvPaymentId;

  public final TextView try_again;

  public final View errorUi;

  /**
   * Only bind calls this constructor. Many parameters share a type, so the order here must match
   * the call in bind exactly; a swapped pair would still compile and would wire the wrong view.
   */
  private FragmentPhonepeBinding(LinearLayout rootView, TextView verify, EditText enterUpiId, ProgressBar timerAmountProgress, TextView timer, ProgressBar mandateLoader, ProgressBar loader, ConstraintLayout layoutEnterUpi, ConstraintLayout successLayout, ConstraintLayout layoutPaymentProcessing, ConstraintLayout layoutTransactionPendingFailed, ConstraintLayout mainLayout, ConstraintLayout retryLayout, TextView tvAmount, TextView pay, TextView timerAmount, View toolbar, View loadingOverlay, View cancelUpi, ConstraintLayout upiLayout, LinearLayout listContainer, View collectPayment, ConstraintLayout cardPayment, View walletPayment, View netbankingPayment, View retryUpi, TextView amountUi, TextView statusFailed, TextView tvDescription, TextView tvPaymentId, TextView try_again, View errorUi) {
    this.rootView = rootView;
    this.verify = verify;
    this.enterUpiId = enterUpiId;
    this.timerAmountProgress = timerAmountProgress;
    this.timer = timer;
    this.mandateLoader = mandateLoader;
    this.loader = loader;
    this.layoutEnterUpi = layoutEnterUpi;
    this.successLayout = successLayout;
    this.layoutPaymentProcessing = layoutPaymentProcessing;
    this.layoutTransactionPendingFailed = layoutTransactionPendingFailed;
    this.mainLayout = mainLayout;
    this.retryLayout = retryLayout;
    this.tvAmount = tvAmount;
    this.pay = pay;
    this.timerAmount = timerAmount;
    this.toolbar = toolbar;
    this.loadingOverlay = loadingOverlay;
    this.cancelUpi = cancelUpi;
    this.upiLayout = upiLayout;
    this.listContainer = listContainer;
    this.collectPayment = collectPayment;
    this.cardPayment = cardPayment;
    this.walletPayment = walletPayment;
    this.netbankingPayment = netbankingPayment;
    this.retryUpi = retryUpi;
    this.amountUi = amountUi;
    this.statusFailed = statusFailed;
    this.tvDescription = tvDescription;
    this.tvPaymentId = tvPaymentId;
    this.try_again = try_again;
    this.errorUi = errorUi;
  }

  /**
   * Returns the same object bind received, already narrowed from View to LinearLayout by the cast
   * made there.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a container and stays
   * detached, so the caller must add getRoot to a hierarchy.
   */
  public static FragmentPhonepeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException.
   */
  public static FragmentPhonepeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build layout params suited to
    // that parent. It also makes the inflater return the layout's own root rather than parent,
    // which bind needs, and leaves attachment to the branch below.
    View root = inflater.inflate(R.layout.fragment_phonepe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * A view found under the right id but of another class throws ClassCastException at its typed
   * assignment, not the missing-id error below.
   */
  public static FragmentPhonepeBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // A break skips the constructor call and falls through to the error path; reaching the end of
    // the block means every lookup returned a view.
    missingId: {
      id = R.id.verify;
      TextView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      id = R.id.enterUpiId;
      EditText enterUpiId = ViewBindings.findChildViewById(rootView, id);
      if (enterUpiId == null) {
        break missingId;
      }

      id = R.id.timerAmountProgress;
      ProgressBar timerAmountProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerAmountProgress == null) {
        break missingId;
      }

      // Example: if verify, enterUpiId and timerAmountProgress are found but nothing carries
      // R.id.timer, id equals R.id.timer when the break fires. The exception then names timer, and
      // later ids are never searched.
      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.mandateLoader;
      ProgressBar mandateLoader = ViewBindings.findChildViewById(rootView, id);
      if (mandateLoader == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.layoutEnterUpi;
      ConstraintLayout layoutEnterUpi = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterUpi == null) {
        break missingId;
      }

      id = R.id.successLayout;
      ConstraintLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.layoutPaymentProcessing;
      ConstraintLayout layoutPaymentProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentProcessing == null) {
        break missingId;
      }

      id = R.id.layoutTransactionPendingFailed;
      ConstraintLayout layoutTransactionPendingFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransactionPendingFailed == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.retryLayout;
      ConstraintLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.timerAmount;
      TextView timerAmount = ViewBindings.findChildViewById(rootView, id);
      if (timerAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.cancelUpi;
      View cancelUpi = ViewBindings.findChildViewById(rootView, id);
      if (cancelUpi == null) {
        break missingId;
      }

      id = R.id.upiLayout;
      ConstraintLayout upiLayout = ViewBindings.findChildViewById(rootView, id);
      if (upiLayout == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.collectPayment;
      View collectPayment = ViewBindings.findChildViewById(rootView, id);
      if (collectPayment == null) {
        break missingId;
      }

      id = R.id.cardPayment;
      ConstraintLayout cardPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.walletPayment;
      View walletPayment = ViewBindings.findChildViewById(rootView, id);
      if (walletPayment == null) {
        break missingId;
      }

      id = R.id.netbankingPayment;
      View netbankingPayment = ViewBindings.findChildViewById(rootView, id);
      if (netbankingPayment == null) {
        break missingId;
      }

      id = R.id.retryUpi;
      View retryUpi = ViewBindings.findChildViewById(rootView, id);
      if (retryUpi == null) {
        break missingId;
      }

      id = R.id.amountUi;
      TextView amountUi = ViewBindings.findChildViewById(rootView, id);
      if (amountUi == null) {
        break missingId;
      }

      id = R.id.statusFailed;
      TextView statusFailed = ViewBindings.findChildViewById(rootView, id);
      if (statusFailed == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPaymentId;
      TextView tvPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentId == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextView try_again = ViewBindings.findChildViewById(rootView, id);
      if (try_again == null) {
        break missingId;
      }

      id = R.id.errorUi;
      View errorUi = ViewBindings.findChildViewById(rootView, id);
      if (errorUi == null) {
        break missingId;
      }

      // Even with every id found, this cast throws ClassCastException if the root passed to bind
      // is not a LinearLayout.
      return new FragmentPhonepeBinding((LinearLayout) rootView, verify, enterUpiId, timerAmountProgress, timer, mandateLoader, loader, layoutEnterUpi, successLayout, layoutPaymentProcessing, layoutTransactionPendingFailed, mainLayout, retryLayout, tvAmount, pay, timerAmount, toolbar, loadingOverlay, cancelUpi, upiLayout, listContainer, collectPayment, cardPayment, walletPayment, netbankingPayment, retryUpi, amountUi, statusFailed, tvDescription, tvPaymentId, try_again, errorUi);
    }
    // Resources.getResourceName turns the numeric id left by the failed lookup into a
    // package:type/entry string, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For the traced case above, the message ends in id/timer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
