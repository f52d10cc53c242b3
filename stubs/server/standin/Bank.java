// Stand-in for the back-end account store shared by the e-bank API and the SDK's API server,
// which can't be had here: accounts with their Vcoin and Star balances, transactions and one-time codes.
package standin;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Bank {
    public static final class Account {
        public int id;
        public String name;
        public String passwordMd5;
        public String token;
        public long vcoin;
        public long star;
        public String email = "";
        public String mobile = "";
        public String birthday = "01/01/1990";
        public String gender = "0";
        /** SMS Plus: -1 not registered, 0 phone given and awaiting its code, 1 active. */
        public int smsPlus = -1;
        /** A phone number waiting for its one-time code (SMS Plus register / change phone). */
        public String pendingMobile = "";
        /** SMS Plus: the ODP limit in Vcoin shown with the registered phone (changed by the "EB ODP X" SMS, outside the app). */
        public long odpLimit = 1000;
        /** Login security (SDK service 8): the login asks for a one-time code. */
        public boolean loginOtp;
        public long frozenStar;
        /** Social sign-in linked to this account: "3:<facebook id>" or "4:<google e-mail>". */
        public String partnerLink = "";
        public final List<Map<String, Object>> history = new ArrayList<>();
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** One-time codes "sent" to the users, as an SMS would reach them: account name -> last code. */
    public final Map<String, String> outbox = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private long nextTransaction = 5000;

    public synchronized Account open(String name, String password, long vcoin) {
        Account account = new Account();
        account.id = ++nextId;
        account.name = name;
        account.passwordMd5 = md5(password);
        account.vcoin = vcoin;
        accounts.put(name.toLowerCase(), account);
        return account;
    }

    public synchronized Account find(String name) {
        return name == null ? null : accounts.get(name.toLowerCase());
    }

    public synchronized Account byToken(String name, String token) {
        Account account = find(name);
        return account != null && token != null && token.equals(account.token) ? account : null;
    }

    public synchronized Account byId(int id, String token) {
        for (Account account : accounts.values())
            if (account.id == id && token != null && token.equals(account.token)) return account;
        return null;
    }

    public synchronized String newToken(Account account) {
        account.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        return account.token;
    }

    public synchronized String issueCode(Account account) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(account.name.toLowerCase(), code);
        return code;
    }

    public synchronized boolean takeCode(Account account, String code) {
        String expected = outbox.get(account.name.toLowerCase());
        if (expected == null || !expected.equals(code)) return false;
        outbox.remove(account.name.toLowerCase());
        return true;
    }

    /** Moves vcoin (negative = debit) and records the transaction; returns its id. */
    public synchronized long record(Account account, String service, long vcoin, int type, String provider) {
        account.vcoin += vcoin;
        long id = ++nextTransaction;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("TransactionId", id);
        item.put("Servicename", service);
        item.put("DateUse", new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(new java.util.Date()));
        item.put("Vcoin", vcoin);
        item.put("TransType", type);
        item.put("Provider", provider);
        account.history.add(0, item);
        return id;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
