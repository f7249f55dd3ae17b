// Stand-in for the app's content server, which can't be had here: a small HTTP server on the JDK's
// com.sun.net.httpserver at CipherClient.frame(), started in-process by the tests and the launcher.
// It serves from the content folder (system property content.dir, else stubs/content of the
// project): the frame, sticker and app lists built from that folder's frame folders, sticker
// folders and app files, the font packs zipped from this machine's fonts, and any other path as
// the folder's file of that path, or 404.
package stubs.content;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.idik.lib.cipher.so.CipherClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Path root;

    private ContentServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    /**
     * Listens on the host and port of CipherClient.frame() until stop(). One server per port: a
     * second start before stop fails to bind.
     */
    public static ContentServer start() throws IOException {
        URI host = URI.create(CipherClient.frame());
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        ContentServer content = new ContentServer(server, findRoot());
        server.createContext("/", content::handle);
        server.start();
        return content;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Surefire runs in the build dir and sets basedir; otherwise stubs/content is looked for from
     * the working dir upward.
     */
    private static Path findRoot() {
        String dir = System.getProperty("content.dir");
        if (dir != null) {
            return Paths.get(dir).toAbsolutePath();
        }
        for (Path p = Paths.get(System.getProperty("basedir", System.getProperty("user.dir"))).toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isDirectory(p.resolve("stubs/content"))) {
                return p.resolve("stubs/content");
            }
        }
        throw new IllegalStateException("stubs/content not found: set -Dcontent.dir");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        if (path.equals("/api/webservice.php") && query.contains("action=get_frame_list")) {
            send(exchange, data(frameList()), "application/json; charset=utf-8");
        } else if (path.equals("/api/webservice.php") && query.contains("action=get_sticker_list")) {
            send(exchange, data(GSON.toJson(Collections.singletonMap("list_stickers", stickerList()))), "application/json; charset=utf-8");
        } else if (path.equals("/apps/getapps")) {
            send(exchange, GSON.toJson(appList()).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } else if (path.startsWith("/uploads/font/")) {
            // A pack is a zip of the font of this machine that packs.properties names for it.
            String font = properties(root.resolve("uploads/font/packs.properties")).getProperty(path.substring(14));
            send(exchange, font == null ? null : zip(Paths.get(font)), "application/zip");
        } else {
            Path file = root.resolve(path.substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            send(exchange, found ? Files.readAllBytes(file) : null, path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
        }
    }

    /**
     * The app reads "data" as a string holding the list's JSON.
     */
    private static byte[] data(String json) {
        return GSON.toJson(Collections.singletonMap("data", json)).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * One FrameInfo per folder of uploads/frame, in name order: its frames are image1.png up, its
     * frame.properties gives title, collage_num and collage_type, and its first frame is the
     * thumbnail.
     */
    private String frameList() throws IOException {
        List<Map<String, String>> frames = new ArrayList<>();
        for (Path folder : folders(root.resolve("uploads/frame"))) {
            Properties p = properties(folder.resolve("frame.properties"));
            String name = folder.getFileName().toString();
            Map<String, String> frame = new LinkedHashMap<>();
            frame.put("id", String.valueOf(frames.size() + 1));
            frame.put("title", p.getProperty("title"));
            frame.put("image", "frame/" + name + "/image1.png");
            frame.put("folder", name);
            frame.put("frame_number", String.valueOf(count(folder, "image")));
            frame.put("collage_num", p.getProperty("collage_num"));
            frame.put("collage_type", p.getProperty("collage_type"));
            frames.add(frame);
        }
        return GSON.toJson(frames);
    }

    /**
     * One StickerCategory per folder of uploads/Stickers, in name order. The folder's name is both
     * name and label_format, so the sticker saved is the one shown; its stickers are image_1.png up;
     * sticker.properties gives title and folder_name (the tab's icon).
     */
    private List<Map<String, String>> stickerList() throws IOException {
        List<Map<String, String>> categories = new ArrayList<>();
        for (Path folder : folders(root.resolve("uploads/Stickers"))) {
            Properties p = properties(folder.resolve("sticker.properties"));
            String name = folder.getFileName().toString();
            Map<String, String> category = new LinkedHashMap<>();
            category.put("title", p.getProperty("title"));
            category.put("name", name);
            category.put("folder_name", p.getProperty("folder_name"));
            category.put("count", String.valueOf(count(folder, "image_")));
            category.put("label_format", name);
            categories.add(category);
        }
        return categories;
    }

    /**
     * One AppInfo per .properties file of apps, in name order, with the AppInfo keys; its images
     * are apps/image/icon/<icon> and apps/image/native/<native_image>.
     */
    private List<Map<String, String>> appList() throws IOException {
        List<Map<String, String>> apps = new ArrayList<>();
        try (Stream<Path> files = Files.list(root.resolve("apps"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".properties")).sorted().collect(Collectors.toList())) {
                Properties p = properties(file);
                Map<String, String> app = new LinkedHashMap<>();
                for (String key : new String[]{"icon", "native_image", "name", "description", "package_name"}) {
                    app.put(key, p.getProperty(key));
                }
                apps.add(app);
            }
        }
        return apps;
    }

    private static List<Path> folders(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Counts prefix1.png, prefix2.png, ... up to the first one missing.
     */
    private static int count(Path folder, String prefix) {
        int n = 0;
        while (Files.isRegularFile(folder.resolve(prefix + (n + 1) + ".png"))) {
            n++;
        }
        return n;
    }

    private static Properties properties(Path file) throws IOException {
        Properties p = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            p.load(reader);
        }
        return p;
    }

    private static byte[] zip(Path font) throws IOException {
        if (!Files.isRegularFile(font)) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(font.getFileName().toString()));
            Files.copy(font, zip);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
