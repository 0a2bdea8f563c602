// Stand-in for the Papertrail syslog service, which cannot be had here: a small TCP syslog
// receiver on this machine that prints every line the app's PapertrailTree sends. Not part of the
// app.
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SyslogReceiver {
    public final List<String> lines = new CopyOnWriteArrayList<>();
    private final ServerSocket socket;

    public SyslogReceiver(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "syslog-receiver");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread reader = new Thread(() -> read(client), "syslog-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.add(line);
                System.out.println("syslog: " + line);
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    /** Usage: SyslogReceiver [port]; listens on 127.0.0.1 until stopped. */
    public static void main(String[] args) throws Exception {
        SyslogReceiver receiver = new SyslogReceiver(args.length > 0 ? Integer.parseInt(args[0]) : 23308);
        System.out.println("Syslog receiver on 127.0.0.1:" + receiver.port());
        Thread.currentThread().join();
    }
}
