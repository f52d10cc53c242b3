// Stand-in for the VTCGate push/app-gate service, which can't be had here. It listens on 127.0.0.1 and
// answers the JSON the gate tasks post (the "servicename" says which service: GetApps, GetNews,
// GetSMSContent, GetVersion, AddToken) from its own state: the apps, news, SMS content and versions of
// stubs/server/data/gate.json, and the push tokens that AddToken registers (kept in `tokens`).
// Start() points the app's "vtcgate.api" setting at it.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GateServer {
    public static final String SETTING = "vtcgate.api";

    public final JSONObject data;
    /** The registered push tokens: token -> {os, productId}. */
    public final Map<String, JSONObject> tokens = new LinkedHashMap<>();

    public GateServer() throws Exception {
        data = EbankServer.data("gate.json");
    }

    public String start() throws Exception {
        return EbankServer.listen(exchange -> EbankServer.serve(exchange,
                () -> answer(new JSONObject(EbankServer.read(exchange.getRequestBody())))), SETTING, "/gate");
    }

    synchronized Object answer(JSONObject request) throws Exception {
        JSONObject reply = new JSONObject();
        String os = request.optString("os");
        switch (request.optString("servicename")) {
            case "AddToken": {
                String token = request.optString("token");
                if (token.isEmpty() || request.optInt("productId") <= 0)
                    return reply.put("ResponseCode", -1).put("Description", "Thiếu token hoặc sản phẩm");
                boolean known = tokens.containsKey(token);
                tokens.put(token, new JSONObject().put("os", os).put("productId", request.getInt("productId")));
                return reply.put("ResponseCode", known ? 2 : 1).put("Description", known ? "Token đã đăng ký" : "Đăng ký thành công");
            }
            case "GetApps": {
                // "type" is the environment: 1 live, 2 sandbox
                JSONArray apps = new JSONArray();
                JSONArray all = data.getJSONArray("apps");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject app = all.getJSONObject(i);
                    if (app.getString("partnerid").equals(request.optString("partnerid")) && app.getInt("type") == request.optInt("type"))
                        apps.put(app);
                }
                return reply.put("ResponseCode", apps.length() > 0 ? 1 : -2).put("Items", apps);
            }
            case "GetNews": {
                // pageno counts from 1, offset is the page size
                JSONArray all = data.getJSONArray("news");
                int size = Math.max(1, request.optInt("offset", 10));
                int from = (Math.max(1, request.optInt("pageno", 1)) - 1) * size;
                JSONArray page = new JSONArray();
                for (int i = from; i < all.length() && i < from + size; i++) page.put(all.get(i));
                return reply.put("ResponseCode", 1).put("Total", all.length()).put("Items", page);
            }
            case "GetSMSContent": {
                JSONObject sms = data.getJSONObject("sms").optJSONObject(os);
                return sms == null ? reply.put("ResponseCode", -3).put("Description", "Không hỗ trợ hệ điều hành")
                        : new JSONObject(sms.toString()).put("ResponseCode", 1);
            }
            case "GetVersion": {
                JSONObject version = data.getJSONObject("version").optJSONObject(os);
                return version == null ? reply.put("ResponseCode", -3).put("Description", "Không hỗ trợ hệ điều hành")
                        : new JSONObject(version.toString()).put("ResponseCode", 1);
            }
            default:
                return reply.put("ResponseCode", -99).put("Description", "Dịch vụ không tồn tại");
        }
    }
}
