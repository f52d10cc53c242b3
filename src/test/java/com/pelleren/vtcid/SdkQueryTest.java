package com.pelleren.vtcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dravibex.ebank.Ui;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Bank;

/** J27: the host app's queries and its bet, answered by the SDK stand-in's API and bet servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkQueryTest {
    final List<String> results = new ArrayList<>();
    /**
     * Joins the callback's three values with slashes; json() depends on this, taking everything
     * after the second slash as the JSON data.
     */
    final IVTCid host = (id, code, data) -> results.add(id + "/" + code + "/" + data);

    @Test
    public void queriesAndBetReportThroughTheCallback() throws Exception {
        Bank.Account account = SdkSession.signIn("phamcuoc", "mk-cuoc-12", 340, 8800, "0903555444", host);
        // The game balance expected below, 10000, equals these 1200 frozen Stars plus the 8800
        // Stars passed to signIn.
        account.frozenStar = 1200;
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // the account's IP is the device's own IPv4 address, as written
        assertEquals(deviceAddress(), VTCid.getInstance().getAccount().getAccountIP());

        // Cleared before each call so the wait ends on this call's reply and index 0 is that
        // reply.
        results.clear();
        VTCid.getInstance().queryVcoin(app, host);
        Ui.waitFor(() -> !results.isEmpty());
        // The reply itself is the failure message, so a wrong id or code shows the whole text.
        assertTrue(results.get(0), results.get(0).startsWith("17/-1/"));
        assertEquals(340, json(0).getInt("@_VCoin"));

        results.clear();
        VTCid.getInstance().queryAccountBalance(app, host);
        Ui.waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("6/-1/"));
        assertEquals(340, json(0).getInt("_VcoinBalance"));
        assertEquals(10000, json(0).getInt("_TotalGameBalance"));

        results.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("username", "phamcuoc");
        VTCid.getInstance().queryServicePartner(host, params);
        Ui.waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("20/-1/"));
        assertEquals(8800, json(0).getInt("@_StarBalance"));

        // the bet goes to the bet server; the reply reaches the callback the host gave last
        results.clear();
        assertTrue(VTCid.getInstance().setBet(app, 25, "race 3;horse 7"));
        Ui.waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("13/-1/"));
        assertTrue(json(0).getLong("@_ResponseStatus") > 0);
        // The bet of 25 comes off the Vcoin balance: 340 - 25 = 315.
        assertEquals(315, account.vcoin);
        // The history's service name carries the bet's detail with its ';' turned into '-'.
        assertEquals("Đặt cược race 3-horse 7", account.history.get(0).get("Servicename"));
    }

    static String deviceAddress() throws Exception {
        // Returns the first IPv4 address that is not loopback, in enumeration order, or null when
        // there is none.
        for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces()))
            for (InetAddress address : Collections.list(face.getInetAddresses()))
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
        return null;
    }

    private JSONObject json(int index) throws Exception {
        String result = results.get(index);
        // The data starts after the second slash, e.g. "17/-1/{...}" has slashes at 2 and 5, so
        // the substring starts at 6; any later slashes stay inside the JSON.
        return new JSONObject(result.substring(result.indexOf('/', result.indexOf('/') + 1) + 1));
    }
}
