package ru.norlemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static ru.norlemex.stubserver.Server.obj;
import static ru.norlemex.stubserver.Server.put;

import ru.norlemex.stubserver.Server.ApiError;
import ru.norlemex.stubserver.Server.Req;
import ru.norlemex.stubserver.Store.Ad;
import ru.norlemex.stubserver.Store.User;

/** Ads: search, my ads, view, add/edit/delete/sold, promotion, photos, OEM search. */
final class Ads {

    /**
     * The search keys of the client's query to the saved form field they test: '=' equal,
     * '~' contains, '>' at least, '<' at most, '#' same part number. "section.key" overrides key.
     */
    private static final Map<String, String> FILTERS = new HashMap<>();

    static {
        for (String k : new String[]{"used", "presence", "id_mark", "id_model", "engine_type", "trans", "driving_gear",
                "helm", "id_color", "run_by_russia", "pts_record", "registration", "write_off", "have_auto",
                "have_number", "whole", "half", "F_R", "R_L", "U_L", "producer", "typepower", "typemoto", "typetuning",
                "sound_type", "sound_class", "sound_size", "id_mark_base", "tyre_type", "tyre_size_type", "tr_size_1",
                "tr_size_2", "tr_size_3", "tyre_category", "tyre_weather", "tyre_compl", "wh_pcd", "wh_width",
                "wh_size", "wh_hole", "wh_off"})
            FILTERS.put(k, "=" + k);
        for (String k : new String[]{"note", "body_model", "engine", "model", "name", "body", "tr_mark", "tr_model",
                "wh_mark", "wh_model"})
            FILTERS.put(k, "~" + k);
        String[][] more = {{"price_from", ">price"}, {"price_to", "<price"}, {"year_from", ">year"}, {"year_to", "<year"},
                {"volume_from", ">volume"}, {"volume_to", "<volume"}, {"run_from", ">run"}, {"run_to", "<run"},
                {"tyre_year_from", ">tr_year"}, {"tyre_year_to", "<tr_year"}, {"tr_wear", "<tr_wear"},
                {"tyre_spike", "=tr_spike"}, {"id_type", "=type_auto"}, {"oem", "#oem"}, {"producer_code", "#oem"},
                {"parts_auto.name_part", "~name_part"}, {"parts_auto.mark", "=mark"}, {"parts_auto.models", "=model"},
                {"parts_auto.fr", "=F_R"}, {"parts_auto.rl", "=R_L"}, {"parts_auto.ud", "=U_D"},
                {"parts_auto.body", "~bodyN"}, {"parts_auto.engine", "~engineN"}, {"parts_auto.modelN", "~modelN"},
                {"parts_auto.use", "=O_N"}};
        for (String[] m : more) FILTERS.put(m[0], m[1]);
    }

    /** Keys that steer paging, sort and picture sizes rather than filter. */
    private static final Set<String> NOT_FILTERS = Set.of("page", "onpage", "orderby", "orderhow", "photo_sizes[small]",
            "preview_sizes[medium]");

    /** Saved form field -> {id key, name key, handbook} in the ad JSON. */
    private static final String[][] PAIRS = {
            {"id_mark", "id_mark", "mark", "marks"}, {"id_model", "id_model", "model", "models"},
            {"engine_type", "id_type_engine", "type_engine", "engine_types"},
            {"trans", "id_type_trans", "type_trans", "transmissions"},
            {"driving_gear", "id_type_driving_gear", "type_driving_gear", "driving_gears"},
            {"helm", "id_helm", "helm", "helms"}, {"id_color", "id_color", "color", "colors"},
            {"typepower", "id_type", "type", "typepower"}, {"typemoto", "id_type", "type", "typemoto"},
            {"typetuning", "id_type", "type", "typetuning"}, {"sound_type", "id_sound_type", "type", "typesound"},
            {"sound_class", "id_sound_class", "name_class", "sound_class"},
            {"sound_size", "id_sound_size", "name_size", "sound_size"},
            {"id_mark_base", "id_mark_base", "name_base", "marks"},
            {"tyre_type", "id_typetyre", "type_tyre_wheel", "tyre_kinds"},
            {"tyre_category", "id_tyre_category", "tyre_category", "typetyre_category"},
            {"tyre_weather", "id_typetyre_weather", "type_tyre_weather", "typetyre_weather"},
            {"presence", "id_presence", "presence", "presence"},
            {"currency_t", "id_s_typecurrency", "curr", "currencies"}};
    private static final Set<String> INTS = Set.of("run", "run_by_russia", "pts_record", "write_off", "have_auto",
            "have_number", "registration", "whole", "half", "motores", "tr_spike", "tr_wear", "price_for", "used");
    private static final Set<String> DOUBLES = Set.of("liftalt", "liftweight", "tonnage", "usefulcapacity", "weight");
    private static final Set<String> TEXTS = Set.of("body_model", "engine", "F_R", "R_L", "U_D", "U_L", "name_part",
            "name", "oem", "bodyN", "engineN", "modelN", "producer", "body", "tr_mark", "tr_model", "tr_year", "wh_mark",
            "wh_model", "wh_size", "wh_hole", "wh_pcd", "wh_off", "wh_width", "O_N", "mark", "model");
    /** Numbers the item models of a section parse and the client unboxes: 0 where the ad has none. */
    private static final Map<String, List<String>> ZEROS = Map.of(
            "pts", List.of("write_off", "have_auto", "have_number", "registration"),
            "power", List.of("motores", "liftalt", "liftweight", "tonnage", "usefulcapacity", "weight"),
            "tyre", List.of("tr_spike", "tr_wear"));
    /** The site of the ads' pages, and the path of a section there as the client's link parser reads it. */
    static final String SITE = "https://portal.example/";
    private static final Map<String, String> SITE_PATHS = Map.of("parts_auto", "parts", "auto2parts", "parts/cars4parts",
            "partspower", "power/parts", "sound", "tuning/sound", "pts", "pts/docs");
    /** Fields a new ad of each section can't do without. */
    private static final Map<String, String> REQUIRED = Map.of("cars", "id_mark", "pts", "id_mark",
            "auto2parts", "id_mark", "power", "id_mark", "parts_auto", "name_part", "partspower", "name",
            "tuning", "typetuning", "sound", "sound_type", "tyre", "tyre_type");
    /** The ad keys that make the owner's contacts, hidden on sold ads until click_contact. */
    static final Set<String> CONTACT_KEYS = Set.of("seller_id", "contact_company", "noshow_email",
            "can_send_mail_to_seller", "date_coop", "confirm_phones", "noconfirm_phones_1", "emails", "contact");

    private final Server server;
    private final Store store;

    Ads(Server server) {
        this.server = server;
        this.store = server.store;
    }

    /** Path prefix to the client's section key. */
    static String key(String prefix) {
        return prefix.equals("partsauto") ? "parts_auto" : prefix;
    }

    static String f(Ad ad, String k) {
        List<String> v = ad.f.get(k);
        return v == null || v.isEmpty() || v.get(0) == null || v.get(0).isEmpty() || v.get(0).equals("null") ? null : v.get(0);
    }

    static Double num(String v) {
        if (v == null) return null;
        try {
            return Double.parseDouble(v.replace(',', '.').replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String norm(String code) {
        return code == null ? "" : code.toUpperCase(Locale.ROOT).replaceAll("[^0-9A-Z]", "");
    }

    static String date(long secs, String pattern) {
        return new SimpleDateFormat(pattern, new Locale("ru")).format(new Date(secs * 1000));
    }

    Ad find(String section, String id) {
        for (Ad ad : store.ads)
            if (ad.section.equals(section) && String.valueOf(ad.id).equals(id)) return ad;
        return null;
    }

    Ad owned(User u, String section, String hash, String id) {
        for (Ad ad : store.ads)
            if (ad.section.equals(section) && (hash != null ? hash.equals(ad.hash) : String.valueOf(ad.id).equals(id))) {
                if (ad.owner != u) throw new ApiError(1403, "Это объявление принадлежит другому пользователю");
                return ad;
            }
        throw new ApiError(1404, "Объявление не найдено");
    }

    String townOf(Ad ad) {
        String t = f(ad, "id_town");
        return t != null ? t : f(ad, "cont_town");
    }

    // ---- add, edit, delete, sold

    Object save(Req r, String section, boolean edit) {
        User u = r.signed();
        Ad old = edit ? owned(u, section, r.s("hash"), null) : null;
        if (!edit) {
            int free = freeLeft(u, section), cost = store.section(section).get("cost").getAsInt();
            if (free <= 0 && cost > 0) {
                if (u.balance < cost)
                    throw new ApiError(1401, "Бесплатные объявления в разделе закончились, а на балансе " + u.balance
                            + " руб. при стоимости " + cost + " руб.");
                u.balance -= cost;
                server.log("charged " + cost + " to " + u.email + " for an ad in " + section + ", balance " + u.balance);
            }
        }
        Map<String, List<String>> fields = new TreeMap<>(r.p);
        NOT_FILTERS.forEach(fields::remove);
        fields.remove("hash");
        Ad ad = store(u, section, fields, old, Server.now());
        return obj("code", 0, "id", ad.id, "full_id", String.valueOf(ad.id), "msg",
                edit ? "Объявление сохранено" : "Объявление добавлено");
    }

    Ad store(User u, String section, Map<String, List<String>> fields, Ad old, long created) {
        Ad ad = old != null ? old : new Ad();
        String required = REQUIRED.get(section);
        List<String> req = fields.get(required);
        if (old == null && required != null && (req == null || req.isEmpty() || req.get(0).trim().isEmpty()))
            throw new ApiError(1300, "Не заполнено обязательное поле " + required);
        List<String> photos = new ArrayList<>();
        for (String p : fields.getOrDefault("photo[]", List.of()))
            if (store.uploads.containsKey(p)) photos.add(p);
            else server.log("  photo " + p + " was never uploaded, left out");
        fields.put("photo[]", photos);
        if (fields.get("id_town") == null && fields.get("cont_town") == null && u.placeId != 0)
            fields.put(section.equals("parts_auto") ? "cont_town" : "id_town", List.of(String.valueOf(u.placeId)));
        if (section.equals("tyre")) tyreSize(fields, old);
        ad.f = fields;
        if (old == null) {
            ad.id = store.id();
            ad.section = section;
            ad.owner = u;
            ad.hash = store.hex(16);
            ad.created = created;
            store.ads.add(ad);
            server.log("ad " + ad.id + " added in " + section + " by " + u.email);
        }
        return ad;
    }

    /** A new tyre ad sends its size in three parts, an edited one as "W/H RD": keep both forms. */
    private static void tyreSize(Map<String, List<String>> fields, Ad old) {
        String w = first(fields, "tr_size_1"), h = first(fields, "tr_size_2"), d = first(fields, "tr_size_3");
        String whole = first(fields, "tr_size");
        if (w == null && whole != null) {
            Matcher m = Pattern.compile("([\\d.,]+)\\s*/\\s*([\\d.,]+)\\s*R?\\s*([\\d.,]+)").matcher(whole);
            if (m.find()) {
                fields.put("tr_size_1", List.of(m.group(1)));
                fields.put("tr_size_2", List.of(m.group(2)));
                fields.put("tr_size_3", List.of(m.group(3)));
            }
            if (old != null && old.f.get("tyre_size_type") != null) fields.putIfAbsent("tyre_size_type", old.f.get("tyre_size_type"));
        } else if (w != null && h != null && d != null) {
            fields.put("tr_size", List.of(w + "/" + h + " R" + d));
        }
    }

    private static String first(Map<String, List<String>> m, String k) {
        List<String> v = m.get(k);
        return v == null || v.isEmpty() || v.get(0).trim().isEmpty() || v.get(0).equals("null") ? null : v.get(0).trim();
    }

    int freeLeft(User u, String section) {
        int mine = 0;
        for (Ad ad : store.ads) if (ad.owner == u && ad.section.equals(section)) mine++;
        JsonElement free = store.section(section).get("free");
        return Math.max(0, (free == null ? 0 : free.getAsInt()) - mine);
    }

    Object delete(Req r, String section, String pathId) {
        Ad ad = owned(r.signed(), section, pathId == null ? r.s("hash") : null, pathId);
        store.ads.remove(ad);
        server.lists.adGone(ad);
        server.log("ad " + ad.id + " deleted");
        return obj("code", 0, "msg", "Объявление удалено");
    }

    Object sell(Req r, String section) {
        Ad ad = owned(r.signed(), section, r.s("hash"), null);
        ad.saled = ad.saled == 1 ? 0 : 1;
        return obj("code", 0, "saled", ad.saled, "msg", ad.saled == 1 ? "Объявление отмечено как проданное"
                : "Объявление снова в продаже");
    }

    // ---- promotion: cost, and applying it paid from the balance

    Object promotion(Req r, String section) {
        User u = r.signed();
        String type = r.s("type");
        JsonObject service = type == null ? null : store.data.getAsJsonObject("promotion").getAsJsonObject(type);
        if (service == null) throw new ApiError(1010, "Неизвестный вид продвижения: " + type);
        int cost = service.get("cost").getAsInt();
        List<String> ids = r.all("ids[]");
        if (ids.isEmpty())
            return obj("type", type, "name", service.get("name").getAsString(), "cost", cost, "balance", u.balance,
                    "msg", service.get("name").getAsString() + ": " + cost + " руб.");
        List<Ad> targets = new ArrayList<>();
        for (String id : ids) targets.add(owned(u, section, null, id));
        int total = cost * targets.size();
        if (u.balance < total)
            throw new ApiError(1401, "Недостаточно средств: нужно " + total + " руб., на балансе " + u.balance + " руб.");
        u.balance -= total;
        for (Ad ad : targets)
            switch (type) {
                case "lift": ad.lifted = Server.now(); break;
                case "up": ad.up = true; break;
                case "draw": ad.vid = true; break;
                default: ad.glued = true;
            }
        server.log("promotion " + type + " of " + ids + " for " + u.email + ", balance " + u.balance);
        return obj("code", 0, "balance", u.balance, "msg", "Услуга «" + service.get("name").getAsString()
                + "» подключена, списано " + total + " руб.");
    }

    // ---- search

    Object search(Req r, String section, boolean my) {
        User viewer = my ? r.signed() : r.user;
        List<Ad> found = new ArrayList<>();
        for (Ad ad : store.ads)
            if (ad.section.equals(section) && (my ? ad.owner == viewer : !server.lists.blocked(viewer, ad.owner))
                    && matches(ad, r.p, my))
                found.add(ad);
        sort(found, r.s("orderby"), r.s("orderhow"));
        long page = Math.max(1, r.l("page", 1)), onpage = Math.max(1, r.l("onpage", 20));
        JsonArray data = new JsonArray();
        for (int i = (int) ((page - 1) * onpage); i < found.size() && i < page * onpage; i++)
            data.add(render(found.get(i), viewer));
        JsonObject out = obj("data", data, "count", found.size());
        if (section.equals("parts_auto") && !my) put(out, "subscription", server.lists.offer(viewer, filters(r.p)));
        return out;
    }

    /** The filter part of a query, as a sorted map (so equal searches give equal text). */
    static Map<String, List<String>> filters(Map<String, List<String>> query) {
        Map<String, List<String>> out = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            List<String> v = new ArrayList<>();
            for (String x : e.getValue()) if (x != null && !x.trim().isEmpty() && !x.equals("null")) v.add(x.trim());
            if (!NOT_FILTERS.contains(e.getKey()) && !v.isEmpty()) out.put(e.getKey(), v);
        }
        return out;
    }

    boolean matches(Ad ad, Map<String, List<String>> query, boolean my) {
        Map<String, List<String>> q = filters(query);
        if (!my && ad.saled == 1 && !isTrue(q, "w_saled")) return false;
        for (Map.Entry<String, List<String>> e : q.entrySet()) {
            String k = e.getKey(), v = e.getValue().get(0);
            switch (k) {
                case "w_saled": case "distance": case "condition": continue;
                case "w_photo": if (isTrue(q, k) && ad.f.getOrDefault("photo[]", List.of()).isEmpty()) return false; continue;
                case "w_price": if (isTrue(q, k) && !(num(f(ad, "price")) != null && num(f(ad, "price")) > 0)) return false; continue;
                case "onlynew": if (isTrue(q, k) && ad.created < Server.now() - 3 * 86400) return false; continue;
                case "only_company": if (isTrue(q, k) && !ad.owner.company) return false; continue;
                case "ids": if (!v.replaceAll("\\D", "").equals(String.valueOf(ad.id))) return false; continue;
                case "sellers": if (!v.equals(String.valueOf(ad.owner.idFirms))) return false; continue;
                case "seller_text":
                    String seller = (ad.owner.nickname + " " + f(ad, "cont_name_main")).toLowerCase(Locale.ROOT);
                    if (!seller.contains(v.toLowerCase(Locale.ROOT))) return false;
                    continue;
                case "id_region": case "region":
                    if (!String.valueOf(store.regionOfTown(townOf(ad))).equals(v)) return false;
                    continue;
                case "id_town[]": case "place[]":
                    if (!e.getValue().contains(townOf(ad))) return false;
                    continue;
                case "cattuning":
                    JsonObject type = store.row("typetuning", f(ad, "typetuning"));
                    if (type == null || !type.get("parent").getAsString().equals(v)) return false;
                    continue;
                default:
            }
            String rule = FILTERS.getOrDefault(ad.section + "." + k, FILTERS.get(k));
            if (rule == null) continue;
            String have = f(ad, rule.substring(1));
            switch (rule.charAt(0)) {
                case '=': if (have == null || !have.equalsIgnoreCase(v)) return false; break;
                case '~': if (have == null || !have.toLowerCase(Locale.ROOT).contains(v.toLowerCase(Locale.ROOT))) return false; break;
                case '#': if (!norm(have).equals(norm(v))) return false; break;
                default:
                    Double a = num(have), b = num(v);
                    if (b == null) break;
                    if (a == null || (rule.charAt(0) == '>' ? a < b : a > b)) return false;
            }
        }
        return true;
    }

    private static boolean isTrue(Map<String, List<String>> q, String k) {
        List<String> v = q.get(k);
        return v != null && (v.get(0).equals("true") || v.get(0).equals("1"));
    }

    private static void sort(List<Ad> ads, String by, String how) {
        Comparator<Ad> c;
        if ("price".equals(by)) c = Comparator.comparingDouble(a -> orZero(num(f(a, "price"))));
        else if ("year".equals(by)) c = Comparator.comparingDouble(a -> orZero(num(f(a, f(a, "year") != null ? "year" : "tr_year"))));
        else c = Comparator.comparingLong(Ads::dateOf);
        if (!"asc".equals(how)) c = c.reversed();
        // promoted ads ("up") stay on top of a date sort
        if (by == null || "date".equals(by)) c = Comparator.<Ad, Boolean>comparing(a -> !a.up).thenComparing(c);
        ads.sort(c);
    }

    private static double orZero(Double d) {
        return d == null ? 0 : d;
    }

    static long dateOf(Ad ad) {
        return Math.max(ad.created, ad.lifted);
    }

    // ---- view

    Object view(Req r, String section, String id) {
        Ad ad = find(section, id);
        // an ad that is gone answers {}, which the client shows as "sold or removed"
        if (ad == null) return new JsonObject();
        if (r.user != ad.owner) ad.views++;
        return render(ad, r.user);
    }

    /** The ad as the client parses it (AdModel and the item model of its section). */
    JsonObject render(Ad ad, User viewer) {
        String base = server.baseUrl();
        JsonObject o = obj("id", ad.id, "id_firms", ad.owner.idFirms, "notice_type", ad.section,
                "real_datein_t", dateOf(ad), "price", f(ad, "price"), "note", f(ad, "note"),
                "saled", ad.saled, "state", "actual", "count_of_views", ad.views, "vid", ad.vid, "glued", ad.glued,
                "up", ad.up, "maincontact", sellerName(ad), "name_seller", sellerName(ad),
                "site_url", SITE + SITE_PATHS.getOrDefault(ad.section, ad.section) + "/v" + ad.id + ".html");
        if (ad.section.equals("parts_auto")) put(o, "full_id", String.valueOf(ad.id));
        if (viewer == ad.owner) put(o, "hash", ad.hash);
        String town = townOf(ad);
        if (town != null) {
            put(o, "id_town", Long.parseLong(town));
            put(o, "name_town", store.townName(Long.parseLong(town)));
        }
        for (String[] p : PAIRS) {
            String id = f(ad, p[0]);
            if (id == null || num(id) == null) continue;
            put(o, p[1], num(id).longValue());
            put(o, p[2], store.name(p[3], id));
        }
        for (Map.Entry<String, List<String>> e : ad.f.entrySet()) {
            String k = e.getKey(), v = f(ad, k);
            if (v == null || o.has(k)) continue;
            if (INTS.contains(k) && num(v) != null) put(o, k, num(v).intValue());
            else if (DOUBLES.contains(k) && num(v) != null) put(o, k, num(v));
            else if (TEXTS.contains(k)) put(o, k, v);
        }
        if (num(f(ad, "year")) != null) put(o, "ayear", num(f(ad, "year")).intValue());
        if (num(f(ad, "volume")) != null) put(o, "volume", num(f(ad, "volume")).intValue());
        for (String k : ZEROS.getOrDefault(ad.section, List.of())) if (!o.has(k)) put(o, k, 0);
        if (ad.section.equals("tyre")) {
            put(o, "tr_size", f(ad, "tr_size"));
            if (num(f(ad, "tyre_compl")) != null) put(o, "compl", num(f(ad, "tyre_compl")).intValue());
        } else if (num(f(ad, "compl")) != null) put(o, "compl", num(f(ad, "compl")).intValue());
        List<String> names = ad.f.getOrDefault("photo[]", List.of()), urls = new ArrayList<>();
        for (String n : names) urls.add(base + "img/" + n);
        put(o, "photo", urls);
        put(o, "photo_for_edit", names);
        put(o, "resized_photo", obj("small", urls));
        put(o, "resized_preview", obj("medium", urls));
        put(o, "photos_count", names.size());
        JsonObject section = store.section(ad.section);
        if (section.has("fav_type")) put(o, "fav_type_id", section.get("fav_type").getAsInt());
        Long category = server.lists.favoriteCategory(viewer, ad);
        put(o, "is_favorites", category != null);
        if (category != null) put(o, "fav_category_id", category);
        JsonObject contacts = contacts(ad, viewer);
        if (ad.saled == 1 && viewer != ad.owner) put(o, "click_param", "ad:" + ad.section + ":" + ad.id);
        else for (Map.Entry<String, JsonElement> e : contacts.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    String sellerName(Ad ad) {
        String n = f(ad, "cont_name_main");
        return n != null ? n : ad.owner.nickname;
    }

    /** The owner's contacts: phones as confirmed by the owner, e-mail unless hidden. */
    JsonObject contacts(Ad ad, User viewer) {
        List<String> confirmed = new ArrayList<>(), other = new ArrayList<>();
        Set<String> mine = new LinkedHashSet<>(server.lists.confirmedNumbers(ad.owner));
        for (String p : ad.f.getOrDefault("cont_phone[]", List.of())) {
            String digits = p.replaceAll("\\D", "");
            (mine.contains(digits) ? confirmed : other).add(Lists.format(digits));
        }
        boolean hide = "1".equals(f(ad, "cont_noshow_email"));
        String email = f(ad, "cont_email") != null ? f(ad, "cont_email") : ad.owner.email;
        return obj("seller_id", ad.owner.idFirms, "id_firms", ad.owner.idFirms, "contact_company", ad.owner.company ? 1 : 0,
                "noshow_email", hide ? 1 : 0, "can_send_mail_to_seller", viewer != ad.owner,
                "date_coop", date(ad.owner.registered, "dd.MM.yyyy"), "name_seller", sellerName(ad),
                "confirm_phones", confirmed, "noconfirm_phones_1", other, "emails", hide ? List.of() : List.of(email));
    }

    String title(Ad ad) {
        List<String> t = new ArrayList<>();
        for (String k : new String[]{"name_part", "name", "mark", "model"}) if (f(ad, k) != null) t.add(f(ad, k));
        t.add(store.name("marks", f(ad, "id_mark")));
        t.add(store.name("models", f(ad, "id_model")));
        if (f(ad, "tr_size") != null) t.add((f(ad, "tr_mark") == null ? "" : f(ad, "tr_mark") + " ") + f(ad, "tr_size"));
        if (f(ad, "name") == null) t.add(store.name("typetuning", f(ad, "typetuning")));
        if (f(ad, "model") == null) t.add(store.name("typesound", f(ad, "sound_type")));
        t.removeIf(x -> x == null);
        return String.join(" ", t) + (f(ad, "year") != null ? ", " + f(ad, "year") : "");
    }

    // ---- photos

    Object upload(Req r) {
        if (r.files.isEmpty()) throw new ApiError(1300, "Файл не передан");
        JsonArray files = new JsonArray();
        for (Server.Part p : r.files) {
            String type = p.contentType != null ? p.contentType : "image/jpeg";
            String ext = p.fileName != null && p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.'))
                    : "." + type.substring(type.indexOf('/') + 1);
            Store.Upload up = new Store.Upload();
            up.name = store.hex(12) + ext.replaceAll("[^\\w.]", "").toLowerCase(Locale.ROOT);
            up.contentType = type;
            up.bytes = p.bytes;
            store.uploads.put(up.name, up);
            files.add(obj("short_name", up.name, "name", p.fileName, "size", p.bytes.length, "url", server.baseUrl() + "img/" + up.name));
            server.log("stored photo " + up.name + " (" + p.bytes.length + " bytes)");
        }
        return obj("state", "ok", "files", files);
    }

    Object image(String name) {
        Store.Upload up = store.uploads.get(name);
        if (up == null) throw new ApiError(1404, "Нет такого файла");
        return new Server.Raw(up.contentType, up.bytes);
    }

    // ---- OEM search and producers, from the part numbers of parts ads

    Object searchOem(Req r) {
        String code = r.s("producer_code"), producer = r.s("producer"), condition = r.s("condition");
        Set<String> crossCodes = new LinkedHashSet<>();
        for (JsonElement pair : store.table("crosses")) {
            JsonArray p = pair.getAsJsonArray();
            for (int i = 0; i < 2; i++)
                if (norm(p.get(i).getAsString()).equals(norm(code))) crossCodes.add(norm(p.get(1 - i).getAsString()));
        }
        List<Ad> original = new ArrayList<>(), crosses = new ArrayList<>();
        for (Ad ad : store.ads) {
            if (!ad.section.equals("parts_auto") || ad.saled == 1 || server.lists.blocked(r.user, ad.owner)) continue;
            if (condition != null && !condition.equalsIgnoreCase(f(ad, "O_N"))) continue;
            if (!matches(ad, placeOnly(r.p), false)) continue;
            if (norm(f(ad, "oem")).equals(norm(code)) && (producer == null || producer.equalsIgnoreCase(f(ad, "producer"))))
                original.add(ad);
            else if (crossCodes.contains(norm(f(ad, "oem")))) crosses.add(ad);
        }
        sort(original, r.s("orderby"), r.s("orderhow"));
        sort(crosses, r.s("orderby"), r.s("orderhow"));
        long page = Math.max(1, r.l("page", 1)), onpage = Math.max(1, r.l("onpage", 20));
        JsonArray outOriginal = new JsonArray(), outCrosses = new JsonArray();
        for (int i = (int) ((page - 1) * onpage); i < original.size() + crosses.size() && i < page * onpage; i++)
            if (i < original.size()) outOriginal.add(oemItem(original.get(i)));
            else outCrosses.add(oemItem(crosses.get(i - original.size())));
        return obj("page", page, "onpage", onpage,
                "count", obj("all", original.size() + crosses.size(), "original", original.size(), "crosses", crosses.size()),
                "query", obj("producer", producer, "producer_code", code),
                "list", obj("original", outOriginal, "crosses", outCrosses));
    }

    private static Map<String, List<String>> placeOnly(Map<String, List<String>> q) {
        Map<String, List<String>> out = new HashMap<>();
        for (String k : new String[]{"id_region", "region", "id_town[]", "place[]"}) if (q.containsKey(k)) out.put(k, q.get(k));
        return out;
    }

    private JsonObject oemItem(Ad ad) {
        String town = townOf(ad);
        JsonObject seller = obj("id", ad.owner.idFirms, "id_firms", ad.owner.idFirms,
                "type", ad.owner.company ? "company" : "free", "name", ad.owner.nickname,
                "town_name", town == null ? null : store.townName(Long.parseLong(town)), "contact", sellerName(ad),
                "phones", contacts(ad, null).get("confirm_phones"),
                "site_url", ad.owner.company ? SITE + "firms/" + ad.owner.idFirms + ".html" : null);
        return obj("id", String.valueOf(ad.id), "producer_code", f(ad, "oem"), "partsname", f(ad, "name_part"),
                "available", store.name("presence", f(ad, "presence")), "datein", date(ad.created, "dd.MM.yyyy"),
                "seller", seller, "use", "N".equalsIgnoreCase(f(ad, "O_N")) ? 0 : 1,
                "price", num(f(ad, "price")) == null ? null : num(f(ad, "price")).longValue(),
                "currency", store.name("currencies", f(ad, "currency_t")),
                "id_s_typecurrency", num(f(ad, "currency_t")) == null ? null : num(f(ad, "currency_t")).intValue());
    }

    Object producers(String code) {
        Map<String, JsonObject> out = new TreeMap<>();
        for (Ad ad : store.ads)
            if (ad.section.equals("parts_auto") && f(ad, "producer") != null && norm(f(ad, "oem")).equals(norm(code))) {
                String name = f(ad, "producer").toUpperCase(Locale.ROOT);
                JsonObject p = obj("producer", name, "code", f(ad, "oem"));
                for (JsonElement known : store.table("producers"))
                    if (known.getAsJsonObject().get("producer").getAsString().equalsIgnoreCase(name)) {
                        p.add("desc", known.getAsJsonObject().get("desc"));
                        p.add("url", known.getAsJsonObject().get("url"));
                    }
                out.putIfAbsent(name, p);
            }
        JsonArray a = new JsonArray();
        out.values().forEach(a::add);
        return a;
    }

    /** Sellers handbook: every user with ads, most ads first. */
    Object sellers() {
        Map<User, Integer> count = new HashMap<>();
        for (Ad ad : store.ads) count.merge(ad.owner, 1, Integer::sum);
        List<User> users = new ArrayList<>(count.keySet());
        users.sort(Comparator.comparing((User u) -> -count.get(u)).thenComparing(u -> u.nickname));
        JsonArray a = new JsonArray();
        for (User u : users)
            a.add(obj("id", u.idFirms, "name", u.nickname, "id_town", u.placeId == 0 ? null : u.placeId,
                    "id_region", u.placeId == 0 ? null : store.regionOfTown(String.valueOf(u.placeId)), "popularity", count.get(u)));
        return a;
    }
}
