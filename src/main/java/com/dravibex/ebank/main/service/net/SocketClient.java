/*
 * Sends one text request over a fresh TCP connection and returns the server's text reply or one of
 * the status strings declared at the top. The request is a 4-byte big-endian length and UTF-8
 * bytes. The reply starts with a 4-byte status, where 0 means a length and payload follow. send
 * opens the socket with connect, writes the request and reads the reply with readResponse, which
 * calls disconnect on every path. isSuccessResponse lets callers tell a real reply from a status
 * string.
 */
package com.dravibex.ebank.main.service.net;

import android.app.Activity;

import com.dravibex.ebank.main.GlobalApplication;
import com.dravibex.ebank.main.R;
import com.dravibex.ebank.main.util.EbankUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class SocketClient {
    public static String CONNECT_NULL = "nullConnect";
    public static String DATA_NULL = "nullData";
    public static String INTERNET_NULL = "nullIntenet";
    public static String SOCKET_ERROR = "errorSocket";
    public static String RECEIVE_DATA = "receiveData";
    public static String RECEIVE_DATA_UNFINISHED = "receiveDataNotFinish";

    private Activity activity;
    private String host;
    private int port;
    private Socket socket = null;
    private DataOutputStream output;
    private DataInputStream input;

    public SocketClient(Activity act) {
        this.activity = act;
        // Host and port come from string resources passed through GlobalApplication.decode; a port
        // that does not parse makes the constructor throw NumberFormatException.
        this.host = GlobalApplication.decode(act.getResources().getString(R.string.url), 27);
        this.port = Integer.parseInt(GlobalApplication.decode(act.getResources().getString(R.string.portE), 29));
    }

    // 0 = connected, 1 = unknown host, 2 = no connection, 3 = no internet
    private int connect() {
    	// Status starts at 2, so an IO failure while the network is available, a socket not
    	// reporting connected, or an already open socket all give 2.
    	int status = 2;

        if (this.socket == null) {
            try {
                InetSocketAddress address = new InetSocketAddress(this.host, this.port);
                this.socket = new Socket();
                // The connect waits at most 30 seconds, and a timeout there is an IOException
                // handled below.
                this.socket.connect(address, 30000);

                if (this.socket.isConnected()) {
                    this.output = new DataOutputStream(this.socket.getOutputStream());
                    this.input = new DataInputStream(this.socket.getInputStream());
                    status = 0;
                }
            } catch (UnknownHostException e) {
                status = 1;
            } catch (IOException e) {
            	if (!GlobalApplication.isNetworkAvailable(activity)) {
            		status = 3;
            	}
            }
        }

        return status;
    }

    public static boolean isSuccessResponse(Activity activity, String txt) {
        // CONNECT_NULL, DATA_NULL and INTERNET_NULL return false with no dialog; the other three
        // status strings show a note and return false; any other text counts as success.
        if ((!txt.equals(CONNECT_NULL)) && (!txt.equals(DATA_NULL)) && (!txt.equals(INTERNET_NULL))) {
            if (txt.equals(SOCKET_ERROR)) {
                EbankUtils.showNoteDialog(activity, "Có lỗi Socket.Bạn vui lòng thử lại sau");
            } else if (txt.equals(RECEIVE_DATA)) {
                EbankUtils.showNoteDialog(activity, "Có lỗi trong quá trình lấy dữ liệu.Bạn vui lòng thử lại sau");
            } else if (txt.equals(RECEIVE_DATA_UNFINISHED)) {
                EbankUtils.showNoteDialog(activity, "Dữ liệu trả về không thành công.Bạn vui lòng thử lại sau");
            } else {
                return true;
            }
        }

        return false;
    }

    private void disconnect() {
        if ((this.socket != null) && (this.socket.isConnected())) {
            try {
                this.input.close();
                this.output.close();
                this.socket.close();
                this.socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String readResponse() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // A nonzero status returns RECEIVE_DATA_UNFINISHED without reading any length or
            // payload.
            int status = this.input.readInt();
            if (status == 0) {
                int length = this.input.readInt();
                if (length < 0) {
                    return RECEIVE_DATA;
                }
                // The buffer is capped at 8192 bytes, so e.g. a length of 20000 is read as 8192,
                // 8192 and 3616; a length of 0 returns an empty string.
                byte[] buffer = new byte[Math.min(length, 8192)];
                int readed = 0;
                while (readed < length) {
                    int count = this.input.read(buffer, 0, Math.min(buffer.length, length - readed));
                    // A stream that ends before length bytes arrive throws EOFException, which the
                    // catch turns into RECEIVE_DATA.
                    if (count < 0) {
                        throw new EOFException();
                    }
                    baos.write(buffer, 0, count);
                    readed += count;
                }

                baos.flush();
                return baos.toString("UTF-8");
            } else {
                return RECEIVE_DATA_UNFINISHED;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // finally also runs on the early returns, so each connection carries one request and
            // one reply.
            disconnect();
        }

        return RECEIVE_DATA;
    }

    public final String send(String txt) {
        switch (connect()) {
            case 0:
                try {
                    // The length counts bytes, not characters; e.g. "abc" goes out as length 3
                    // followed by three bytes.
                    byte[] request = txt.getBytes("UTF-8");
                    this.output.writeInt(request.length);
                    this.output.write(request);
                    this.output.flush();
                    return readResponse();
                } catch (IOException e) {
                    // A write failure closes the socket, and the method then falls through to
                    // return CONNECT_NULL.
                    e.printStackTrace();
                    disconnect();
                }
                break;
            case 1:
                return CONNECT_NULL;
            case 2:
                return DATA_NULL;
            case 3:
                return INTERNET_NULL;
            case 4:
                return SOCKET_ERROR;
            default:
                break;
        }

        return CONNECT_NULL;
    }
}
