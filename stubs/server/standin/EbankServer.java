// Stand-in for the e-bank HTTP API, which can't be had here. It listens on 127.0.0.1 and answers the
// paths the app calls (GET through HttpFetcher, POST JSON through JsonPoster) from the shared Bank state
// and its catalogue file stubs/server/data/ebank.json. Start() points the app's "ebank.api" setting at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EbankServer {
    public static final String SETTING = "ebank.api";

    public final Bank bank;
    public final JSONObject catalogue;
    /** Scratch cards the stand-in accepts: "type:serial:pin" -> value in Vcoin; a card is used once. */
    private final Map<String, Integer> cards = new LinkedHashMap<>();
    /** Bank top-ups waiting for their confirm step: temp id -> {account, amount, bank id, bank account, merchant code}. */
    private final Map<String, Object[]> pendingBank = new LinkedHashMap<>();
    /** Card PINs on sale (catalogue "pin_stock"): each is sold once, by /card/buy. */
    private final java.util.List<JSONObject> pinStock = new java.util.ArrayList<>();

    public EbankServer(Bank bank) throws Exception {
        this.bank = bank;
        this.catalogue = data("ebank.json");
        JSONArray list = catalogue.getJSONArray("scratchcards");
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            cards.put(c.getString("type") + ":" + c.getString("serial") + ":" + c.getString("pin"), c.getInt("value"));
        }
        JSONArray stock = catalogue.getJSONArray("pin_stock");
        for (int i = 0; i < stock.length(); i++) pinStock.add(stock.getJSONObject(i));
    }

    public String start() throws Exception {
        return listen(this::handle, SETTING, "");
    }

    /** A data file of the stand-ins (folder stubs/server/data, or the setting "standin.data"). */
    static JSONObject data(String file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("standin.data", "stubs/server/data"), file)), StandardCharsets.UTF_8));
    }

    /** Serves handler on a free port of 127.0.0.1 and points the app's setting at that address plus path. */
    static String listen(HttpHandler handler, String setting, String path) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        System.setProperty(setting, base);
        return base;
    }

    private void handle(HttpExchange exchange) {
        serve(exchange, () -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                JSONObject body = new JSONObject(read(exchange.getRequestBody()));
                return post(path, body);
            }
            return get(path, query(uri.getRawQuery()));
        });
    }

    /** Sends the computed reply as JSON (404 when there is none); a failure to compute it is a 500. */
    static void serve(HttpExchange exchange, Callable<Object> answer) {
        try {
            Object reply = answer.call();
            byte[] bytes = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    Object get(String path, Map<String, String> query) throws Exception {
        if (path.equals("/game")) {
            JSONArray all = catalogue.getJSONArray("games");
            String type = query.getOrDefault("type", "1");
            int page = Integer.parseInt(query.getOrDefault("current_page", "1"));
            int size = Integer.parseInt(query.getOrDefault("size", "10"));
            JSONArray items = new JSONArray();
            int seen = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject game = all.getJSONObject(i);
                if (!game.getString("lists").contains(type)) continue;
                if (seen++ >= (page - 1) * size && items.length() < size) items.put(game);
            }
            return new JSONObject().put("statusCode", 1).put("items", items).put("message", "");
        }
        if (path.equals("/account/transfer")) return catalogue.getJSONObject("transfer");
        if (path.equals("/list/others")) return catalogue.getJSONObject("others");
        if (path.equals("/list/prefix")) return catalogue.getJSONArray("prefix");
        String[] parts = path.split("/");
        // /list/telco/prepaid/all, /list/telco/pin/{code}, /list/game/topup/all, ...
        if (parts.length == 5 && parts[1].equals("list") && catalogue.has(parts[2] + "_" + parts[3])) {
            JSONArray list = catalogue.getJSONArray(parts[2] + "_" + parts[3]);
            if (parts[4].equals("all")) return list;
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (parts[4].equals(item.optString("Servicecode")) || parts[4].equals(item.optString("Serviceid")))
                    return item.has("detail") ? item.get("detail") : item;
            }
            return new JSONObject();
        }
        return null;
    }

    Object post(String path, JSONObject body) throws Exception {
        Bank.Account account = body.has("account_name")
                ? bank.byToken(body.optString("account_name"), body.optString("access_token"))
                : bank.byId(body.optInt("account_id"), body.optString("access_token"));
        JSONObject reply = new JSONObject();
        // the bank top-up's bodies carry no token: verify names the account by id and signs it, confirm names the pending one
        if (path.startsWith("/bank/")) return bankTopup(path, body, reply);
        if (account == null) return reply.put("ResponseCode", -1).put("Description", "Phiên đăng nhập đã hết hạn");
        switch (path) {
            case "/account/balance":
                return reply.put("ResponseCode", 1).put("TotalVcoinPayment", account.vcoin);
            case "/account/info":
                return reply.put("ResponseCode", 1).put("BirthDay", account.birthday).put("VcoinPayment", account.vcoin)
                        .put("Email", account.email).put("Mobile", account.mobile).put("Gender", account.gender);
            case "/account/historynew":
                return new JSONArray(account.history);
            case "/account/historydetail": {
                for (Map<String, Object> item : account.history) {
                    if (((Number) item.get("TransactionId")).longValue() != body.optLong("trans_id")) continue;
                    return reply.put("Status", "Thành công").put("TransactionName", item.get("Servicename"))
                            .put("DateUse", item.get("DateUse")).put("Description", item.get("Servicename"))
                            .put("ServiceName", item.get("Servicename")).put("Provider", item.get("Provider"))
                            .put("Vcoin", item.get("Vcoin"));
                }
                return reply.put("ResponseCode", -2).put("Description", "Không tìm thấy giao dịch");
            }
            case "/topup/vcoinbycard": {
                Integer value = cards.remove(body.optString("card_type") + ":" + body.optString("card_seri") + ":"
                        + body.optString("card_code"));
                if (value == null) return reply.put("ResponseCode", -10).put("Description", "Thẻ không hợp lệ hoặc đã sử dụng");
                bank.record(account, "Nạp thẻ " + body.optString("card_type"), value, 1, body.optString("card_type"));
                return reply.put("ResponseCode", value).put("Description", "Nạp thành công " + value + " Vcoin");
            }
            case "/smsbanking/check":
            case "/smsbanking/create":
            case "/smsbanking/activate":
            case "/smsbanking/change1":
            case "/smsbanking/change2":
            case "/smsbanking/delete":
            case "/odp/send":
            case "/otp/send":
                return smsPlus(path, body, account, reply);
            case "/odp/check":
            case "/odp/resend": {
                if (body.optLong("vcoin") <= 0) return reply.put("ResponseCode", -52).put("Description", "Số tiền thanh toán không hợp lệ");
                if (account.vcoin < body.optLong("vcoin")) return reply.put("ResponseCode", -51).put("Description", "Số dư không đủ");
                bank.issueCode(account);
                return reply.put("ResponseCode", 30).put("Description", "Mã xác thực đã được gửi tới điện thoại của bạn");
            }
            case "/account/settopbox/exist":
                return setTopBox(body.optString("to_account").trim(), reply);
            case "/payment/items":
                return reply.put("ResponseCode", 1).put("Items", catalogue.getJSONArray("payment_items"));
            case "/payment/pay":
                return payService(body, account, reply);
            default:
                return pay(path, body, account, reply);
        }
    }

    /** Pay-TV (SetTopBoxCheckFragment): a box of the catalogue's "settopboxes" by its smart-card or chipset serial. */
    private Object setTopBox(String id, JSONObject reply) throws Exception {
        JSONObject box = box(id);
        if (box == null) return reply.put("ResponseCode", -60).put("Description", "Mã thẻ " + id + " không tồn tại");
        for (java.util.Iterator<String> keys = box.keys(); keys.hasNext(); ) {
            String key = keys.next();
            reply.put(key, box.get(key));
        }
        return reply.put("ResponseCode", 1).put("Description", "");
    }

    private JSONObject box(String id) throws Exception {
        JSONArray boxes = catalogue.getJSONArray("settopboxes");
        for (int i = 0; i < boxes.length(); i++) {
            JSONObject box = boxes.getJSONObject(i);
            if (box.getString("smartcardserial").equalsIgnoreCase(id) || box.getString("settopboxchipsetserial").equalsIgnoreCase(id)) return box;
        }
        return null;
    }

    /** The older payment tab: pays one of the catalogue's payment_items with one of its amounts, for to_account. */
    private Object payService(JSONObject body, Bank.Account account, JSONObject reply) throws Exception {
        JSONArray items = catalogue.getJSONArray("payment_items");
        long vcoin = body.optLong("vcoin");
        String to = body.optString("to_account").trim();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!item.getString("Servicecode").equals(body.optString("service_code"))) continue;
            JSONArray amounts = item.getJSONArray("Amounts");
            boolean listed = false;
            for (int j = 0; j < amounts.length(); j++) listed |= amounts.getLong(j) == vcoin;
            if (!listed)
                return reply.put("ResponseCode", -20).put("Description", "Mệnh giá không hợp lệ");
            if (to.isEmpty()) return reply.put("ResponseCode", -21).put("Description", "Tài khoản cần thanh toán không hợp lệ");
            if (account.vcoin < vcoin) return reply.put("ResponseCode", -51).put("Description", "Số dư không đủ");
            bank.record(account, item.getString("Servicename") + " " + to, -vcoin, 2, item.getString("Provider"));
            return reply.put("ResponseCode", 1).put("Description", "Thanh toán thành công " + vcoin + " Vcoin cho " + to)
                    .put("TotalVcoinPayment", account.vcoin);
        }
        return reply.put("ResponseCode", -22).put("Description", "Dịch vụ không tồn tại");
    }

    /** The paid paths: each needs the one-time code from /odp/check, sent under the client's own key. */
    private Object pay(String path, JSONObject body, Bank.Account account, JSONObject reply) throws Exception {
        long vcoin = body.optLong("vcoin");
        String code = body.has("odp") ? body.optString("odp") : body.optString("");
        switch (path) {
            case "/account/transfer":
            case "/topup/mobilebyvcoin":
            case "/topup/partnerbyvcoin": {
                if (!bank.takeCode(account, code)) return reply.put("ResponseCode", -305).put("Description", "Mã xác thực không đúng");
                if (vcoin <= 0 || account.vcoin < vcoin) return reply.put("ResponseCode", -51).put("Description", "Số dư không đủ");
                String to = body.optString("to_account");
                JSONObject box = path.equals("/topup/partnerbyvcoin") ? box(to) : null;
                if (box != null && !PackageServer.current.sells(box.getString("type"), body.optString("service_code"), body.optLong("amount"), vcoin))
                    return reply.put("ResponseCode", -61).put("Description", "Gói kênh không áp dụng cho đầu thu này");
                if (path.equals("/account/transfer")) {
                    Bank.Account target = bank.find(to);
                    if (target == null) return reply.put("ResponseCode", -50).put("Description", "Tài khoản nhận không tồn tại");
                    // the receiver gets the amount less the fee the client previews (TransferFragment.updateFees)
                    long fee = (long) Math.ceil(vcoin * catalogue.getJSONObject("transfer").getInt("commissionbypercent") / 100.0);
                    bank.record(target, "Nhận từ " + account.name, vcoin - fee, 14, account.name);
                }
                bank.record(account, path.substring(1) + " " + to, -vcoin, 2, body.optString("service_code", to));
                return reply.put("ResponseCode", 1).put("Description", "Giao dịch thành công");
            }
            case "/card/buy":
                if (!bank.takeCode(account, code)) return reply.put("ResponseCode", -305).put("Description", "Mã xác thực không đúng");
                return buyCards(body, account, reply);
            default:
                return null;
        }
    }

    /**
     * Card PINs (BuyCardConfirmActivity): quantity cards of one face value of a telco_pin / game_pin
     * service, priced from the catalogue, taken from the stock. Description is the JSON array of the
     * cards {serial, cardcode, expireddate (ms)}.
     */
    private Object buyCards(JSONObject body, Bank.Account account, JSONObject reply) throws Exception {
        String service = body.optString("service_code");
        long amount = body.optLong("amount");
        int quantity = body.optInt("quantity");
        JSONObject item = null;
        for (String list : new String[] {"telco_pin", "game_pin"}) {
            JSONArray items = catalogue.getJSONArray(list);
            for (int i = 0; i < items.length(); i++)
                if (items.getJSONObject(i).getString("Servicecode").equals(service)) item = items.getJSONObject(i);
        }
        if (item == null) return reply.put("ResponseCode", -22).put("Description", "Dịch vụ không tồn tại");
        String[] amounts = item.getString("Amount").split("#");
        String[] prices = item.getString("Vcoin").split("#");
        long price = -1;
        for (int i = 0; i < amounts.length; i++)
            if (amounts[i].equals(String.valueOf(amount))) price = Long.parseLong(prices[i]);
        if (price < 0 || quantity <= 0) return reply.put("ResponseCode", -20).put("Description", "Mệnh giá không hợp lệ");
        long total = price * quantity;
        if (body.optLong("vcoin") != total)
            return reply.put("ResponseCode", -23).put("Description", "Số Vcoin thanh toán không đúng");
        if (account.vcoin < total) return reply.put("ResponseCode", -51).put("Description", "Số dư không đủ");
        JSONArray sold = new JSONArray();
        synchronized (pinStock) {
            java.util.List<JSONObject> picked = new java.util.ArrayList<>();
            for (JSONObject pin : pinStock)
                if (picked.size() < quantity && pin.getString("Servicecode").equals(service) && pin.getLong("Amount") == amount)
                    picked.add(pin);
            if (picked.size() < quantity) return reply.put("ResponseCode", -24).put("Description", "Kho thẻ không đủ số lượng");
            pinStock.removeAll(picked);
            for (JSONObject pin : picked)
                sold.put(new JSONObject().put("serial", pin.getString("serial")).put("cardcode", pin.getString("cardcode"))
                        .put("expireddate", pin.getLong("expireddate")));
        }
        bank.record(account, "Mua thẻ " + item.getString("Servicename") + " " + amount + " x" + quantity, -total, 2, service);
        return reply.put("ResponseCode", 1).put("Description", sold.toString());
    }

    /**
     * Top-up from a bank (TopupForm): /bank/verify checks the client's sign and the card against the
     * catalogue's "bank_cards" (holder; issue date for ATM cards; the 3DES login password for the others),
     * keeps the pending transaction and has the bank send its code (outbox); /bank/confirm checks the sign
     * and the code (3DES authen_pwd) against the pending one and credits amount / 1000 Vcoin.
     * The 3DES fields are decrypted with the key the client uses (PaymentRequests: "").
     */
    private Object bankTopup(String path, JSONObject body, JSONObject reply) throws Exception {
        String bankAccount = body.optString("bank_account");
        long amount = body.optLong("amount");
        if (path.equals("/bank/verify")) {
            Bank.Account account = null;
            for (Bank.Account a : bank.accounts.values())
                if (String.valueOf(a.id).equals(body.optString("account_id"))) account = a;
            if (account == null || account.token == null)
                return reply.put("ResponseCode", -1).put("Description", "Phiên đăng nhập đã hết hạn");
            if (!Bank.md5(body.optString("account_id") + amount + bankAccount).equals(body.optString("sign")))
                return reply.put("ResponseCode", -2).put("Description", "Chữ ký không hợp lệ");
            if (amount <= 0) return reply.put("ResponseCode", -20).put("Description", "Mệnh giá không hợp lệ");
            JSONArray cards = catalogue.getJSONArray("bank_cards");
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i);
                if (card.getInt("bank_id") != body.optInt("bank_id") || !card.getString("account").equals(bankAccount.trim())) continue;
                boolean atm = card.getString("type").equals("ATM");
                if (!card.getString("holder").equalsIgnoreCase(body.optString("bank_account_name").trim())
                        || !card.getString("type").equals(body.optString("bank_account_type"))
                        || (atm && !card.getString("issue_date").equals(body.optString("card_holder_date")))
                        || (!atm && !card.getString("password").equals(tripleDes(body.optString("login_pwd")))))
                    return reply.put("ResponseCode", -31).put("Description", "Thông tin thẻ/tài khoản ngân hàng không đúng");
                String tempId = String.valueOf(System.nanoTime());
                String merchantCode = "EB" + tempId.substring(tempId.length() - 8);
                synchronized (pendingBank) {
                    pendingBank.put(tempId, new Object[] {account, amount, body.optInt("bank_id"), bankAccount, merchantCode, card.getString("bank")});
                }
                bank.issueCode(account);
                return reply.put("ResponseCode", 1).put("Description", "Mã xác thực đã được " + card.getString("bank") + " gửi tới điện thoại của bạn")
                        .put("MerchantTransCode", merchantCode).put("TransactionsTempID", tempId).put("BankAccountID", card.getString("id"));
            }
            return reply.put("ResponseCode", -30).put("Description", "Thẻ/tài khoản ngân hàng không tồn tại");
        }
        if (!path.equals("/bank/confirm")) return null;
        Object[] pending;
        synchronized (pendingBank) {
            pending = pendingBank.get(body.optString("trans_tmp_id"));
        }
        if (pending == null || !pending[4].equals(body.optString("trans_code")))
            return reply.put("ResponseCode", -40).put("Description", "Giao dịch không tồn tại hoặc đã hoàn tất");
        if (!Bank.md5(body.optString("trans_date") + amount + bankAccount).equals(body.optString("sign")))
            return reply.put("ResponseCode", -2).put("Description", "Chữ ký không hợp lệ");
        if ((Long) pending[1] != amount || (Integer) pending[2] != body.optInt("bank_id") || !pending[3].equals(bankAccount))
            return reply.put("ResponseCode", -41).put("Description", "Thông tin giao dịch không khớp");
        Bank.Account account = (Bank.Account) pending[0];
        String code = body.optString("authen_pwd").isEmpty() ? "" : tripleDes(body.optString("authen_pwd"));
        if (!bank.takeCode(account, code)) return reply.put("ResponseCode", -305).put("Description", "Mã xác thực không đúng");
        synchronized (pendingBank) {
            pendingBank.remove(body.optString("trans_tmp_id"));
        }
        long vcoin = amount / 1000;
        bank.record(account, "Nạp Vcoin từ " + pending[5], vcoin, 1, (String) pending[5]);
        return reply.put("ResponseCode", 1).put("Description", "Nạp thành công " + vcoin + " Vcoin từ " + pending[5]);
    }

    /** The client's TripleDesEncrypter undone: DESede/ECB/PKCS5, the key's chars zero-padded to 24 bytes (its key: ""), Base64. */
    static String tripleDes(String base64) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(new byte[24], "DESede"));
        return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /**
     * SMS Plus (SmsBankingPanel): -1 not registered, 0 phone given and awaiting its code, 1 active. The codes
     * reach the phone through the outbox; the code travels under the client's own key. Replies that show
     * the registration carry "phone|ODP limit".
     */
    private Object smsPlus(String path, JSONObject body, Bank.Account account, JSONObject reply) throws Exception {
        String mobile = body.optString("mobile").trim();
        String code = body.optString("");
        String shown = account.mobile + "|" + account.odpLimit;
        switch (path) {
            case "/smsbanking/check":
                return reply.put("ResponseCode", account.smsPlus).put("Description", account.smsPlus == 1 ? shown : "");
            case "/smsbanking/create":
                if (account.smsPlus == 1) return reply.put("ResponseCode", -2).put("Description", "Tài khoản đã đăng ký SMS Plus");
                if (!mobile.matches("(0|84)\\d{9,10}")) return reply.put("ResponseCode", -3).put("Description", "Số điện thoại không hợp lệ");
                account.smsPlus = 0;
                account.pendingMobile = mobile;
                bank.issueCode(account);
                return reply.put("ResponseCode", 0).put("Description", "Mã kích hoạt đã được gửi tới số " + mobile);
            case "/odp/send":
            case "/otp/send":
                if (account.smsPlus == -1) return reply.put("ResponseCode", -4).put("Description", "Tài khoản chưa đăng ký SMS Plus");
                bank.issueCode(account);
                return reply.put("ResponseCode", 0).put("Description", "Mã xác thực đã được gửi lại");
            case "/smsbanking/activate":
                if (account.smsPlus != 0) return reply.put("ResponseCode", -4).put("Description", "Không có đăng ký chờ kích hoạt");
                if (!bank.takeCode(account, code)) return reply.put("ResponseCode", -305).put("Description", "Mã xác thực không đúng");
                account.smsPlus = 1;
                account.mobile = account.pendingMobile;
                account.pendingMobile = "";
                return reply.put("ResponseCode", 0).put("Description", account.mobile + "|" + account.odpLimit);
            case "/smsbanking/change1":
                if (account.smsPlus != 1) return reply.put("ResponseCode", -4).put("Description", "Tài khoản chưa đăng ký SMS Plus");
                if (!mobile.matches("(0|84)\\d{9,10}") || mobile.equals(account.mobile))
                    return reply.put("ResponseCode", -3).put("Description", "Số điện thoại không hợp lệ");
                if (!bank.takeCode(account, code)) return reply.put("ResponseCode", -305).put("Description", "Mã xác thực không đúng");
                account.pendingMobile = mobile;
                bank.issueCode(account);
                return reply.put("ResponseCode", 0).put("Description", "Mã xác thực đã được gửi tới số mới " + mobile);
            case "/smsbanking/change2":
                if (account.smsPlus != 1 || account.pendingMobile.isEmpty() || !account.pendingMobile.equals(mobile))
                    return reply.put("ResponseCode", -4).put("Description", "Không có yêu cầu đổi số chờ xác nhận");
                if (!bank.takeCode(account, code)) return reply.put("ResponseCode", -305).put("Description", "Mã xác thực không đúng");
                account.mobile = account.pendingMobile;
                account.pendingMobile = "";
                return reply.put("ResponseCode", 0).put("Description", account.mobile + "|" + account.odpLimit);
            default: // "/smsbanking/delete"
                if (account.smsPlus != 1) return reply.put("ResponseCode", -4).put("Description", "Tài khoản chưa đăng ký SMS Plus");
                if (!bank.takeCode(account, code)) return reply.put("ResponseCode", -305).put("Description", "Mã xác thực không đúng");
                account.smsPlus = -1;
                return reply.put("ResponseCode", 0).put("Description", "Hủy đăng ký SMS Plus thành công");
        }
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }
}
