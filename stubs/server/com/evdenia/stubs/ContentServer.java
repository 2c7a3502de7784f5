// Stand-in for the app's content API server, which cannot be reached here (details in the class comment).
package com.evdenia.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's content API server (not reachable here): a loopback HTTP server answering
 * every ApiService endpoint and the media files from content.json and media/ on the test classpath.
 * "{base}" in the data becomes baseDomain(). Unknown ids get 404.
 */
public class ContentServer {
    private static ContentServer shared;
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;

    /**
     * One server per process, started on the first call and never stopped; an IOException while
     * starting is rethrown unchecked.
     */
    public static synchronized ContentServer shared() {
        if (shared == null) {
            try {
                shared = new ContentServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    private ContentServer() throws IOException {
        // Port 0 lets the system pick a free loopback port, so the address changes on each run;
        // the content is read only after binding because replacing "{base}" needs that port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String text = new String(resource("/content.json"), StandardCharsets.UTF_8);
        data = gson.fromJson(text.replace("{base}", baseDomain()), JsonObject.class);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String baseDomain() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private byte[] resource(String name) throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("files/")) {
            JsonElement file = data.getAsJsonObject("files").get(path.substring(6));
            bytes = file == null ? null : resource("/media/" + file.getAsString());
            type = file == null ? type : URLConnection.guessContentTypeFromName(file.getAsString());
        } else {
            JsonObject req = "POST".equals(ex.getRequestMethod())
                    ? gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                    : new JsonObject();
            JsonElement answer = answer(path, req);
            bytes = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private JsonElement answer(String path, JsonObject req) {
        String uuid = text(req, "uuid");
        String section = text(req, "sectionUuid");
        JsonObject apps = data.getAsJsonObject("apps");
        String[] part = path.split("/", 2);
        String arg = part.length > 1 ? part[1] : "";
        switch (part[0]) {
            case "app":
                return apps.has(uuid) ? wrap(apps.get(uuid)) : null;
            case "menus":
            case "timestamps":
            case "sociallinks":
            case "applinks":
                return apps.has(uuid) && data.has(path) ? wrap(data.get(path)) : null;
            case "sections":
                return where("menus", "uuid", uuid).size() > 0 ? wrap(where("sections", "menuUuid", uuid)) : null;
            case "stories":
            case "weburls":
            case "contacts":
            case "htmltemplates":
            case "mediafiles":
            case "quotes":
                return where("sections", "uuid", section).size() > 0 ? wrap(where(path, "sectionUuid", section)) : null;
            case "story-content":
                JsonElement content = data.getAsJsonObject("storyContents").get(uuid);
                return content == null ? null : wrap(object("content", content));
            case "photoeditor":
                return apps.has(text(req, "appUuid")) && data.has(path) ? wrap(perItems(path, req)) : null;
            case "staticdata":
                if (arg.startsWith("list/")) {
                    String codHash = arg.substring(5);
                    return where("sections", "uuid", codHash).size() > 0 ? object("data", where("staticdata", "sectionUuid", codHash)) : null;
                }
                JsonArray items = where("staticdata", "id", arg.substring(arg.indexOf('/') + 1));
                return items.size() > 0 ? items.get(0) : null;
            case "props":
                JsonArray values = new JsonArray();
                values.add(data.getAsJsonObject("props").get(arg));
                return data.getAsJsonObject("props").has(arg) ? values : null;
            case "fileinfo":
                JsonObject info = object("name", gson.toJsonTree(arg));
                info.addProperty("url", baseDomain() + "/api/files/" + arg);
                return data.getAsJsonObject("files").has(arg) ? info : null;
            default:
                return null;
        }
    }

    /** Photo-editor sets or files of the requested type, and of the title sent as package name if any. */
    private JsonArray perItems(String key, JsonObject req) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(key)) {
            String title = text(req, "packageName");
            if (text(item.getAsJsonObject(), "type").equals(text(req, "type"))
                    && (title == null || title.equals(text(item.getAsJsonObject(), "title")))) {
                items.add(item);
            }
        }
        return items;
    }

    private JsonArray where(String key, String field, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(key)) {
            if (value != null && value.equals(text(item.getAsJsonObject(), field))) {
                items.add(item);
            }
        }
        return items;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static JsonObject object(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject o = object("result", object("data", data));
        o.addProperty("success", true);
        return o;
    }
}
