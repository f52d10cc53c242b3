/*
 * Turns each JSON reply to a request code into feedback on screen: it reads ResponseCode and
 * Description, shows Description in a note dialog and, on success, refreshes the session and moves
 * on. Codes 1, 2 and 14 return to MainActivity when the code is positive. Code 6 opens
 * HistoryActivity with the purchased cards, and code 97 only shows the message. Dialogs and the
 * history screen use the static OdpActivity.context, while MainActivity is started from the stored
 * activity. A reply that fails to parse is only printed through printStackTrace, and the user sees
 * no message.
 */
package com.dravibex.ebank.main.util;

import android.content.Intent;
import android.util.Log;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.cardbuy.BuyCardController;
import com.dravibex.ebank.main.cardbuy.HistoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click listeners create a new instance for each request and pass it the screen that sent it.
 */
public final class OdpResponseHandler implements ResponseListener {
    final OdpActivity activity;

    public OdpResponseHandler(OdpActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onResponse(int requestCode, String json) {
        // This intent is built for every reply, but only the success branches of codes 1, 2 and 14
        // start it.
        var main = new Intent(this.activity, MainActivity.class);
        switch (requestCode) {
            case 1: {
                try {
                    var jsonObject = new JSONObject(json);
                    var key = jsonObject.getLong("ResponseCode");
                    var des = jsonObject.getString("Description");
                    // Any ResponseCode above zero counts as success; zero or a negative code shows
                    // Description as the message and stays on the current screen.
                    if (key > 0) {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                        // On each success the session is refreshed before MainActivity is started.
                        MainActivity.application.refreshSession(OdpActivity.context);
                        this.activity.startActivity(main);
                        break;
                    } else {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Control reaches this break only after a JSONException, because both branches
                // above leave the switch themselves.
                break;
            }
            case 2: {
                try {
                    var transactionPartner = new JSONObject(json);
                    var key = transactionPartner.getLong("ResponseCode");
                    var des = transactionPartner.getString("Description");
                    // Logs the raw reply under its own tag before the code is checked.
                    Log.d("PARTNER_BY_VCOIN", json);
                    if (key > 0) {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                        MainActivity.application.refreshSession(OdpActivity.context);
                        this.activity.startActivity(main);
                        break;
                    } else {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                try {
                    var cardPurchase = new JSONObject(json);
                    var key = cardPurchase.getLong("ResponseCode");
                    var description = cardPurchase.getString("Description");
                    // On success Description holds a JSON array of the purchased cards rather than
                    // a message, and the raw string is passed on to HistoryActivity.
                    if (key > 0) {
                        MainActivity.application.refreshSession(OdpActivity.context);

                        // If Description is not a JSON array, the exception reaches the catch
                        // after the session has already been refreshed, so no screen opens.
                        var jsonArray = new JSONArray(description);
                        // Each entry must be a JSON object, otherwise parsing fails here
                        for (var index = 0; index < jsonArray.length(); ++index) {
                            jsonArray.getJSONObject(index);
                        }

                        // Unlike the other success branches, this one shows no dialog and starts
                        // the next screen from the static context instead of the stored activity.
                        var cardHistoryIntent = new Intent(OdpActivity.context, HistoryActivity.class);
                        cardHistoryIntent.putExtra(EbankUtils.arraysCardKey, description);
                        // The amount extra is the face value, kept in cardTypeCode by BuyCardConfirmActivity.
                        cardHistoryIntent.putExtra(EbankUtils.amountKey, String.valueOf(BuyCardController.cardTypeCode));
                        cardHistoryIntent.putExtra(EbankUtils.categoryNameKey, BuyCardController.cardTypeName);
                        // 1 phone card, 2 game card, as set by BuyCardConfirmActivity.
                        cardHistoryIntent.putExtra(EbankUtils.cardTypeKey, BuyCardController.cardType);

                        OdpActivity.context.startActivity(cardHistoryIntent);
                        break;
                    } else {
                        EbankUtils.showNoteDialog(OdpActivity.context, description);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 14: {
                try {
                    var transfer = new JSONObject(json);
                    var key = transfer.getLong("ResponseCode");
                    var des = transfer.getString("Description");
                    Log.d("TRANFER", json);
                    if (key > 0L) {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                        MainActivity.application.refreshSession(OdpActivity.context);
                        this.activity.startActivity(main);
                        break;
                    } else {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 97: {
                try {
                    var resend = new JSONObject(json);
                    var key = resend.getLong("ResponseCode");
                    var des = resend.getString("Description");
                    // Both branches show the same dialog, so codes 30 and -306 end up like every
                    // other code, and no reply to a resend changes screens.
                    if ((key == 30) || (key == -306L)) {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                        break;
                    } else {
                        EbankUtils.showNoteDialog(OdpActivity.context, des);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Replies to any other request code are ignored.
            default:
                break;
        }
    }
}
