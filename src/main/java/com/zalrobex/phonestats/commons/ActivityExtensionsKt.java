/*
 * Extension helpers called on an Activity. One starts another activity with extras and a request
 * code, so the result comes back to the caller's onActivityResult. The other shows a modal dialog
 * holding an inflated disclaimer layout. That layout's web view loads a URL from string resources
 * and keeps a progress area visible until the page finishes loading.
 */
package com.zalrobex.phonestats.commons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import com.zalrobex.phonestats.R;

public final class ActivityExtensionsKt {

public static final void openActivityForResult(Activity $this$openActivityForResult, Class<?> javaClass, Bundle params, int requestCode) {
        // The request code travels with the launch and is matched in onActivityResult, so callers
        // must use a value distinct from their other requests.
        Intent intent = new Intent($this$openActivityForResult, javaClass)
                .putExtras(params);
        
        $this$openActivityForResult.startActivityForResult(intent, requestCode);
        
}

public static final void showTermsDialog(final Activity $this$showTermsDialog) {
        final LayoutInflater inflater = LayoutInflater.from($this$showTermsDialog);
        final View view = inflater.inflate(R.layout.dialog_disclaimer, null);

        String appVersion = $this$showTermsDialog.getString(R.string.app_name) + " v1.4.9";
        MaterialDialog dialog = new MaterialDialog($this$showTermsDialog, com.afollestad.materialdialogs.ModalDialog.INSTANCE);
        DialogCustomViewExtKt.customView(dialog, null, view, false, false, false, false);
        dialog.positiveButton(android.R.string.ok, null, null);

        // The web view is wired and starts loading before show(), so the page can load while the
        // dialog opens; the layout was inflated with a null parent because the dialog hosts it.
        initializeWebView($this$showTermsDialog, view);

        dialog.show();

}

private static final void initializeWebView(final Activity $this$initializeWebView, View parentView) {
        final LinearLayout layTermsProgressBar = parentView.findViewById(R.id.layProgressBar);
        final LinearLayout layWebViewContent = parentView.findViewById(R.id.layWebViewClient);
        WebView webTerms = parentView.findViewById(R.id.webViewDisclaimer);
        
        // Start with the progress area shown and the content hidden; the client below swaps them
        // once the page has loaded.
        ViewExtensionsKt.visible(layTermsProgressBar);
        ViewExtensionsKt.gone(layWebViewContent);
        
        webTerms.setWebViewClient(new WebViewClient() {

                // WebViewClient callbacks run on the UI thread, so the views can be toggled
                // directly here.
                @Override
                public void onPageFinished(WebView view, String url) {
                        ViewExtensionsKt.gone(layTermsProgressBar);
                        
                                ViewExtensionsKt.visible(layWebViewContent);
                        
                }
        }); // end webViewClient
        webTerms.loadUrl($this$initializeWebView.getString(R.string.disclaimer_url));
        
}

}
