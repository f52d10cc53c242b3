/*
 * Performs a blocking HTTP GET of a path under an API base URL and returns the whole body as text,
 * or one of two EbankUtils error strings. Unknown-host and protocol failures map to
 * errorNetworkKey. Any other failure while getting or reading the response maps to errorDataKey.
 */
package com.dravibex.ebank.main.service.net;

import com.dravibex.ebank.main.util.EbankUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpFetcher {
    String url = "";

    public final String fetch(String path) {
        // The base comes from the ebank.api system property when set, with a built-in default;
        // path is appended as given, so it needs its leading slash.
        url = System.getProperty("ebank.api", "http://203.0.113.10:42358/id/api") + path;

        InputStream inputStream;
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            // Connecting and waiting for data each time out after 10 seconds; such timeouts fall
            // into the general catch and yield errorDataKey.
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpGet request = new HttpGet(url);
            HttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return EbankUtils.errorNetworkKey;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return EbankUtils.errorNetworkKey;
        } catch (Exception e) {
            e.printStackTrace();
            return EbankUtils.errorDataKey;
        }

        String result;
        try {
            // Read the server response line by line
            Reader reader = null;
            reader = new InputStreamReader(inputStream, "UTF-8");

            BufferedReader bufferedReader = new BufferedReader(reader, 8);
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line endings, so each line gets "\n" back; a non-empty body
                // always ends with a newline, and CRLF becomes LF.
                sb.append(line + "\n");
            }

            result = sb.toString();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            result = EbankUtils.errorDataKey;
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
