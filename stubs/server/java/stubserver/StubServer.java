package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the wallet app's backend server: an in-memory server on the JDK's HTTP server,
 * listening on the loopback. It answers POST <base>/<name>.do (form-encoded or multipart) with
 * {rspCode, rspMsg, rspData} ("00" is success, anything else a refusal with its reason in rspMsg),
 * and GET of the static pages and images it hands out. Any base path works: requests are
 * dispatched on the last path segment.
 * <p>
 * Start: java stubserver.StubServer [port] (default 8080). Tests start it in-process with
 * {@link #start(int)} (0 = a free port), read the SMS codes it "sends" with
 * {@link #getLastSmsCode(String)}.
 */
public class StubServer {

    /** One request: its parameters (query, form or multipart text parts) and uploaded files. */
    static class Request {
        /** http://host:port/prefix/ of this request, for the URLs the server hands out. */
        final String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        Request(String base) {
            this.base = base;
        }

        /** The parameter; a missing one, an empty one and the text "null" are all absent (null). */
        String param(String name) {
            String value = params.get(name);
            if (value == null) {
                return null;
            }
            value = value.trim();
            return value.isEmpty() || "null".equals(value) ? null : value;
        }
    }

    /** An uploaded file part. */
    static class Upload {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    /** A non-JSON answer (page or image). */
    static class Reply {
        final String contentType;
        final byte[] body;

        Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final Wallet wallet = new Wallet();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("[stubserver] listening on " + server.getBaseUrl());
    }

    /** Starts a server on the loopback at the port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    StubServer.this.handle(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    /**
     * The last code texted to the mobile: a registration code, a new password after a reset, or a
     * payment code (sent to the card's reserved mobile). Null if none.
     */
    public String getLastSmsCode(String mobile) {
        return wallet.lastSms(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        int slash = path.lastIndexOf('/');
        String name = path.substring(slash + 1);
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = http.getAddress().getAddress().getHostAddress() + ":" + getPort();
        }
        Request request = new Request("http://" + host + path.substring(0, slash + 1));
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.params);

        String method = exchange.getRequestMethod();
        if ("POST".equals(method)) {
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
            if (type != null && type.startsWith("multipart/") && boundary.find()) {
                parseMultipart(body, boundary.group(1), request);
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.params);
            }
            Object data;
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                data = wallet.post(name, request);
                if (data == Wallet.NOT_FOUND) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no such endpoint: " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.put("rspCode", "00");
                envelope.put("rspMsg", "成功");
                if (data != null) {
                    envelope.put("rspData", data);
                }
            } catch (Wallet.Refusal e) {
                envelope.put("rspCode", "01");
                envelope.put("rspMsg", e.getMessage());
            } catch (NumberFormatException e) {
                envelope.put("rspCode", "01");
                envelope.put("rspMsg", "参数格式错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope.put("rspCode", "99");
                envelope.put("rspMsg", "系统错误");
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(method)) {
            Reply reply = wallet.get(name, request);
            if (reply == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, reply.contentType, reply.body);
            }
        } else {
            send(exchange, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** name=value&... ; a '+' is a space, as in forms. */
    private static void parseUrlEncoded(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to the parameters, parts with a filename to the files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;  // closing delimiter
            }
            partStart += 2;  // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int contentStart = headersEnd + headerEnd.length;
                int contentEnd = Math.max(contentStart, next - 2);  // CRLF before the delimiter
                byte[] content = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, content, 0, content.length);
                Matcher name = PART_NAME.matcher(headers);
                if (name.find()) {
                    Matcher file = PART_FILE.matcher(headers);
                    if (file.find()) {
                        Upload upload = new Upload();
                        upload.fileName = file.group(1);
                        upload.contentType = header(headers, "Content-Type");
                        upload.bytes = content;
                        request.files.put(name.group(1), upload);
                    } else {
                        request.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            start = next;
        }
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
