/*
 * Stand-in for the lottery host that the app's requests go to (not the real host).
 * It answers the sales screen's functions from its settings file and keeps
 * sales, payments and balances in memory only while it runs.
 *
 * Run: java stubs/host/LotteryHost.java [port] [settings file]
 * Default port 8877; default settings: host.properties beside this file.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class LotteryHost {

    static final int LINE = 30;
    static final BigDecimal PAYOUT = new BigDecimal(50);

    static class Sale {
        final String user;
        final List<String> lines;
        BigDecimal paid = BigDecimal.ZERO;

        Sale(String user, List<String> lines) {
            this.user = user;
            this.lines = lines;
        }
    }

    static class Account {
        final String pin;
        BigDecimal balance;

        Account(String pin, BigDecimal balance) {
            this.pin = pin;
            this.balance = balance;
        }
    }

    final Map<String, String> users = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> draws = new HashMap<>();
    final List<String> header = new ArrayList<>();
    final List<String> footer = new ArrayList<>();
    final Map<Long, Sale> sales = new HashMap<>();
    long nextReceipt = 1, nextPayment = 1, nextCashOut = 1;

    LotteryHost(Properties p) {
        for (String key : p.stringPropertyNames()) {
            String value = p.getProperty(key).trim();
            if (key.startsWith("user.")) {
                users.put(key.substring(5), value);
            } else if (key.startsWith("account.")) {
                String[] pinAndBalance = value.split(",");
                accounts.put(key.substring(8),
                        new Account(pinAndBalance[0].trim(), new BigDecimal(pinAndBalance[1].trim())));
            } else if (key.startsWith("draw.")) {
                draws.put(key.substring(5), value);
            }
        }
        for (int i = 1; i <= 6; i++) header.add(p.getProperty("header." + i, ""));
        for (int i = 1; i <= 5; i++) footer.add(p.getProperty("footer." + i, ""));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8877;
        Path settings;
        if (args.length > 1) {
            settings = Path.of(args[1]);
        } else {
            String source = System.getProperty("jdk.launcher.sourcefile");
            Path dir = source == null ? Path.of(".") : Path.of(source).toAbsolutePath().getParent();
            settings = dir.resolve("host.properties");
        }
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(settings, StandardCharsets.UTF_8)) {
            p.load(r);
        }
        LotteryHost host = new LotteryHost(p);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", host::handle);
        server.start();
        System.out.println("Stand-in lottery host listening on http://127.0.0.1:" + port + "/ using " + settings);
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8).trim());
                } catch (IllegalArgumentException e) {
                    q.put(k, v.trim()); // not validly encoded: take it as sent
                }
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        synchronized (this) {
            reply = answer(ex.getRequestMethod(), q, body);
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    String answer(String method, Map<String, String> q, String body) {
        String user = arg(q, "userId");
        String pass = users.get(user);
        if (pass == null || !pass.equals(arg(q, "passWord"))) {
            return nak("Wrong user or password");
        }
        String f = arg(q, "FunkShun");
        switch (f) {
            case "POSTSale":
                // an optional Phone (WhatsApp receipt number) is accepted and ignored
                return "POST".equals(method) ? postSale(user, body) : nak("POSTSale must be sent by POST");
            case "Rekall":
                return rekall(arg(q, "TransNo"), arg(q, "TrxUser"));
            case "CheckTicket":
                return checkTicket(arg(q, "TransNo"), arg(q, "Writer"));
            case "PayTicket":
                return payTicket(arg(q, "TransNo"), arg(q, "Writer"), arg(q, "Amount"));
            case "PaymentOnAccount":
                return paymentOnAccount(arg(q, "Account"), arg(q, "Amount"));
            case "CashOut":
                return cashOut(arg(q, "Account"), arg(q, "Amount"), arg(q, "PIN"));
            default:
                return nak("Unknown function " + f);
        }
    }

    String postSale(String user, String body) {
        int amp = body.indexOf("&dData=");
        if (!body.startsWith("dSize=") || amp < 0) return nak("Body must be dSize=<n>&dData=<lines>");
        String data = body.substring(amp + 7);
        int size;
        try {
            size = Integer.parseInt(body.substring(6, amp).trim());
        } catch (NumberFormatException e) {
            return nak("dSize is not a number");
        }
        if (size != data.length()) return nak("dSize " + size + " does not match dData length " + data.length());
        if (data.isEmpty() || data.length() % LINE != 0) return nak("dData length " + data.length() + " is not a positive multiple of " + LINE);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < data.length(); i += LINE) {
            String line = data.substring(i, i + LINE);
            String problem = checkLine(line);
            if (problem != null) return nak("Line " + (i / LINE + 1) + ": " + problem);
            lines.add(line);
        }
        long receipt = nextReceipt++;
        sales.put(receipt, new Sale(user, lines));
        StringBuilder sb = new StringBuilder("ACK").append(String.format(Locale.ROOT, "%08d", receipt));
        for (String h : header) sb.append(fit(h));
        for (String t : footer) sb.append(fit(t));
        return sb.toString();
    }

    String checkLine(String line) {
        if (line.charAt(8) != ' ' || line.charAt(17) != ' ' || line.charAt(23) != ' ') return "separators not at 8, 17 and 23";
        String house = line.substring(9, 17);
        if (!draws.containsKey(house)) return "unknown house " + house.trim();
        if (!line.substring(18, 22).trim().matches("[0-9]+")) return "number is not digits";
        if ("SB ".indexOf(line.charAt(22)) < 0) return "kind must be S, B or space";
        if (money(line.substring(24, 30)) == null) return "amount is not a positive number";
        return null;
    }

    String rekall(String transNo, String trxUser) {
        Sale s = find(transNo, trxUser);
        return s == null ? nak("No such receipt") : "ACK" + String.join("", s.lines);
    }

    String checkTicket(String transNo, String writer) {
        Sale s = find(transNo, writer);
        if (s == null) return nak("No such ticket");
        return "ACK" + String.format(Locale.ROOT, "%7.2f   %7.2f", value(s), s.paid);
    }

    String payTicket(String transNo, String writer, String amount) {
        Sale s = find(transNo, writer);
        if (s == null) return nak("No such ticket");
        BigDecimal a = money(amount);
        if (a == null) return nak("Amount is not a positive number");
        BigDecimal unpaid = value(s).subtract(s.paid);
        if (a.compareTo(unpaid) > 0) return nak(String.format(Locale.ROOT, "Amount exceeds unpaid value %.2f", unpaid));
        s.paid = s.paid.add(a);
        return "ACK";
    }

    String paymentOnAccount(String account, String amount) {
        Account acc = accounts.get(account);
        if (acc == null) return nak("Unknown account");
        BigDecimal a = money(amount);
        if (a == null) return nak("Amount is not a positive number");
        acc.balance = acc.balance.add(a);
        return "ACK" + String.format(Locale.ROOT, "P%07d", nextPayment++);
    }

    String cashOut(String account, String amount, String pin) {
        Account acc = accounts.get(account);
        if (acc == null) return nak("Unknown account");
        BigDecimal a = money(amount);
        if (a == null) return nak("Amount is not a positive number");
        if (!acc.pin.equals(pin)) return nak("Wrong PIN");
        if (acc.balance.compareTo(a) < 0) return nak("Insufficient balance");
        acc.balance = acc.balance.subtract(a);
        return "ACK" + String.format(Locale.ROOT, "C%07d", nextCashOut++);
    }

    Sale find(String transNo, String user) {
        try {
            Sale s = sales.get(Long.parseLong(transNo));
            return s != null && s.user.equals(user) ? s : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    BigDecimal value(Sale s) {
        BigDecimal v = BigDecimal.ZERO;
        for (String line : s.lines) {
            String drawn = draws.get(line.substring(9, 17));
            if (line.substring(18, 22).trim().equals(drawn)) {
                v = v.add(money(line.substring(24, 30)).multiply(PAYOUT));
            }
        }
        return v;
    }

    static String arg(Map<String, String> q, String name) {
        return q.getOrDefault(name, "");
    }

    static BigDecimal money(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.signum() > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fit(String s) {
        return String.format("%-40.40s", s);
    }

    static String nak(String message) {
        return "NAK***" + message;
    }
}
