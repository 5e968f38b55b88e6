/*
 * Stand-in for the merchant loyalty server, which can't be had here. It answers the app's
 * /api/v1 paths from merchants.csv beside it and keeps customers, points and codes in memory while
 * it runs. SMS are "texted" by printing one line each. Start it with
 *   java stubs/loyalty-server/LoyaltyServer.java [port]
 * from the project's folder; it listens on 127.0.0.1 and prints its port. That port is an HTTPS
 * proxy: each CONNECT is tunnelled to the stand-in's own TLS server, whose key and self-signed
 * certificate for HOST it makes with keytool at its first start, in KEY_STORE.
 */
package loyaltyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LoyaltyServer {

    static final Path DATA = Paths.get("stubs", "loyalty-server");
    public static final String HOST = "loyalty-api.example";
    public static final Path KEY_STORE = Paths.get(System.getProperty("java.io.tmpdir"), "loyalty-server.p12");
    public static final String KEY_STORE_PASSWORD = "changeit";
    static final double SMS_COST = 0.50;
    static final Pattern CUSTOMER_PATH = Pattern.compile("/api/v1/customers/(\\d+)/(points|redeem|confirm)");

    static class Merchant {
        String code, name, logo, telephone;
        final Map<String, Customer> customers = new LinkedHashMap<>();
    }

    static class Customer {
        int id;
        String phone, name, termsCode;
        double points;
        boolean confirmed;
        Merchant merchant;
    }

    private final Map<String, Merchant> merchants = new HashMap<>();
    private final Map<String, Merchant> tokens = new HashMap<>();
    private final Map<Integer, Customer> customers = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;
    private final ServerSocket proxy;

    public LoyaltyServer(int port) throws Exception {
        for (String line : Files.readAllLines(DATA.resolve("merchants.csv"))) {
            String[] f = line.split(",");
            if (line.startsWith("#") || f.length < 4) continue;
            Merchant m = new Merchant();
            m.code = f[0].trim();
            m.name = f[1].trim();
            m.logo = f[2].trim();
            m.telephone = f[3].trim();
            merchants.put(m.code, m);
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept);
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    private static SSLContext tls() throws Exception {
        if (!Files.exists(KEY_STORE)) {
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", KEY_STORE.toString(), "-storetype", "PKCS12",
                    "-storepass", KEY_STORE_PASSWORD, "-alias", HOST, "-keyalg", "RSA", "-validity", "3650",
                    "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST).inheritIO().start().waitFor();
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEY_STORE)) {
            store.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, KEY_STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void accept() {
        while (true) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Reads the proxy request's head (CONNECT host:443), then pipes both ways to the TLS server. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int matched = 0; matched < 4; ) {
                int b = in.read();
                if (b < 0) return;
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> {
                try {
                    in.transferTo(upstream.getOutputStream());
                    upstream.shutdownOutput();
                } catch (IOException ignored) {
                }
            }).start();
            upstream.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** The last text "sent" to a phone, as the SMS gateway's outbox would show it. */
    public synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    public static void main(String[] args) throws Exception {
        LoyaltyServer server = new LoyaltyServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Loyalty server stand-in: HTTPS proxy on 127.0.0.1:" + server.port());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> in = form(ex.getRequestMethod().equals("POST")
                    ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : ex.getRequestURI().getRawQuery());
            if (path.startsWith("/logos/")) {
                Path logo = DATA.resolve(path.substring(7).replace("/", ""));
                if (Files.isRegularFile(logo)) {
                    send(ex, 200, "image/png", Files.readAllBytes(logo));
                } else {
                    error(ex, 404, "Not found", "not_found");
                }
                return;
            }
            if (path.equals("/api/v1/merchant_token")) {
                Merchant m = merchants.get(in.getOrDefault("merchant_code", ""));
                if (m == null) {
                    error(ex, 404, "Invalid merchant code", "invalid_merchant_code");
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, m);
                json(ex, 200, map("merchant_token", token, "merchant_name", m.name,
                        "merchant_logo", "https://" + ex.getRequestHeaders().getFirst("Host") + "/logos/" + m.logo));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Merchant m = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (m == null) {
                error(ex, 401, "Unauthenticated", "unauthenticated");
                return;
            }
            Matcher cm = CUSTOMER_PATH.matcher(path);
            if (cm.matches()) {
                Customer c = customers.get(Integer.parseInt(cm.group(1)));
                if (c == null || c.merchant != m) {
                    error(ex, 404, "No customer found", "no_customer_found");
                } else if (cm.group(2).equals("confirm")) {
                    confirm(ex, c, in.get("term_code"));
                } else if (cm.group(2).equals("redeem")) {
                    redeem(ex, c, number(in.get("bill_value")), number(in.get("redeem_value")));
                } else if (ex.getRequestMethod().equals("POST")) {
                    addPoints(ex, c, number(in.get("bill_value")));
                } else {
                    json(ex, 200, points(c, 0));
                }
                return;
            }
            switch (path) {
                case "/api/v1/customer":
                    lookUp(ex, m.customers.get(in.getOrDefault("mobile", "")));
                    break;
                case "/api/v1/register_customer":
                    register(ex, m, in.getOrDefault("phone", ""), in.getOrDefault("name", ""), in.get("promo_code"));
                    break;
                case "/api/v1/customers":
                    json(ex, 200, map("customers", m.customers.size()));
                    break;
                case "/api/v1/customers/count":
                    json(ex, 200, map("total_customers", m.customers.size()));
                    break;
                case "/api/v1/bulk_sms/cost":
                    json(ex, 200, map("total_sms", m.customers.size(), "total_sms_cost", m.customers.size() * SMS_COST));
                    break;
                case "/api/v1/bulk_sms/send":
                    sendBulk(ex, m, in.getOrDefault("sms_text", ""));
                    break;
                default:
                    error(ex, 404, "Not found", "not_found");
            }
        } catch (RuntimeException e) {
            error(ex, 400, "Bad request: " + e.getMessage(), "bad_request");
        }
    }

    private void lookUp(HttpExchange ex, Customer c) throws IOException {
        if (c == null) {
            error(ex, 404, "No customer found", "no_customer_found");
        } else if (!c.confirmed) {
            error(ex, 403, "The customer has not accepted the terms yet", "terms_not_accepted");
        } else {
            json(ex, 200, customer(c));
        }
    }

    private void register(HttpExchange ex, Merchant m, String phone, String name, String promoCode) throws IOException {
        if (m.customers.containsKey(phone)) {
            error(ex, 422, "The customer is already registered", "customer_exists");
            return;
        }
        Customer referrer = promoCode == null ? null : m.customers.get(promoCode);
        if (promoCode != null && referrer == null) {
            error(ex, 422, "Invalid promo code", "invalid_promo_code");
            return;
        }
        Customer c = new Customer();
        c.id = customers.size() + 1;
        c.phone = phone;
        c.name = name;
        c.merchant = m;
        c.termsCode = String.format("%04d", random.nextInt(10000));
        customers.put(c.id, c);
        m.customers.put(phone, c);
        sms(phone, c.termsCode);
        Map<String, Object> body = map("customer", customer(c));
        if (referrer != null) {
            body.put("referral_details", map("name", referrer.name));
        }
        json(ex, 200, body);
    }

    private void confirm(HttpExchange ex, Customer c, String code) throws IOException {
        if (!c.termsCode.equals(code)) {
            error(ex, 422, "Invalid code", "invalid_code");
            return;
        }
        c.confirmed = true;
        json(ex, 200, map());
    }

    private void addPoints(HttpExchange ex, Customer c, double bill) throws IOException {
        if (bill <= 0) {
            error(ex, 422, "The bill value must be above 0", "invalid_bill_value");
            return;
        }
        double added = earned(bill);
        c.points += added;
        json(ex, 200, points(c, added));
    }

    private void redeem(HttpExchange ex, Customer c, double bill, double redeem) throws IOException {
        if (redeem > c.points || redeem > bill) {
            error(ex, 422, "Not enough points to redeem", "insufficient_points");
            return;
        }
        double added = earned(bill - redeem);
        c.points += added - redeem;
        json(ex, 200, map("redeemed_points", redeem, "new_transaction_points", added, "total_points", c.points));
    }

    private void sendBulk(HttpExchange ex, Merchant m, String text) throws IOException {
        if (text.isEmpty()) {
            error(ex, 422, "The message is empty", "empty_message");
            return;
        }
        for (String phone : m.customers.keySet()) {
            sms(phone, text);
        }
        json(ex, 200, map("total_sms_processed", m.customers.size(),
                "total_sms_cost", m.customers.size() * SMS_COST, "telephone", m.telephone));
    }

    /** One point for each whole Rs 100; a point is worth Rs 1. */
    private static double earned(double cash) {
        return Math.floor(cash / 100);
    }

    private void sms(String phone, String text) {
        lastSms.put(phone, text);
        System.out.println("SMS to " + phone + ": " + text);
    }

    private static Map<String, Object> customer(Customer c) {
        return map("id", c.id, "name", c.name, "total_points", c.points, "terms_conditions", c.confirmed);
    }

    private static Map<String, Object> points(Customer c, double added) {
        return map("total_points", c.points, "newly_added_points", added, "total_points_value", c.points,
                "added_points_value", added, "redeemable_points", c.points, "redeemable_points_value", c.points);
    }

    private static double number(String value) {
        return Double.parseDouble(value);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String toJson(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof String) {
            StringBuilder sb = new StringBuilder("\"");
            for (char ch : ((String) value).toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            return sb.append('"').toString();
        }
        return String.valueOf(value);
    }

    private static void error(HttpExchange ex, int code, String message, String errorCode) throws IOException {
        json(ex, code, map("message", message, "error_code", errorCode));
    }

    private static void json(HttpExchange ex, int code, Map<String, Object> body) throws IOException {
        send(ex, code, "application/json", toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
