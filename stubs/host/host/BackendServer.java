/*
 * Stand-in for the app's backend server (the HTTP API of shared/notes/server.md, which cannot be
 * had): a small JDK HTTP server on 127.0.0.1 that answers the app's JSON POSTs and file GETs from a
 * data folder (the sample set is stubs/data), and writes the Firebase stand-ins' data that points
 * the app at it.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend replacement. API calls are {@code POST <baseUrl()><path>} with a JSON body and are
 * answered by {@link BackendApi} with {@code {"result","errorCode","errorMessage","data"}} (HTTP
 * 200); {@code GET <baseUrl()>files/<path>} sends {@code <data>/files/<path>} with its
 * Content-Length, and a {@code .zip} whose folder (the same path without {@code .zip}) exists is
 * built from that folder. The placeholder {@code {BASE}} in replies, text files and zipped text
 * files becomes {@link #baseUrl()}. Anything else is answered 404.
 */
public final class BackendServer {

    /** Placeholder in the data for the server's own base URL. */
    private static final String BASE = "{BASE}";

    private static final List<String> TEXT_TYPES = Arrays.asList("html", "htm", "js", "css", "json", "txt");

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendApi api;
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();

    private BackendServer(File dataDir, HttpServer server, ExecutorService executor) throws IOException {
        this.dataDir = dataDir;
        this.server = server;
        this.executor = executor;
        this.api = new BackendApi(dataDir);
    }

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param dataDir the data folder (sites, players, promotions, messages, files ...)
     * @param port    the port, or 0 for a free one
     * @return the running server
     */
    public static BackendServer start(File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        BackendServer backend = new BackendServer(dataDir.getAbsoluteFile(), server, executor);
        server.createContext("/", backend::handle);
        server.setExecutor(executor);
        server.start();
        return backend;
    }

    /**
     * The base URL the app joins its paths to.
     *
     * @return {@code http://127.0.0.1:PORT/}
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The JSON bodies posted so far to one API path, oldest first.
     *
     * @param path the path after the base URL, e.g. {@code location/MicroFencedRegionDetected}
     * @return a copy of the recorded requests (empty if none)
     */
    public List<JsonObject> received(String path) {
        List<JsonObject> list = received.get(path.toLowerCase(Locale.ROOT));
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /**
     * Writes the Firebase stand-ins' data for a run: {@code database.json} (the realtime database
     * root: base URL under {@code 36Ey1QC8QU}, {@code kitStart}, {@code kitEnd} = the kit
     * passphrase encrypted as CipherUtil expects, {@code stop} = the kit's storage path,
     * {@code start}) and {@code storage/<stop>} (the kit), from {@code <data>/firebase/config.json}.
     *
     * @param firebaseDir the folder the Firebase stand-ins read
     */
    public void writeFirebaseData(File firebaseDir) throws IOException {
        JsonObject config = BackendApi.readJson(new File(dataDir, "firebase/config.json")).getAsJsonObject();
        String kitStart = config.get("kitStart").getAsString();
        String stop = config.get("stop").getAsString();
        JsonObject root = new JsonObject();
        root.addProperty("36Ey1QC8QU", baseUrl());
        root.addProperty("kitStart", kitStart);
        root.addProperty("kitEnd", encrypt(config.get("passphrase").getAsString(), kitStart));
        root.addProperty("stop", stop);
        root.addProperty("start", config.get("start").getAsString());
        firebaseDir.mkdirs();
        Files.write(new File(firebaseDir, "database.json").toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        File kit = new File(firebaseDir, "storage/" + stop);
        kit.getParentFile().mkdirs();
        Files.copy(new File(dataDir, "firebase/" + config.get("kitFile").getAsString()).toPath(), kit.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Base64 of IV (16 bytes) + AES/CBC/PKCS5Padding ciphertext, key = first 16 bytes of SHA-256(key). */
    private static String encrypt(String text, String key) throws IOException {
        try {
            byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("files/")) {
                byte[] body = file(path.substring("files/".length()));
                if (body != null) {
                    send(exchange, 200, contentType(path), body);
                    return;
                }
            } else if ("POST".equals(method) && api.knows(path)) {
                JsonObject request = parse(exchange.getRequestBody().readAllBytes());
                received.computeIfAbsent(path.toLowerCase(Locale.ROOT), k -> new CopyOnWriteArrayList<>()).add(request);
                String reply = api.answer(path, request, exchange.getRemoteAddress().getAddress().getHostAddress()).toString();
                send(exchange, 200, "application/json; charset=utf-8", withBase(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 404, "text/plain; charset=utf-8", ("Not found: " + method + " /" + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** A JSON object body; a JSON string holding an object (a raw string post) is unwrapped. */
    private static JsonObject parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = new JsonParser().parse(text);
        if (element.isJsonPrimitive() && ((JsonPrimitive) element).isString()) {
            element = new JsonParser().parse(element.getAsString());
        }
        return element.getAsJsonObject();
    }

    /** The bytes of a file under {@code <data>/files}, a zip built from a folder there, or null. */
    private byte[] file(String relative) throws IOException {
        Path root = new File(dataDir, "files").getCanonicalFile().toPath();
        Path file = root.resolve(relative).toFile().getCanonicalFile().toPath();
        if (!file.startsWith(root)) {
            return null;
        }
        if (Files.isRegularFile(file)) {
            return content(file);
        }
        Path folder = root.resolve(relative.replaceAll("\\.zip$", "")).toFile().getCanonicalFile().toPath();
        if (relative.endsWith(".zip") && folder.startsWith(root) && Files.isDirectory(folder)) {
            return zip(folder);
        }
        return null;
    }

    /** Zips a folder's content (entries relative to the folder, so index.html is at the root). */
    private byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(folder)) {
            paths = walk.filter(p -> !p.equals(folder)).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path path : paths) {
                String name = folder.relativize(path).toString().replace(File.separatorChar, '/');
                if (Files.isDirectory(path)) {
                    zip.putNextEntry(new ZipEntry(name + "/"));
                } else {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(content(path));
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A file's bytes, with {@code {BASE}} replaced in text files. */
    private byte[] content(Path file) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        return TEXT_TYPES.contains(extension(file.toString()))
                ? withBase(new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8)
                : bytes;
    }

    private String withBase(String text) {
        return text.replace(BASE, baseUrl());
    }

    private static String extension(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static String contentType(String name) {
        switch (extension(name)) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "html":
            case "htm":
                return "text/html; charset=utf-8";
            case "js":
                return "application/javascript; charset=utf-8";
            case "css":
                return "text/css; charset=utf-8";
            case "json":
                return "application/json; charset=utf-8";
            case "txt":
                return "text/plain; charset=utf-8";
            case "zip":
                return "application/zip";
            default:
                return "application/octet-stream";
        }
    }

    /** Sends a whole body with its Content-Length. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
