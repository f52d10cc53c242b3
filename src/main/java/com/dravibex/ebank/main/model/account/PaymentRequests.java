/*
 * Builds the JSON request bodies for balance, history, transfer, top-up, SMS banking and bank-link
 * calls, returning each as a string. Most builders read the shared static session fields (account
 * name, id and access token), so those must be assigned before a builder runs, and each adds a
 * pathname entry naming the server route. Every JSONObject is created before its try block, so if
 * a put or a preparatory step throws, the catch falls through and whatever entries were added so
 * far are still serialized and returned. buildListItemsKey is the one builder that produces a
 * semicolon-delimited string instead of JSON.
 */
package com.dravibex.ebank.main.model.account;

import com.dravibex.ebank.main.deposit.TripleDesEncrypter;
import com.dravibex.ebank.main.util.EbankUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentRequests {
  /**
   * Session state read by most builders; as a static int it holds 0 until assigned, and that 0
   * would then be sent as account_id.
   */
  public static int accountId;
  public static String accountName;
  /**
   * A null token or account name leaves its key out entirely, because org.json's put removes the
   * mapping when given a null value.
   */
  public static String accessToken;
  public static String packageName = "com.dravibex.ebank.main";
  public static String defaultText = "";
  public static String defaultNote ="";
  public static String downloadPath = "/VtcDownload/";

  public static String balanceRequest()
  {
    // Declared outside the try so the fallback return after the catch can still serialize a partly
    // filled object.
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("access_token", accessToken);
      json.put("pathname", "/account/balance");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String checkOdpRequest(int vcoin)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      // vcoin is sent as a JSON number, unlike the account id in bankVerifyRequest, which goes out
      // as a string.
      json.put("vcoin", vcoin);
      json.put("access_token", accessToken);
      json.put("pathname", "/odp/check");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String historyDetailRequest(int transType, long transId)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_id", accountId);
      json.put("trans_type", transType);
      // trans_id is a long, so identifiers beyond the int range pass through unchanged as JSON
      // numbers.
      json.put("trans_id", transId);
      json.put("access_token", accessToken);
      json.put("pathname", "/account/historydetail");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String settopboxExistRequest(String toAccount)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("to_account", toAccount);
      json.put("access_token", accessToken);
      json.put("pathname", "/account/settopbox/exist");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String bankVerifyRequest(String transDate, int amount, int bankId, String bankAccount, String bankAccountName, String bankAccountType, String loginPassword, String extraField, String cardHolderDate)
  {
    JSONObject json = new JSONObject();
    try
    {
      // Encryption runs before any put, so if it throws, the catch is reached with nothing added
      // and the method returns an empty object, {}.
      String encryptedPassword = TripleDesEncrypter.encryptWithKey(loginPassword, "");
      // The signature is the MD5 hex of the decimal text of accountId, amount and bankAccount
      // joined with no separator; for example, id 12, amount 500 and account 0011 hash the text
      // 125000011.
      String sign = EbankUtils.md5Hex(String.valueOf(accountId) + amount + bankAccount);
      json.put("trans_date", transDate);
      // The id is converted to a string here, while the other builders put accountId as a number.
      json.put("account_id", String.valueOf(accountId));
      json.put("amount", amount);
      json.put("bank_id", bankId);
      json.put("bank_account", bankAccount);
      json.put("bank_account_name", bankAccountName);
      json.put("bank_account_type", bankAccountType);
      json.put("login_pwd", encryptedPassword);
      json.put("", extraField);
      json.put("sign", sign);
      json.put("card_holder_date", cardHolderDate);
      json.put("pathname", "/bank/verify");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String buildHistoryRequest()
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_id", accountId);
      json.put("access_token", accessToken);
      json.put("pathname", "/account/historynew");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  /**
   * A transfer carries both the sender (name and id from the session fields) and the recipient
   * given by toAccount, plus the amount in vcoin and a free-text info note.
   */
  public static String transferRequest(String toAccount, int vcoin, String info, String extraField)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("to_account", toAccount);
      json.put("vcoin", vcoin);
      json.put("info", info);
      json.put("access_token", accessToken);
      json.put("", extraField);
      json.put("pathname", "/account/transfer");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  /**
   * Only the fourth entry of types goes into the result; the other three are assigned but never
   * read here.
   */
  public static String buildListItemsKey(String account, String token)
  {
    String[] types = new String[4];
    types[0] = "telco";
    types[1] = "gameonline";
    types[2] = "other";
    types[3] = "";
    // Fields are joined with semicolons and a trailing semicolon follows the token; string
    // concatenation turns a null account or token into the text null instead of failing.
    return "android;" + "getlistitems" + ";" + types[3] + ";" + account + ";" + token + ";";
  }

  public static String partnerTopupRequest(String toAccount, String serviceCode, int amount, int vcoin, String extraField)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("to_account", toAccount);
      json.put("service_code", serviceCode);
      json.put("amount", amount);
      json.put("vcoin", vcoin);
      json.put("access_token", accessToken);
      json.put("", extraField);
      json.put("pathname", "/topup/partnerbyvcoin");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String cardTopupRequest(String cardType, String cardSerial, String cardCode)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("card_type", cardType);
      json.put("card_seri", cardSerial);
      json.put("card_code", cardCode);
      json.put("access_token", accessToken);
      // Unlike the other builders, this one takes the route key from EbankUtils.pathname instead
      // of the literal pathname.
      json.put(EbankUtils.pathname, "");
      return json.toString();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return json.toString();
  }

  /**
   * Mobile top-up mirrors partnerTopupRequest but also sends service_type alongside service_code,
   * amount and vcoin.
   */
  public static String mobileTopupRequest(String toAccount, String serviceType, String serviceCode, int amount, int vcoin, String extraField)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("to_account", toAccount);
      json.put("service_type", serviceType);
      json.put("service_code", serviceCode);
      json.put("amount", amount);
      json.put("vcoin", vcoin);
      json.put("access_token", accessToken);
      json.put("", extraField);
      json.put("pathname", "/topup/mobilebyvcoin");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String buildAccountInfoRequest()
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("access_token", accessToken);
      json.put("pathname", "/account/info");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String mobileRequest(String mobile)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("mobile", mobile);
      json.put("access_token", accessToken);
      json.put("pathname", "");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  /**
   * Activation, the two change steps and deletion each send the session identity plus the caller's
   * extra value; create and the change steps also send a mobile number.
   */
  public static String smsBankingActivateRequest(String extraField)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("", extraField);
      json.put("access_token", accessToken);
      json.put("pathname", "/smsbanking/activate");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String buildSmsBankingCheckRequest()
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("access_token", accessToken);
      json.put("pathname", "/smsbanking/check");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String smsBankingChange1Request(String extraField, String mobile)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("", extraField);
      json.put("mobile", mobile);
      json.put("access_token", accessToken);
      json.put("pathname", "/smsbanking/change1");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String smsBankingChange2Request(String extraField, String mobile)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("", extraField);
      json.put("mobile", mobile);
      json.put("access_token", accessToken);
      json.put("pathname", "/smsbanking/change2");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String smsBankingCreateRequest(String mobile)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("mobile", mobile);
      json.put("access_token", accessToken);
      json.put("pathname", "/smsbanking/create");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String smsBankingDeleteRequest(String extraField)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("account_name", accountName);
      json.put("account_id", accountId);
      json.put("access_token", accessToken);
      json.put("", extraField);
      json.put("pathname", "/smsbanking/delete");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }

  public static String bankConfirmRequest(String transDate, String transCode, int amount, int bankId, String transTmpId, String bankAccount, String bankAccountName, String bankAccountType, String loginPassword, String authenPassword, String authenType, String bankAccountId)
  {
    JSONObject json = new JSONObject();
    // Starts at its initial value so an empty password, a null one (length() throws and is caught)
    // or a failed encryption still lets the request be built.
    String encryptedLoginPassword = "";
    try
    {
      // Each password is encrypted in its own try block, so a failure on one leaves the other
      // unaffected and the method carries on.
      if (loginPassword.length() > 0)
      {
        encryptedLoginPassword = TripleDesEncrypter.encryptWithKey(loginPassword, "");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Left without an initializer; each branch, including the catch, assigns it, which Java
    // requires before its use in the put below.
    String encryptedAuthenPassword;
    try
    {
      if (authenPassword.length() > 0)
      {
        encryptedAuthenPassword = TripleDesEncrypter.encryptWithKey(authenPassword, "");
      }
      else
      {
        encryptedAuthenPassword = "";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      encryptedAuthenPassword = "";
    }
    try
    {
      // This signature hashes transDate, amount and bankAccount, whereas bankVerifyRequest hashes
      // accountId in place of the date; for example, date T1, amount 500 and account 0011 hash the
      // text T15000011.
      String sign = EbankUtils.md5Hex(transDate + amount + bankAccount);
      json.put("trans_date", transDate);
      json.put("trans_code", transCode);
      json.put("amount", amount);
      json.put("bank_id", bankId);
      json.put("trans_tmp_id", transTmpId);
      json.put("bank_account", bankAccount);
      json.put("bank_account_name", bankAccountName);
      json.put("bank_account_type", bankAccountType);
      json.put("login_pwd", encryptedLoginPassword);
      json.put("authen_pwd", encryptedAuthenPassword);
      json.put("authen_type", authenType);
      json.put("bank_account_id", bankAccountId);
      json.put("sign", sign);
      // No session field is read in this body, so only the caller's arguments identify the account
      // and transaction.
      json.put("pathname", "/bank/confirm");
      return json.toString();
    }
    catch (Exception e)
    {
    }
    return json.toString();
  }
}
