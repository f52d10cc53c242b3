// Stand-in for the e-bank socket server that lists the pay-TV channel packages (the app's
// service/net/SocketClient, started by ServiceInfoTask), which can't be had here. It speaks the
// client's framing on 127.0.0.1:47561, the address in the app's resources url / portE: the request is
// a 4-byte length and the text "android;getlistitems;;<account>;<token>;"; the reply is an int status
// (0 = done), an int length and UTF-8 JSON with the '#'-joined parallel lists Servicecode,
// Servicename, Amount, Vcoin and the int ServiceType. The packages come from its data file
// stubs/server/data/packages.json, each named after its box type (2 chars) and months ("HD3M"); the app
// keeps the ones of the checked box's type. Only a signed-in account (name and token in the Bank) is
// answered.
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PackageServer {
    public static final int PORT = 47561;
    /** The JVM-wide list of the class loaders' answering functions (a system property holding the list). */
    private static final String ANSWERERS = "standin.packages.answerers";
    /** The running server of this class loader, for the e-bank stand-in's payment check. */
    public static PackageServer current;

    public final Bank bank;
    public final JSONArray packages;
    public final int serviceType;

    public PackageServer(Bank bank) throws Exception {
        this.bank = bank;
        JSONObject data = EbankServer.data("packages.json");
        packages = data.getJSONArray("packages");
        serviceType = data.getInt("ServiceType");
        current = this;
    }

    /**
     * Joins the JVM-wide listener (each test class loader has its own Bank; the one socket asks each
     * loader's server in turn, newest first), starting it on first use from a daemon thread that keeps
     * trying while another process holds the port.
     */
    @SuppressWarnings("unchecked")
    public void start() {
        boolean first;
        List<Function<String, String>> answerers;
        synchronized (System.getProperties()) {
            answerers = (List<Function<String, String>>) System.getProperties().get(ANSWERERS);
            first = answerers == null;
            if (first) {
                answerers = new CopyOnWriteArrayList<>();
                System.getProperties().put(ANSWERERS, answerers);
            }
            answerers.add(0, this::answer);
        }
        if (!first) return;
        List<Function<String, String>> all = answerers;
        Thread thread = new Thread(() -> serve(all), "standin-packages");
        thread.setDaemon(true);
        thread.start();
    }

    private static void serve(List<Function<String, String>> answerers) {
        ServerSocket server = null;
        while (server == null) {
            try {
                ServerSocket socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress("127.0.0.1", PORT));
                server = socket;
            } catch (Exception e) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
        while (true) {
            try (Socket client = server.accept()) {
                client.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(client.getInputStream());
                DataOutputStream out = new DataOutputStream(client.getOutputStream());
                byte[] request = new byte[in.readInt()];
                in.readFully(request);
                String reply = null;
                for (Function<String, String> answerer : answerers)
                    if (reply == null) reply = answerer.apply(new String(request, StandardCharsets.UTF_8));
                if (reply == null) {
                    out.writeInt(1);
                } else {
                    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                    out.writeInt(0);
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The package list for "android;getlistitems;;<account>;<token>;" of an account signed in on this Bank, else null. */
    private String answer(String request) {
        String[] parts = request.split(";", -1);
        if (parts.length < 5 || !parts[0].equals("android") || !parts[1].equals("getlistitems")
                || bank.byToken(parts[3], parts[4]) == null) return null;
        try {
            return list().toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** All the packages as one item of parallel '#'-joined lists. */
    JSONObject list() throws Exception {
        String[] keys = {"Servicecode", "Servicename", "Amount", "Vcoin"};
        StringBuilder[] joined = new StringBuilder[keys.length];
        for (int k = 0; k < keys.length; k++) joined[k] = new StringBuilder();
        for (int i = 0; i < packages.length(); i++)
            for (int k = 0; k < keys.length; k++)
                joined[k].append(i == 0 ? "" : "#").append(packages.getJSONObject(i).getString(keys[k]));
        JSONObject item = new JSONObject().put("ServiceType", serviceType);
        for (int k = 0; k < keys.length; k++) item.put(keys[k], joined[k].toString());
        return item;
    }

    /** Whether the package with this code is one for the box type, at this amount and Vcoin price. */
    public boolean sells(String boxType, String code, long amount, long vcoin) throws Exception {
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            if (p.getString("Servicecode").equals(code))
                return p.getString("Servicename").startsWith(boxType) && p.getLong("Amount") == amount && p.getLong("Vcoin") == vcoin;
        }
        return false;
    }
}
