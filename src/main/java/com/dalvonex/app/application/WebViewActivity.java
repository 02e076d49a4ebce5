package com.dalvonex.app.application;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BaseActivity;

/**
 * Opens a payment page (the "data" extra) in a web view. When the page returns to a URL that carries
 * the order id (order_id), the screen closes with result 1001 and the id as ORDER_ID, for the caller
 * to verify the order.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String orderId = Uri.parse(url).getQueryParameter("order_id");
                if (orderId == null) return false;
                setResult(1001, new Intent().putExtra("ORDER_ID", orderId));
                finish();
                return true;
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("data");
        if (url != null) webView.loadUrl(url);
    }
}
