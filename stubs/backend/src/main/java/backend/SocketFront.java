/*
 * stubs/backend: the app's Socket.IO host (https://prodsocket.example), which cannot be had. It is for local runs and
 * tests only. It listens on the backend's port: a WebSocket upgrade on /socket.io/ is served here (Engine.IO 4 and
 * Socket.IO 5 over WebSocket, the transport the app asks for), every other connection is passed through to the
 * backend's HTTP server. Events are answered through the backend's handler (its answer goes back as the ack); the
 * backend pushes events to the connections of one member. The token comes from the query "Authorization".
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.*;

final class SocketFront {
    interface Handler { JsonElement on(String token, String event, JsonElement body); }

    private final ServerSocket front;
    private final int httpPort;
    private final Handler handler;
    private final PrintStream log;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-socket"); t.setDaemon(true); return t; });
    private final ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "backend-ping"); t.setDaemon(true); return t; });
    /** Open Socket.IO connections and the token each came with. */
    private final Map<Conn, String> conns = new ConcurrentHashMap<>();
    /** Told of each Socket.IO connect, with its token, a second after it (the app registers its event handlers on its UI thread once
     * told of the connect, and an event that comes before them is lost). */
    volatile java.util.function.Consumer<String> connected = t -> { };

    SocketFront(int port, int httpPort, Handler handler, PrintStream log) throws IOException {
        this.front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.httpPort = httpPort; this.handler = handler; this.log = log;
        pool.execute(() -> { while (!front.isClosed()) try { Socket s = front.accept(); pool.execute(() -> serve(s)); } catch (IOException ignored) { } });
        pings.scheduleAtFixedRate(() -> conns.keySet().forEach(c -> c.send("2")), 25, 25, TimeUnit.SECONDS);
    }

    int port() { return front.getLocalPort(); }

    void stop() {
        try { front.close(); } catch (IOException ignored) { }
        conns.keySet().forEach(Conn::close); pool.shutdownNow(); pings.shutdownNow();
    }

    /** Sends the event to every connection of the member holding this token (null: to every connection). */
    void push(String token, String event, JsonElement data) {
        conns.forEach((c, t) -> { if (token == null || t.equals(token)) c.send("42[\"" + event + "\"," + data + "]"); });
    }

    private void serve(Socket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, n = 0; n < 4 && (b = in.read()) >= 0; ) { head.write(b); n = (b == '\r' || b == '\n') ? n + 1 : 0; }
            String h = head.toString(StandardCharsets.ISO_8859_1);
            if (h.startsWith("GET /socket.io/") && h.toLowerCase().contains("upgrade: websocket")) { webSocket(s, in, h); return; }
            try (Socket up = new Socket("127.0.0.1", httpPort)) {
                up.getOutputStream().write(head.toByteArray());
                pool.execute(() -> pump(in, up));
                pump(up.getInputStream(), s);
            }
        } catch (IOException ignored) {
        } finally {
            try { s.close(); } catch (IOException ignored) { }
        }
    }

    private static void pump(InputStream from, Socket to) {
        try { from.transferTo(to.getOutputStream()); to.shutdownOutput(); } catch (IOException ignored) { }
    }

    private void webSocket(Socket s, InputStream in, String head) throws IOException {
        String key = null, token = "";
        for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        String query = head.substring(0, head.indexOf("\r\n")).split(" ")[1].replaceFirst("^[^?]*\\??", "");
        for (String kv : query.split("&")) if (kv.startsWith("Authorization=")) token = URLDecoder.decode(kv.substring(14), StandardCharsets.UTF_8);
        String accept;
        try { accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1))); }
        catch (Exception e) { throw new IOException(e); }
        Conn c = new Conn(s);
        c.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        String sid = Long.toHexString(System.nanoTime());
        c.send("0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000,\"maxPayload\":1000000}");
        conns.put(c, token);
        try {
            for (String text; (text = c.read(in)) != null; ) {
                if (text.equals("2")) c.send("3");
                else if (text.startsWith("40")) { c.send("40{\"sid\":\"" + sid + "\"}"); String t = token; pings.schedule(() -> connected.accept(t), 1, TimeUnit.SECONDS); }
                else if (text.startsWith("41") || text.equals("1")) break;
                else if (text.startsWith("42")) event(c, token, text.substring(2));
            }
        } finally { conns.remove(c); c.close(); }
    }

    /** "[ackId]["event",body]": the handler's answer goes back as the ack "43ackId[answer]". */
    private void event(Conn c, String token, String packet) {
        int i = 0; while (i < packet.length() && Character.isDigit(packet.charAt(i))) i++;
        var args = JsonParser.parseString(packet.substring(i)).getAsJsonArray();
        String event = args.get(0).getAsString();
        JsonElement answer = handler.on(token, event, args.size() > 1 ? args.get(1) : null);
        log.println("SOCKET " + event + " " + (args.size() > 1 ? args.get(1) : "") + " -> " + (answer.isJsonObject() ? answer.getAsJsonObject().get("status") : answer));
        if (i > 0) c.send("43" + packet.substring(0, i) + "[" + answer + "]");
    }

    /** One WebSocket connection: text frames out (unmasked), frames in (masked, as clients send them). */
    private static final class Conn {
        private final Socket s;
        Conn(Socket s) { this.s = s; }

        synchronized void write(byte[] b) throws IOException { s.getOutputStream().write(b); s.getOutputStream().flush(); }

        void send(String text) {
            byte[] p = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x81);
            if (p.length < 126) f.write(p.length);
            else if (p.length < 65536) { f.write(126); f.write(p.length >> 8); f.write(p.length); }
            else { f.write(127); for (int k = 7; k >= 0; k--) f.write(k > 3 ? 0 : p.length >> (8 * k)); }
            f.writeBytes(p);
            try { write(f.toByteArray()); } catch (IOException e) { close(); }
        }

        /** The next text message, or null once closed; a ping frame gets its pong. */
        String read(InputStream in) throws IOException {
            DataInputStream d = new DataInputStream(in);
            while (true) {
                int b0 = d.read(); if (b0 < 0) return null;
                int b1 = d.readUnsignedByte(), op = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) len = d.readUnsignedShort(); else if (len == 127) len = d.readLong();
                byte[] mask = new byte[4]; if ((b1 & 0x80) != 0) d.readFully(mask);
                byte[] p = new byte[(int) len]; d.readFully(p);
                for (int k = 0; k < p.length; k++) p[k] ^= mask[k % 4];
                if (op == 8) return null;
                if (op == 9) { write(new byte[]{(byte) 0x8A, 0}); continue; }
                if (op == 1) return new String(p, StandardCharsets.UTF_8);
            }
        }

        void close() { try { s.close(); } catch (IOException ignored) { } }
    }
}
