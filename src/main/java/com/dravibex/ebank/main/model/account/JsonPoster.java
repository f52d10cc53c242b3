/*
 * Posts a JSON body to the address formed from the ebank.api system property followed by url, and
 * returns the response body as one string. Failures come back as EbankUtils error keys rather than
 * exceptions: the network key for an unresolvable host, the data key for anything else.
 */
package com.dravibex.ebank.main.model.account;

import com.dravibex.ebank.main.util.EbankUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public final class JsonPoster
{
  public static String postJson(String url, String body)
  {
    BufferedReader reader = null;
    OutputStreamWriter writer = null;
    try
    {
      String address = System.getProperty("ebank.api", "") + url;
      URLConnection connection = new URL(address).openConnection();
      // Output must be enabled before getOutputStream; on an HTTP connection, sending a body this
      // way turns the request into a POST.
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      // A connect or read that exceeds 5000 ms throws a timeout exception, which the general catch
      // below turns into the data error key.
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      writer = new OutputStreamWriter(connection.getOutputStream());
      writer.write(body);
      // The body is finished and flushed before the response stream is opened, so the server sees
      // the complete request first.
      writer.close();
      reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      String response = "";
      String line;

      while ((line = reader.readLine()) != null)
        response = response + line;
      reader.close();

      return response;
    }
    catch (UnknownHostException unknownHostException)
    {
      // Host could not be resolved: report the network error key instead of a response
      return EbankUtils.errorNetworkKey;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return EbankUtils.errorDataKey;
    }
    finally
    {
      // The finally block closes the streams again so they are also released when an exception
      // skips the closes in the try block.
      if (writer != null)
      {
        try
        {
          writer.close();
        }
        catch (IOException closeException)
        {
          closeException.printStackTrace();
        }
      }
      if (reader != null)
      {
        try
        {
          reader.close();
        }
        catch (IOException closeException)
        {
          closeException.printStackTrace();
        }
      }
    }
  }
}
