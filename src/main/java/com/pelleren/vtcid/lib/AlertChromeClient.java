/*
 * Turns each JavaScript alert from the web page into a cancelable native dialog and confirms the
 * alert right away, so the page's script goes on without waiting.
 */
package com.pelleren.vtcid.lib;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AlertChromeClient
  extends WebChromeClient
{
  AlertChromeClient(VTCidActivity activity) {}
  
  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(true).show();
    result.confirm();
    return true;
  }
}
