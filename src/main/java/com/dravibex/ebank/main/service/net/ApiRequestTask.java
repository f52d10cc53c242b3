/*
 * Runs one API call off the main thread. onPreExecute shows MainActivity's progress bar and
 * disables the container views. doInBackground does a GET through HttpFetcher for request type 2
 * or a JSON post through JsonPoster for type 1, taking the path from the first execute argument.
 * onPostExecute re-enables the container, hides the bar and passes the reply string to the
 * listener.
 */
package com.dravibex.ebank.main.service.net;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.dravibex.ebank.main.MainActivity;
import com.dravibex.ebank.main.model.account.JsonPoster;
import com.dravibex.ebank.main.util.EbankUtils;
import com.dravibex.ebank.main.util.ResponseListener;

public final class ApiRequestTask extends AsyncTask {
    private Activity activity;
    private int resultCode;
    private ViewGroup container;
    private ResponseListener listener;
    private int requestType;
    private String body;

    public ApiRequestTask(Activity activity, String body, int resultCode, ResponseListener handler, int requestType, ViewGroup view) {
        this.activity = activity;
        this.body = body;
        this.resultCode = resultCode;
        this.listener = handler;
        this.requestType = requestType;
        this.container = view;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Callers pass either a String[] or a plain String; a raw execute wraps the latter in an
        // Object[], so the path is read as an element, not by casting the array.
        String path = (String) params[0];
        String json = "";
        // Any request type other than 1 or 2 returns an empty string, which onPostExecute hands to
        // the listener under resultCode.
        if (requestType == 2) {
            return new HttpFetcher().fetch(path).toString();
        }

        if (requestType == 1) {
            json = JsonPoster.postJson(path, body);
        }

        return json;
    }

    @Override
    protected final void onPostExecute(Object data) {
        String result = (String) data;
        MainActivity.smoothProgressBar.setVisibility(View.VISIBLE);
        EbankUtils.setEnabledRecursive(true, container);
        MainActivity.smoothProgressBar.setVisibility(View.GONE);

        // A network error is reported with code 404 instead of the caller's resultCode; both error
        // strings also show the connection note dialog.
        if (result.equals(EbankUtils.errorNetworkKey)) {
            listener.onResponse(404, result);
            EbankUtils.showNoteDialog(activity, "Vui lòng kiểm tra lại kết nối Internet của bạn!");
        } else if (result.equals(EbankUtils.errorDataKey)) {
            listener.onResponse(resultCode, result);
            EbankUtils.showNoteDialog(activity, "Vui lòng kiểm tra lại kết nối Internet của bạn!");
        } else {
            listener.onResponse(resultCode, result);
        }
    }

    @Override
    protected final void onPreExecute() {
        MainActivity.smoothProgressBar.setVisibility(View.VISIBLE);
        EbankUtils.setEnabledRecursive(false, container);
    }
}
