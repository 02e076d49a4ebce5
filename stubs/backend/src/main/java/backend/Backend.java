/*
 * stubs/backend: a small working replacement of the app's own REST server (https://app.service.example/V1/, also the
 * notification hosts), which cannot be had. It is for local runs and tests only; it is not the real server.
 * Plain JDK HttpServer + Gson, state in memory, seeded from backend/seed.json. Answers are computed from state and
 * request: OTP login (random code printed to the log), profiles, uploads, discover, likes, invites, matches,
 * messages, settings, contacts, popups, surveys, products and purchases (unpaid unless markPaid was called).
 * Stored files are served, as a real server serves them, over https: a second listener (the JDK's HttpsServer) on its
 * own port, with a self-signed certificate for 127.0.0.1 that the JDK's keytool makes at the first start.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;

public final class Backend {
    /** Log line printed for every OTP sent; tests read the code from it: {@code OTP <phone> <code>}. */
    public static final String OTP_LOG_PREFIX = "OTP ";

    private final HttpServer server;
    private final HttpsServer tls;
    private final String fileBase; // base of the stored files' https URLs
    private final SocketFront front;
    private final PrintStream log;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final SecureRandom rnd = new SecureRandom();
    private final Object lock = new Object();
    private int nextId = 1;
    private String curBase = ""; // base URL of the request being handled (all handling runs under lock)

    private final Map<String, Acc> byRef = new LinkedHashMap<>(), byToken = new HashMap<>(), byPhone = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>(), passes = new HashMap<>(), blocks = new HashMap<>();
    private final Map<Integer, Invite> invites = new LinkedHashMap<>();
    private final Map<Integer, Conv> convs = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>(), uploadSlots = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Set<String> curated = new HashSet<>(); // members sent the legacy curated grid (female_list) until they like from it
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>(), reports = new ArrayList<>();

    static final class Acc {
        int id; String ref, phone, token, stage = "general_information_stage_1", state = "pending",
                verification = "not_verified", plan, fcm, onNew, inviteMsg;
        JsonObject p = new JsonObject(), prefs = new JsonObject();
        boolean paused, deleted, incognito, sharing = true, badge = true, emailUnsub, smsUnsub, agreed, boostActive, likesSeen;
        int dailyReq = 5, dailyLikes = 25, boosts, attempts = 3; Double lat, lng;
        final List<JsonObject> contacts = new ArrayList<>(), giftcards = new ArrayList<>(); final Set<String> done = new HashSet<>();
        JsonObject gi() { if (!p.has("general_information")) p.add("general_information", new JsonObject()); return p.getAsJsonObject("general_information"); }
        String s(String k) { JsonElement e = gi().get(k); return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString(); }
        /** The state the member's answers report: while paused, its deactivated form (pending and disapproved keep theirs in it). */
        String shownState() { return !paused ? state : state.equals("pending") || state.equals("disapproved") ? state + "_deactivated" : "deactivated"; }
    }
    static final class Invite { int id; String from, to, type, msg, status = "pending"; long at = System.currentTimeMillis(); JsonObject req; }
    static final class Conv {
        int id; String a, b; boolean unmatched; long at = System.currentTimeMillis(); String kind;
        final List<JsonObject> msgs = new ArrayList<>(); final Map<String, Integer> read = new HashMap<>();
        /** The messages only this server holds, which never went through the chat's PubNub channel (an accepted invite's). */
        final Set<JsonObject> serverOnly = Collections.newSetFromMap(new IdentityHashMap<>());
        String other(String r) { return a.equals(r) ? b : a; }
    }
    static final class Fail extends RuntimeException { final int code; Fail(int c, String m) { super(m); code = c; } }
    static final class Req {
        String method, path, ctype; String[] seg; Map<String, List<String>> q = new HashMap<>(); JsonObject body = new JsonObject();
        byte[] raw; Acc me; String base;
        String str(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
                List<String> v = q.get(k); if (v != null && !v.isEmpty() && !v.get(0).isEmpty()) return v.get(0);
            }
            return null;
        }
        int num(String k, int def) { try { String s = str(k); return s == null ? def : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return def; } }
    }
    interface H { Object run(Req r) throws Exception; }
    private final Map<String, H> routes = new HashMap<>();

    // ------------------------------------------------------------------ life cycle
    private Backend(int port, PrintStream log) throws IOException {
        this.log = log;
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, "seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        loadSeed();
        register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend-http"); t.setDaemon(true); return t; }));
        server.start();
        front = new SocketFront(port, server.getAddress().getPort(), this::roomEvent, log);
        front.connected = t -> { synchronized (lock) { Acc a = byToken.get(t); if (a != null) front.push(t, "user_event", summary(a)); } };
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? 0 : port + 1), 0);
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()); kmf.init(keys(), KEY_PASS);
            ctx.init(kmf.getKeyManagers(), null, null); tls.setHttpsConfigurator(new HttpsConfigurator(ctx));
        } catch (java.security.GeneralSecurityException e) { throw new IOException(e); }
        tls.createContext("/V1/files/", this::handle);
        tls.setExecutor(server.getExecutor());
        tls.start();
        fileBase = "https://127.0.0.1:" + tls.getAddress().getPort() + "/V1/";
    }

    private static final char[] KEY_PASS = "backend".toCharArray();
    /** The file port's key: made once per JVM by keytool into a temporary PKCS12 file (named by a system property, so
     * each class loader of a test JVM finds the same one). */
    private static synchronized KeyStore keys() throws IOException, java.security.GeneralSecurityException {
        String path = System.getProperty("backend.keystore");
        if (path == null) {
            Path f = Files.createTempDirectory("backend").resolve("keys.p12"); f.toFile().deleteOnExit(); f.getParent().toFile().deleteOnExit();
            Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "backend",
                    "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "30",
                    "-storetype", "PKCS12", "-keystore", f.toString(), "-storepass", new String(KEY_PASS)).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            try { if (p.waitFor() != 0) throw new IOException("keytool: " + out); } catch (InterruptedException e) { throw new IOException(e); }
            System.setProperty("backend.keystore", path = f.toString());
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(path))) { ks.load(in, KEY_PASS); }
        return ks;
    }
    /** The self-signed certificate of the https file port; a test JVM trusts it to load the files. */
    public static X509Certificate certificate() {
        try { return (X509Certificate) keys().getCertificate("backend"); } catch (IOException | java.security.GeneralSecurityException e) { throw new IllegalStateException(e); }
    }

    public static Backend start(int port, PrintStream log) {
        try { Backend b = new Backend(port, log); b.log("backend listening on http://127.0.0.1:" + b.port() + "/V1/, files on " + b.fileBase + "files/"); return b; }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public int port() { return front.port(); }
    public void stop() { front.stop(); server.stop(0); tls.stop(0); ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow(); }
    /** Marks a purchase token (Play), cashfree order id or PhonePe subscription id as paid. Only tests call this, in-process. */
    public void markPaid(String purchaseToken) { synchronized (lock) { paid.add(purchaseToken); } log("PAID " + purchaseToken); }
    /** Bans the member of this phone (all digits), as the team does. Only tests call this, in-process. */
    public void ban(String phone) { synchronized (lock) { byPhone.get(phone).state = "banned_state"; tellChanges(); } log("BANNED " + phone); }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, System.out);
        Thread.currentThread().join();
    }

    private void log(String s) { synchronized (log) { log.println(s); log.flush(); } }

    // ------------------------------------------------------------------ HTTP plumbing
    private void handle(HttpExchange ex) throws IOException {
        int code = 200; byte[] out; String type = "application/json; charset=utf-8";
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath().replaceFirst("(?i)^/v1/", "").replaceFirst("^/", "");
            if (p.endsWith(".json")) p = p.substring(0, p.length() - 5);
            r.path = p; r.seg = p.split("/");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/V1/";
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            r.raw = ex.getRequestBody().readAllBytes();
            r.ctype = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (r.ctype.startsWith("application/json") && r.raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            } else if (r.ctype.startsWith("application/x-www-form-urlencoded")) {
                Map<String, List<String>> f = new HashMap<>(); parseQuery(new String(r.raw, StandardCharsets.UTF_8), f);
                f.forEach((k, v) -> r.body.addProperty(k, v.get(0)));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Object res;
            synchronized (lock) {
                curBase = r.base;
                if (auth != null) { Acc a = byToken.get(auth.trim()); if (a != null && !a.deleted) r.me = a; }
                H h = routes.get(r.method + " " + r.path);
                if (h == null) h = dynamic(r);
                if (h == null) throw new Fail(404, "No such endpoint: " + r.method + " /V1/" + r.path);
                res = h.run(r);
                tellChanges();
            }
            if (res instanceof byte[] b) { out = b; type = r.ctype; } else out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            code = f.code; out = gson.toJson(err(f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 400; out = gson.toJson(err("Bad request: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        log(r.method + " /" + r.path + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static JsonObject err(String msg) {
        JsonObject o = new JsonObject(); o.addProperty("status", false); o.addProperty("title", "Error");
        o.addProperty("message", msg); o.addProperty("is_backend_error", true); return o;
    }

    private static void parseQuery(String q, Map<String, List<String>> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('='); String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }
    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Parts of a multipart/form-data body: name -> {filename, type, bytes}. */
    private static Map<String, Object[]> multipart(Req r) {
        Map<String, Object[]> parts = new LinkedHashMap<>();
        int bi = r.ctype.indexOf("boundary=");
        if (bi < 0) throw new Fail(400, "multipart body expected");
        String bnd = r.ctype.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + bnd).getBytes(StandardCharsets.ISO_8859_1), raw = r.raw;
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(raw, delim, start); if (next < 0) break;
            int hdrEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String hdr = new String(raw, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(raw, hdrEnd + 4, next - 2);
            String name = attr(hdr, "name"), fn = attr(hdr, "filename"), type = "application/octet-stream";
            for (String line : hdr.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (name != null) parts.put(name, new Object[]{fn, type, data});
            pos = next;
        }
        return parts;
    }
    private static String attr(String hdr, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(hdr);
        return m.find() ? m.group(1) : null;
    }
    private static int indexOf(byte[] h, byte[] n, int from) {
        outer: for (int i = from; i <= h.length - n.length; i++) { for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer; return i; }
        return -1;
    }

    // ------------------------------------------------------------------ JSON helpers
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }
    private static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(tree(x))); return a; }
        return new JsonPrimitive(v.toString());
    }
    /** Seed defaults.{name} (fixed texts and flags; "@a.b" strings point at other seed entries) overlaid with computed fields. */
    private JsonObject with(String name, Object... kv) {
        JsonObject o = seed.getAsJsonObject("defaults").getAsJsonObject(name).deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().startsWith("@"))
            e.setValue(seedArr(e.getValue().getAsString().substring(1).split("\\.")));
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }
    private JsonObject venue(int id) {
        for (JsonElement e : seed.getAsJsonObject("meetup").getAsJsonArray("restaurants")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }
    private static JsonObject ok(Object... kv) { JsonObject o = obj(kv); o.addProperty("status", true); if (!o.has("message")) o.addProperty("message", ""); return o; }
    private JsonArray seedArr(String... path) {
        JsonElement e = seed; for (String p : path) e = e == null ? null : e.getAsJsonObject().get(p);
        return e == null ? new JsonArray() : e.getAsJsonArray().deepCopy();
    }
    private static JsonObject byId(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().deepCopy();
        return null;
    }
    private static boolean filled(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && !(e.isJsonArray() && e.getAsJsonArray().isEmpty()) && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }
    private String newToken() { byte[] b = new byte[24]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }

    // ------------------------------------------------------------------ accounts
    private Acc create(String phone) {
        Acc a = new Acc(); a.id = nextId++; a.phone = phone; a.ref = "u" + a.id + "-" + newToken().substring(0, 8);
        a.gi().addProperty("ref_id", a.ref);
        a.prefs = obj("age_from", 21, "age_to", 40, "min_height", 60, "max_height", 78, "allow_extended_age_range", true);
        byRef.put(a.ref, a); byPhone.put(phone, a);
        return a;
    }

    private void loadSeed() {
        byte[] png = Base64.getDecoder().decode(seed.get("placeholder_png_base64").getAsString());
        JsonArray places = seedArr("places"), faiths = seedArr("fields", "faiths");
        for (JsonElement e : seedArr("accounts")) {
            JsonObject s = e.getAsJsonObject();
            Acc a = create(s.get("phone").getAsString());
            a.stage = "completed"; a.state = "approved"; a.verification = "verified";
            JsonObject gi = a.gi();
            for (String k : new String[]{"first_name", "gender", "date_of_birth"}) gi.add(k, s.get(k));
            JsonObject place = places.get(s.get("place").getAsInt()).getAsJsonObject();
            a.lat = place.get("lat").getAsDouble(); a.lng = place.get("lng").getAsDouble();
            gi.add("location", obj("full", place.get("name"), "summary", place.get("name").getAsString().split(",")[0], "state_id", place.get("state_id")));
            gi.add("faith", byId(faiths, s.get("faith").getAsInt()));
            a.p.add("about", s.get("about"));
            a.p.add("user_interests_v2", pick(seedArr("fields", "interests_v2"), s.getAsJsonArray("interests")));
            a.p.add("user_traits", pick(seedArr("fields", "traits"), s.getAsJsonArray("traits")));
            String key = "seed-" + a.ref + ".png"; files.put(key, png); fileTypes.put(key, "image/png");
            JsonObject photo = obj("photo_id", nextId++, "photo", "files/" + key, "selected", true, "status", "approved");
            if (s.has("photo_feedback")) photo.add("feedback_prompt_v3", s.get("photo_feedback")); // the curators' feedback on the photo
            a.p.add("photos", tree(List.of(photo)));
            // Seeded members answered the survey long ago, unless the seed keeps it open
            if (!s.has("survey_pending")) for (JsonElement q : seedArr("survey")) a.done.add("survey:" + q.getAsJsonObject().get("question_id").getAsInt());
            if (s.has("icebreakers")) a.p.add("icebreakers", s.get("icebreakers"));
            if (s.has("on_new_account")) a.onNew = s.get("on_new_account").getAsString();
            if (s.has("invite_message")) a.inviteMsg = s.get("invite_message").getAsString();
            if (s.has("curated_grid")) curated.add(a.ref);
            if (s.has("profile_state")) a.state = s.get("profile_state").getAsString();
            if (s.has("room")) { Room m = room(a); m.live = true; m.ice = s.getAsJsonObject("room"); }
            a.token = newToken(); byToken.put(a.token, a);
        }
    }
    /** A profile switch (absent means off) turned over. */
    private JsonObject flip(Acc u, String key) {
        boolean on = !(u.p.has(key) && u.p.get(key).getAsBoolean()); u.p.addProperty(key, on); return ok(key, on);
    }
    /** The gift card a first verified selfie earns: the seed's card with a code of its own, valid for 90 days. */
    private JsonObject giftCard() {
        JsonObject card = seed.getAsJsonObject("gift_card").deepCopy();
        card.addProperty("code", newToken().substring(0, 10).toUpperCase());
        card.addProperty("expiry_str", "Valid till " + LocalDate.now().plusDays(90).format(DateTimeFormatter.ofPattern("d MMM yyyy")));
        return card;
    }
    private static JsonArray pick(JsonArray all, JsonArray ids) {
        JsonArray out = new JsonArray(); for (JsonElement id : ids) { JsonObject o = byId(all, id.getAsInt()); if (o != null) out.add(o); } return out;
    }

    /** Seed accounts marked on_new_account like or invite each newly completed account of the other gender, so lists have people. */
    private void greetNewAccount(Acc n) {
        for (Acc s : byRef.values()) {
            if (s.onNew == null || s == n || s.deleted || (n.s("gender") != null && n.s("gender").equalsIgnoreCase(s.s("gender")))) continue;
            if (s.onNew.equals("like")) likes.computeIfAbsent(s.ref, k -> new HashSet<>()).add(n.ref);
            else newInvite(s, n, "text", s.inviteMsg);
        }
    }
    private Invite newInvite(Acc from, Acc to, String type, String msg) {
        Invite i = new Invite(); i.id = nextId++; i.from = from.ref; i.to = to.ref; i.type = type == null ? "text" : type; i.msg = msg == null ? "" : msg;
        invites.put(i.id, i); return i;
    }

    /** A phone (all digits) as the app shows it: the served country code it starts with ("+91") and the rest of the number. */
    private String[] phoneParts(String phone) {
        for (JsonElement e : seedArr("phonecodes")) { JsonObject o = e.getAsJsonObject(); String c = o.get("code").getAsString(); int n = phone.length() - c.length();
            if (phone.startsWith(c) && n >= o.get("min_length").getAsInt() && n <= o.get("max_length").getAsInt()) return new String[]{"+" + c, phone.substring(c.length())}; }
        return new String[]{null, phone};
    }

    private Acc user(String ref) {
        Acc a = ref == null ? null : byRef.get(ref);
        if (a == null && ref != null) for (Acc x : byRef.values()) if (String.valueOf(x.id).equals(ref)) a = x;
        if (a == null || a.deleted) throw new Fail(404, "User not found");
        return a;
    }
    private Acc target(Req r) { return user(r.str("ref", "ref_id", "refID", "user_ref", "receiver_ref_id", "recommended_profile_ref")); }

    private static int age(JsonObject gi) {
        JsonElement d = gi.get("date_of_birth");
        if (d != null && d.isJsonPrimitive()) for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd"}) {
            try { return Period.between(LocalDate.parse(d.getAsString().substring(0, 10), DateTimeFormatter.ofPattern(f)), LocalDate.now()).getYears(); }
            catch (Exception ignored) { }
        }
        JsonElement a = gi.get("age"); return a != null && a.isJsonPrimitive() ? a.getAsInt() : 0;
    }
    private int completion(Acc a) {
        JsonObject p = a.p, gi = a.gi(); int n = 0;
        for (String k : new String[]{"first_name", "date_of_birth", "gender", "location"}) if (filled(gi, k)) n++;
        for (String k : new String[]{"photos", "about", "user_interests_v2", "user_traits", "partial_work", "audio_prompt"}) if (filled(p, k)) n++;
        return n * 10;
    }
    private String avatar(Acc a, String base) {
        JsonArray ph = a.p.has("photos") ? a.p.getAsJsonArray("photos") : new JsonArray();
        return ph.isEmpty() ? null : abs(ph.get(0).getAsJsonObject().get("photo").getAsString(), base);
    }
    private String abs(String u, String base) { return u == null || u.startsWith("http") ? u : fileBase + u; }
    private static double km(Acc a, Acc b) {
        if (a.lat == null || b.lat == null) return -1;
        double dl = Math.toRadians(b.lat - a.lat), dn = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dl / 2), 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dn / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
    private boolean has(Map<String, Set<String>> m, String a, String b) { return m.getOrDefault(a, Set.of()).contains(b); }
    private Conv conv(String a, String b) {
        for (Conv c : convs.values()) if (!c.unmatched && ((c.a.equals(a) && c.b.equals(b)) || (c.a.equals(b) && c.b.equals(a)))) return c;
        return null;
    }
    private Conv connect(Acc a, Acc b, String kind) {
        Conv c = conv(a.ref, b.ref); if (c != null) return c;
        c = new Conv(); c.id = nextId++; c.a = a.ref; c.b = b.ref; c.kind = kind; convs.put(c.id, c);
        log("MATCH " + a.ref + " " + b.ref + " conversation " + c.id);
        addToGroups("conversation-" + c.id, "cg-" + a.ref, "cg-" + b.ref);
        return c;
    }
    /** Adds a conversation's PubNub channel to both members' channel groups (see grant), whose subscribers then get its
     * messages, as the real server does through PubNub's server API. PubNub here is the app's in-memory stand-in
     * (stubs/java/com/pubnub), reached by name when the app runs in this process (the tests); run alone, there is none. */
    private static void addToGroups(String channel, String... groups) {
        try {
            Class<?> pubnub = Class.forName("com.pubnub.api.PubNub"), config = Class.forName("com.pubnub.api.v2.PNConfiguration"),
                    userId = Class.forName("com.pubnub.api.UserId");
            Object configs = config.getField("Companion").get(null), clients = pubnub.getField("Companion").get(null);
            Object builder = configs.getClass().getMethod("builder", userId, String.class)
                    .invoke(configs, userId.getConstructor(String.class).newInstance("backend"), "backend");
            Object client = clients.getClass().getMethod("create", config).invoke(clients, builder.getClass().getMethod("build").invoke(builder));
            for (String g : groups) {
                Object call = pubnub.getMethod("addChannelsToChannelGroup", List.class, String.class).invoke(client, List.of(channel), g);
                call.getClass().getMethod("sync").invoke(call);
            }
        } catch (ClassNotFoundException e) { // no PubNub in this process
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
    /** Writes a value at a path of the app's realtime database, as the real server does through Firebase's server API. The database
     * here is the app's in-memory stand-in (stubs/java/com/google/firebase/database), reached by name as PubNub is above. */
    private static void rtdb(String path, Map<String, Object> value) {
        try {
            Class<?> db = Class.forName("com.google.firebase.database.FirebaseDatabase");
            Object ref = db.getMethod("getReference", String.class).invoke(db.getMethod("getInstance").invoke(null), path);
            ref.getClass().getMethod("setValue", Object.class).invoke(ref, value);
        } catch (ClassNotFoundException e) { // no realtime database in this process
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
    /** What waits for the member, as both fronts tell it (the socket's user_event; the database's user_event takes its counts):
     * invitations pending, likes received, conversations with unread messages, and the profile's state. */
    private JsonObject summary(Acc u) {
        int pending = 0, unread = 0, liked = likers(u).size();
        for (Invite i : invites.values()) if (waiting(i, u)) pending++;
        for (Conv c : convs.values()) if (!c.unmatched && (c.a.equals(u.ref) || c.b.equals(u.ref)) && message(c, u, curBase).get("unread").getAsBoolean()) unread++;
        return obj("avatar", avatar(u, curBase), "unseen_connected_users", unread, "unseen_request_and_likes", pending + liked, "pending_invitations_count", pending,
                "likes_received_count", liked, "total_connections_count", unread, "profile_state", u.shownState());
    }
    private final Map<String, JsonObject> told = new HashMap<>();
    private long stamp;
    /** Each member whose summary changed (an invite, like, match or message reached them, or their state changed) hears of it on
     * their socket connections and as the database's user_event trigger under events/<their uid>, stamped later than the last. */
    private void tellChanges() {
        for (Acc u : byRef.values()) {
            JsonObject s = summary(u);
            if (u.deleted || s.equals(told.put(u.ref, s))) continue;
            if (u.token != null) front.push(u.token, "user_event", s);
            rtdb("events/" + u.ref + "/user_event", Map.of("pending_invitation_count", s.get("pending_invitations_count").getAsInt(),
                    "like_received_count", s.get("likes_received_count").getAsInt(), "total_unread_count", s.get("total_connections_count").getAsInt(),
                    "timestamp", stamp = Math.max(stamp + 1, System.currentTimeMillis())));
        }
    }
    private Invite pendingInvite(String from, String to) {
        for (Invite i : invites.values()) if (i.status.equals("pending") && i.from.equals(from) && i.to.equals(to)) return i;
        return null;
    }

    /** Profile JSON (domain.model.Profile) of {@code u} as seen by {@code v}. */
    private JsonObject profile(Acc u, Acc v, String base) {
        JsonObject p = u.p.deepCopy(), gi = p.getAsJsonObject("general_information");
        boolean self = u == v;
        int age = age(gi); if (age > 0) gi.addProperty("age", age);
        if (!self) { gi.remove("mobile_number"); gi.remove("phone_code"); gi.remove("email"); }
        else { String[] ph = phoneParts(u.phone); gi.addProperty("phone_code", ph[0]); gi.addProperty("mobile_number", ph[1]);
            if (gi.has("date_of_birth")) gi.add("date_of_birth_v1", gi.get("date_of_birth")); } // the date of birth as the screens show it
        String name = u.s("first_name");
        boolean hide = p.has("hide_first_name") && p.get("hide_first_name").getAsBoolean();
        if (!self && hide && name != null && !name.isEmpty()) gi.addProperty("first_name", name.charAt(0) + ".");
        JsonArray photos = new JsonArray();
        if (p.has("photos")) for (JsonElement e : p.getAsJsonArray("photos")) {
            JsonObject ph = e.getAsJsonObject().deepCopy(); ph.addProperty("photo", abs(ph.get("photo").getAsString(), base)); photos.add(ph);
            if (!self) ph.remove("feedback_prompt_v3"); // the curators' feedback is for the member alone
        }
        p.add("photos", photos);
        // The answers view profile lists: the member's intro question answers, unless the profile holds its own list
        if (!p.has("profile_data_list") && p.has("icebreakers")) {
            JsonArray boxes = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("icebreakers")) { JsonObject b = e.getAsJsonObject().deepCopy(); if (!b.has("invitation_type")) b.addProperty("invitation_type", "introduction"); boxes.add(b); }
            p.add("profile_data_list", boxes);
        }
        if (p.has("audio_prompt") && p.get("audio_prompt").isJsonObject()) {
            JsonObject ap = p.getAsJsonObject("audio_prompt"); if (ap.has("audio_url")) ap.addProperty("audio_url", abs(ap.get("audio_url").getAsString(), base));
        }
        p.addProperty("first_name", gi.has("first_name") ? gi.get("first_name").getAsString() : "");
        p.addProperty("avatar", avatar(u, base));
        p.addProperty("percentage_profile_complete", completion(u));
        p.addProperty("profile_complete_without_selfie", completion(u)); // the completion counts no selfie
        p.addProperty("hide_first_name", hide);
        p.addProperty("is_verified", u.verification.equals("verified"));
        p.addProperty("verification_status", u.verification);
        p.addProperty("has_active_subscription", u.plan != null);
        p.addProperty("show_concierge_badge", u.badge && "concierge".equals(u.plan));
        p.addProperty("profile_sharing_enabled", u.sharing);
        p.addProperty("incognito_mode_active", u.incognito);
        p.addProperty("can_toggle_incognito_mode", u.plan != null);
        p.addProperty("last_seen_window", "active recently");
        if (!p.has("about")) p.addProperty("about", "");
        if (v != null && !self) {
            p.addProperty("has_sent_like", has(likes, v.ref, u.ref));
            p.addProperty("has_received_like", has(likes, u.ref, v.ref));
            p.addProperty("has_passed", has(passes, v.ref, u.ref));
            p.addProperty("has_sent_request", pendingInvite(v.ref, u.ref) != null);
            p.addProperty("is_connected", conv(u.ref, v.ref) != null);
            boolean canReply = v.dailyReq > 0 || v.plan != null;
            p.addProperty("can_send_reply", canReply); p.addProperty("can_send_reply_v1", canReply); p.addProperty("can_send_comment", canReply);
            JsonArray common = new JsonArray(); // what the two have in common, which the For-You strip's "why you match" lists
            for (String k : new String[]{"user_interests_v2", "user_traits"}) for (String n : names(u.p, k)) if (names(v.p, k).contains(n)) common.add(obj("string", "You both: " + n, "type", k));
            p.add("paired_strings", common);
            p.addProperty("can_show_like_pass_button", true); p.addProperty("can_show_invite_only_button", false);
            double d = km(u, v); if (d >= 0) { p.addProperty("distance", String.valueOf(Math.round(d))); p.addProperty("distance_v1", Math.round(d) + " km"); }
            Invite sent = pendingInvite(u.ref, v.ref); // her invite to the viewer, still open: Like (or Discover's match) accepts it
            p.addProperty("reply_id", sent == null ? 0 : sent.id); if (sent != null) p.addProperty("invitation_type", sent.type); p.addProperty("reply_message", ""); p.addProperty("message", ""); p.addProperty("profile_subtext", "");
        } else {
            p.addProperty("id", u.id); // a card's "id" is its invitation's (invite cards set it); only one's own profile carries the user's
            p.add("settings", settings(u));
            if (u.lat != null) { p.addProperty("latitude", u.lat); p.addProperty("longitude", u.lng); }
            p.addProperty("profile_subtext", ""); p.addProperty("message", ""); p.addProperty("reply_message", "");
        }
        return p;
    }

    // The option lists the preferences screen shows (its list, the seed's field, the key it posts), each option flagged by the saved ids
    private static final String[][] PREF_LISTS = {{"mother_tongues", "languages", "mother_tongue_ids"}, {"faiths", "faiths", "faith_ids"},
            {"marital_statuses_v1", "marital_statuses", "marital_statuses_v1"}, {"drinking_v1", "drinkings", "drinking_v1"},
            {"drinking_v2", "drinkings_v2", "drinking_v2"}, {"smoking_v1", "smokings", "smoking_v1"}, {"smoking_v2", "smokings_v2", "smoking_v2"}};

    private JsonObject settings(Acc u) {
        JsonObject in = u.prefs.deepCopy();
        for (String[] l : PREF_LISTS) {
            JsonArray options = seedArr("fields", l[1]); JsonElement saved = u.prefs.get(l[2]);
            for (JsonElement o : options) o.getAsJsonObject().addProperty("is_selected", saved != null && saved.isJsonArray() && saved.getAsJsonArray().contains(o.getAsJsonObject().get("id")));
            in.add(l[0], options);
        }
        return with("settings", "interested_in", in, "is_email_unsubscribed", u.emailUnsub, "is_sms_unsubscribed", u.smsUnsub,
                "hide_first_name", u.p.has("hide_first_name") && u.p.get("hide_first_name").getAsBoolean(),
                "distance_limit", u.prefs.has("distance_limit") ? u.prefs.get("distance_limit") : tree(100), "paid_preference_unlocked", u.plan != null);
    }

    private JsonObject ownInfo(Acc u) {
        JsonObject p = u.p, gi = u.gi();
        String gender = u.s("gender");
        JsonObject o = with("own_info", "user_id", u.id, "first_name", u.s("first_name"), "profile_state", u.shownState(), "gender", gender,
                "opposite_gender", "male".equalsIgnoreCase(gender) ? "female" : "female".equalsIgnoreCase(gender) ? "male" : null,
                "hide_first_name", p.has("hide_first_name") && p.get("hide_first_name").getAsBoolean(),
                "percentage_profile_complete", completion(u), "profile_complete_without_selfie", completion(u), "daily_requests_left", u.dailyReq, "daily_likes_left", u.dailyLikes,
                "active_plan_type", u.plan, "verification_status", u.verification, "selfie_verification_allowed", u.attempts > 0,
                "interested_age_from", u.prefs.get("age_from"), "interested_age_to", u.prefs.get("age_to"),
                "is_boost_active", u.boostActive, "has_concierge_subscription", "concierge".equals(u.plan), "has_active_survey", activeSurvey(u).size() > 0,
                "has_story", filled(p, "about"), "has_audio_prompt", filled(p, "audio_prompt"), "has_settle", filled(gi, "settle"),
                "has_relationship_goal", filled(p, "relationship_goal"), "has_philosophy", filled(p, "preferences"), "has_traits", filled(p, "user_traits"),
                "has_interests", filled(p, "user_interests_v2"), "has_intro_answer", filled(p, "icebreakers"), "has_selected_mbti", filled(gi, "mbti"),
                "display_auto_pop_up", !missingSections(u).isEmpty(), "show_complete_profile_popup", completion(u) < 60,
                "is_phonepe_sub_active", u.done.contains("phonepe_active"), "use_socket_for_connection", true); // the socket (SocketFront) carries the live rooms
        // The member's PhonePe autopay, which manage subscription offers to cancel
        orders.forEach((sid, order) -> { if (order.has("state") && order.get("user").getAsString().equals(u.ref) && !"CREATED".equals(order.get("state").getAsString())) {
            o.addProperty("phonepe_sub_id", sid); o.addProperty("phonepe_cancel_text", "Your plan renews by PhonePe autopay until you cancel it."); } });
        o.add("image_list", profile(u, u, curBase).get("photos"));
        return o;
    }

    /** Fields shared by verify_user, app_launch, verify OTP and submit_profile answers. */
    private JsonObject launch(Acc u, String base) {
        return with("launch", "status", true, "id", u.id, "ref", u.ref, "auth_token", u.token, "application_stage", u.stage,
                "application_stage_v2", stagesLeft(u), "profile_state", u.shownState(), "verification_status", u.verification,
                "percentage_profile_complete", completion(u), "profile_complete_without_selfie", completion(u), "first_name", u.s("first_name"), "gender", u.s("gender"),
                "age", age(u.gi()), "avatar", avatar(u, base), "email", u.s("email"), "about", u.p.has("about") ? u.p.get("about") : null,
                "active_plan_type", u.plan, "has_subscription", u.plan != null, "is_boost_active", u.boostActive, "is_boost_available", u.boosts > 0,
                "selfie_verification_allowed", u.attempts > 0, "attempts_left", u.attempts, "show_complete_profile_popup", completion(u) < 60);
    }
    // application_stage keeps the older stage names the earlier screens read; the legacy form asks no habits (its smoking and
    // drinking are the older fields) or lifestyle, so those steps have none
    private static final Map<String, String> V1_STAGE = Map.of("introduction", "general_information_stage_1", "photos", "photos",
            "religion", "general_information_stage_3", "languages", "general_information_stage_3", "marital_status", "general_information_stage_4",
            "relationship_goals", "general_information_stage_4", "height", "general_information_stage_2", "email", "general_information_stage_1");
    private List<String> stagesLeft(Acc u) {
        List<String> s = new ArrayList<>();
        if (u.stage.equals("completed")) return s;
        JsonObject gi = u.gi();
        // The onboarding's own step keys (newOnboarding), in the order it shows them
        // The legacy form's keys (date_of_birth_v1, mother_tongue) answer the same steps
        if (!filled(gi, "first_name") || !filled(gi, "gender") || !filled(gi, "date_of_birth") && !filled(gi, "date_of_birth_v1")) s.add("introduction");
        if (!filled(u.p, "photos")) s.add("photos");
        if (!filled(gi, "height") || gi.get("height").getAsInt() <= 0) s.add("height"); // the legacy form sends 0 until its height question
        if (!filled(gi, "marital_status_v1")) s.add("marital_status");
        if (!filled(gi, "faith")) s.add("religion");
        if (!filled(gi, "languages") && !filled(gi, "mother_tongue")) s.add("languages");
        if (!filled(gi, "smoking_v2") || !filled(gi, "drinking_v2")) s.add("habits");
        if (!filled(gi, "workout") || !filled(gi, "diet")) s.add("lifestyle");
        if (!filled(u.p, "relationship_goal")) s.add("relationship_goals");
        if (!filled(gi, "personal_email")) s.add("email");
        return s;
    }

    /** Onboarding: once no stage is left the profile is complete; this stand-in approves complete profiles at once. */
    private void advance(Acc u) {
        if (u.stage.equals("completed")) { if (u.state.equals("pending") && filled(u.p, "photos")) u.state = "approved"; return; }
        List<String> left = stagesLeft(u);
        // A step with no older name does not keep the application open: the legacy form never asks it, and the onboarding asks it before the goal and email
        left.retainAll(V1_STAGE.keySet());
        if (left.isEmpty()) { u.stage = "completed"; u.state = "approved"; log("APPROVED " + u.ref); greetNewAccount(u); } else u.stage = V1_STAGE.get(left.get(0));
    }

    private Acc me(Req r) {
        if (r.me == null) throw new Fail(401, "Unauthorised");
        return r.me;
    }

    private static final Set<String> TOP = Set.of("photos", "user_interests_v2", "user_traits", "work", "about", "partial_work", "audio_prompt",
            "preferences", "icebreakers", "story", "relationship_goal", "image_prompts", "hide_first_name", "profile_data_list", "paired_strings");

    /** Merges an edited Profile (or flat field map) into the account. */
    private void merge(Acc u, JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String k = e.getKey(); JsonElement v = e.getValue();
            if (k.equals("general_information") && v.isJsonObject()) merge(u, v.getAsJsonObject());
            else if (k.equals("ref_id") || k.equals("mobile_number") || k.equals("phone_code") || k.equals("id") || v.isJsonNull()) continue;
            else if (TOP.contains(k)) {
                if (k.equals("photos") && v.isJsonArray()) v = photosFrom(u, v.getAsJsonArray());
                if (k.equals("story") && v.isJsonObject() && v.getAsJsonObject().has("about")) u.p.add("about", v.getAsJsonObject().get("about"));
                u.p.add(k, v);
            } else if (k.equals("latitude") || k.equals("longitude")) {
                if (k.equals("latitude")) u.lat = v.getAsDouble(); else u.lng = v.getAsDouble();
            } else u.gi().add(k, v);
        }
    }
    private JsonArray photosFrom(Acc u, JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject ph = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : obj("photo", e.getAsString());
            JsonElement url = ph.has("photo") ? ph.get("photo") : ph.get("image_url");
            if (url == null || url.isJsonNull() || url.getAsString().isEmpty()) continue;
            String s = url.getAsString(); int i = s.indexOf("/V1/files/"); if (i >= 0) s = s.substring(i + 4);
            ph.addProperty("photo", s);
            // The curators' feedback stays with the photo it was given on (the same file), whatever the app sends back
            ph.remove("feedback_prompt_v3");
            if (u.p.has("photos")) for (JsonElement o : u.p.getAsJsonArray("photos"))
                if (o.getAsJsonObject().get("photo").getAsString().equals(s) && o.getAsJsonObject().has("feedback_prompt_v3")) ph.add("feedback_prompt_v3", o.getAsJsonObject().get("feedback_prompt_v3"));
            if (!ph.has("photo_id") || ph.get("photo_id").getAsInt() == 0) ph.addProperty("photo_id", nextId++);
            if (!ph.has("status")) ph.addProperty("status", "approved");
            out.add(ph);
        }
        return out;
    }
    private JsonObject saved(Acc u, Req r) { return obj("user", profile(u, u, r.base), "intro_questions", seedArr("intro_questions")); }

    // ------------------------------------------------------------------ discover
    private List<Acc> candidates(Acc me, boolean applyPrefs) {
        List<Acc> out = new ArrayList<>();
        String g = me.s("gender");
        int from = me.prefs.has("age_from") ? me.prefs.get("age_from").getAsInt() : 18, to = me.prefs.has("age_to") ? me.prefs.get("age_to").getAsInt() : 99;
        Set<String> hiddenPhones = new HashSet<>();
        for (JsonObject c : me.contacts) if (c.get("isHide").getAsBoolean()) c.getAsJsonArray("phone_numbers").forEach(n -> hiddenPhones.add(n.getAsString().replaceAll("\\D", "")));
        for (Acc u : byRef.values()) {
            if (u == me || u.deleted || u.paused || !u.state.equals("approved")) continue;
            if (g != null && g.equalsIgnoreCase(u.s("gender"))) continue;
            if (has(likes, me.ref, u.ref) || has(passes, me.ref, u.ref) || has(blocks, me.ref, u.ref) || has(blocks, u.ref, me.ref)) continue;
            if (pendingInvite(me.ref, u.ref) != null || conv(me.ref, u.ref) != null) continue;
            if (u.incognito && !has(likes, u.ref, me.ref)) continue;
            if (hiddenPhones.stream().anyMatch(n -> n.length() >= 7 && (n.endsWith(u.phone) || u.phone.endsWith(n)))) continue;
            if (hidesFrom(u, me)) continue;
            if (applyPrefs) {
                int a = age(u.gi()); if (a > 0 && (a < from || a > to)) continue;
                JsonElement faiths = me.prefs.get("faiths");
                if (faiths != null && faiths.isJsonArray() && !faiths.getAsJsonArray().isEmpty() && u.gi().has("faith")) {
                    int f = u.gi().getAsJsonObject("faith").get("id").getAsInt(); boolean okf = false;
                    for (JsonElement x : faiths.getAsJsonArray()) if ((x.isJsonObject() ? x.getAsJsonObject().get("id").getAsInt() : x.getAsInt()) == f) okf = true;
                    if (!okf) continue;
                }
            }
            out.add(u);
        }
        out.sort(Comparator.comparing((Acc u) -> !u.boostActive).thenComparingDouble(u -> { double d = km(me, u); return d < 0 ? 1e9 : d; }));
        return out;
    }
    private boolean hidesFrom(Acc owner, Acc viewer) {
        for (JsonObject c : owner.contacts) if (c.get("isHide").getAsBoolean())
            for (JsonElement n : c.getAsJsonArray("phone_numbers")) { String d = n.getAsString().replaceAll("\\D", ""); if (d.length() >= 7 && viewer.phone.endsWith(d)) return true; }
        return false;
    }
    private static List<String> names(JsonObject p, String k) {
        List<String> l = new ArrayList<>(); if (p.has(k) && p.get(k).isJsonArray()) for (JsonElement e : p.getAsJsonArray(k)) if (e.isJsonObject() && e.getAsJsonObject().has("name")) l.add(e.getAsJsonObject().get("name").getAsString());
        return l;
    }
    private JsonArray profiles(List<Acc> l, Acc v, String base) { JsonArray a = new JsonArray(); l.forEach(u -> a.add(profile(u, v, base))); return a; }

    private JsonObject discover(Acc me, Req r) {
        List<Acc> c = candidates(me, true);
        String ps = r.str("ps"); Acc rec = null;
        if (ps != null && byRef.containsKey(ps) && !ps.equals(me.ref)) { rec = byRef.get(ps); c.remove(rec); c.add(0, rec); }
        String state = !c.isEmpty() ? "PROFILES_EXISTS" : candidates(me, false).isEmpty() ? "NO_PROFILES_LEFT" : "WIDEN_PREFERENCES";
        JsonArray users = profiles(c.subList(0, Math.min(10, c.size())), me, r.base);
        if (rec != null) users.get(0).getAsJsonObject().addProperty("is_recommended_profile", true);
        return obj("matches_list", obj("users_list", users, "show_foryou_tab", true, "suggestion_state", state, "suggestions_source", "discover"),
                "report_options", seedArr("report_options"), "own_info", ownInfo(me), "settings", settings(me), "show_foryou_tab", true,
                "show_foryou_animation", false, "user_joined_after_incognito_mode", false, "is_user_incognito", me.incognito,
                "show_incognito_mode", me.plan != null, "incognito_mode_cards", new JsonArray(), "curator_feedback", curatorFeedback(me, r.base));
    }

    // ------------------------------------------------------------------ likes / invites lists
    private JsonObject inviteProfile(Invite i, Acc me, String base) {
        JsonObject p = profile(user(i.from), me, base);
        p.addProperty("id", i.id); p.addProperty("invitation_type", i.type); p.addProperty("message", i.msg); p.addProperty("reply_message", i.msg);
        JsonObject ro = obj("id", i.id, "invitation_type", i.type, "message", i.msg, "reply_message", i.msg, "sent_from_for_you", false);
        if (i.req != null) for (String k : new String[]{"question", "image_url", "audio_url"}) if (i.req.has(k)) ro.add(k, i.req.get(k));
        if (i.type.equals("image_message") && ro.has("image_url")) ro.add("message", ro.get("image_url")); // the photo commented on, as the current app reads it
        commented(me, i, ro);
        p.add("request_object", ro);
        return p;
    }
    /** What of the member's own profile an invite comments on, found by the ids the sender's app sent: its question, and the answer
     * as message (an intro answer by question_id or profile_data_id, the voice prompt by question_id, a photo's prompt by prompt_id, the story). */
    private void commented(Acc to, Invite i, JsonObject ro) {
        JsonObject q = i.req == null ? new JsonObject() : i.req;
        String qid = q.has("question_id") ? q.get("question_id").getAsString() : null, aid = q.has("profile_data_id") ? q.get("profile_data_id").getAsString() : null;
        JsonElement prompt = q.has("prompt_id") ? q.get("prompt_id") : q.get("prompt"); // the legacy app names it prompt
        JsonObject voice = to.p.has("audio_prompt") && to.p.get("audio_prompt").isJsonObject() ? to.p.getAsJsonObject("audio_prompt") : null;
        if (i.type.equals("story") && to.p.has("about")) ro.add("message", to.p.get("about"));
        else if (i.type.equals("audio_prompt") && voice != null) { ro.add("question", voice.get("question")); ro.addProperty("audio_url", abs(voice.get("audio_url").getAsString(), null)); }
        else if (prompt != null) { for (JsonElement e : seedArr("image_prompts")) if (e.getAsJsonObject().get("prompt_id").getAsString().equals(prompt.getAsString())) ro.add("question", e.getAsJsonObject().get("prompt")); }
        else for (String k : new String[]{"icebreakers", "preferences"}) if (to.p.has(k) && to.p.get(k).isJsonArray()) for (JsonElement e : to.p.getAsJsonArray(k)) {
            JsonObject a = e.getAsJsonObject(); JsonElement ai = a.has("answer_id") ? a.get("answer_id") : a.get("id");
            if ((aid != null && ai != null && ai.getAsString().equals(aid)) || (aid == null && qid != null && a.has("question_id") && a.get("question_id").getAsString().equals(qid))) {
                ro.add("question", a.get("question")); if (a.has("answer")) ro.add("message", a.get("answer")); }
        }
    }
    private boolean waiting(Invite i, Acc me) { return i.to.equals(me.ref) && i.status.equals("pending") && !byRef.get(i.from).deleted && !has(blocks, me.ref, i.from); }
    private List<Acc> likers(Acc me) {
        List<Acc> l = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : likes.entrySet()) {
            Acc u = byRef.get(e.getKey());
            if (u == null || u.deleted || !e.getValue().contains(me.ref)) continue;
            if (has(likes, me.ref, u.ref) || has(passes, me.ref, u.ref) || conv(me.ref, u.ref) != null || has(blocks, me.ref, u.ref)) continue;
            l.add(u);
        }
        return l;
    }
    private JsonObject invitesResponse(Acc me, Req r, boolean withInvites, boolean withLikes) {
        JsonArray inv = new JsonArray(); int pending = 0;
        for (Invite i : invites.values()) if (waiting(i, me)) {
            pending++; if (withInvites) inv.add(inviteProfile(i, me, r.base));
        }
        List<Acc> lk = likers(me);
        boolean see = me.plan != null;
        return obj("invites", inv, "users", withLikes ? profiles(lk, me, r.base) : new JsonArray(), "report_options", seedArr("report_options"),
                "pending_invitations_count", pending, "likes_received_count", lk.size(), "refresh_duration", 60000, "can_see_profile", see,
                "no_of_tiles_to_display", see ? lk.size() : Math.min(3, lk.size()), "sort_options", seedArr("sort_options"),
                "subscribed_likes_display_text", lk.size() + " people like you", "no_likes_message", "No likes yet", "refreshedTime", System.currentTimeMillis());
    }
    private JsonObject passesResponse(Acc me, Req r, List<Acc> l) {
        return obj("users", profiles(l, me, r.base), "show_message", l.isEmpty(), "report_options", seedArr("report_options"), "liked_profiles_count", l.size(),
                "own_info", ownInfo(me));
    }

    // ------------------------------------------------------------------ conversations
    private JsonObject message(Conv c, Acc me, String base) {
        Acc o = byRef.get(c.other(me.ref));
        JsonObject last = c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
        int unread = c.msgs.size() - c.read.getOrDefault(me.ref, 0);
        return obj("conversation_id", c.id, "ref", o.ref, "ref_id", o.ref, "first_name", o.s("first_name"), "avatar", avatar(o, base),
                "message", last == null ? "" : last.get("content"), "date", Instant.ofEpochMilli(last == null ? c.at : last.get("messageTimeToken").getAsLong() / 10000).toString(),
                "pubnub_channel", "conversation-" + c.id, "initiator_id", byRef.get(c.a).id, "is_initiator", c.a.equals(me.ref), "link_type", c.kind,
                "link_time", Instant.ofEpochMilli(c.at).toString(), "is_full_connection", true, "no_message_sent", c.msgs.isEmpty(),
                "sent_from_for_you", false, "can_send_message", !o.deleted, "unread", unread > 0 && last != null && !last.get("sender_ref_id").getAsString().equals(me.ref),
                "is_boost_connection", false, "has_sent_last_message", last != null && !last.get("sender_ref_id").getAsString().equals(me.ref),
                "older_messages_present", !c.serverOnly.isEmpty());
    }
    /** The conversations, newest first; with hidden, those with paused members too (the combined list), else without them. */
    private JsonObject combined(Acc me, Req r, boolean hidden) {
        List<Conv> l = new ArrayList<>();
        for (Conv c : convs.values()) if (!c.unmatched && (c.a.equals(me.ref) || c.b.equals(me.ref)) && !byRef.get(c.other(me.ref)).deleted
                && (hidden || !byRef.get(c.other(me.ref)).paused)) l.add(c);
        l.sort(Comparator.comparingLong((Conv c) -> c.msgs.isEmpty() ? c.at : c.msgs.get(c.msgs.size() - 1).get("messageTimeToken").getAsLong() / 10000).reversed());
        int page = Math.max(1, r.num("page", 1)), size = 20, from = Math.min(l.size(), (page - 1) * size);
        JsonArray msgs = new JsonArray(); l.subList(from, Math.min(l.size(), from + size)).forEach(c -> msgs.add(message(c, me, r.base)));
        return obj("user_id", me.id, "refresh_duration", 30000, "conversations", obj("messages", msgs, "report_options", seedArr("report_options"),
                "totalPages", Math.max(1, (l.size() + size - 1) / size), "grant_token_pubnub", grant(me)));
    }
    /** The member's PubNub grant: a token and the member's own channel group, which the chat client subscribes to. */
    private static JsonObject grant(Acc me) {
        JsonArray groups = new JsonArray(); groups.add("cg-" + me.ref);
        return obj("token", "pn-" + me.ref, "use_pubnub", true, "pubnub_channel_groups", groups);
    }
    private Conv myConv(Req r, Acc me) {
        String id = r.str("conversation_id");
        Conv c = null;
        if (id != null) c = convs.get((int) Double.parseDouble(id));
        else if (r.str("ref") != null) c = conv(me.ref, r.str("ref"));
        if (c == null || c.unmatched || !(c.a.equals(me.ref) || c.b.equals(me.ref))) throw new Fail(403, "You are not connected with this user");
        return c;
    }
    private JsonObject findMessage(Acc me, String key) {
        for (Conv c : convs.values()) if (c.a.equals(me.ref) || c.b.equals(me.ref)) for (JsonObject m : c.msgs) if (m.get("messageKey").getAsString().equals(key)) return m;
        throw new Fail(404, "Message not found");
    }

    // ------------------------------------------------------------------ popups / surveys / products
    private JsonArray activeSurvey(Acc u) {
        JsonArray out = new JsonArray();
        for (JsonElement q : seedArr("survey")) if (!u.done.contains("survey:" + q.getAsJsonObject().get("question_id").getAsInt())) out.add(q);
        return out;
    }
    /** The curators' feedback on the member's photos (those whose feedback_prompt_v3 is set): the texts, with those photos and their ids; null when none. */
    private JsonObject curatorFeedback(Acc u, String base) {
        JsonArray images = new JsonArray(), ids = new JsonArray();
        for (JsonElement e : profile(u, u, base).getAsJsonArray("photos")) if (e.getAsJsonObject().has("feedback_prompt_v3")) {
            images.add(e.getAsJsonObject().get("photo")); ids.add(e.getAsJsonObject().get("photo_id").getAsString()); }
        return images.isEmpty() ? null : with("curator_feedback", "images", images, "image_ids", ids);
    }
    private List<String> missingSections(Acc u) {
        List<String> m = new ArrayList<>();
        if (!filled(u.p, "photos") || u.p.getAsJsonArray("photos").size() < 2) m.add("photos");
        if (!filled(u.p, "user_traits")) m.add("traits");
        if (!filled(u.p, "user_interests_v2")) m.add("interests");
        if (!filled(u.p, "preferences")) m.add("philosophy");
        if (!filled(u.p, "image_prompts")) m.add("image_prompts");
        if (!filled(u.gi(), "settle")) m.add("settles");
        if (!filled(u.gi(), "mbti")) m.add("mbti_list");
        m.removeIf(s -> u.done.contains("autopopup:" + s));
        return m;
    }
    private JsonObject product(String productId) {
        for (JsonElement e : seedArr("products")) if (e.getAsJsonObject().get("product_id").getAsString().equals(productId)) return e.getAsJsonObject();
        throw new Fail(400, "Unknown product " + productId);
    }
    private void grant(Acc u, JsonObject prod) {
        String t = prod.get("plan_type").getAsString();
        switch (t) {
            case "extra_invites" -> u.dailyReq += prod.get("count").getAsInt();
            case "boost" -> u.boosts += prod.get("count").getAsInt();
            default -> { u.plan = t; u.dailyLikes = 1000; }
        }
        log("GRANT " + u.ref + " " + prod.get("product_id").getAsString());
    }
    private JsonArray plans(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seedArr("products")) if (e.getAsJsonObject().get("plan_type").getAsString().equals(type)) out.add(e);
        return out;
    }

    // ------------------------------------------------------------------ routes
    private void on(String key, H h) { routes.put(key, h); }

    private H dynamic(Req r) {
        String[] s = r.seg; String m = r.method;
        if (m.equals("GET") && s.length == 2 && s[0].equals("files")) return x -> file(s[1], x);
        if (m.equals("PUT") && s.length == 2 && s[0].equals("upload")) return x -> putUpload(s[1], x);
        if (m.equals("GET") && s.length == 2 && s[0].equals("users")) return x -> { Acc me = me(x); Acc u = user(dec(s[1]));
            return obj("user", profile(u, me, x.base), "report_options", seedArr("report_options"), "own_info", ownInfo(me), "ref", u.ref, "deleted", false,
                    "intro_questions", seedArr("intro_questions"), "exclusivity", with("exclusivity")); };
        if (m.equals("POST") && s.length == 3 && s[0].equals("messages") && s[2].equals("read")) return x -> {
            Acc me = me(x); String id = dec(s[1]);
            Conv c = conv(me.ref, id); if (c == null && id.matches("\\d+")) c = convs.get(Integer.parseInt(id));
            if (c == null || !(c.a.equals(me.ref) || c.b.equals(me.ref))) throw new Fail(404, "Conversation not found");
            c.read.put(me.ref, c.msgs.size()); return ok("conversation_id", c.id); };
        if (m.equals("GET") && s.length == 4 && s[0].equals("fields") && s[1].equals("faiths") && s[3].equals("casts")) return x -> {
            me(x); JsonElement c = seed.getAsJsonObject("casts").get(dec(s[2])); return obj("casts", c == null ? new JsonArray() : c); };
        if (m.equals("GET") && s.length == 4 && s[0].equals("geo") && s[1].equals("countries") && s[3].equals("regions")) return x -> {
            me(x); JsonObject c = byId(seedArr("fields", "countries"), Integer.parseInt(s[2]));
            if (c == null) throw new Fail(404, "Unknown country");
            JsonElement reg = seed.getAsJsonObject("regions").get(s[2]); c.add("regions", reg == null ? new JsonArray() : reg); c.addProperty("is_selected", true);
            return obj("country", c); };
        return null;
    }

    private Object file(String key, Req r) {
        byte[] b = files.get(key); if (b == null) throw new Fail(404, "No such file");
        r.ctype = fileTypes.getOrDefault(key, "application/octet-stream"); return b;
    }
    private Object putUpload(String key, Req r) {
        String owner = uploadSlots.remove(key); if (owner == null) throw new Fail(403, "Unknown or used upload URL");
        files.put(key, r.raw); fileTypes.put(key, r.ctype.isEmpty() ? "image/jpeg" : r.ctype);
        log("UPLOAD " + owner + " files/" + key + " " + r.raw.length + " bytes");
        return ok();
    }
    private String store(Object[] part, String defType) {
        String fn = part[0] == null ? "file" : (String) part[0], ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "";
        String key = newToken().substring(0, 16) + ext.replaceAll("[^.A-Za-z0-9]", "");
        files.put(key, (byte[]) part[2]); fileTypes.put(key, part[1] == null ? defType : (String) part[1]);
        return key;
    }

    private void register() {
        // ---- login (no token)
        on("GET fields/phonecodes", r -> obj("phonecodes", seedArr("phonecodes")));
        on("POST sessions/login_initiated", r -> { events.add(obj("login_initiated", r.body)); return ok(); });
        on("POST sessions/login_with_phone_number", r -> {
            String code = r.str("phone_code"), num = r.str("mobile_number");
            String phone = r.str("phone_number"); if (phone == null) phone = (code == null ? "" : code) + (num == null ? "" : num);
            phone = phone.replaceAll("\\D", "");
            if (phone.length() < 7) throw new Fail(422, "Enter a valid phone number");
            for (JsonElement pc : seedArr("phonecodes")) { JsonObject o = pc.getAsJsonObject();
                if (o.get("is_blocked").getAsBoolean() && code != null && o.get("code").getAsString().equals(code.replace("+", ""))) throw new Fail(403, "Phone numbers of this country are not allowed"); }
            Acc a = byPhone.get(phone);
            String otp = String.format("%06d", rnd.nextInt(1_000_000));
            otps.put(phone, otp);
            log(OTP_LOG_PREFIX + phone + " " + otp);
            boolean banned = a != null && a.state.equals("banned_state");
            return obj("status", true, "phone_code", code, "mobile_number", num != null ? num : phone, "message", banned ? "This phone number is not allowed" : "OTP sent",
                    "is_unknown_asn", false, "is_banned", banned, "zendesk_url", "https://help.app.example/");
        });
        on("POST sessions/verify_number_login_v1", r -> {
            String phone = r.str("phone_number"); if (phone == null) phone = Objects.toString(r.str("phone_code"), "") + Objects.toString(r.str("mobile_number"), "");
            phone = phone.replaceAll("\\D", "");
            String otp = r.str("otp", "code", "otp_code", "verification_code", "otp_number");
            String want = otps.get(phone);
            if (want == null || otp == null || !want.equals(otp.trim())) throw new Fail(422, "Invalid OTP");
            otps.remove(phone);
            Acc a = byPhone.get(phone); boolean fresh = a == null || a.deleted;
            if (fresh) { if (a != null) byPhone.remove(phone); a = create(phone); }
            if (a.token != null) byToken.remove(a.token);
            a.token = newToken(); byToken.put(a.token, a);
            log("LOGIN " + phone + " " + a.ref + (fresh ? " new" : ""));
            JsonObject o = launch(a, r.base); o.addProperty("message", fresh ? "Account created" : "Welcome back");
            return o;
        });
        on("POST user/update_adjust_id", r -> { if (r.me != null) r.me.done.add("adjust:" + r.str("adjust_id", "adid")); return ok(); });

        // ---- session / launch
        on("GET user/verify_user", r -> launch(me(r), r.base));
        // the legacy Java app's session check: its registration comes as "user", with no profile state until the application is complete
        on("POST user/verify_user_v1", r -> { Acc u = me(r); JsonObject reg = launch(u, r.base); reg.addProperty("has_mobile_number", u.phone != null);
            if (!u.stage.equals("completed")) reg.add("profile_state", JsonNull.INSTANCE);
            return obj("status", true, "mandatory", false, "invalid_account", false, "zendesk_url", "https://help.app.example/",
                    "profile_state", u.shownState(), "age", age(u.gi()), "has_mobile_number", u.phone != null, "user", reg); });
        on("POST user/app_launch", r -> { Acc u = me(r); u.dailyLikes = Math.max(u.dailyLikes, 0); return launch(u, r.base); });
        on("POST user/addDevice", r -> { Acc u = me(r); u.fcm = r.str("fcm_token", "device_token", "token", "device_id"); log("DEVICE " + u.ref + " " + u.fcm); return ok(); });
        on("POST signout_api", r -> { Acc u = me(r); byToken.remove(u.token); u.token = null; return ok(); });
        // A custom token as Firebase's are (a JWT whose uid claim names the member's node in the realtime database), unsigned here
        on("GET users/firebase_token", r -> { Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
            return obj("status", true, "firebase_token", b.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b.encodeToString(obj("uid", me(r).ref, "iat", System.currentTimeMillis() / 1000).toString().getBytes(StandardCharsets.UTF_8)) + "."); });
        on("GET pubnub/grant_token", r -> grant(me(r)));
        on("POST device/store_competitor_info", r -> { me(r).done.add("competitor_info"); return ok(); });

        // ---- profile
        on("GET users/fetch_own_info", r -> ownInfo(me(r)));
        on("GET users/profile_info", r -> { Acc me = me(r); String ref = r.str("ref", "ref_id"); Acc u = ref == null ? me : user(ref);
            return obj("user", profile(u, me, r.base), "own_info", ownInfo(me), "ref", u.ref, "report_options", seedArr("report_options"),
                    "intro_questions", seedArr("intro_questions"), "deleted", false, "exclusivity", with("exclusivity")); });
        on("POST user/edit", r -> { Acc u = me(r); JsonElement d = r.body.get("data"); merge(u, d != null && d.isJsonObject() ? d.getAsJsonObject() : r.body); advance(u); return saved(u, r); });
        on("POST user/submit_profile", r -> {
            // The onboarding posts its whole draft: a list it left empty (photos before the photo step) keeps what is saved
            Acc u = me(r); JsonElement d = r.body.get("data"); if (d != null && d.isJsonObject()) { JsonObject o = d.getAsJsonObject().deepCopy();
                o.entrySet().removeIf(e -> e.getValue().isJsonArray() && e.getValue().getAsJsonArray().isEmpty()); merge(u, o); }
            advance(u);
            return launch(u, r.base);
        });
        on("POST users/about", r -> { Acc u = me(r); String a = r.str("about", "story", "my_story", "text");
            if (a == null && r.body.size() > 0) a = r.body.entrySet().iterator().next().getValue().getAsString();
            u.p.addProperty("about", a == null ? "" : a); u.p.add("story", obj("story_id", u.id, "about", a)); return saved(u, r); });
        on("POST users/update_audio_prompt", r -> { Acc u = me(r); String url = r.str("audio_url");
            if (url == null || url.isEmpty()) u.p.remove("audio_prompt");
            else { int i = url.indexOf("/V1/files/"), id = r.num("question_id", 1); JsonElement q = seedArr("audio_questions").get(0).getAsJsonObject().get("question");
                for (JsonElement e : seedArr("intro_questions")) if (e.getAsJsonObject().get("question_id").getAsInt() == id) q = e.getAsJsonObject().get("question"); // the question answered, as both apps offer the intro questions
                u.p.add("audio_prompt", obj("audio_url", i >= 0 ? url.substring(i + 4) : url, "question_id", id, "question", q)); }
            return saved(u, r); });
        on("GET introduction", r -> { Acc u = me(r); JsonArray qs = seedArr("intro_questions");
            JsonArray mine = u.p.has("icebreakers") ? u.p.getAsJsonArray("icebreakers") : new JsonArray();
            for (JsonElement q : qs) for (JsonElement a : mine) if (a.getAsJsonObject().has("question_id") && a.getAsJsonObject().get("question_id").equals(q.getAsJsonObject().get("question_id")))
                q.getAsJsonObject().add("answer", a.getAsJsonObject().get("answer"));
            return obj("intro_questions", qs, "image_prompts", seedArr("image_prompts")); });
        on("POST introduction/edit_icebreaker_v1", r -> { Acc u = me(r);
            JsonElement l = r.body.has("icebreakers") ? r.body.get("icebreakers") : r.body.has("data") ? r.body.get("data") : null;
            JsonArray ice = l != null && l.isJsonArray() ? l.getAsJsonArray() : u.p.has("icebreakers") ? u.p.getAsJsonArray("icebreakers") : new JsonArray();
            if (l == null && r.str("question_id") != null) {
                JsonArray n = new JsonArray(); for (JsonElement e : ice) if (!e.getAsJsonObject().get("question_id").getAsString().equals(r.str("question_id"))) n.add(e);
                if (r.str("answer") != null) n.add(obj("question_id", r.num("question_id", 0), "answer", r.str("answer"), "question", r.str("question"), "answer_id", nextId++));
                ice = n;
            }
            u.p.add("icebreakers", ice); return saved(u, r); });
        // Legacy philosophy editor: the questions with their two answers (the member's picks come with the profile)
        on("GET preferences", r -> { me(r); return obj("preferences", seedArr("fields", "preferences")); });
        on("POST users/update_philosophy_info", r -> { Acc u = me(r); u.p.add("preferences", r.body.has("preferences") ? r.body.get("preferences") : new JsonArray()); return saved(u, r); });
        // Legacy interests screen: every interest with the value the user gave it (0 when none)
        on("GET fields/interests_v2", r -> { Acc u = me(r); JsonArray out = new JsonArray(), mine = u.p.has("user_interests_v2") ? u.p.getAsJsonArray("user_interests_v2") : new JsonArray();
            for (JsonElement e : seedArr("fields", "interests_v2")) { JsonObject i = e.getAsJsonObject().deepCopy(); i.addProperty("value", 0);
                for (JsonElement m : mine) if (m.getAsJsonObject().get("id").equals(i.get("id")) && m.getAsJsonObject().has("value")) i.add("value", m.getAsJsonObject().get("value"));
                out.add(i); }
            return obj("user_interests_v2", out); });
        on("POST users/update_interests_v2", r -> { Acc u = me(r); u.p.add("user_interests_v2", r.body.has("user_interests_v2") ? r.body.get("user_interests_v2") : new JsonArray()); return saved(u, r); });
        on("POST users/update_traits", r -> { Acc u = me(r); u.p.add("user_traits", r.body.has("user_traits") ? r.body.get("user_traits") : new JsonArray()); return saved(u, r); });
        on("POST users/update_relationship_goal_info", r -> { Acc u = me(r); u.p.add("relationship_goal", r.body.get("relationship_goal")); return saved(u, r); });
        on("POST users/verify_selfie_v1", r -> {
            Acc u = me(r); if (u.attempts <= 0) throw new Fail(403, "No verification attempts left");
            String url = r.str("selfie_url", "image_url", "url"); boolean okSelfie = false;
            if (url != null) { int i = url.indexOf("/V1/files/"); okSelfie = files.containsKey(i >= 0 ? url.substring(i + 10) : url.replaceFirst("^files/", "")); }
            boolean gift = okSelfie && !u.verification.equals("verified");
            if (okSelfie) u.verification = "verified"; else u.attempts--;
            if (gift) u.giftcards.add(giftCard());
            return obj("verification_status", u.verification, "message", okSelfie ? "You are verified" : "We could not verify your selfie",
                    "selfie_verification_allowed", u.attempts > 0, "attempts_left", u.attempts, "percentage_profile_complete", completion(u), "profile_complete_without_selfie", completion(u),
                    "gesture_failure", !okSelfie, "liveness_fail", false, "is_backend_error", false, "selfie_gesture", "thumbs_up", "giftcard_received", gift); });
        on("GET giftcards/list", r -> obj("giftcards", me(r).giftcards));
        // Legacy date request form: the next seven days, the venues and the chosen venue's meal types; a request becomes the user's own_meetup
        on("GET meetup/create_data", r -> { me(r); JsonObject m = seed.getAsJsonObject("meetup"); JsonArray days = new JsonArray(), venues = new JsonArray();
            for (int i = 0; i < 7; i++) days.add(LocalDate.now().plusDays(i).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH));
            for (JsonElement e : m.getAsJsonArray("restaurants")) venues.add(obj("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name")));
            JsonObject v = venue(r.num("restaurant_id", 0));
            return obj("constant_message", m.get("constant_message"), "restaurant_list", venues, "day_list", days,
                    "meal_types", v == null ? new JsonArray() : v.get("meal_types"), "is_verification_mandatory", m.get("is_verification_mandatory")); });
        on("GET meetup/meal_types", r -> { me(r); JsonObject v = venue(r.num("restaurant_id", 0)); if (v == null) throw new Fail(404, "No such venue");
            return obj("meal_types", v.get("meal_types")); });
        on("POST meetup/create", r -> { Acc u = me(r); JsonObject v = venue(r.num("restaurant_id", 0)); if (v == null) throw new Fail(422, "Pick a venue");
            int meal = r.num("restaurant_meal_type_id", 0); boolean found = false;
            for (JsonElement e : v.getAsJsonArray("meal_types")) found |= e.getAsJsonObject().get("id").getAsInt() == meal;
            if (!found && (meal != 0 || v.getAsJsonArray("meal_types").size() > 0)) throw new Fail(422, "Pick a meal");
            if (r.str("day") == null) throw new Fail(422, "Pick a day");
            u.p.add("own_meetup", obj("restaurant_id", v.get("id"), "restaurant_meal_type_id", meal, "day", r.str("day")));
            return ok(); });
        on("GET users/get_shareable_link", r -> { Acc u = me(r); String ref = Objects.toString(r.str("recommended_profile_ref"), u.ref); user(ref);
            return ok("link", r.base.replace("/V1/", "/share/") + ref, "preview_text", "Have a look at this profile"); });

        // ---- fields / geo
        on("GET fields/list_all", r -> { me(r); JsonObject f = seed.getAsJsonObject("fields").deepCopy(); return f; });
        on("GET fields/advanced_search_list", r -> { me(r); JsonObject f = seed.getAsJsonObject("fields"), o = new JsonObject();
            for (String k : new String[]{"faiths", "languages", "drinkings", "smokings", "marital_statuses", "experiences", "qualifications", "industries", "sun_signs", "mbti_list", "settings"}) o.add(k, f.get(k).deepCopy());
            return o; });
        on("GET user/formatted_address", r -> { me(r); double lat = Double.parseDouble(r.str("latitude", "lat")), lng = Double.parseDouble(r.str("longitude", "lng", "long"));
            JsonObject best = null; double bd = 1e9;
            for (JsonElement e : seedArr("places")) { JsonObject p = e.getAsJsonObject(); double d = Math.hypot(p.get("lat").getAsDouble() - lat, p.get("lng").getAsDouble() - lng); if (d < bd) { bd = d; best = p; } }
            String name = best != null && bd < 1.0 ? best.get("name").getAsString() : String.format(Locale.ROOT, "%.3f, %.3f", lat, lng);
            return obj("formatted_address", name, "refresh_profile_list", false); });
        on("POST user/location", r -> { Acc u = me(r); u.lat = Double.parseDouble(r.str("latitude")); u.lng = Double.parseDouble(r.str("longitude"));
            boolean spoof = "true".equals(r.str("is_location_spoofed"));
            JsonObject best = null; double bd = 1e9;
            for (JsonElement e : seedArr("places")) { JsonObject p = e.getAsJsonObject(); double d = Math.hypot(p.get("lat").getAsDouble() - u.lat, p.get("lng").getAsDouble() - u.lng); if (d < bd) { bd = d; best = p; } }
            if (best != null && bd < 1.0) u.gi().add("location", obj("full", best.get("name"), "summary", best.get("name").getAsString().split(",")[0], "state_id", best.get("state_id")));
            return ok("refresh_profile_list", true, "message", spoof ? "Location looks spoofed" : ""); });

        // ---- uploads
        on("POST images", r -> { Acc u = me(r); Object[] part = multipart(r).get("upload"); if (part == null) throw new Fail(422, "upload part missing");
            String key = store(part, "image/jpeg");
            JsonArray ph = u.p.has("photos") ? u.p.getAsJsonArray("photos") : new JsonArray(); int id = nextId++;
            String replace = r.str("photo_id"); boolean replaced = false;
            if (replace != null) for (JsonElement e : ph) if (e.getAsJsonObject().get("photo_id").getAsString().equals(replace)) {
                e.getAsJsonObject().addProperty("photo", "files/" + key); e.getAsJsonObject().remove("feedback_prompt_v3"); replaced = true; }
            if (!replaced) ph.add(obj("photo_id", id, "photo", "files/" + key, "selected", ph.isEmpty(), "status", "approved"));
            u.p.add("photos", ph); advance(u);
            return ok("img_url", List.of(fileBase + "files/" + key), "photo_id", id); });
        on("GET images/fetch_presigned_url", r -> { Acc u = me(r); JsonArray out = new JsonArray();
            int n = "true".equals(r.str("image_replaced")) ? 1 : 6;
            for (int i = 0; i < n; i++) { String key = newToken().substring(0, 16) + ".jpg"; uploadSlots.put(key, u.ref);
                out.add(obj("presigned_url", r.base + "upload/" + key, "image_url", fileBase + "files/" + key, "urlUsed", false)); }
            return out; });
        on("POST images/upload_images_v2", r -> { Acc u = me(r);
            JsonArray in = r.body.has("images") ? r.body.getAsJsonArray("images") : new JsonArray(), kept = new JsonArray();
            for (JsonElement e : in) { JsonObject o = e.getAsJsonObject(); String url = o.has("photo") ? o.get("photo").getAsString() : "";
                int i = url.indexOf("/V1/files/"); String key = i >= 0 ? url.substring(i + 10) : url.replaceFirst("^files/", "");
                if (files.containsKey(key)) kept.add(e); }
            if (kept.isEmpty()) throw new Fail(422, "None of the images was uploaded");
            u.p.add("photos", photosFrom(u, kept));
            if (u.state.equals("image_inappropriate")) u.state = "pending";
            advance(u);
            return imagesResponse(u, r); });
        on("GET images/fetch_images", r -> imagesResponse(me(r), r));
        on("POST users/upload_audio_url", r -> { me(r); Object[] part = multipart(r).get("upload"); if (part == null) throw new Fail(422, "upload part missing");
            return obj("status", true, "audio_url", List.of(fileBase + "files/" + store(part, "audio/mpeg"))); });

        // ---- discover
        on("GET users/discover_profile_list_v2", r -> discover(me(r), r));
        on("POST users/matches_list_v3", r -> { Acc me = me(r); List<Acc> c = candidates(me, true); int page = Math.max(1, r.num("page", 1)), from = Math.min(c.size(), (page - 1) * 10);
            return obj("users_list", profiles(c.subList(from, Math.min(c.size(), from + 10)), me, r.base), "show_foryou_tab", true,
                    "suggestion_state", c.isEmpty() ? "NO_PROFILES_LEFT" : "PROFILES_EXISTS", "suggestions_source", "for_you"); });
        on("GET users/fetch_top_matched_profiles", r -> { Acc me = me(r); List<Acc> c = candidates(me, true);
            return obj("users", profiles(c.subList(0, Math.min(3, c.size())), me, r.base), "next_refresh_time", // seconds until the strip refreshes, at the next UTC midnight
                    String.valueOf(Duration.between(Instant.now(), LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC)).getSeconds()), "daily_requests_left", me.dailyReq); });
        on("GET users/fetch_concierge_list", r -> { Acc me = me(r); List<Acc> c = candidates(me, false); boolean sub = "concierge".equals(me.plan);
            c.removeIf(u -> { int a = age(u.gi()); return a > 0 && (a < r.num("age_from", 0) || a > r.num("age_to", 999)); }); // the concierge filter's age range
            int faith = r.num("faith_id", -1); if (faith > 0) c.removeIf(u -> !u.gi().has("faith") || u.gi().getAsJsonObject("faith").get("id").getAsInt() != faith); // and its faith
            return obj("users", profiles(c.subList(0, Math.min(sub ? 20 : 5, c.size())), me, r.base), "own_info", ownInfo(me), "report_options", seedArr("report_options"), "settings", settings(me),
                    "female_list", curated.contains(me.ref) ? profiles(c.subList(0, Math.min(9, c.size())), me, r.base) : null,
                    "has_concierge_subscription", sub, "can_enter_profile", sub, "show_foryou_tab", true, "show_foryou_animation", false, "complete_profile_check", completion(me) >= 60, "refresh_duration", 60000,
                    "live_list_v1", liveList(me, r.base), "room_settings", obj("always_online", false, "dont_show_connected_members", false),
                    "agora_data", room(me).live ? agora(room(me), me, r.base) : null); });
        on("POST like", r -> { Acc me = me(r), u = target(r);
            if (me.dailyLikes <= 0 && me.plan == null) throw new Fail(403, "You are out of likes for today");
            likes.computeIfAbsent(me.ref, k -> new HashSet<>()).add(u.ref); me.dailyLikes--;
            Conv c = has(likes, u.ref, me.ref) ? connect(u, me, "like") : null;
            return ok("conversation_id", c == null ? 0 : c.id, "message", c == null ? "Liked" : "It's a match"); });
        on("POST like_multiple_profiles", r -> { Acc me = me(r); Map<String, List<String>> f = new HashMap<>(); parseQuery(new String(r.raw, StandardCharsets.UTF_8), f);
            for (String ref : f.getOrDefault("refs[]", List.of())) { Req one = new Req(); one.me = me; one.base = r.base; one.body.addProperty("ref", ref); routes.get("POST like").run(one); curated.remove(me.ref); }
            return ok(); });
        on("POST like_back", r -> { Acc me = me(r), u = target(r);
            if (!has(likes, u.ref, me.ref)) throw new Fail(409, "This user has not liked you");
            likes.computeIfAbsent(me.ref, k -> new HashSet<>()).add(u.ref);
            return ok("conversation_id", connect(u, me, "like").id); });
        on("POST pass_user", r -> { Acc me = me(r);
            String id = r.str("id");
            if (r.str("ref", "ref_id") == null && id != null) { Invite i = invites.get((int) Double.parseDouble(id));
                if (i == null || !i.to.equals(me.ref)) throw new Fail(404, "Request not found"); i.status = "passed"; passes.computeIfAbsent(me.ref, k -> new LinkedHashSet<>()).add(i.from);
                return obj("status", true, "message", "Passed", "conversation_id", 0); }
            Acc u = target(r); passes.computeIfAbsent(me.ref, k -> new LinkedHashSet<>()).add(u.ref);
            Invite i = pendingInvite(u.ref, me.ref); if (i != null) i.status = "passed";
            return obj("status", true, "message", "Passed", "verification_status", me.verification, "conversation_id", 0); });
        on("GET list_all_passed", r -> { Acc me = me(r); List<Acc> l = new ArrayList<>();
            for (String ref : passes.getOrDefault(me.ref, Set.of())) { Acc u = byRef.get(ref); if (!u.deleted && conv(me.ref, ref) == null) l.add(u); }
            Collections.reverse(l); return passesResponse(me, r, l); });
        on("GET list_request_sent", r -> { Acc me = me(r); List<Acc> l = new ArrayList<>();
            for (String ref : likes.getOrDefault(me.ref, Set.of())) { Acc u = byRef.get(ref); if (!u.deleted && conv(me.ref, ref) == null) l.add(u); }
            for (Invite i : invites.values()) if (i.from.equals(me.ref) && i.status.equals("pending") && !l.contains(byRef.get(i.to))) l.add(byRef.get(i.to));
            return passesResponse(me, r, l); });

        // ---- invites / likes received
        on("POST invites/send_request_to_profile", r -> { Acc me = me(r), u = target(r);
            if (me.dailyReq <= 0 && me.plan == null) throw new Fail(403, "You have no requests left today");
            if (conv(me.ref, u.ref) != null) throw new Fail(409, "You are already connected");
            Invite back = pendingInvite(u.ref, me.ref);
            if (back != null) { back.status = "accepted"; connect(u, me, "invite"); return obj("status", true, "timer", 0); }
            if (pendingInvite(me.ref, u.ref) != null) throw new Fail(409, "Request already sent");
            Invite i = newInvite(me, u, r.str("invitation_type"), r.str("reply_message", "message"));
            i.req = new JsonObject(); for (String k : new String[]{"question_id", "answer_id", "profile_data_id", "audio_url", "audio_url_id", "image_url", "prompt_id", "prompt", "tab_name"}) if (r.body.has(k)) i.req.add(k, r.body.get(k));
            if (me.plan == null) me.dailyReq--;
            return obj("status", true, "timer", (double) Duration.between(LocalTime.now(), LocalTime.MAX).toSeconds()); });
        on("GET invites/all_requests", r -> invitesResponse(me(r), r, true, false));
        on("GET list_likes_received_v1", r -> invitesResponse(me(r), r, false, true));
        on("GET invites/list_request_and_likes", r -> invitesResponse(me(r), r, true, true));
        on("POST invites/accept_request", r -> { Acc me = me(r); Invite i = null; String id = r.str("id");
            if (id != null) i = invites.get((int) Double.parseDouble(id));
            if (i == null && r.str("ref") != null) { Acc u = target(r); i = pendingInvite(u.ref, me.ref);
                if (i == null && has(likes, u.ref, me.ref)) { likes.computeIfAbsent(me.ref, k -> new HashSet<>()).add(u.ref); return ok("conversation_id", connect(u, me, "like").id); } }
            if (i == null || !i.to.equals(me.ref) || !i.status.equals("pending")) throw new Fail(404, "Request not found");
            i.status = "accepted"; Conv c = connect(byRef.get(i.from), me, "invite");
            // the invite's message heads the conversation (the chat's top message), held by this server alone
            if (!i.msg.isEmpty()) { JsonObject m = addMessage(c, byRef.get(i.from), me, i.msg, null, obj()); m.addProperty("message_type", "top_message"); c.serverOnly.add(m); }
            return ok("conversation_id", c.id); });
        on("POST invites/pass_request", r -> { Acc me = me(r); Invite i = null; String id = r.str("id");
            if (id != null) i = invites.get((int) Double.parseDouble(id));
            if (i == null && r.str("ref") != null) i = pendingInvite(target(r).ref, me.ref);
            if (i == null || !i.to.equals(me.ref)) throw new Fail(404, "Request not found");
            i.status = "passed"; passes.computeIfAbsent(me.ref, k -> new LinkedHashSet<>()).add(i.from); return ok(); });
        on("POST invites/like_and_request_seen", r -> { me(r).likesSeen = true; return ok(); });

        // ---- matches / chat
        on("GET list_connected_profiles", r -> combined(me(r), r, false));
        on("GET combined_messages_hidden_list", r -> combined(me(r), r, true));
        // The conversation's messages, newest first, 20 a page, from before the chat's created_at cursor (its oldest PubNub message,
        // to the second, as the app writes its times); of the cursor's own second, those the PubNub history does not hold
        on("POST chat/chat_messages", r -> { Acc me = me(r); Conv c = myConv(r, me); String at = r.str("created_at"); Instant cur = at == null ? null : Instant.parse(at);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : c.msgs) { Instant t = Instant.parse(m.get("created_at").getAsString()).truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
                if (cur == null || t.isBefore(cur) || (t.equals(cur) && c.serverOnly.contains(m))) l.add(0, m); }
            int page = Math.max(1, r.num("page", 1)), size = 20, from = Math.min(l.size(), (page - 1) * size);
            JsonArray out = new JsonArray();
            for (JsonObject m : l.subList(from, Math.min(l.size(), from + size))) { JsonObject o = m.deepCopy(); o.addProperty("own_message", m.get("sender_ref_id").getAsString().equals(me.ref)); out.add(o); }
            return out; });
        on("POST messages/send", r -> { Acc me = me(r); Acc u = target(r); Conv c = conv(me.ref, u.ref);
            if (c == null) throw new Fail(403, "You are not connected with this user");
            String text = r.str("text", "message", "content"); if (text == null) throw new Fail(422, "Empty message");
            JsonObject m = addMessage(c, me, u, text, r.str("firebase_message_id"), r.body);
            rtdb("events/" + u.ref + "/aisle_chat_last_message", Map.of("conv_id", c.id, "content", text, "created_at", m.get("created_at").getAsString()));
            return ok("conversation_id", c.id); });
        on("POST chat/like_message", r -> likeMsg(r, true));
        on("POST chat/unlike_message", r -> likeMsg(r, false));
        on("POST messages/unmatch_user", r -> { Acc me = me(r); Conv c = myConv(r, me); unmatch(c); return ok(); });
        on("POST account_journey/update_community_message_agreed", r -> { me(r).agreed = true; return ok(); });

        // ---- settings / account / safety
        on("POST setting/update_preferences", r -> { Acc u = me(r);
            JsonObject src = r.body.has("interested_in") && r.body.get("interested_in").isJsonObject() ? r.body.getAsJsonObject("interested_in") : r.body;
            for (Map.Entry<String, JsonElement> e : src.entrySet()) u.prefs.add(e.getKey(), e.getValue());
            if (u.prefs.get("age_from").getAsInt() > u.prefs.get("age_to").getAsInt()) throw new Fail(422, "age_from is above age_to");
            return ok("refresh_profile_list", true); });
        on("POST setting/reset_preferences", r -> { Acc u = me(r);
            u.prefs = obj("age_from", 21, "age_to", 40, "min_height", 60, "max_height", 78, "allow_extended_age_range", true); return discover(u, r); });
        on("GET users/fetch_settings", r -> settings(me(r)));
        on("POST users/toggle_profile_sharing", r -> { Acc u = me(r); u.sharing = !u.sharing; return ok("message", u.sharing ? "Profile sharing on" : "Profile sharing off"); });
        on("POST users/toggle_hide_name", r -> { Acc u = me(r); boolean h = !(u.p.has("hide_first_name") && u.p.get("hide_first_name").getAsBoolean());
            u.p.addProperty("hide_first_name", h); return ok("message", h ? "Name hidden" : "Name shown"); });
        on("POST users/toggle_profile_incognito", r -> { Acc u = me(r); if (u.plan == null) throw new Fail(403, "Incognito needs a subscription");
            u.incognito = !u.incognito; return ok("message", u.incognito ? "Incognito on" : "Incognito off"); });
        on("POST users/toogle_concierge_badge_display", r -> { Acc u = me(r); u.badge = !u.badge; return ok(); });
        on("POST users/toggle_ad_display", r -> flip(me(r), "show_ad"));
        on("POST users/toggle_facebook_folio_display", r -> flip(me(r), "display_fb_data"));
        on("DELETE instagram/account", r -> { me(r).p.remove("instagram_username"); return ok(); });
        // the Facebook folio: what the member let the app read from Facebook (nothing reaches Facebook here) and whether it is shown
        on("GET facebook_data/facebook_folio", r -> { me(r); Acc u = user(Objects.toString(r.str("ref_id"), me(r).ref));
            return obj("display_fb_data", u.p.has("display_fb_data") && u.p.get("display_fb_data").getAsBoolean(),
                    "profile_photos", new JsonArray(), "mutual_friends_list", new JsonArray()); });
        on("POST facebook_data", r -> { Acc u = me(r); u.p.addProperty("display_fb_data", Boolean.parseBoolean(r.str("display_fb_data"))); return ok(); });
        on("POST users/deactivate_user", r -> { Acc u = me(r); u.paused = true; return ok("profile_state", u.shownState(), "message", "Account paused"); });
        on("POST users/activate_user", r -> { Acc u = me(r); u.paused = false; return ok("profile_state", u.shownState(), "message", "Account active"); });
        on("POST user/delete", r -> { Acc u = me(r); u.deleted = true; byToken.remove(u.token); u.token = null;
            for (Conv c : convs.values()) if (c.a.equals(u.ref) || c.b.equals(u.ref)) c.unmatched = true;
            events.add(obj("delete", u.ref, "reason", r.body)); return ok("message", "Account deleted"); });
        on("POST users/mail_subscription", r -> { Acc u = me(r); u.emailUnsub = r.str("unsubscribe") == null ? !u.emailUnsub : r.num("unsubscribe", 0) == 1; return obj("user", profile(u, u, r.base), "message", ""); });
        on("POST users/sms_subscription", r -> { Acc u = me(r); u.smsUnsub = r.str("unsubscribe") == null ? !u.smsUnsub : r.num("unsubscribe", 0) == 1; return obj("user", profile(u, u, r.base), "message", ""); });
        on("GET users/safety_tips", r -> { me(r); return seed.get("safety_tips").deepCopy(); });
        // Legacy events (speed dating, DFH): an odd id is still to come; an even one was held and asks for feedback on the people met until it is given
        for (String kind : new String[]{"speed_dating", "dfh"}) {
            on("GET events/" + kind, r -> { Acc u = me(r); int id = r.num("event_id", -1); if (id <= 0) throw new Fail(404, "No such event");
                JsonObject out = obj("is_verification_mandatory", false), pay = obj("id", id, "price", 199, "button_text", "Book My Spot", "payment_type", "paytm");
                if (id % 2 == 0 && !u.done.contains("feedback:" + kind + ":" + id)) {
                    JsonArray ps = new JsonArray(); List<Acc> met = candidates(u, false);
                    for (Acc o : met.subList(0, Math.min(3, met.size()))) ps.add(obj("ref", o.ref, "first_name", o.s("first_name"), "age", String.valueOf(age(o.gi())), "avatar", avatar(o, r.base), "distance", "", "option", ""));
                    out.add("feedback_hash", obj("profiles", ps, "constant_text", obj("title", "How did it go?", "message", "Only people who liked each other are matched")));
                } else if (kind.equals("dfh")) out.add("event_hash", obj("constant_text", List.of(obj("title", "Date from home", "message", "Video dates with people near you"),
                        obj("title", "How it works", "message_list", List.of("Book a spot", "Join the call at the time given", "Like the people you want to meet again"))),
                        "meeting_url", r.base + "meet/" + id, "payment", pay, "can_book_spot", id % 2 == 1, "has_booked_spot", false));
                else out.add("event_hash", obj("image_urls", new JsonArray(), "payment", pay, "can_book_spot", id % 2 == 1, "primary_gateway", "paytm",
                        "constant_text", obj("title1", "Speed dating", "message1", "Meet ten people in one evening", "title2", "What you get", "message2", List.of("Ten short dates", "Matches the next day"),
                        "title3", "Good to know", "message3", List.of(obj("title", "Where", "message", "Announced a day before")), "spots_left_message", "5 spots left")));
                return out; });
            on("POST events/" + kind + "_feedback", r -> { Acc u = me(r); int id = r.num("event_id", -1); JsonElement ps = r.body.get("profiles");
                if (id <= 0 || ps == null || !ps.isJsonArray()) throw new Fail(422, "event_id and profiles needed");
                u.done.add("feedback:" + kind + ":" + id); events.add(obj("event_feedback", kind, "event_id", id, "profiles", ps)); return ok(); });
        }
        // Legacy personality test: the types grouped by their first letter, and the user's pick stored as general_information.mbti
        on("GET fields/mbti_option_list", r -> { me(r); JsonObject in = obj("name", "Introverts", "list", new JsonArray()), ex = obj("name", "Extroverts", "list", new JsonArray());
            for (JsonElement e : seed.getAsJsonObject("fields").getAsJsonArray("mbti_list")) (e.getAsJsonObject().get("name").getAsString().startsWith("I") ? in : ex).getAsJsonArray("list").add(e.deepCopy());
            return obj("mbti_list", List.of(in, ex)); });
        on("POST users/update_mbti_info", r -> { Acc u = me(r); int id = r.num("mbti_id", -1);
            for (JsonElement e : seed.getAsJsonObject("fields").getAsJsonArray("mbti_list")) if (e.getAsJsonObject().get("id").getAsInt() == id) { u.gi().add("mbti", e.deepCopy()); return ok(); }
            throw new Fail(422, "Unknown personality type"); });
        on("POST report", r -> { Acc me = me(r), u = target(r);
            reports.add(obj("by", me.ref, "user", u.ref, "reason", r.str("id"), "message", r.str("message", "note")));
            blocks.computeIfAbsent(me.ref, k -> new HashSet<>()).add(u.ref);
            Conv c = conv(me.ref, u.ref); if (c != null) unmatch(c);
            log("REPORT " + me.ref + " -> " + u.ref); return ok("message", "Reported"); });

        // ---- contacts
        on("POST contact/import_contacts", r -> { Acc u = me(r);
            JsonArray in = r.body.has("contact_data") ? r.body.getAsJsonArray("contact_data") : new JsonArray();
            for (JsonElement e : in) { JsonObject c = e.getAsJsonObject(); JsonArray nums = c.has("phone_numbers") ? c.getAsJsonArray("phone_numbers") : new JsonArray();
                boolean dup = u.contacts.stream().anyMatch(x -> x.get("phone_numbers").equals(nums) && x.get("name").equals(c.get("name")));
                if (!dup) u.contacts.add(obj("id", nextId++, "name", c.has("name") ? c.get("name") : tree(""), "phone_numbers", nums, "isHide", false)); }
            return contacts(u); });
        on("GET contact/fetch_contact_list", r -> contacts(me(r)));
        on("POST contact/hide_contacts", r -> hide(r, true));
        on("POST contact/unhide_contacts", r -> hide(r, false));
        on("POST contact/delete_imported_contacts", r -> { me(r).contacts.clear(); return ok(); });

        // ---- popups / surveys
        on("GET user/fetch_data_for_auto_pop_up", r -> { Acc u = me(r); List<String> m = missingSections(u); JsonObject f = seed.getAsJsonObject("fields");
            return obj("auto_pop_up_data", obj("photos", profile(u, u, r.base).get("photos"), "traits", f.get("traits"), "interests", f.get("interests_v2"),
                    "philosophy", f.get("preferences"), "image_prompts", seedArr("image_prompts"), "settles", f.get("settles"), "mbti_list", new JsonArray(), "auto_pop_up_order", m)); });
        on("POST users/save_auto_pop_up_info", r -> { Acc u = me(r); List<String> before = missingSections(u);
            merge(u, r.body.has("data") && r.body.get("data").isJsonObject() ? r.body.getAsJsonObject("data") : r.body);
            String sec = r.str("section", "type"); if (sec != null) u.done.add("autopopup:" + sec);
            before.removeAll(missingSections(u)); return ok("saved_sections", before); });
        on("POST event/update_display_popup_state", r -> { Acc u = me(r); u.done.add("event_popup:" + r.str("event_id", "id", "popup_type")); return ok(); });
        on("GET popup/details", r -> { Acc u = me(r);
            for (JsonElement e : seedArr("popups")) { JsonObject p = e.getAsJsonObject(); String n = p.get("popup_name").getAsString();
                if (u.done.contains("popup:" + n)) continue;
                if (n.equals("complete_profile") && completion(u) >= 80) continue;
                if (n.equals("verify_selfie") && u.verification.equals("verified")) continue;
                if (n.equals("survey") && activeSurvey(u).isEmpty()) continue;
                if (n.equals("curator_feedback")) { // while a photo with feedback is there that the member has not acted on
                    JsonObject fb = curatorFeedback(u, r.base); if (fb == null) continue;
                    boolean seen = true; for (JsonElement id : fb.getAsJsonArray("image_ids")) seen &= u.done.contains("curator_feedback:" + id.getAsString());
                    if (seen) continue;
                    p.add("metadata", obj("images", fb.get("images"), "image_ids", fb.get("image_ids")));
                }
                return p; }
            return obj("popup_name", "", "header_text", "", "description_text", "", "button_text_1", "", "button_text_2", "", "metadata", obj("images", new JsonArray(), "image_ids", new JsonArray())); });
        on("POST users/update_popup_action", r -> { Acc u = me(r); String t = r.str("popup_type"); if (t == null) throw new Fail(422, "popup_type missing"); u.done.add("popup:" + t); return ok(); });
        on("POST users/update_curator_feedback_popup", r -> { Acc u = me(r); JsonElement ids = r.body.get("image_ids");
            if (ids == null || !ids.isJsonArray()) throw new Fail(422, "image_ids missing");
            for (JsonElement id : ids.getAsJsonArray()) u.done.add("curator_feedback:" + id.getAsString()); return ok(); });
        on("GET users/survey_question_list", r -> obj("survey", activeSurvey(me(r))));
        // The answers: the current app's list under "options" ({question_id, option_id} each), or the legacy app's one pair per call
        on("POST users/select_survey_option", r -> { Acc u = me(r); List<Integer> answered = new ArrayList<>();
            JsonArray pairs = r.body.has("options") && r.body.get("options").isJsonArray() ? r.body.getAsJsonArray("options")
                    : tree(List.of(obj("question_id", r.num("question_id", -1), "option_id", r.num("option_id", -1)))).getAsJsonArray();
            for (JsonElement pair : pairs) { int q = pair.getAsJsonObject().get("question_id").getAsInt(), o = pair.getAsJsonObject().get("option_id").getAsInt(); boolean valid = false;
                for (JsonElement e : seedArr("survey")) if (e.getAsJsonObject().get("question_id").getAsInt() == q)
                    for (JsonElement op : e.getAsJsonObject().getAsJsonArray("option_list")) if (op.getAsJsonObject().get("option_id").getAsInt() == o) valid = true;
                if (!valid) throw new Fail(422, "Unknown survey question or option");
                answered.add(q); }
            answered.forEach(q -> u.done.add("survey:" + q)); return ok(); });

        // ---- products / payments
        on("GET payment/fetch_google_play_product_ids_v3", r -> { Acc u = me(r); JsonObject boost = obj("plans", plans("boost"), "boost_message", "Be seen first for 30 minutes",
                "boost_message_payment", "", "boost_left", u.boosts);
            return with("products", "is_indian", u.phone.startsWith("91"), "subscription_plans", plans("premium"), "subscription_plans_with_weekly", plans("premium"),
                    "aisle_plus_plans", plans("aisle_plus"), "plus_plans_with_weekly", plans("aisle_plus"), "concierge_subscription_plan", plans("concierge"),
                    "concierge_subscription_plan_with_weekly", plans("concierge"), "extra_invites", plans("extra_invites"), "boost_plan_v1", boost,
                    "active_plan_type", u.plan, "external_transaction_token", newToken().substring(0, 20),
                    "constant_text_v1", obj("text", new JsonArray(), "items", seedArr("perks")), "payment_constant_text_v2", obj("items", seedArr("perks"))); });
        on("POST subscription/verify_android_payments", r -> { Acc u = me(r); String t = r.str("purchase_token", "purchaseToken", "token"); String pid = r.str("product_id", "productId", "sku");
            if (t == null || pid == null) throw new Fail(422, "purchase_token and product_id are needed");
            JsonObject prod = product(pid);
            if (!paid.contains(t)) return obj("status", false, "message", "Payment not completed", "payment_type", "google");
            if (u.done.add("purchase:" + t)) grant(u, prod);
            return ok("message", "Payment verified", "payment_type", "google", "boost_left", u.boosts, "extra_invites", u.dailyReq); });
        on("POST subscription/restore_android_subscription", r -> { Acc u = me(r); boolean any = false;
            JsonArray l = r.body.has("purchaseListHashes") ? r.body.getAsJsonArray("purchaseListHashes") : new JsonArray();
            for (JsonElement e : l) { JsonObject o = e.getAsJsonObject(); String t = o.get("purchase_token").getAsString();
                if (paid.contains(t)) { any = true; if (u.done.add("purchase:" + t)) grant(u, product(o.get("product_id").getAsString())); } }
            return obj("status", any, "message", any ? "Subscription restored" : "No paid purchase found"); });
        on("POST subscription/boost_profile", r -> { Acc u = me(r); if (u.boosts <= 0) return obj("status", false, "message", "No boosts left", "boost_left", 0);
            u.boosts--; u.boostActive = true; return ok("boost_left", u.boosts); });
        on("POST payment/get_cashfree_request_params", r -> { Acc u = me(r); String oid = "order_" + newToken().substring(0, 12);
            JsonObject prod = r.str("product_id") != null ? product(r.str("product_id")) : byId(idPlans(), r.num("id", r.num("plan_id", 1)));
            if (prod == null) throw new Fail(400, "Unknown plan");
            orders.put(oid, obj("user", u.ref, "product", prod));
            return obj("order_id", oid, "payment_session_id", "session_" + newToken().substring(0, 16), "cftoken", newToken().substring(0, 16), "stage", "TEST", "channel", "link",
                    "request_params", obj("orderId", oid, "orderAmount", prod.get("price").getAsString())); });
        on("POST payment/verify_cashfree_payment", r -> { Acc u = me(r); String oid = r.str("order_id"); JsonObject o = orders.get(oid);
            if (o == null || !o.get("user").getAsString().equals(u.ref)) throw new Fail(404, "Order not found");
            if (!paid.contains(oid)) return obj("status", false, "message", "Payment not completed", "payment_type", "cashfree");
            if (u.done.add("purchase:" + oid)) grant(u, o.getAsJsonObject("product"));
            return ok("payment_type", "cashfree"); });
        on("POST payment/phone_pay/create_subscription", r -> { Acc u = me(r); String sid = "sub_" + newToken().substring(0, 12);
            JsonObject prod = byId(idPlans(), r.num("id", r.num("plan_id", 1))); if (prod == null) throw new Fail(400, "Unknown plan");
            orders.put(sid, obj("user", u.ref, "product", prod, "state", "CREATED"));
            return obj("status", true, "subscription_id", sid, "mandate_status", "CREATED", "redirectUrl", r.base + "phonepe/" + sid, "target_app", "com.phonepe.app"); });
        on("POST payment/phone_pay/phone_pay_mandate_status", r -> { Acc u = me(r); String sid = r.str("subscription_id"); JsonObject o = orders.get(sid);
            if (o == null) throw new Fail(404, "Subscription not found");
            String st = o.get("state").getAsString();
            if (st.equals("CREATED") && paid.contains(sid)) { st = "ACTIVE"; o.addProperty("state", st); grant(u, o.getAsJsonObject("product")); u.done.add("phonepe_active"); }
            return obj("status", st.equals("ACTIVE"), "subscription_id", sid, "mandate_status", st); });
        on("POST payment/phone_pay/cancel_subscription", r -> { Acc u = me(r); String sid = r.str("subscription_id"); JsonObject o = orders.get(sid);
            if (o == null) throw new Fail(404, "Subscription not found");
            o.addProperty("state", "CANCELLED"); u.done.remove("phonepe_active"); return ok(); });
        on("POST payment/phone_pay/verify_vpa", r -> { me(r); String vpa = r.str("vpa", "upi_id");
            boolean valid = vpa != null && vpa.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}");
            return obj("status", valid, "message", valid ? "" : "Invalid UPI id"); });
        on("POST freebies/claim", r -> { Acc u = me(r);
            if (!"female".equalsIgnoreCase(u.s("gender")) || !u.done.add("freebie")) return obj("status", "failed", "data", obj("header_text", "Not available", "sub_text", "", "button_text", "OK"));
            u.plan = "premium"; return obj("status", "success", "data", obj("header_text", "Premium unlocked", "sub_text", "Enjoy premium for free", "button_text", "Continue", "active_plan_type", u.plan)); });
        on("POST campaign/claim", r -> { Acc u = me(r); String c = Objects.toString(r.str("campaign_id", "comments_campaign_identifier", "id"), "default");
            if (!u.done.add("campaign:" + c)) return obj("status", false, "message", "Already claimed");
            u.dailyReq += 1; return ok("extra_invites", 1, "message", "Claimed"); });

        // ---- notification hosts (same server), liveness
        on("POST event/create_event", r -> { events.add(r.body); return ok(); });
        on("POST notification/updateNotificationStatus", r -> { events.add(obj("notification", r.body)); return ok(); });
        on("POST fmfl/v1/config", r -> obj("status", true, "liveness_threshold", 0.5));
        on("POST fmfl/v3/face-liveness", r -> { boolean img = r.body.entrySet().stream().anyMatch(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().length() > 100);
            return obj("status", img, "is_live", img, "message", img ? "live" : "no image"); });
    }

    private JsonArray idPlans() {
        JsonArray a = new JsonArray();
        for (JsonElement e : seedArr("products")) { JsonObject o = e.getAsJsonObject().deepCopy(); o.add("id", o.get("plan_id")); a.add(o); }
        return a;
    }
    private JsonObject imagesResponse(Acc u, Req r) {
        return obj("status", true, "gesture_failure", false, "images", profile(u, u, r.base).get("photos"), "profile_state", u.state,
                "self_verification_required", false, "attempts_left", u.attempts, "message", "");
    }
    private JsonObject contacts(Acc u) {
        JsonArray vis = new JsonArray(), hid = new JsonArray();
        // isHide is the server's own state: the lists say it, and the app keeps that name for its selection
        for (JsonObject c : u.contacts) { JsonObject o = c.deepCopy(); o.remove("isHide"); (c.get("isHide").getAsBoolean() ? hid : vis).add(o); }
        return obj("is_contact_imported", !u.contacts.isEmpty(), "hidden_contacts", hid, "visible_contacts", vis);
    }
    private Object hide(Req r, boolean hide) {
        Acc u = me(r); Set<String> ids = new HashSet<>();
        JsonElement e = r.body.get("contact_ids");
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> ids.add(String.valueOf((long) x.getAsDouble())));
        int n = 0; for (JsonObject c : u.contacts) if (ids.contains(c.get("id").getAsString())) { c.addProperty("isHide", hide); n++; }
        if (n == 0) throw new Fail(404, "No such contacts");
        return ok("hide_friends", hide);
    }
    private JsonObject addMessage(Conv c, Acc from, Acc to, String text, String key, JsonObject extra) {
        long now = System.currentTimeMillis();
        JsonObject m = obj("messageKey", key != null ? key : "m" + nextId++, "content", text, "type", "message", "message_type", "message",
                "created_at", Instant.ofEpochMilli(now).toString(), "sender_ref_id", from.ref, "receiver_ref_id", to.ref, "sender_id", from.id, "receiver_id", to.id,
                "sender_name", from.s("first_name"), "receiver_name", to.s("first_name"), "has_sender_liked", false, "has_receiver_liked", false,
                "ref_id", from.ref, "messageTimeToken", now * 10000);
        for (String k : new String[]{"reply_firebase_message_id", "previous_message"}) if (extra.has(k)) m.add(k, extra.get(k));
        c.msgs.add(m); c.read.put(from.ref, c.msgs.size()); return m;
    }
    private Object likeMsg(Req r, boolean like) {
        Acc me = me(r); String key = r.str("firebase_message_id", "message_id"); if (key == null) throw new Fail(422, "firebase_message_id missing");
        JsonObject m = findMessage(me, key);
        m.addProperty(m.get("sender_ref_id").getAsString().equals(me.ref) ? "has_sender_liked" : "has_receiver_liked", like);
        return ok();
    }
    private void unmatch(Conv c) {
        c.unmatched = true;
        Set<String> la = likes.get(c.a), lb = likes.get(c.b);
        if (la != null) la.remove(c.b); if (lb != null) lb.remove(c.a);
        blocks.computeIfAbsent(c.a, k -> new HashSet<>()).add(c.b); blocks.computeIfAbsent(c.b, k -> new HashSet<>()).add(c.a);
        log("UNMATCH " + c.a + " " + c.b + " conversation " + c.id);
    }

    // ------------------------------------------------------------------ live audio rooms
    /** A member's room (its id is the owner's id): live or not, the member on speaker, the queue and the listeners. */
    static final class Room {
        final Acc owner; boolean live; Integer speaker; long since; JsonObject ice;
        final List<Integer> waiting = new ArrayList<>(); final Set<Integer> listeners = new LinkedHashSet<>();
        Room(Acc owner) { this.owner = owner; }
    }
    private static final int DAILY_CALLS = 3, SPEAKER_SECONDS = 300;
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, Integer> callsLeft = new HashMap<>();

    private Room room(Acc owner) {
        return rooms.computeIfAbsent(owner.id, k -> { Room m = new Room(owner); m.ice = seed.getAsJsonObject("defaults").getAsJsonObject("room").deepCopy(); return m; });
    }
    /** The member's own room first, then the live rooms of members neither side has blocked. */
    private JsonArray liveList(Acc me, String base) {
        JsonArray a = new JsonArray(); a.add(liveUser(room(me), me, base));
        for (Room m : rooms.values()) if (m.live && m.owner != me && !m.owner.deleted && !m.owner.paused && !has(blocks, me.ref, m.owner.ref) && !has(blocks, m.owner.ref, me.ref))
            a.add(liveUser(m, me, base));
        return a;
    }
    private JsonObject speaker(Room m, String base) {
        if (m.speaker == null) return null; Acc s = user(String.valueOf(m.speaker));
        return obj("user_id", s.id, "ref", s.ref, "room_id", m.owner.id, "first_name", s.s("first_name"), "avatar", avatar(s, base));
    }
    private JsonObject liveUser(Room m, Acc me, String base) {
        Acc o = m.owner;
        return obj("room_id", o.id, "user_id", o.id, "ref", o.ref, "first_name", o.s("first_name"), "room_owner_first_name", o.s("first_name"), "avatar", avatar(o, base),
                "is_live", m.live, "is_owner", false, "listener_count", m.listeners.size(), "waiting_user_ids", m.waiting, "current_speaker_info", speaker(m, base),
                "current_speaker_time_left", m.speaker == null ? -1 : Math.max(0, SPEAKER_SECONDS - (System.currentTimeMillis() - m.since) / 1000),
                "break_the_ice_v2", m.ice, "daily_call_limit", callsLeft.getOrDefault(me.id, DAILY_CALLS), "type", "room-update");
    }
    /** The voice channel data a member needs in this room (a fresh token each time). */
    private JsonObject agora(Room m, Acc me, String base) {
        return obj("app_id", "backend-voice", "token", newToken(), "channel_name", "room-" + m.owner.id, "uid", me.id, "current_speaker_info", speaker(m, base),
                "break_the_ice_v2", m.ice, "listener_count", m.listeners.size(), "waiting_user_ids", m.waiting, "daily_call_limit", callsLeft.getOrDefault(me.id, DAILY_CALLS));
    }
    private void nextSpeaker(Room m) { m.speaker = m.waiting.isEmpty() ? null : m.waiting.remove(0); m.since = System.currentTimeMillis(); }

    /** A room event from the socket: join, ask to talk, pass the turn on, go live, leave, a fresh voice token. */
    private JsonElement roomEvent(String token, String event, JsonElement body) {
        synchronized (lock) {
            Acc me = byToken.get(token);
            if (me == null || me.deleted) return err("Unauthorised");
            JsonObject b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            Room m = event.equals("go_live") ? room(me) : rooms.get(b.has("room_id") ? b.get("room_id").getAsInt() : -1);
            if (m == null) return err("No such room");
            String base = "http://127.0.0.1:" + port() + "/V1/";
            Integer passed = m.speaker;
            switch (event) {
                case "join_room" -> { if (!m.live && m.owner != me) return err("This room is not live"); if (m.owner != me) m.listeners.add(me.id); }
                case "request_to_talk" -> {
                    if (Objects.equals(m.speaker, me.id) || m.waiting.contains(me.id) || m.owner == me) break;
                    int left = callsLeft.getOrDefault(me.id, DAILY_CALLS);
                    if (left <= 0) return obj("status", false, "message", "You are out of calls for now", "agora_data", agora(m, me, base));
                    callsLeft.put(me.id, left - 1); m.waiting.add(me.id);
                    if (m.speaker == null) nextSpeaker(m);
                }
                case "pass_speaker" -> { if (m.owner != me && !Objects.equals(m.speaker, me.id)) return err("Only the host or the speaker can pass"); nextSpeaker(m); }
                case "go_live" -> { m.live = true; front.push(null, "private-aisle", obj("is_live", true, "room_id", m.owner.id)); }
                case "leave_room" -> {
                    m.listeners.remove(me.id); m.waiting.remove(Integer.valueOf(me.id));
                    if (Objects.equals(m.speaker, me.id)) nextSpeaker(m);
                    if (m.owner == me && m.live) { m.live = false; m.speaker = null; m.waiting.clear(); m.listeners.clear();
                        front.push(null, "private-aisle", obj("is_live", false, "room_id", m.owner.id, "message", "You left your room.")); }
                }
                case "room_token" -> { return ok("token", newToken()); }
                default -> { return err("No such event: " + event); }
            }
            JsonObject info = liveUser(m, me, base);
            List<Integer> members = new ArrayList<>(m.listeners); members.add(m.owner.id); if (m.speaker != null) members.add(m.speaker);
            for (Integer id : new LinkedHashSet<>(members)) { Acc u = user(String.valueOf(id)); if (u != me && u.token != null) front.push(u.token, "private-room-" + m.owner.id, info); }
            if (passed != null && !passed.equals(m.speaker)) { Acc p = user(String.valueOf(passed)); JsonObject e = info.deepCopy(); e.addProperty("type", "room-speaker-passed"); e.addProperty("ref", p.ref);
                if (p.token != null) front.push(p.token, "private-room-" + m.owner.id, e); }
            return ok("agora_data", agora(m, me, base), "room_info", info);
        }
    }
}
