// Stand-in for the app's REST backend (the real server cannot be had): a small in-memory server on
// localhost, built on the JDK's HttpServer and Gson, that answers the endpoints the app calls
// (api/AlizeumService, model/networking/NetworkAPI) from state loaded from /backend/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {

    /** Dates sent to the app, in the first format LantaBexUtils.getDateAsLong parses. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    /** Local dates the app puts in the team activity path (LantaBexUtils.getBeginDate/getEndDate). */
    private static final DateTimeFormatter PATH_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] CHALLENGE_DATES = {"begin_date", "end_date", "date_message", "date_ranking"};
    private static final String[] USER_FIELDS = {"id", "first_name", "last_name", "email", "path_image",
            "date_of_birth", "height", "weight", "phone", "sexe"};
    private static final List<String> EDITABLE = Arrays.asList(USER_FIELDS).subList(1, USER_FIELDS.length);

    /** A stored step record: the steps of one user in one challenge, from its begin instant. */
    private static class Rec {
        final int user, event, steps;
        final long begin;

        Rec(int user, int event, long begin, int steps) {
            this.user = user;
            this.event = event;
            this.begin = begin;
            this.steps = steps;
        }
    }

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String detail) {
            super(detail);
            this.code = code;
        }
    }

    private final int port;
    private final HttpServer http;
    private JsonArray apps, companies, challenges, users, teams;
    private JsonObject previousRanking, articles;
    private List<Rec> records;
    private Map<Integer, byte[]> photos;
    private Map<Integer, String> photoTypes;
    /** Ranking snapshots by ranking id, the challenge of each, and the current one per challenge. */
    private Map<Integer, List<JsonObject>> rankings;
    private Map<Integer, Integer> rankingEvent, currentRanking;
    private int lastRankingId;

    public static BackendServer start(int port) {
        return new BackendServer(port);
    }

    private BackendServer(int port) {
        this.port = port;
        reset();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the seed: challenge, article and record dates are placed relative to today. */
    public synchronized void reset() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ZonedDateTime today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS);
        apps = seed.getAsJsonArray("apps");
        companies = seed.getAsJsonArray("companies");
        challenges = seed.getAsJsonArray("challenges");
        users = seed.getAsJsonArray("users");
        teams = seed.getAsJsonArray("teams");
        previousRanking = seed.getAsJsonObject("previous_ranking");
        articles = seed.getAsJsonObject("articles");
        for (JsonElement c : challenges) {
            for (String key : CHALLENGE_DATES) {
                JsonObject o = c.getAsJsonObject();
                o.addProperty(key, DATE.format(today.plusDays(o.get(key).getAsLong())));
            }
        }
        for (Map.Entry<String, JsonElement> list : articles.entrySet()) {
            for (JsonElement a : list.getValue().getAsJsonArray()) {
                JsonObject o = a.getAsJsonObject();
                o.addProperty("publish_date", DATE.format(today.plusDays(o.get("publish_date").getAsLong())));
            }
        }
        records = new ArrayList<>();
        for (JsonElement r : seed.getAsJsonArray("records")) {
            JsonObject o = r.getAsJsonObject();
            records.add(new Rec(o.get("user").getAsInt(), o.get("event").getAsInt(),
                    millis(today.plusDays(o.get("day").getAsLong()).plusHours(o.get("hour").getAsLong())), o.get("nb_step").getAsInt()));
        }
        // Filler teams: team i has members each walking base_steps + i * team_step per day.
        JsonObject filler = seed.getAsJsonObject("filler");
        int event = filler.get("event").getAsInt(), size = filler.get("members").getAsInt();
        for (int i = 0; i < filler.get("teams").getAsInt(); i++) {
            int teamId = filler.get("first_team_id").getAsInt() + i;
            JsonObject team = new JsonObject();
            team.addProperty("id", teamId);
            team.addProperty("event", event);
            team.addProperty("name", "Équipe " + teamId);
            team.add("company", companies.get(i % companies.size()).getAsJsonObject().get("id"));
            JsonArray members = new JsonArray();
            for (int m = 0; m < size; m++) {
                int userId = filler.get("first_user_id").getAsInt() + i * size + m;
                JsonObject user = new JsonObject();
                user.addProperty("id", userId);
                user.addProperty("email", "equipe" + teamId + ".membre" + (m + 1) + "@example.com");
                user.addProperty("first_name", "Membre " + (m + 1));
                user.addProperty("last_name", "Équipe " + teamId);
                users.add(user);
                members.add(userId);
                for (int d = filler.get("from_day").getAsInt(); d <= filler.get("to_day").getAsInt(); d++) {
                    records.add(new Rec(userId, event, millis(today.plusDays(d).plusHours(filler.get("hour").getAsLong())),
                            filler.get("base_steps").getAsInt() + i * filler.get("team_step").getAsInt()));
                }
            }
            team.add("users", members);
            teams.add(team);
        }
        photos = new HashMap<>();
        photoTypes = new HashMap<>();
        rankings = new HashMap<>();
        rankingEvent = new HashMap<>();
        currentRanking = new HashMap<>();
    }

    /** Sets the min_version of the second apps/ entry, the one the splash screen checks. */
    public synchronized void setMinVersion(String version) {
        apps.get(1).getAsJsonObject().addProperty("min_version", version);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String[] segments = path.split("/");
            String route = ex.getRequestMethod() + " " + path;
            byte[] body = readAll(ex.getRequestBody());
            if (route.equals("GET apps")) {
                send(ex, 200, apps);
            } else if (route.equals("POST auth/login")) {
                JsonObject login = json(body).getAsJsonObject();
                JsonObject user = find(users, "email", login.get("email"));
                if (user == null || !user.has("password") || !user.get("password").equals(login.get("password"))) {
                    throw new HttpError(400, "Impossible de se connecter avec les identifiants fournis.");
                }
                JsonObject token = new JsonObject();
                token.add("key", user.get("token"));
                send(ex, 200, token);
            } else if (route.equals("POST auth/password/reset")) {
                JsonElement email = json(body).getAsJsonObject().get("email");
                if (find(users, "email", email) == null) {
                    throw new HttpError(400, "Aucun compte n'utilise cette adresse e-mail.");
                }
                send(ex, 200, detail("Un e-mail de réinitialisation du mot de passe a été envoyé à " + email.getAsString() + "."));
            } else if (route.matches("GET media/user/\\d+/\\d+")) {
                if (!photos.containsKey(Integer.valueOf(segments[2]))) {
                    throw new HttpError(404, "Pas trouvé.");
                }
                send(ex, 200, photoTypes.get(Integer.valueOf(segments[2])), photos.get(Integer.valueOf(segments[2])));
            } else {
                JsonObject user = tokenUser(ex);
                int id = user.get("id").getAsInt();
                if (route.equals("GET event")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement c : challenges) {
                        if (team(id, c.getAsJsonObject().get("id").getAsInt()) != null) {
                            list.add(pick(c.getAsJsonObject(), "id", "name", "begin_date", "end_date"));
                        }
                    }
                    send(ex, 200, list);
                } else if (route.matches("GET event/\\d+")) {
                    send(ex, 200, challenge(Integer.parseInt(segments[1])));
                } else if (route.matches("GET auth/user/\\d+")) {
                    send(ex, 200, userDetail(user, Integer.parseInt(segments[2])));
                } else if (route.equals("PATCH auth/user")) {
                    for (Map.Entry<String, JsonElement> e : json(body).getAsJsonObject().entrySet()) {
                        if (EDITABLE.contains(e.getKey())) {
                            user.add(e.getKey(), e.getValue());
                        }
                    }
                    send(ex, 200, userJson(user, 0));
                } else if (route.matches("PATCH auth/user/\\d+")) {
                    savePhoto(ex, user, body);
                    send(ex, 200, userDetail(user, Integer.parseInt(segments[2])));
                } else if (route.matches("GET team/event/\\d+")) {
                    send(ex, 200, teamJson(user, Integer.parseInt(segments[2])));
                } else if (route.equals("POST cmc/activity")) {
                    for (JsonElement e : json(body).getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        Rec r = new Rec(id, o.get("event").getAsInt(), Instant.parse(o.get("begin").getAsString()).toEpochMilli(),
                                o.get("nb_step").getAsInt());
                        records.removeIf(old -> old.user == r.user && old.begin == r.begin);
                        records.add(r);
                    }
                    currentRanking.clear();
                    send(ex, 201, null);
                } else if (route.matches("GET cmc/activity/team/\\d+/[^/]+/[^/]+")) {
                    send(ex, 200, teamActivity(user, Integer.parseInt(segments[3]), localMillis(segments[4]), localMillis(segments[5])));
                } else if (route.matches("GET cmc/ranking/\\d+/(team|favteam)")) {
                    send(ex, 200, rankingPage(ex, path, user, Integer.parseInt(segments[2]), segments[3].equals("favteam")));
                } else if (route.matches("GET article/\\d+/actuality")) {
                    challenge(Integer.parseInt(segments[1]));
                    JsonElement list = articles.get(segments[1]);
                    send(ex, 200, list == null ? new JsonArray() : list);
                } else {
                    throw new HttpError(404, "Pas trouvé.");
                }
            }
        } catch (HttpError e) {
            send(ex, e.code, detail(e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 400, detail(String.valueOf(e)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonElement json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
    }

    private static JsonObject detail(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", text);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, JsonElement value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(e.getAsJsonObject().get(key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.add(key, from.get(key));
        }
        return o;
    }

    private JsonObject tokenUser(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject user = header == null || !header.startsWith("Token ") ? null
                : find(users, "token", new JsonPrimitive(header.substring(6)));
        if (user == null) {
            throw new HttpError(401, "Token invalide.");
        }
        return user;
    }

    private JsonObject challenge(int id) {
        JsonObject c = find(challenges, "id", new JsonPrimitive(id));
        if (c == null) {
            throw new HttpError(404, "Pas trouvé.");
        }
        return c;
    }

    private static long millis(ZonedDateTime date) {
        return date.toInstant().toEpochMilli();
    }

    private static long millis(JsonObject challenge, String key) {
        return millis(ZonedDateTime.parse(challenge.get(key).getAsString(), DATE));
    }

    private static long localMillis(String pathDate) {
        return millis(LocalDateTime.parse(pathDate, PATH_DATE).atZone(ZoneId.systemDefault()));
    }

    private static String format(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /** The user's team in a challenge, or null. */
    private JsonObject team(int userId, int event) {
        for (JsonElement t : teams) {
            JsonObject o = t.getAsJsonObject();
            if (o.get("event").getAsInt() == event && o.getAsJsonArray("users").contains(new JsonPrimitive(userId))) {
                return o;
            }
        }
        return null;
    }

    /** Steps of a user's records for a challenge whose begin lies in [from, to). */
    private int steps(int userId, int event, long from, long to) {
        int sum = 0;
        for (Rec r : records) {
            if (r.user == userId && r.event == event && r.begin >= from && r.begin < to) {
                sum += r.steps;
            }
        }
        return sum;
    }

    private int challengeSteps(int userId, int event) {
        JsonObject c = find(challenges, "id", new JsonPrimitive(event));
        return c == null ? 0 : steps(userId, event, millis(c, "begin_date"), millis(c, "end_date"));
    }

    /** Begin of the user's latest record for a challenge, or null. */
    private JsonElement lastActivity(int userId, int event) {
        long last = Long.MIN_VALUE;
        for (Rec r : records) {
            if (r.user == userId && r.event == event) {
                last = Math.max(last, r.begin);
            }
        }
        return last == Long.MIN_VALUE ? JsonNull.INSTANCE : new JsonPrimitive(format(last));
    }

    private JsonObject userJson(JsonObject user, int event) {
        JsonObject o = pick(user, USER_FIELDS);
        int id = user.get("id").getAsInt();
        ZonedDateTime today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS);
        o.addProperty("step_begin_challenge", challengeSteps(id, event));
        o.addProperty("today_step", steps(id, event, millis(today), millis(today.plusDays(1))));
        return o;
    }

    private JsonObject userDetail(JsonObject user, int event) {
        JsonObject o = new JsonObject();
        o.add("id", user.get("id"));
        o.add("user", userJson(user, event));
        o.add("path_image", user.get("path_image"));
        o.add("last_activity_added", lastActivity(user.get("id").getAsInt(), event));
        o.add("garmin_key", user.get("garmin_key"));
        o.add("garmin_secret", user.get("garmin_secret"));
        return o;
    }

    private JsonObject teamJson(JsonObject user, int event) {
        JsonObject team = team(user.get("id").getAsInt(), event);
        if (team == null) {
            throw new HttpError(404, "Pas trouvé.");
        }
        JsonObject o = pick(team, "id", "name", "company");
        JsonArray members = new JsonArray();
        for (JsonElement id : team.getAsJsonArray("users")) {
            members.add(userJson(find(users, "id", id), event));
        }
        o.add("users", members);
        JsonObject row = find(rankings.get(ranking(event, null)), "team_id", team.get("id"));
        o.add("team_ranking", row.get("place"));
        o.add("team_ranking_status", row.get("evolution"));
        return o;
    }

    private JsonObject teamActivity(JsonObject user, int event, long from, long to) {
        JsonObject team = team(user.get("id").getAsInt(), event);
        if (team == null) {
            throw new HttpError(404, "Pas trouvé.");
        }
        JsonObject o = new JsonObject();
        o.add("id", team.get("id"));
        JsonArray members = new JsonArray();
        int teamSteps = 0;
        for (JsonElement id : team.getAsJsonArray("users")) {
            int userId = id.getAsInt();
            TreeMap<LocalDate, Integer> days = new TreeMap<>();
            for (Rec r : records) {
                if (r.user == userId && r.event == event && r.begin >= from && r.begin <= to) {
                    days.merge(Instant.ofEpochMilli(r.begin).atZone(ZoneId.systemDefault()).toLocalDate(), r.steps, Integer::sum);
                }
            }
            JsonArray activities = new JsonArray();
            for (Map.Entry<LocalDate, Integer> day : days.entrySet()) {
                JsonObject a = new JsonObject();
                a.addProperty("day", DATE.format(day.getKey().atStartOfDay(ZoneId.systemDefault())));
                a.addProperty("nb_step", day.getValue());
                activities.add(a);
            }
            JsonObject m = new JsonObject();
            m.add("user", id);
            m.add("email", find(users, "id", id).get("email"));
            m.add("last_activity_add", lastActivity(userId, event));
            m.addProperty("step_from_begin", challengeSteps(userId, event));
            m.add("activities", activities);
            members.add(m);
            teamSteps += challengeSteps(userId, event);
        }
        o.addProperty("team_step_from_begin", teamSteps);
        o.add("users", members);
        return o;
    }

    /**
     * Id of a ranking snapshot (rows: place, team_id, name, company, sum_step, evolution): the one
     * asked for if it is of this challenge, else the current one, rebuilt from the records after
     * they change. Evolution compares with the seed's previous ranking: 0 same place, 1 down, 2 up.
     */
    private int ranking(int event, Integer requested) {
        if (requested != null && Integer.valueOf(event).equals(rankingEvent.get(requested))) {
            return requested;
        }
        if (currentRanking.containsKey(event)) {
            return currentRanking.get(event);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement t : teams) {
            JsonObject team = t.getAsJsonObject();
            if (team.get("event").getAsInt() == event) {
                int sum = 0;
                for (JsonElement id : team.getAsJsonArray("users")) {
                    sum += challengeSteps(id.getAsInt(), event);
                }
                JsonObject row = new JsonObject();
                row.add("team_id", team.get("id"));
                row.add("name", team.get("name"));
                row.add("company", find(companies, "id", team.get("company")).get("name"));
                row.addProperty("sum_step", sum);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> a.get("sum_step").getAsInt() != b.get("sum_step").getAsInt()
                ? b.get("sum_step").getAsInt() - a.get("sum_step").getAsInt()
                : a.get("team_id").getAsInt() - b.get("team_id").getAsInt());
        JsonArray previous = previousRanking.has(String.valueOf(event)) ? previousRanking.getAsJsonArray(String.valueOf(event)) : new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            int before = i + 1;
            for (int j = 0; j < previous.size(); j++) {
                if (previous.get(j).equals(row.get("team_id"))) {
                    before = j + 1;
                }
            }
            row.addProperty("place", i + 1);
            row.addProperty("evolution", before == i + 1 ? 0 : before < i + 1 ? 1 : 2);
        }
        rankings.put(++lastRankingId, rows);
        rankingEvent.put(lastRankingId, event);
        currentRanking.put(event, lastRankingId);
        return lastRankingId;
    }

    /**
     * One page of a ranking (all teams, or only the fav_teams_id ones) with count, ranking_id,
     * my_team and links to the neighbouring pages on this server, null at the ends.
     */
    private JsonObject rankingPage(HttpExchange ex, String path, JsonObject user, int event, boolean favourites) throws IOException {
        challenge(event);
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.putIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int rankingId = ranking(event, query.containsKey("ranking_id") ? Integer.valueOf(query.get("ranking_id")) : null);
        List<JsonObject> rows = rankings.get(rankingId);
        JsonObject myTeam = team(user.get("id").getAsInt(), event);
        JsonObject mine = myTeam == null ? new JsonObject() : find(rows, "team_id", myTeam.get("id"));
        if (favourites) {
            List<String> ids = Arrays.asList(query.containsKey("fav_teams_id") ? query.get("fav_teams_id").split(",") : new String[0]);
            List<JsonObject> all = rows;
            rows = new ArrayList<>();
            for (JsonObject row : all) {
                if (ids.contains(row.get("team_id").getAsString())) {
                    rows.add(row);
                }
            }
        }
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int size = query.containsKey("page_size") ? Integer.parseInt(query.get("page_size")) : 20;
        int from = (page - 1) * size;
        if (page < 1 || size < 1 || (page > 1 && from >= rows.size())) {
            throw new HttpError(404, "Page invalide.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.addProperty("ranking_id", rankingId);
        o.add("my_team", mine);
        JsonArray results = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(results::add);
        o.add("results", results);
        query.put("page_size", String.valueOf(size));
        query.put("ranking_id", String.valueOf(rankingId));
        JsonObject links = new JsonObject();
        links.add("next", from + size < rows.size() ? link(ex, path, query, page + 1) : JsonNull.INSTANCE);
        links.add("previous", page > 1 ? link(ex, path, query, page - 1) : JsonNull.INSTANCE);
        o.add("links", links);
        return o;
    }

    private JsonElement link(HttpExchange ex, String path, Map<String, String> query, int page) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        StringBuilder url = new StringBuilder("http://" + (host == null ? "localhost:" + port : host) + "/" + path + "/?page=" + page);
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!e.getKey().equals("page")) {
                url.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return new JsonPrimitive(url.toString());
    }

    /**
     * Keeps the uploaded photo of a multipart body (the part with a file name) and points the user's path_image at it on this server.
     */
    private void savePhoto(HttpExchange ex, JsonObject user, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new HttpError(400, "Corps multipart attendu.");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] chosen = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split).toLowerCase();
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String partType = headers.contains("content-type:")
                    ? headers.substring(headers.indexOf("content-type:") + 13).split("\r\n")[0].trim() : "image/jpeg";
            if (headers.contains("filename=")) {
                chosen = new String[]{partType, content};
            }
        }
        if (chosen == null) {
            throw new HttpError(400, "Aucune photo reçue.");
        }
        int id = user.get("id").getAsInt();
        photos.put(id, chosen[1].getBytes(StandardCharsets.ISO_8859_1));
        photoTypes.put(id, chosen[0]);
        String host = ex.getRequestHeaders().getFirst("Host");
        user.addProperty("path_image", "http://" + (host == null ? "localhost:" + port : host) + "/media/user/" + id + "/" + System.currentTimeMillis());
    }
}
