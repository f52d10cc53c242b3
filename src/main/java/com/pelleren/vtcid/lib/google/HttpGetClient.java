/*
 * Fetches a URL with an HTTP GET and returns the body as text. Every failure becomes an empty
 * string, so callers test for "" instead of catching exceptions.
 */
package com.pelleren.vtcid.lib.google;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpGetClient {
	
	public HttpGetClient() {}
	
	/**
	 * Function get response body from url by GET method
	 * @param url
	 * @return response body, or an empty string on failure
	 * */
	public String makeHttpRequest(String url) {
		String result = "";
		try{
			HttpParams myParams = new BasicHttpParams();
			// Both the connect timeout and the read timeout are ten seconds, so a stalled server
			// ends the call after that long in either phase.
			HttpConnectionParams.setConnectionTimeout(myParams, 10000);
			HttpConnectionParams.setSoTimeout(myParams, 10000);
			HttpClient httpClient = new DefaultHttpClient(myParams);
			HttpResponse httpReq  = httpClient.execute(new HttpGet(url));
			InputStream is 		  = httpReq.getEntity().getContent();
			
			try{
				// The body is decoded as UTF-8; 8 is the reader's buffer size in characters.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while((line = reader.readLine()) != null){
					// Each line gets a newline appended back, so a one-line body "ok" is returned
					// as "ok\n", and a body without a final newline gains one.
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
			} catch(Exception e) {
				result = "";
			}
		} catch(UnsupportedEncodingException e) {
			result = "";
		} catch(ClientProtocolException e) {
			result = "";
		} catch(IOException e) {
			result = "";
		}
		return result;
	}
}
