package ru.norlemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's state, all in memory: the handbooks read from stubs/server/data, and the
 * users, ads, photos and per-user lists that the requests create.
 */
final class Store {

    static final class User {
        long idFirms;
        String email, nickname, password;
        int balance;
        long placeId;
        boolean company;
        long registered = Server.now();
        final List<String> tokens = new ArrayList<>();
        String pendingSmsCode;
    }

    static final class Ad {
        long id;
        String section, hash;
        User owner;
        Map<String, List<String>> f = new LinkedHashMap<>();
        long created, lifted;
        int saled, views, clicks;
        boolean up, vid, glued;
    }

    static final class Upload {
        String name, contentType;
        byte[] bytes;
    }

    static final class Favorite {
        long id, categoryId, user;
        String adId, section, note;
        int type;
        JsonObject snapshot;
    }

    static final class Category {
        long id, user;
        String name;
    }

    static final class Subscription {
        long id, user, created, lastView, seenId;
        int period = 1, notify = 1;
        String param, title;
        Map<String, List<String>> query;
    }

    static final class Phone {
        long id, user;
        String number, code;
        boolean confirmed, sms;
        long expires;
    }

    static final class Block {
        long id, user, firmId, sellerId;
        String type, note;
    }

    final JsonObject data;
    final List<User> users = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final List<Favorite> favorites = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<Subscription> subscriptions = new ArrayList<>();
    final List<Phone> phones = new ArrayList<>();
    final List<Block> blocks = new ArrayList<>();
    /** Mails to sellers, complaints and feedback, kept as they came in. */
    final List<JsonObject> messages = new ArrayList<>();
    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    Store(Path dataDir) throws IOException {
        data = read(dataDir.resolve("handbooks.json"));
    }

    static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** stubs/server/data, looked up from the working directory upwards (or -Dstubserver.data). */
    static Path dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return Paths.get(prop);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path d = p.resolve("stubs/server/data");
            if (Files.isDirectory(d)) return d;
        }
        throw new IllegalStateException("stubs/server/data not found from " + Paths.get("").toAbsolutePath());
    }

    long id() {
        return ++nextId;
    }

    /** The last id given out: ids only grow, so "added since" is "id above". */
    long lastId() {
        return nextId;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---- users

    User userByLogin(String login) {
        if (login == null) return null;
        for (User u : users)
            if (u.email.equalsIgnoreCase(login) || u.nickname.equalsIgnoreCase(login)) return u;
        return null;
    }

    User userByFirm(long idFirms) {
        for (User u : users) if (u.idFirms == idFirms) return u;
        return null;
    }

    // ---- handbooks

    JsonArray table(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonArray marks(String group) {
        JsonElement e = data.getAsJsonObject("marks").get(group);
        return e != null ? e.getAsJsonArray() : new JsonArray();
    }

    /** The row with this id in a table (marks of every group count as one table "marks"). */
    JsonObject row(String table, String id) {
        if (id == null) return null;
        List<JsonArray> arrays = new ArrayList<>();
        if (table.equals("marks")) {
            for (Map.Entry<String, JsonElement> g : data.getAsJsonObject("marks").entrySet())
                arrays.add(g.getValue().getAsJsonArray());
        } else arrays.add(table(table));
        for (JsonArray a : arrays)
            for (JsonElement e : a)
                if (e.isJsonObject() && e.getAsJsonObject().get("id").getAsString().equals(id.trim()))
                    return e.getAsJsonObject();
        return null;
    }

    String name(String table, String id) {
        JsonObject r = row(table, id);
        return r == null ? null : r.get("name").getAsString();
    }

    JsonObject section(String section) {
        JsonObject s = data.getAsJsonObject("sections").getAsJsonObject(section);
        return s != null ? s : new JsonObject();
    }

    String townName(long townId) {
        return name("towns", String.valueOf(townId));
    }

    long regionOfTown(String townId) {
        JsonObject t = row("towns", townId);
        return t == null ? 0 : t.get("id_s_region").getAsLong();
    }
}
