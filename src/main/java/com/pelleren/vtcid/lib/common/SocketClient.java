/*
 * Each send call opens a fresh connection, either TLS with the platform's default trust and a
 * hostname check or plain TCP with a connect timeout. It writes the message as a 4-byte big-endian
 * length followed by its bytes, reads one length-prefixed reply, then closes the streams and the
 * socket. The connect helpers set the socket, input and output fields that send and the read
 * helpers then use, so a connect must succeed before any read. Any failure yields an empty string
 * rather than an exception.
 */
package com.pelleren.vtcid.lib.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import com.pelleren.vtcid.lib.util.DeviceUtil;

/**
 * Transfers length-prefixed data with the server over a TCP socket.
 *
 */
public final class SocketClient
{
    private Context context;
    private Socket socket;
    private DataOutputStream output;
    private DataInputStream input;
    private String host;
    private int port;
    private int timeout;
    private boolean useTls;
    private boolean hashed;

    public SocketClient(Context context, String host, int port,
	    boolean useTls, boolean hash, int timeout)
	{
		this.socket = null;
		this.host = "";
		this.timeout = 0;
		this.useTls = true;
		this.hashed = false;
		this.context = context;
		this.host = host;
		this.port = port;
		this.useTls = useTls;
		this.hashed = hash;
		this.timeout = timeout;
	}

    /**
     * Returns INIT_OK only when it creates and connects a new socket; if a socket is already set,
     * it connects nothing and returns DATA. A timeout of 0 makes Socket.connect wait without
     * limit.
     */
    private ConnectResult connectPlain()
	{
		if (this.socket == null) {
			try {
				InetSocketAddress socketAddress = new InetSocketAddress(this.host, this.port);
				this.socket = new Socket();
				this.socket.connect(socketAddress, this.timeout);
				if (this.socket.isConnected()) {
					this.output = new DataOutputStream(
							this.socket.getOutputStream());
					this.input = new DataInputStream(
							this.socket.getInputStream());
					return ConnectResult.INIT_OK;
				}
				
			} catch (UnknownHostException unknownHostException) {
				this.socket = null;
				return ConnectResult.CONNECT;
				
			} catch (IOException ioException) {
				// an unconnected socket left set would make every later send skip connecting
				this.socket = null;
				// An IOException while the network is up also ends in DATA.
				if (this.context != null
						&& !DeviceUtil.isNetworkAvailable(this.context)) {
					return ConnectResult.INTERNET;
				}
			}
		}
		return ConnectResult.DATA;
	}

    private ConnectResult connectTls()
	{
		String kmfAlgorithm = Security
				.getProperty("ssl.KeyManagerFactory.algorithm");
		SSLContext sslContext = null;
		try {
			kmfAlgorithm = "TLS";
			sslContext = SSLContext.getInstance(kmfAlgorithm);
		} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			return ConnectResult.TLS;
		}
		try {
			// Null key managers, trust managers and random source make the context use the
			// platform defaults.
			sslContext.init(null, null, null);
		} catch (KeyManagementException keyManagementException) {
			return ConnectResult.TLS;
		}
		SocketFactory socketFactory = sslContext.getSocketFactory();
		try {
			// This connects with no connect timeout; the setSoTimeout below bounds only later
			// reads.
			this.socket = socketFactory.createSocket(this.host, this.port);
		} catch (UnknownHostException unknownHostException) {
			return ConnectResult.CONNECT;
		} catch (IOException ioException) {
			return ConnectResult.CONNECT;
		}
		try {
			this.socket.setSoTimeout(this.timeout);
		} catch (SocketException socketException) {
			return ConnectResult.CONNECT;
		}
		if (!verifyHostName()) {
			return ConnectResult.TLS;
		}
		if (this.socket.isConnected()) {
			try {
				this.output = new DataOutputStream(
						this.socket.getOutputStream());
                this.input = new DataInputStream(
                        this.socket.getInputStream());
			} catch (IOException ioException) {
				return ConnectResult.DATA;
			}
			return ConnectResult.INIT_OK;
		}
		return ConnectResult.CONNECT;
	}

    /**
     * The TLS handshake runs on getSession; a failed handshake gives a session that does not
     * verify, so that case also closes the socket and returns false.
     */
    private boolean verifyHostName()
	{
		SSLSocket sslSocket = (SSLSocket) this.socket;
		if (HttpsURLConnection.getDefaultHostnameVerifier().verify(
				this.host, sslSocket.getSession())) {
			return true;
		}
		try {
			this.socket.close();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		this.socket = null;
		return false;
	}

    private String readPlain()
	{
		StringBuilder buffer = new StringBuilder();
		ConnectResult result;
        ByteArrayOutputStream recvData = new ByteArrayOutputStream();
		int packageSize;
        int dataRead = 0;

		try {
            packageSize = input.readInt();
			byte[] bytes = new byte[packageSize];
			// Each pass reads into the start of the same array, and its bytes are copied into
			// recvData before the next pass overwrites them. For example, with packageSize 10, a
			// read of 6 then a read of 4 ends the loop at dataRead 10. A size of 0 reads nothing
			// and yields "".
			do {
                int read = input.read(bytes, 0, packageSize);
                // connection closed before the whole package arrived
                if (read < 0) {
                    throw new EOFException();
                }
                recvData.write(bytes, 0, read);
                dataRead += read;

			} while (dataRead < packageSize);

            recvData.flush();

            // The buffer is filled only after the whole package arrives, so an IOException leaves
            // the returned string empty.
            buffer.append(recvData.toString("UTF8"));

			result = ConnectResult.INIT_OK;

		} catch (IOException ioException) {
			ioException.printStackTrace();
			result = ConnectResult.EMPTY;

		}
		return buffer.toString();
	}

	private String readHashed()
	{
		StringBuilder buffer = new StringBuilder();
		ConnectResult result;

        ByteArrayOutputStream recvData = new ByteArrayOutputStream();
		int packageSize = 0;
        int dataRead = 0;

		try {
			// A hashed reply starts with a status int; any non-zero value skips the rest of the
			// reply and yields "".
			if (this.input.readInt() == 0) {
				packageSize = this.input.readInt();
				byte[] bytes = new byte[packageSize];
				do {
                    int read = input.read(bytes, 0, packageSize);
                    // connection closed before the whole package arrived
                    if (read < 0) {
                        throw new EOFException();
                    }
                    recvData.write(bytes, 0, read);
                    dataRead += read;

				} while (dataRead < packageSize);

                recvData.flush();

                // Unlike readPlain, this decodes with the platform default charset.
                buffer.append(recvData.toString());

                result = ConnectResult.INIT_OK;
			} else {
				result = ConnectResult.NOT_FINISH;
			}

		} catch (IOException ioException) {
			ioException.printStackTrace();
			result = ConnectResult.EMPTY;

		}
		return buffer.toString();
	}

    public final String send(String message)
	{
		StringBuilder strData = new StringBuilder();
        String strDataRec;
        ConnectResult connectResult = ConnectResult.INIT_OK;

		if (this.useTls) {
			connectResult = connectTls();
		} else {
			connectResult = connectPlain();
		}

		switch (connectResult) {
			case INIT_OK:
				try {
					// The message is encoded with the platform default charset. For example, "abc"
					// goes out as the bytes 00 00 00 03 61 62 63.
					byte[] data = message.getBytes();
					this.output.writeInt(data.length);
					this.output.write(data);
					this.output.flush();

                    if (this.hashed) {
						strDataRec = readHashed();

					} else {
						strDataRec = readPlain();

					}
					strData.append(strDataRec);

				} catch (IOException ioException) {
					ioException.printStackTrace();

				}
				break;

            // Every connect failure skips the exchange, so send returns "".
            case CONNECT:
            case DATA:
            case EMPTY:
            case INTERNET:
			case NOT_FINISH:
            case SOCKET:
            case TLS:
            default:
				break;
		}

		// Clearing the socket here lets the next send open a new connection, since connectPlain
		// only connects when the socket is null.
		if ((this.socket != null) && (this.socket.isConnected())) {
			try {
                if (this.input != null) {
                    this.input.close();
                }

                if (this.output != null) {
                    this.output.close();
                }

                this.socket.close();
                this.socket = null;

            } catch (IOException ioException) {
				ioException.printStackTrace();

			}
		}
		return strData.toString();
	}

}
