// Starts the stand-in servers of stubs/ on 127.0.0.1 (once per class loader) for the tests and the start
// command. On a device the platform gives HttpsURLConnection a real host-name check; the JVM's default
// refuses every host, so this installs one that compares the host with the certificate's names.
package standin;

import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public final class StandIns {
    public static Bank bank;
    public static EbankServer ebank;
    public static SdkServer sdk;
    public static GateServer gate;

    public static synchronized Bank start() throws Exception {
        if (bank != null) return bank;
        // Unlike the device's platform check, wildcard names never match here; only exact ones.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
                if (cert.getSubjectAlternativeNames() != null)
                    for (List<?> name : cert.getSubjectAlternativeNames())
                        if (host.equalsIgnoreCase(String.valueOf(name.get(1)))) return true;
            } catch (Exception e) {
                return false;
            }
            return false;
        });
        Bank created = new Bank();
        ebank = new EbankServer(created);
        ebank.start();
        new PackageServer(created).start();
        sdk = new SdkServer(created);
        sdk.start();
        gate = new GateServer();
        gate.start();
        bank = created;
        return bank;
    }
}
