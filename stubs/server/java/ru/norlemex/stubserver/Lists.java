/*
 * Serves each signed-in user's favourites, saved part searches, phones and seller black list, plus
 * contact mail, complaints, contact clicks and balance queries, all kept in lists on the shared
 * Store and tied to a user by idFirms. Lookups by id go through mine, which returns a record only
 * when the caller owns it and otherwise throws ApiError 1404. Each read of a favourite refreshes a
 * snapshot of its ad, so adGone can still show an ad that has been removed. Phone confirmation
 * codes are only written to the server log, and the payment page answers every POST as a payment
 * not made.
 */
package ru.norlemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static ru.norlemex.stubserver.Server.GSON;
import static ru.norlemex.stubserver.Server.obj;
import static ru.norlemex.stubserver.Server.put;

import ru.norlemex.stubserver.Server.ApiError;
import ru.norlemex.stubserver.Server.Req;
import ru.norlemex.stubserver.Store.Ad;
import ru.norlemex.stubserver.Store.User;

/** Each user's own lists (favourites, subscriptions, phones, black list), contact and reports, payment. */
final class Lists {

    private final Server server;
    private final Store store;

    Lists(Server server) {
        this.server = server;
        this.store = server.store;
    }

    private static JsonObject done(String msg) {
        return obj("code", 0, "msg", msg);
    }

    private static <T> T mine(List<T> list, User u, long id, java.util.function.ToLongFunction<T> idOf,
                              java.util.function.ToLongFunction<T> userOf, String what) {
        for (T x : list) if (idOf.applyAsLong(x) == id && userOf.applyAsLong(x) == u.idFirms) return x;
        throw new ApiError(1404, what + " не найден(а)");
    }

    // ---- favourites

    private String sectionOfType(int type) {
        for (Map.Entry<String, JsonElement> s : store.data.getAsJsonObject("sections").entrySet())
            if (s.getValue().getAsJsonObject().get("fav_type").getAsInt() == type) return s.getKey();
        throw new ApiError(1010, "Неизвестный тип объявления " + type);
    }

    private Store.Category category(User u, long id, String name) {
        if (id > 0) return mine(store.categories, u, id, c -> c.id, c -> c.user, "Категория");
        String wanted = id == -1 && name != null ? name : "Избранное";
        for (Store.Category c : store.categories) if (c.user == u.idFirms && c.name.equalsIgnoreCase(wanted)) return c;
        Store.Category c = new Store.Category();
        c.id = store.id();
        c.user = u.idFirms;
        c.name = wanted;
        store.categories.add(c);
        return c;
    }

    JsonObject addFavorite(User u, String adId, int type, long categoryId, String categoryName, String note) {
        String section = sectionOfType(type);
        Ad ad = server.ads.find(section, adId);
        if (ad == null) throw new ApiError(1404, "Объявление не найдено");
        Store.Category c = category(u, categoryId, categoryName);
        Store.Favorite fav = null;
        for (Store.Favorite x : store.favorites)
            if (x.user == u.idFirms && x.categoryId == c.id && x.adId.equals(adId) && x.type == type) fav = x;
        if (fav == null) {
            fav = new Store.Favorite();
            fav.id = store.id();
            fav.user = u.idFirms;
            fav.categoryId = c.id;
            fav.adId = adId;
            fav.type = type;
            fav.section = section;
            store.favorites.add(fav);
        }
        if (note != null) fav.note = note;
        return favorite(fav);
    }

    /** The favourite as FavoriteEntity reads it, taken from the ad while it exists. */
    private JsonObject favorite(Store.Favorite fav) {
        Ad ad = server.ads.find(fav.section, fav.adId);
        if (ad != null) {
            JsonObject a = server.ads.render(ad, null);
            fav.snapshot = obj("subject_desc", server.ads.title(ad), "resized_photo", a.get("resized_photo"),
                    "name_town", a.get("name_town"), "pricein", a.get("price"), "id_s_typecurrency", a.get("id_s_typecurrency"),
                    "curr", a.get("curr"), "real_datein_t", a.get("real_datein_t"), "photos_count", a.get("photos_count"),
                    "id_msg_subject_state", ad.saled == 1 ? 2 : 1);
        }
        JsonObject o = fav.snapshot.deepCopy();
        put(o, "id", fav.id);
        put(o, "id_mother", fav.adId);
        put(o, "note", fav.note);
        put(o, "id_favorites_category", fav.categoryId);
        put(o, "id_msg_subject_type", fav.type);
        return o;
    }

    /** An ad removed: favourites keep what it was, marked as gone. */
    void adGone(Ad ad) {
        for (Store.Favorite fav : store.favorites)
            if (fav.section.equals(ad.section) && fav.adId.equals(String.valueOf(ad.id))) {
                favorite(fav);
                fav.snapshot.addProperty("id_msg_subject_state", 3);
            }
    }

    Long favoriteCategory(User viewer, Ad ad) {
        if (viewer == null) return null;
        for (Store.Favorite fav : store.favorites)
            if (fav.user == viewer.idFirms && fav.section.equals(ad.section) && fav.adId.equals(String.valueOf(ad.id)))
                return fav.categoryId;
        return null;
    }

    Object favorites(Req r) {
        User u = r.signed();
        long category = r.g[0] == null ? 0 : Long.parseLong(r.g[0]);
        JsonArray out = new JsonArray();
        for (int i = store.favorites.size() - 1; i >= 0; i--) {
            Store.Favorite fav = store.favorites.get(i);
            if (fav.user == u.idFirms && (category == 0 || fav.categoryId == category)) out.add(favorite(fav));
        }
        return out;
    }

    Object categories(User u) {
        JsonArray out = new JsonArray();
        for (Store.Category c : store.categories) if (c.user == u.idFirms) out.add(obj("id", c.id, "name", c.name));
        return out;
    }

    Object addFavorites(Req r) {
        Map<Integer, Map<String, String>> items = new TreeMap<>();
        Pattern p = Pattern.compile("items\\[(\\d+)]\\[(\\w+)]");
        for (String k : r.p.keySet()) {
            Matcher m = p.matcher(k);
            if (m.matches()) items.computeIfAbsent(Integer.parseInt(m.group(1)), x -> new TreeMap<>()).put(m.group(2), r.s(k));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Map<String, String>> e : items.entrySet()) {
            Map<String, String> it = e.getValue();
            try {
                JsonObject fav = addFavorite(r.signed(), it.get("id"), Integer.parseInt(it.getOrDefault("type", "0")),
                        Long.parseLong(it.getOrDefault("categoryId", "0")), it.get("categoryName"), it.get("note"));
                out.add(obj("bulk_index", e.getKey(), "id", fav.get("id")));
            } catch (ApiError | NumberFormatException x) {
                out.add(obj("bulk_index", e.getKey(), "code", x instanceof ApiError ? ((ApiError) x).code : 1010, "msg", x.getMessage()));
            }
        }
        return obj("items", out);
    }

    private List<Store.Favorite> matching(Req r) {
        User u = r.signed();
        String id = r.s("id");
        long type = r.l("type", 0), category = r.l("categoryId", 0);
        List<Store.Favorite> out = new ArrayList<>();
        for (Store.Favorite fav : store.favorites)
            if (fav.user == u.idFirms && fav.adId.equals(id) && fav.type == type && (category <= 0 || fav.categoryId == category))
                out.add(fav);
        if (out.isEmpty()) throw new ApiError(1404, "Объявления нет в избранном");
        return out;
    }

    Object favoriteNote(Req r) {
        for (Store.Favorite fav : matching(r)) fav.note = r.s("note");
        return done("Заметка сохранена");
    }

    Object removeFavorite(Req r) {
        store.favorites.removeAll(matching(r));
        return done("Удалено из избранного");
    }

    Object removeCategory(Req r) {
        User u = r.signed();
        Store.Category gone = mine(store.categories, u, Long.parseLong(r.g[0]), c -> c.id, c -> c.user, "Категория");
        long dest = Long.parseLong(r.g[1]);
        Store.Category to = null;
        for (Store.Category c : store.categories) if (c.id == dest && c.user == u.idFirms && c != gone) to = c;
        int moved = 0;
        for (Store.Favorite fav : new ArrayList<>(store.favorites))
            if (fav.categoryId == gone.id) {
                if (to == null) store.favorites.remove(fav);
                else if (favoriteCategoryHas(to, fav)) store.favorites.remove(fav);
                else {
                    fav.categoryId = to.id;
                    moved++;
                }
            }
        store.categories.remove(gone);
        return done("Категория удалена" + (to == null ? "" : ", перенесено объявлений: " + moved));
    }

    private boolean favoriteCategoryHas(Store.Category c, Store.Favorite like) {
        for (Store.Favorite f : store.favorites)
            if (f.categoryId == c.id && f.adId.equals(like.adId) && f.type == like.type) return true;
        return false;
    }

    // ---- subscriptions (saved parts searches)

    /** The search's subscription offer; a search equal to a saved one counts as opening it. */
    JsonObject offer(User viewer, Map<String, List<String>> filters) {
        if (filters.isEmpty()) return null;
        String param = GSON.toJson(filters);
        boolean subscribed = false;
        if (viewer != null)
            for (Store.Subscription s : store.subscriptions)
                if (s.user == viewer.idFirms && s.param.equals(param)) {
                    subscribed = true;
                    s.lastView = Server.now();
                    s.seenId = store.lastId();
                }
        return obj("title", title(filters), "param", param, "isSubscription", subscribed);
    }

    private String title(Map<String, List<String>> q) {
        StringBuilder t = new StringBuilder();
        for (String k : new String[]{"name_part", "oem", "mark", "models", "body", "engine"})
            if (q.containsKey(k)) t.append(t.length() > 0 ? ", " : "").append(q.get(k).get(0));
        for (String town : q.getOrDefault("place[]", List.of()))
            t.append(t.length() > 0 ? ", " : "").append(store.townName(Long.parseLong(town)));
        if (q.containsKey("region")) t.append(t.length() > 0 ? ", " : "").append(store.name("regions", q.get("region").get(0)));
        return t.length() > 0 ? t.toString() : "Все запчасти";
    }

    Object addSubscription(Req r) {
        User u = r.signed();
        String param = r.s("param");
        Map<String, List<String>> query;
        try {
            query = GSON.fromJson(param, new TypeToken<TreeMap<String, List<String>>>() {}.getType());
        } catch (RuntimeException e) {
            query = null;
        }
        if (query == null || query.isEmpty()) throw new ApiError(1010, "Неверные параметры подписки");
        param = GSON.toJson(query);
        for (Store.Subscription s : store.subscriptions)
            if (s.user == u.idFirms && s.param.equals(param)) throw new ApiError(1501, "Такая подписка уже есть");
        Store.Subscription s = new Store.Subscription();
        s.id = store.id();
        s.user = u.idFirms;
        s.param = param;
        s.query = query;
        s.title = title(query);
        s.created = s.lastView = Server.now();
        s.seenId = store.lastId();
        store.subscriptions.add(s);
        return obj("code", 0, "data", subscription(s, u), "msg", "Подписка добавлена");
    }

    private JsonObject subscription(Store.Subscription s, User u) {
        int fresh = 0;
        for (Ad ad : store.ads)
            if (ad.section.equals("parts_auto") && ad.id > s.seenId && !blocked(u, ad.owner)
                    && server.ads.matches(ad, s.query, false))
                fresh++;
        return obj("id", s.id, "title", s.title, "param", params(s.query), "period", s.period, "notify", s.notify,
                "count_new", fresh, "datein", Ads.date(s.created, "dd.MM.yyyy"), "datein_time", Ads.date(s.created, "HH:mm"),
                "datelastview_int", s.lastView, "id_subscriptions_type", 1);
    }

    /** The saved query in the shape of the client's SubscriptionParams. */
    private JsonObject params(Map<String, List<String>> q) {
        JsonObject p = new JsonObject();
        String[][] lists = {{"name_part", "name_part"}, {"oem", "oems"}, {"region", "region"}, {"sellers", "sellers"}};
        for (String[] l : lists) if (q.containsKey(l[0])) put(p, l[1], q.get(l[0]));
        String[][] texts = {{"mark", "mark"}, {"models", "models"}, {"body", "body"}, {"engine", "engine"}, {"use", "use"},
                {"fr", "fr"}, {"rl", "rl"}, {"ud", "ud"}, {"modelN", "model_n"}, {"producer", "producer"}, {"note", "note"}};
        for (String[] t : texts) if (q.containsKey(t[0])) put(p, t[1], q.get(t[0]).get(0));
        if (q.containsKey("region")) put(p, "region_name", List.of(String.valueOf(store.name("regions", q.get("region").get(0)))));
        if (q.containsKey("place[]")) {
            JsonArray ids = new JsonArray(), names = new JsonArray();
            for (String t : q.get("place[]")) {
                ids.add(Long.parseLong(t));
                names.add(String.valueOf(store.townName(Long.parseLong(t))));
            }
            p.add("place", ids);
            p.add("place_name", names);
        }
        if (q.containsKey("sellers")) {
            JsonArray names = new JsonArray();
            for (String id : q.get("sellers")) {
                User s = store.userByFirm(Long.parseLong(id));
                names.add(s == null ? id : s.nickname);
            }
            p.add("seller_name", names);
        }
        for (String k : new String[]{"distance", "presence"})
            if (q.containsKey(k) && Ads.num(q.get(k).get(0)) != null) put(p, k, Ads.num(q.get(k).get(0)).intValue());
        for (String k : new String[]{"w_photo", "w_price"}) if (q.containsKey(k)) put(p, k, q.get(k).get(0).equals("true"));
        if (q.containsKey("price_from") || q.containsKey("price_to")) {
            JsonObject price = new JsonObject();
            if (q.containsKey("price_from")) price.addProperty("from", q.get("price_from").get(0));
            if (q.containsKey("price_to")) price.addProperty("to", q.get("price_to").get(0));
            p.add("price", price);
        }
        return p;
    }

    Object subscriptions(Req r) {
        User u = r.signed();
        JsonArray list = new JsonArray();
        for (Store.Subscription s : store.subscriptions) if (s.user == u.idFirms) list.add(subscription(s, u));
        return obj("subscriptions", list, "count", list.size());
    }

    private Store.Subscription subscription(Req r, long id) {
        return mine(store.subscriptions, r.signed(), id, s -> s.id, s -> s.user, "Подписка");
    }

    Object removeSubscription(Req r) {
        store.subscriptions.remove(subscription(r, Long.parseLong(r.g[0])));
        return done("Подписка удалена");
    }

    Object setPeriod(Req r) {
        Store.Subscription s = subscription(r, r.l("id", 0));
        long period = r.l("period", 0);
        if (period < 1) throw new ApiError(1010, "Неверный период");
        s.period = (int) period;
        return done("Период рассылки изменён");
    }

    Object switchNotify(Req r) {
        Store.Subscription s = subscription(r, r.l("id", 0));
        String to = r.s("switchto");
        s.notify = "1".equals(to) || "true".equals(to) ? 1 : 0;
        return obj("code", 0, "notify", s.notify);
    }

    // ---- phones

    static String format(String d) {
        return d.length() == 11 && d.startsWith("7")
                ? "+7 (" + d.substring(1, 4) + ") " + d.substring(4, 7) + "-" + d.substring(7, 9) + "-" + d.substring(9)
                : "+" + d;
    }

    Store.Phone newPhone(User u, String digits) {
        Store.Phone p = new Store.Phone();
        p.id = store.id();
        p.user = u.idFirms;
        p.number = digits;
        store.phones.add(p);
        return p;
    }

    List<String> confirmedNumbers(User u) {
        List<String> out = new ArrayList<>();
        for (Store.Phone p : store.phones) if (p.user == u.idFirms && p.confirmed) out.add(p.number);
        return out;
    }

    boolean needsSmsLogin(User u) {
        for (Store.Phone p : store.phones) if (p.user == u.idFirms && p.confirmed && p.sms) return true;
        return false;
    }

    Object phones(User u) {
        JsonArray out = new JsonArray();
        boolean first = true;
        for (Store.Phone p : store.phones)
            if (p.user == u.idFirms && p.confirmed) {
                out.add(obj("id", p.id, "phone_number", p.number, "phone_number_format", format(p.number),
                        "permanent", 1, "main", first ? 1 : 0, "sms", p.sms));
                first = false;
            }
        return out;
    }

    Object addPhone(Req r) {
        User u = r.signed();
        String d = r.s("phone") == null ? "" : r.s("phone").replaceAll("\\D", "");
        if (d.length() == 10) d = "7" + d;
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        if (d.length() < 11 || d.length() > 15) throw new ApiError(1200, "Некорректный номер телефона");
        Store.Phone phone = null;
        for (Store.Phone p : store.phones)
            if (p.number.equals(d) && p.confirmed) throw new ApiError(p.user == u.idFirms ? 1201 : 1203,
                    p.user == u.idFirms ? "Этот номер уже добавлен" : "Номер привязан к другому пользователю");
            else if (p.number.equals(d) && p.user == u.idFirms) phone = p;
        if (phone == null) phone = newPhone(u, d);
        phone.code = store.digits(4);
        phone.expires = Server.now() + 600;
        server.log("phone confirmation code for " + d + ": " + phone.code);
        return obj("code", 0, "id", phone.id, "phone_number", d, "phone_number_format", format(d),
                "expired", Ads.date(phone.expires, "dd.MM.yyyy HH:mm"));
    }

    private Store.Phone phone(Req r) {
        return mine(store.phones, r.signed(), r.l("id", 0), p -> p.id, p -> p.user, "Телефон");
    }

    Object confirmPhone(Req r) {
        Store.Phone p = phone(r);
        if (p.code == null || !p.code.equals(r.s("code"))) throw new ApiError(1202, "Неверный код подтверждения");
        if (Server.now() > p.expires) throw new ApiError(1204, "Срок действия кода истёк, запросите новый");
        p.confirmed = true;
        p.code = null;
        return done("Телефон подтверждён");
    }

    Object removePhone(Req r) {
        store.phones.remove(phone(r));
        return done("Телефон удалён");
    }

    Object switchSms(Req r) {
        Store.Phone p = phone(r);
        if (!p.confirmed) throw new ApiError(1202, "Телефон не подтверждён");
        p.sms = "on".equals(r.s("action"));
        return obj("code", 0, "sms", p.sms, "msg", p.sms ? "Вход по SMS-коду включён" : "Вход по SMS-коду выключен");
    }

    // ---- black list

    boolean blocked(User viewer, User seller) {
        if (viewer == null) return false;
        for (Store.Block b : store.blocks) if (b.user == viewer.idFirms && b.firmId == seller.idFirms) return true;
        return false;
    }

    Object block(Req r) {
        User u = r.signed();
        User seller = store.userByFirm(r.l("blacklist_id_firms", 0));
        if (seller == null) throw new ApiError(1404, "Продавец не найден");
        if (seller == u) throw new ApiError(1010, "Нельзя добавить в чёрный список самого себя");
        for (Store.Block b : store.blocks) if (b.user == u.idFirms && b.firmId == seller.idFirms) return obj("code", 0, "id", b.id);
        Store.Block b = new Store.Block();
        b.id = store.id();
        b.user = u.idFirms;
        b.firmId = seller.idFirms;
        b.sellerId = r.l("blacklist_seller_id", seller.idFirms);
        b.type = r.s("blacklist_type");
        b.note = r.s("blacklist_note");
        store.blocks.add(b);
        return obj("code", 0, "id", b.id, "msg", "Продавец добавлен в чёрный список");
    }

    Object blacklist(Req r) {
        User u = r.signed();
        JsonArray data = new JsonArray();
        for (Store.Block b : store.blocks)
            if (b.user == u.idFirms) {
                User s = store.userByFirm(b.firmId);
                data.add(obj("id", b.id, "firm_id", b.firmId, "seller_id", b.sellerId,
                        "name", s == null ? String.valueOf(b.firmId) : s.nickname, "note", b.note == null ? "" : b.note));
            }
        return obj("data", data);
    }

    Object unblock(Req r) {
        store.blocks.remove(mine(store.blocks, r.signed(), r.l("id", 0), b -> b.id, b -> b.user, "Запись"));
        return done("Продавец удалён из чёрного списка");
    }

    // ---- contact and reports

    private void keep(String kind, Req r, String summary) {
        JsonObject m = obj("kind", kind, "at", Server.now(), "from", r.user == null ? null : r.user.email);
        for (Map.Entry<String, List<String>> e : r.p.entrySet()) put(m, e.getKey(), e.getValue());
        store.messages.add(m);
        server.log(kind + ": " + summary);
    }

    Object sendMail(Req r) {
        Ad ad = server.ads.find(Ads.key(r.g[0]), r.g[1]);
        if (ad == null) throw new ApiError(1404, "Объявление не найдено");
        if (r.s("query") == null) throw new ApiError(1300, "Введите текст сообщения");
        if (r.s("email") == null || !r.s("email").contains("@")) throw new ApiError(1104, "Укажите адрес электронной почты");
        keep("mail", r, "to " + ad.owner.email + " about ad " + ad.id + " from " + r.s("email"));
        return done("Сообщение отправлено продавцу");
    }

    Object complain(Req r) {
        String id = r.s("id"), type = r.s("type");
        Ad ad = null;
        for (Ad a : store.ads) if (String.valueOf(a.id).equals(id) && (type == null || a.section.equals(type) || ad == null)) ad = a;
        if (ad == null) throw new ApiError(1404, "Объявление не найдено");
        if (r.s("query_body") == null) throw new ApiError(1300, "Опишите причину жалобы");
        keep("complaint", r, "about ad " + ad.id + " in " + ad.section);
        return done("Жалоба отправлена модератору");
    }

    Object clickContact(Req r) {
        String[] p = r.s("params") == null ? new String[0] : r.s("params").split(":");
        Ad ad = p.length == 3 && p[0].equals("ad") ? server.ads.find(p[1], p[2]) : null;
        if (ad == null) throw new ApiError(1404, "Объявление не найдено");
        ad.clicks++;
        JsonObject contacts = server.ads.contacts(ad, r.user);
        put(contacts, "clicks", ad.clicks);
        server.log("contacts of ad " + ad.id + " shown, " + ad.clicks + " time(s)");
        return obj("contacts", contacts);
    }

    Object reportBug(Req r) {
        if (r.s("query") == null) throw new ApiError(1300, "Введите текст сообщения");
        keep("feedback", r, r.s("subject") + " from " + r.s("email"));
        return done("Спасибо! Сообщение отправлено");
    }

    // ---- payment: prices and balance; top-ups are not taken here

    Object paymentInfo(Req r) {
        User u = r.signed();
        String section = Ads.key(r.g[0]);
        return obj("data", obj("free", server.ads.freeLeft(u, section), "cost", store.section(section).get("cost").getAsInt(),
                "balance", u.balance));
    }

    String payUrl(User u) {
        return server.baseUrl() + "pay?account=" + u.idFirms;
    }

    Object payLink(Req r) {
        return obj("link_pay", payUrl(r.signed()) + "&platform=" + (r.s("platform") == null ? "" : r.s("platform")));
    }

    /** The top-up page: it shows the balance and answers every payment as not made. */
    Object payPage(Req r) {
        User u = store.userByFirm(r.l("account", 0));
        String body;
        if (u == null) body = "<p>Счёт не найден.</p>";
        else if (r.method.equals("POST"))
            body = "<p id=\"result\">Платёж не выполнен: приём платежей здесь недоступен.</p><p>Баланс: " + u.balance + " руб.</p>";
        else
            body = "<p>Счёт " + u.idFirms + " (" + u.nickname + "), баланс: " + u.balance + " руб.</p>"
                    + "<form method=\"post\" action=\"pay?account=" + u.idFirms + "\"><input name=\"amount\" value=\"100\">"
                    + "<button type=\"submit\">Пополнить</button></form>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Пополнение баланса</title></head><body>"
                + body + "</body></html>";
        return new Server.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
