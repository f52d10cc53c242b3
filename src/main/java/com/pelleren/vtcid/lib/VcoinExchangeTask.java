/*
 * Sends one request string over a SocketClient on a background thread and applies the JSON reply.
 * On status 0 it credits Vcoin and debits stars on the shared account, notifies the listener with
 * STAR_TO_VCOIN and closes the activity. On any other status it shows a failure message in the
 * star activity's exchange view.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.SocketClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class VcoinExchangeTask
  extends AsyncTask<String, Void, String>
{
  private Activity activity;
  private IVTCid listener;
  private VTCStarActivity starActivity;
  
  public VcoinExchangeTask(VTCStarActivity starActivity, Activity activity, IVTCid listener)
  {
    this.starActivity = starActivity;
    this.activity = activity;
    this.listener = listener;
  }
  
  @Override
  protected final String doInBackground(String... params)
  {
    return new SocketClient(this.activity, VTCid.configKeyOne, VTCid.configIntOne, true, false, 60000).send(params[0]);
  }
  
  @Override
  protected final void onPostExecute(String result)
  {
    // An empty reply reports result code 0 with an empty string to the listener; a reply that
    // fails to parse shows a toast and reaches no listener.
    if (!result.equals(""))
    {
      try
      {
        JSONObject json = new JSONObject(result);
        if (json.getInt("@_ResponseStatus") == 0)
        {
          AccountModel account = VTCid.getInstance().getAccount();
          if (account != null)
          {
            // For example, 100 Vcoin and 200 stars with @_Vcoin 50 and @_Amount 20 become 150
            // Vcoin and 180 stars.
            account.setTotalVcoinPayment(account.getTotalVcoinPayment() + json.getInt("@_Vcoin"));
            account.setTotalStarBalance(account.getTotalStarBalance() - json.getInt("@_Amount"));
          }
          Toast.makeText(this.activity, "Đổi sang Vcoin thành công!", Toast.LENGTH_SHORT).show();
          if (this.listener != null) {
            this.listener.requestResult(VTCid.STAR_TO_VCOIN, Activity.RESULT_OK, result);
          }
          this.activity.finish();
          return;
        }
        this.starActivity.vcoinExchangeView.messageText.setText("Đổi Sao không thành công!");
        return;
      }
      catch (JSONException e)
      {
        Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        return;
      }
    }
    if (this.listener != null) {
      this.listener.requestResult(VTCid.STAR_TO_VCOIN, 0, "");
    }
  }
}
