/*
 * Payment screen that shows a checkout page in a WebView and returns the outcome to the caller as
 * an activity result. onCreate builds the page URL from the stored auth token, toggles a progress
 * bar around each page load and exposes a JavaScript bridge under the name Android. The presenter,
 * created with this activity as its view, can call startPaytmPayment to run a native transaction.
 * It can also call onPaymentSucceeded or onPaymentPurchased, which finish the screen with result
 * codes 9195 and 9196 carrying amount, source screen and plan type extras.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaytmModel;

import java.util.HashMap;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.PaymentWebPresenter;
import unnamed.PaymentWebView;
import unnamed.PaytmCallback;
import unnamed.PaytmOrder;
import unnamed.PaytmTransactionManager;
import unnamed.PrefsManager;
import unnamed.ProgressDialogFragment;

public class PaymentWebActivity extends BaseActivity implements PaymentWebView {
    /**
     * Read from IS_OLD_USER in the launch extras and false when there are none; it picks the
     * OLD_DATE_PLAN family of plan types over the AISLE_VIP family.
     */
    public boolean isOldUser;
    public String fromScreen;
    /**
     * paymentAmount and planType are filled only by startPaytmPayment and read by
     * onPaymentSucceeded, which leaves them out of the result while they are still null.
     */
    public String paymentAmount;
    public String planType;
    public String title;
    public ProgressDialogFragment loadingDialog;
    public PaytmTransactionManager paytmService;

    @BindView(R.id.back_button)
    public ImageView backButton;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;

    @BindView(R.id.your_story_button)
    public Button yourStoryButton;

    @BindView(R.id.titleText)
    public TextView titleTextView;

    @BindView(R.id.web_view)
    public WebView webView;

    public PaymentWebPresenter presenter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.back_button)
    public void backClick() {
        onBackPressed();
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    @Override
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isAdded())
                loadingDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showLoading() {
        dismissLoading();

        loadingDialog = new ProgressDialogFragment();
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String url;
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);

        // The slide-in here pairs with the slide-out in onBackPressed.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        setContentView(R.layout.activity_payment_web);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // The title is fixed; the extras only set the user flag and source screen, and both keep
        // their defaults when the intent has no extras.
        title = "Payment";
        if (bundle != null) {
            isOldUser = bundle.getBoolean("IS_OLD_USER");
            fromScreen = bundle.getString("PAYMENT_FROM_SCREEN");
        }

        // The token comes from preferences with an empty default, so with no stored token the
        // request is sent with an empty token value.
        url = "https://app.company.example/V1/payment/fastspring_payment_initialization?token=" + PrefsManager.getInstance().getString("AUTH_TOKEN", "");
        presenter = new PaymentWebPresenter(this);
        titleTextView.setText(title);
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {

            // Every page start hides the web view behind the progress bar and onPageFinished
            // reverses it, so each navigation inside checkout shows the spinner again until that
            // page finishes.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView load every link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Only methods of PaymentJsBridge marked with JavascriptInterface are callable from page
        // scripts, for example as window.Android.paymentSuccess; JavaScript must be enabled for
        // this to work.
        webView.addJavascriptInterface(new PaymentJsBridge(this), "Android");
        if (url != null || !url.isEmpty() || !url.equals("")) {
            webView.loadUrl(url);
        }

        // The casts assume both views sit in a RelativeLayout; the back button gets an 18 dp left
        // margin and the title is centred in its parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.leftMargin = AppUtils.dpToPixels(18, this);
        backButton.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleTextView.setLayoutParams(layoutParams1);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    @Override
    public void startPaytmPayment(PaytmModel paytmData, int payment_type) {
        // Only one-month plan types are assigned here, chosen by isOldUser.
        if (isOldUser) {
            planType = "PAYMENT_TYPE_OLD_DATE_PLAN_ONE_MONTH";
        } else {
            planType = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH";
        }

        paymentAmount = paytmData.getAmount();
        HashMap<String, String> paramMap = new HashMap<String, String>();

        // The map uses the payment gateway's parameter keys and copies each value straight from
        // paytmData; nothing is validated or recomputed here.
        paramMap.put("MID", paytmData.getMid());
        paramMap.put("ORDER_ID", paytmData.getOrder_id());
        paramMap.put("CUST_ID", paytmData.getCustomer_id());
        paramMap.put("CHANNEL_ID", paytmData.getChannel_id());
        paramMap.put("TXN_AMOUNT", paytmData.getAmount());
        paramMap.put("WEBSITE", paytmData.getWebsite());
        paramMap.put("INDUSTRY_TYPE_ID", paytmData.getIndustry_type_id());
        paramMap.put("CALLBACK_URL", paytmData.getCallback_url());
        paramMap.put("CHECKSUMHASH", paytmData.getChecksum());
        paramMap.put("PAYMENT_MODE_ONLY", paytmData.getPayment_mode_only());
        paramMap.put("PAYMENT_TYPE_ID", paytmData.getPayment_type_id());
        paramMap.put("THEME", paytmData.getTheme());
        paramMap.put("AUTH_MODE", paytmData.getAuth_mode());

        PaytmOrder Order = new PaytmOrder(paramMap);

        paytmService = AppUtils.getPaymentService();
        // initialize is called with the order before startTransaction runs it against this
        // activity.
        paytmService.initialize(Order, null);
        paytmService.startTransaction(this, true, true, new PaytmCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                if (bundle.keySet() != null && bundle.keySet().size() != 0) {
                    for (String key : bundle.keySet()) {
                        map.put(key, bundle.get(key));
                    }
                }
            }

            @Override
            public void networkNotAvailable() {

            }

            @Override
            public void onClientAuthenticationFailed(String s) {

            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage,
                                              String inFailingUrl) {
            }

             @Override
        public void onBackPressedCancelTransaction() {

        }

            @Override
            public void onTransactionFailed(String s, Bundle bundle) {

            }

            @Override
            public void someUIErrorOccurred(String s) {

            }
        });
    }

    @Override
    public void onPaymentSucceeded() {
        Intent startIntent = new Intent();
        if (paymentAmount != null)
            startIntent.putExtra("PAYMENT_AMOUNT", paymentAmount);
        if (fromScreen != null)
            startIntent.putExtra("PAYMENT_FROM_SCREEN", fromScreen);
        if (planType != null)
            startIntent.putExtra("PAYMENT_PLAN_TYPE", planType);
        // Result code 9195 sets this path apart from onPaymentPurchased, which uses 9196 and
        // always includes amount and plan type.
        setResult(9195, startIntent);
        finish();
    }

    @Override
    public void onPaymentPurchased(double amount, String type, String currency) {
        Intent startIntent = new Intent();
        // The double amount becomes text by concatenation, for example 499.0 gives "499.0" and 4.5
        // gives "4.5".
        startIntent.putExtra("PAYMENT_AMOUNT", "" + amount);
        if (fromScreen != null)
            startIntent.putExtra("PAYMENT_FROM_SCREEN", fromScreen);
        startIntent.putExtra("PAYMENT_PLAN_TYPE", toPlanType(type));
        startIntent.putExtra("PAYMENT_CURRENCY_TYPE", currency);

        setResult(9196, startIntent);
        finish();
    }

    /**
     * Maps the purchased plan code to a result plan type in two families picked by isOldUser; for
     * example month_3 for an old user gives PAYMENT_TYPE_OLD_DATE_PLAN_THREE_MONTH. Unknown codes
     * fall through to the one-month type, and a null code throws NullPointerException from the
     * string switch.
     */
    private String toPlanType(String plan) {
        switch (plan) {
            case "week_1":
                if (isOldUser)
                    return "PAYMENT_TYPE_OLD_DATE_PLAN_ONE_WEEK";
                else
                    return "PAYMENT_TYPE_AISLE_VIP_ONE_WEEK";
            case "month_1":
                if (isOldUser)
                    return "PAYMENT_TYPE_OLD_DATE_PLAN_ONE_MONTH";
                else
                    return "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH";
            case "month_3":
                if (isOldUser)
                    return "PAYMENT_TYPE_OLD_DATE_PLAN_THREE_MONTH";
                else
                    return "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH";
            case "month_6":
                if (isOldUser)
                    return "PAYMENT_TYPE_OLD_DATE_PLAN_SIX_MONTH";
                else
                    return "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH";
        }
        if (isOldUser)
            return "PAYMENT_TYPE_OLD_DATE_PLAN_ONE_MONTH";
        else
            return "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH";
    }


    /**
     * Object handed to the WebView as the Android script interface; its annotated methods are
     * called by the page on a thread the WebView owns rather than the main thread.
     */
    public class PaymentJsBridge {
        public Context context;

        public PaymentJsBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void paytm_buy(String payment, int payment_type) {

        }

        @JavascriptInterface
        public void paymentSuccess(String subscriptionId) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("subscription_id", subscriptionId);
        }
    }
}
