// Stand-in for the e-bank HTTP API, which can't be had here. It listens on 127.0.0.1 and answers the
// paths the app calls (GET through HttpFetcher, POST JSON through JsonPoster) from the shared Bank state
// and its catalogue file stubs/server/data/ebank.json. Start() points the app's "ebank.api" setting at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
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

import org.json.JSONArray;
import org.json.JSONObject;

public final class EbankServer {
    public static final String SETTING = "ebank.api";

    public final Bank bank;
    public final JSONObject catalogue;
    /** Scratch cards the stand-in accepts: "type:serial:pin" -> value in Vcoin; a card is used once. */
    private final Map<String, Integer> cards = new LinkedHashMap<>();
    /** Bank top-ups waiting for their confirm step: temp id -> {account, amount}. */
    private final Map<String, Object[]> pendingBank = new LinkedHashMap<>();
    private HttpServer server;

    public EbankServer(Bank bank) throws Exception {
        this.bank = bank;
        this.catalogue = new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("standin.data", "stubs/server/data"), "ebank.json")), StandardCharsets.UTF_8));
        JSONArray list = catalogue.getJSONArray("scratchcards");
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            cards.put(c.getString("type") + ":" + c.getString("serial") + ":" + c.getString("pin"), c.getInt("value"));
        }
    }

    public String start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(SETTING, base);
        return base;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Object reply;
            if ("POST".equals(exchange.getRequestMethod())) {
                JSONObject body = new JSONObject(read(exchange.getRequestBody()));
                reply = post(path, body);
            } else {
                reply = get(path, query(uri.getRawQuery()));
            }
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
            return new JSONObject().put("statusCode", 1).put("items", items).put("message", "")
                    .put("StatusCode", 1).put("Items", items).put("Message", "");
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
            case "/odp/check":
            case "/odp/resend": {
                if (account.vcoin < body.optLong("vcoin")) return reply.put("ResponseCode", -51).put("Description", "Số dư không đủ");
                bank.issueCode(account);
                return reply.put("ResponseCode", 30).put("Description", "Mã xác thực đã được gửi tới điện thoại của bạn");
            }
            default:
                return pay(path, body, account, reply);
        }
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
                if (path.equals("/account/transfer")) {
                    Bank.Account target = bank.find(to);
                    if (target == null) return reply.put("ResponseCode", -50).put("Description", "Tài khoản nhận không tồn tại");
                    bank.record(target, "Nhận từ " + account.name, vcoin, 14, account.name);
                }
                bank.record(account, path.substring(1) + " " + to, -vcoin, 2, body.optString("service_code", to));
                return reply.put("ResponseCode", 1).put("Description", "Giao dịch thành công");
            }
            default:
                return null;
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
