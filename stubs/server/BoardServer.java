/*
 * Stand-in for the board API behind BuildConfig.BASE_URL and for the host of the ads JSON: a small
 * HTTP server (JDK only) over a data folder.
 *   GET /pidgets/boards/{user}/{board}/pins/  lists the images of <data>/{user}/{board}/ as the JSON
 *                                            that ModelPinterest reads; a missing board gets 404.
 *   GET /{path}                               any other file of <data> as it is (images, ads.json).
 * Run: java stubs/server/BoardServer.java <port, 0 for a free one> <data folder>
 * It prints "Board server on http://127.0.0.1:<port>/" once it listens.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BoardServer {
    static final Pattern PINS = Pattern.compile("/pidgets/boards/([^/]+)/([^/]+)/pins/?");

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                String path = exchange.getRequestURI().getPath();
                Matcher pins = PINS.matcher(path);
                if (pins.matches()) {
                    board(exchange, data, pins.group(1), pins.group(2));
                } else {
                    file(exchange, data, data.resolve(path.substring(1)).normalize());
                }
            }
        });
        server.start();
        System.out.println("Board server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void board(HttpExchange exchange, Path data, String user, String board) throws IOException {
        Path dir = data.resolve(user).resolve(board).normalize();
        if (!dir.startsWith(data) || !Files.isDirectory(dir)) {
            send(exchange, 404, "application/json", ("{\"status\":\"failure\",\"code\":404,\"message\":\"board "
                    + board + " not found\",\"endpoint_name\":\"board_pins\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + user + "/" + board + "/";
        List<Path> images;
        try (Stream<Path> files = Files.list(dir)) {
            images = files.filter(f -> f.toString().matches("(?i).*\\.(png|jpe?g|webp)")).sorted().collect(Collectors.toList());
        }
        StringBuilder pins = new StringBuilder();
        for (Path image : images) {
            String name = image.getFileName().toString();
            pins.append(pins.length() == 0 ? "" : ",").append("{\"id\":\"").append(user).append('-').append(board).append('-')
                    .append(name).append("\",\"created_at\":\"").append(Instant.ofEpochMilli(Files.getLastModifiedTime(image).toMillis()))
                    .append("\",\"image_thumbnail_url\":\"").append(host).append(name)
                    .append("\",\"image_url\":\"").append(host).append(name).append("\"}");
        }
        String json = "{\"status\":\"success\",\"code\":0,\"message\":\"ok\",\"endpoint_name\":\"board_pins\",\"data\":{"
                + "\"board\":{\"id\":\"" + board + "\",\"name\":\"" + board + "\",\"description\":\"\",\"follower_count\":0,"
                + "\"image_thumbnail_url\":\"\",\"pin_count\":" + images.size() + ",\"url\":\"/" + user + "/" + board + "/\"},"
                + "\"pins\":[" + pins + "],"
                + "\"user\":{\"id\":\"" + user + "\",\"full_name\":\"" + user + "\",\"about\":\"\",\"follower_count\":0,"
                + "\"image_small_url\":\"\",\"pin_count\":0,\"profile_url\":\"/" + user + "/\"}}}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static void file(HttpExchange exchange, Path data, Path file) throws IOException {
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
