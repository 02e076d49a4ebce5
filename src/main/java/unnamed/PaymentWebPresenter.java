package unnamed;

/** Presenter of the legacy payment web screen; the page itself drives the payment, so it only holds the view. */
public class PaymentWebPresenter {
    private final PaymentWebView view;

    public PaymentWebPresenter(PaymentWebView view) { this.view = view; }
}
