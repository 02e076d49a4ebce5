/*
 * Runs one authorization round in a WebView whose client sees each URL the page tries to load. The
 * first URL carrying a code query parameter is sent to the server on an io thread, and the reply
 * is handled on the main thread. The request is held in a CompositeDisposable that onDestroy
 * clears.
 */
package com.dalvonex.app.InstagramIntegration;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AisleApiService;
import unnamed.BaseActivity;

/**
 * Connects Instagram: the authorization page (the "url" extra) opens in a web view; when it
 * redirects with a code, the code goes to the server (instagram/login.json) and a connected
 * account closes the screen with result 402. Without a page to open, the screen closes at once.
 */
public class InstagramWebLoginActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // With no page to open there is nothing to show, so the activity closes before building
        // the WebView.
        if (url == null) {
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String redirect) {
                String code = Uri.parse(redirect).getQueryParameter("code");
                // A redirect without a code returns false, so the WebView loads it as usual. A
                // redirect with a code is kept from loading, and connect runs instead.
                if (code == null) return false;
                connect(code);
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(url);
    }

    private void connect(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        disposables.add(AisleApiService.getInstance().getUserInstagramAccountDetail(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    // Success needs an HTTP success, a non-null body and a true status. Any other
                    // reply, or an error, leaves the screen open and shows a toast.
                    if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                        setResult(402);
                        finish();
                    } else {
                        Toast.makeText(this, "Instagram could not be connected", Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, "Instagram could not be connected", Toast.LENGTH_SHORT).show()));
    }

    @Override
    public void onDestroy() {
        // Clearing disposes a pending request, so its callbacks cannot call setResult or finish on
        // a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
