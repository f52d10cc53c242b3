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
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PackageServer {
    public static final int PORT = 47561;
    /** The listening socket, kept JVM-wide: the newest stand-ins (another test class loader) take the port over. */
    private static final String SOCKET = "standin.packages.socket";
    /** The running server of this class loader, for the e-bank stand-in's payment check. */
    public static PackageServer current;

    public final Bank bank;
    public final JSONArray packages;
    public final int serviceType;

    public PackageServer(Bank bank) throws Exception {
        this.bank = bank;
        JSONObject data = new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("standin.data", "stubs/server/data"), "packages.json")), StandardCharsets.UTF_8));
        packages = data.getJSONArray("packages");
        serviceType = data.getInt("ServiceType");
        current = this;
    }

    /** Listens from a daemon thread; while another process holds the port it keeps trying. */
    public void start() {
        Thread thread = new Thread(this::serve, "standin-packages");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        ServerSocket server = null;
        while (server == null) {
            try {
                synchronized (System.getProperties()) {
                    Object old = System.getProperties().get(SOCKET);
                    if (old instanceof ServerSocket) ((ServerSocket) old).close();
                    ServerSocket socket = new ServerSocket();
                    socket.setReuseAddress(true);
                    socket.bind(new InetSocketAddress("127.0.0.1", PORT));
                    System.getProperties().put(SOCKET, socket);
                    server = socket;
                }
            } catch (Exception e) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                answer(client);
            } catch (Exception e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    private void answer(Socket client) throws Exception {
        client.setSoTimeout(10000);
        DataInputStream in = new DataInputStream(client.getInputStream());
        DataOutputStream out = new DataOutputStream(client.getOutputStream());
        byte[] request = new byte[in.readInt()];
        in.readFully(request);
        String[] parts = new String(request, StandardCharsets.UTF_8).split(";", -1);
        Bank.Account account = parts.length >= 5 && parts[0].equals("android") && parts[1].equals("getlistitems")
                ? bank.byToken(parts[3], parts[4]) : null;
        if (account == null) {
            out.writeInt(1);
            out.flush();
            return;
        }
        byte[] reply = list().toString().getBytes(StandardCharsets.UTF_8);
        out.writeInt(0);
        out.writeInt(reply.length);
        out.write(reply);
        out.flush();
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
