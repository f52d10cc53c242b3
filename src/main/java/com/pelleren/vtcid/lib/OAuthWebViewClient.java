/*
 * Watches each page that finishes loading in the activity's web view for a query string with login
 * results. Any fbid and fbtoken values are stored on the shared account. When a code value is
 * present, it blanks the page, shows the loading dialog and starts AccessTokenTask with a request
 * built from that code. Pages with no query or no code just close the loading dialog, and every
 * link is loaded inside the same web view.
 */
package com.pelleren.vtcid.lib;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelleren.vtcid.api.ApiRequests;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.UiFactory;
import com.pelleren.vtcid.lib.enhance.EnhanceModel;
import com.pelleren.vtcid.lib.enhance.AccessTokenTask;
import com.pelleren.vtcid.lib.util.DeviceUtil;

final class OAuthWebViewClient
  extends WebViewClient
{
  private VTCidActivity activity;
  
  OAuthWebViewClient(VTCidActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    // A "?" at index 0 counts as no query, since only queryStart > 0 takes the parsing branch.
    int queryStart = url.indexOf("?");
    String query = queryStart > 0 ? url.substring(queryStart + 1, url.length()) : url;
    if (queryStart > 0)
    {
      String code = "";
      String[] pairs = query.split("&");
      AccountModel account = VTCid.getInstance().getAccount();
      for (int i = 0; i < pairs.length; i++)
      {
        if (pairs[i].contains("fbid=")) {
          account.setIdFb(pairs[i].replace("fbid=", ""));
        }
        // client_id is read but not used
        if (pairs[i].contains("client_id=")) {
          pairs[i].replace("client_id=", "");
        }
        if (pairs[i].contains("fbtoken=")) {
          account.setAccessToken(pairs[i].replace("fbtoken=", ""));
        }
        // Each pair containing code= overwrites code, so the last one wins; for ?fbid=7&code=ab
        // the loop ends with code "ab".
        code = pairs[i].contains("code=") ? pairs[i].replace("code=", "") : code;
      }
      if (!code.equals(""))
      {
        // The view is blanked before the token request starts, so the page that carried the code
        // is no longer shown while the loading dialog is up.
        this.activity.webView.loadDataWithBaseURL("", "<html><body></body></html>", "text/html", "UTF-8", "");
        if (this.activity.loadingDialog == null) {
          this.activity.loadingDialog = UiFactory.createLoadingDialog(this.activity);
        }
        this.activity.loadingDialog.show();
        EnhanceModel model = VTCid.getInstance().getEnhanceModel();
        new AccessTokenTask(this.activity).execute(new String[] { ApiRequests.createAccessTokenRequest(model.getCpServiceId(), code) });
      }
      else
      {
        DeviceUtil.dismissDialog(this.activity.loadingDialog);
      }
    }
    else
    {
      DeviceUtil.dismissDialog(this.activity.loadingDialog);
    }
    super.onPageFinished(view, url);
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning true after loading the URL here keeps all navigation inside this web view.
    this.activity.webView.loadUrl(url);
    return true;
  }
}
