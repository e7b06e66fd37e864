/*
 * Part of the stand-in backend written for this project (the real backend can't be had): its data,
 * held in memory, and the work behind each REST call.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Payloads are built as maps (Gson writes them as JSON objects, netty-socketio too).
 * Every public method is synchronized: the HTTP and the socket.io threads share the data.
 */
class Backend {
    static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Relative times in data.json: "+2d3h", "-1d", "+30m", "+1d@09:30" (day offset, then that UTC time). */
    private static final Pattern RELATIVE =
            Pattern.compile("([+-])(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?(?:@(\\d\\d):(\\d\\d))?");

    /** A call that fails: the reply gets status 0 and this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static class User {
        String id, name, email, password, phone, location, description, urlLn, urlTw, avatar;
        Set<String> devices = new LinkedHashSet<>();
    }

    static class Event {
        String id, title;
        Instant start;
    }

    static class Session {
        String id, eventId, title, description, image;
        Instant start, end;
        List<String> users = new ArrayList<>();
    }

    static class Quiz {
        String id, eventId, type, text;
        List<String> variants = new ArrayList<>();
        Map<String, Object> answers = new HashMap<>(); // user id -> List<String> or Integer rating
    }

    static class Question {
        String id, eventId, userId, text;
        Instant time;
        Set<String> likes = new LinkedHashSet<>();
    }

    static class Selfie {
        String id, eventId, userId, image;
        Instant time;
    }

    static class Message {
        String id, sender, recipient, text;
        Instant time;
    }

    private final String mImageBaseUrl;
    private final Instant mNow = Instant.now().truncatedTo(ChronoUnit.MILLIS);
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, Event> mEvents = new LinkedHashMap<>();
    private final Map<String, Session> mSessions = new LinkedHashMap<>();
    private final Map<String, Quiz> mQuizzes = new LinkedHashMap<>();
    private final Map<String, Question> mQuestions = new LinkedHashMap<>();
    private final List<Selfie> mSelfies = new ArrayList<>();
    private final List<Message> mMessages = new ArrayList<>();
    private final Map<String, String> mNotes = new HashMap<>(); // "userId/sessionId" -> text
    private final Map<String, String> mTokens = new HashMap<>(); // token -> user id
    private final Map<String, byte[]> mImages = new HashMap<>(); // file name -> bytes
    private long mLastId;

    Backend(String imageBaseUrl) {
        mImageBaseUrl = imageBaseUrl;
    }

    // ---- loading data.json ----

    synchronized void load(JsonObject data) {
        for (JsonElement e : array(data, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = id(o);
            u.name = str(o, "name");
            u.email = str(o, "email");
            u.password = str(o, "password");
            u.phone = str(o, "phone");
            u.location = str(o, "location");
            u.description = str(o, "description");
            u.urlLn = str(o, "url_ln");
            u.urlTw = str(o, "url_tw");
            u.avatar = colourImage("avatar-" + u.id, str(o, "avatar"));
            mUsers.put(u.id, u);
        }
        for (JsonElement e : array(data, "events")) {
            JsonObject o = e.getAsJsonObject();
            Event ev = new Event();
            ev.id = id(o);
            ev.title = str(o, "title");
            ev.start = time(str(o, "start_at"));
            mEvents.put(ev.id, ev);
            for (JsonElement se : array(o, "sessions")) {
                JsonObject so = se.getAsJsonObject();
                Session s = new Session();
                s.id = id(so);
                s.eventId = ev.id;
                s.title = str(so, "title");
                s.description = str(so, "description");
                s.start = time(str(so, "start_at"));
                s.end = time(str(so, "end_at"));
                s.image = colourImage("session-" + s.id, str(so, "image"));
                for (JsonElement user : array(so, "users")) s.users.add(user.getAsString());
                mSessions.put(s.id, s);
            }
            for (JsonElement qe : array(o, "quiz")) {
                JsonObject qo = qe.getAsJsonObject();
                Quiz q = new Quiz();
                q.id = id(qo);
                q.eventId = ev.id;
                q.type = str(qo, "type");
                q.text = str(qo, "text");
                for (JsonElement v : array(qo, "variants")) q.variants.add(v.getAsString());
                mQuizzes.put(q.id, q);
            }
            for (JsonElement qe : array(o, "questions")) {
                JsonObject qo = qe.getAsJsonObject();
                Question q = new Question();
                q.id = id(qo);
                q.eventId = ev.id;
                q.userId = str(qo, "user");
                q.text = str(qo, "text");
                q.time = time(str(qo, "time"));
                for (JsonElement like : array(qo, "likes")) q.likes.add(like.getAsString());
                mQuestions.put(q.id, q);
            }
            for (JsonElement pe : array(o, "selfies")) {
                JsonObject po = pe.getAsJsonObject();
                Selfie s = new Selfie();
                s.id = id(po);
                s.eventId = ev.id;
                s.userId = str(po, "user");
                s.time = time(str(po, "time"));
                s.image = colourImage("selfie-" + s.id, str(po, "image"));
                mSelfies.add(s);
            }
        }
        for (JsonElement e : array(data, "messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.id = id(o);
            m.sender = str(o, "sender");
            m.recipient = str(o, "recipient");
            m.text = str(o, "text");
            m.time = time(str(o, "time"));
            mMessages.add(m);
        }
    }

    private String id(JsonObject o) {
        String id = str(o, "id");
        if (id.matches("\\d{1,15}")) mLastId = Math.max(mLastId, Long.parseLong(id));
        return id;
    }

    private String newId() {
        return String.valueOf(++mLastId);
    }

    /** Reads a data.json time: "now", relative (see RELATIVE) or an ISO instant. */
    private Instant time(String text) {
        if (text.isEmpty() || text.equals("now")) return mNow;
        Matcher m = RELATIVE.matcher(text);
        if (!m.matches()) return Instant.parse(text);
        int sign = m.group(1).equals("-") ? -1 : 1;
        Instant t = mNow.plus(sign * number(m.group(2)), ChronoUnit.DAYS)
                .plus(sign * number(m.group(3)), ChronoUnit.HOURS)
                .plus(sign * number(m.group(4)), ChronoUnit.MINUTES);
        if (m.group(5) != null) {
            LocalTime at = LocalTime.of(Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
            t = t.atZone(ZoneOffset.UTC).toLocalDate().atTime(at).toInstant(ZoneOffset.UTC);
        }
        return t;
    }

    private static long number(String digits) {
        return digits == null ? 0 : Long.parseLong(digits);
    }

    /** Makes a small solid PNG of the colour "#rrggbb" and returns its image name. */
    private String colourImage(String baseName, String colour) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = colour.isEmpty() ? 0x9e9e9e : Color.decode(colour).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String name = baseName + ".png";
        mImages.put(name, out.toByteArray());
        return name;
    }

    // ---- lookups for the transports ----

    synchronized byte[] image(String name) {
        return mImages.get(name);
    }

    synchronized String userIdForToken(String token) {
        return token == null ? null : mTokens.get(token);
    }

    // ---- REST calls ----

    /** Runs one REST call; returns the reply's items or throws Fail. */
    synchronized Object call(String method, String token, JsonObject p) {
        if (method.equals("login")) return login(p);
        if (method.equals("register")) throw new Fail("not available");
        User me = mUsers.get(userIdForToken(token));
        if (me == null) throw new Fail("not authorized: log in first");
        switch (method) {
            case "events":
                return mEvents.values().stream().map(this::eventMap).collect(Collectors.toList());
            case "next_events":
                return nextEvents(p);
            case "questions":
                return questions(me, p);
            case "add_question":
                return addQuestion(me, p);
            case "like_question":
                return likeQuestion(me, p);
            case "quiz":
                return quiz(me, p);
            case "answer":
                return answer(me, p);
            case "selfies":
                return selfies(p);
            case "upload_photo":
                return uploadPhoto(me, p);
            case "contacts":
                return contacts(me, p);
            case "schedule":
                return schedule(me, p);
            case "my_notes":
                return map("text", mNotes.getOrDefault(me.id + "/" + session(p).id, ""));
            case "add_note":
                mNotes.put(me.id + "/" + session(p).id, str(p, "text"));
                return map("text", str(p, "text"));
            case "messages":
                return messages(me, p);
            case "add_device":
                me.devices.add(deviceToken(p));
                return map("type", str(p, "type"), "id", str(p, "id"));
            case "remove_device":
                me.devices.remove(deviceToken(p));
                return map("type", str(p, "type"), "id", str(p, "id"));
            case "upload_avatar":
                me.avatar = storeImage("avatar-" + me.id + "-" + newId(), str(p, "image"));
                return userMap(me, token);
            case "save_profile":
                return saveProfile(me, token, p);
            default:
                throw new Fail("unknown method: " + method);
        }
    }

    private Object login(JsonObject p) {
        String email = str(p, "email").trim();
        String password = str(p, "password");
        if (email.isEmpty() || password.isEmpty()) throw new Fail("email and password are required");
        for (User u : mUsers.values()) {
            if (u.email.equalsIgnoreCase(email) && u.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                mTokens.put(token, u.id);
                return userMap(u, token);
            }
        }
        throw new Fail("wrong email or password");
    }

    private Object nextEvents(JsonObject p) {
        Event event = event(p);
        return mSessions.values().stream()
                .filter(s -> s.eventId.equals(event.id) && s.start.isAfter(Instant.now()))
                .sorted(Comparator.comparing(s -> s.start))
                .map(s -> map("id", s.id, "title", s.title, "start_at", TIME.format(s.start)))
                .collect(Collectors.toList());
    }

    private Object questions(User me, JsonObject p) {
        Event event = event(p);
        List<Question> list = mQuestions.values().stream()
                .filter(q -> q.eventId.equals(event.id))
                .sorted(Comparator.comparing((Question q) -> q.time).reversed())
                .collect(Collectors.toList());
        return page(list, p).stream().map(q -> questionMap(q, me)).collect(Collectors.toList());
    }

    private Object addQuestion(User me, JsonObject p) {
        Event event = event(p);
        String text = str(p, "text").trim();
        if (text.isEmpty()) throw new Fail("the question is empty");
        Question q = new Question();
        q.id = newId();
        q.eventId = event.id;
        q.userId = me.id;
        q.text = text;
        q.time = Instant.now();
        mQuestions.put(q.id, q);
        return questionMap(q, me);
    }

    private Object likeQuestion(User me, JsonObject p) {
        Question q = mQuestions.get(str(p, "question_id"));
        if (q == null) throw new Fail("unknown question");
        if (!q.likes.remove(me.id)) q.likes.add(me.id);
        return map("likes", q.likes.size(), "is_like", q.likes.contains(me.id));
    }

    private Object quiz(User me, JsonObject p) {
        Event event = event(p);
        return mQuizzes.values().stream()
                .filter(q -> q.eventId.equals(event.id) && !q.answers.containsKey(me.id))
                .map(q -> map("id", q.id, "type", q.type, "text", q.text, "variants", q.variants))
                .collect(Collectors.toList());
    }

    private Object answer(User me, JsonObject p) {
        Quiz q = mQuizzes.get(str(p, "question_id"));
        if (q == null) throw new Fail("unknown quiz question");
        if (q.type.equals("rating")) {
            int rating = number(p, "rating", -1);
            if (rating < 0 || rating > 5) throw new Fail("the rating must be 0 to 5");
            q.answers.put(me.id, rating);
        } else {
            List<String> answers = new ArrayList<>();
            for (JsonElement a : array(p, "answers")) answers.add(a.getAsString());
            if (answers.isEmpty()) throw new Fail("choose an answer");
            if (q.type.equals("select_one") && answers.size() > 1) throw new Fail("choose one answer only");
            if (!q.variants.containsAll(answers)) throw new Fail("unknown answer");
            q.answers.put(me.id, answers);
        }
        return map("question_id", q.id);
    }

    private Object selfies(JsonObject p) {
        Event event = event(p);
        List<Selfie> list = mSelfies.stream()
                .filter(s -> s.eventId.equals(event.id))
                .sorted(Comparator.comparing((Selfie s) -> s.time).reversed())
                .collect(Collectors.toList());
        return page(list, p).stream().map(this::selfieMap).collect(Collectors.toList());
    }

    private Object uploadPhoto(User me, JsonObject p) {
        Event event = event(p);
        Selfie s = new Selfie();
        s.id = newId();
        s.eventId = event.id;
        s.userId = me.id;
        s.time = Instant.now();
        s.image = storeImage("selfie-" + s.id, str(p, "image"));
        mSelfies.add(s);
        return selfieMap(s);
    }

    private Object contacts(User me, JsonObject p) {
        String q = str(p, "q").trim().toLowerCase();
        List<User> list = mUsers.values().stream()
                .filter(u -> !u.id.equals(me.id) && u.name.toLowerCase().contains(q))
                .collect(Collectors.toList());
        return page(list, p).stream().map(u -> userMap(u, null)).collect(Collectors.toList());
    }

    private Object schedule(User me, JsonObject p) {
        Event event = event(p);
        String userId = str(p, "contact_id").isEmpty() ? me.id : str(p, "contact_id");
        if (!mUsers.containsKey(userId)) throw new Fail("unknown contact");
        List<Session> list = mSessions.values().stream()
                .filter(s -> s.eventId.equals(event.id) && s.users.contains(userId))
                .sorted(Comparator.comparing(s -> s.start))
                .collect(Collectors.toList());
        Map<LocalDate, List<Object>> days = new TreeMap<>();
        for (Session s : page(list, p)) {
            LocalDate day = s.start.atZone(ZoneOffset.UTC).toLocalDate();
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(map("id", s.id, "title", s.title,
                    "description", s.description, "start_at", TIME.format(s.start),
                    "end_at", TIME.format(s.end), "image", mImageBaseUrl + s.image));
        }
        List<Object> result = new ArrayList<>();
        days.forEach((day, events) -> result.add(map("date", DAY.format(day), "events", events)));
        return result;
    }

    private Object messages(User me, JsonObject p) {
        String other = str(p, "user_id");
        if (!mUsers.containsKey(other)) throw new Fail("unknown user");
        List<Message> list = mMessages.stream()
                .filter(m -> m.sender.equals(me.id) && m.recipient.equals(other)
                        || m.sender.equals(other) && m.recipient.equals(me.id))
                .sorted(Comparator.comparing((Message m) -> m.time).reversed())
                .collect(Collectors.toList());
        return page(list, p).stream().map(this::messageMap).collect(Collectors.toList());
    }

    private Object saveProfile(User me, String token, JsonObject p) {
        String email = str(p, "email").trim();
        if (!email.contains("@")) throw new Fail("the email is not valid");
        for (User u : mUsers.values()) {
            if (u != me && u.email.equalsIgnoreCase(email)) throw new Fail("this email is already taken");
        }
        me.email = email;
        me.phone = str(p, "phone").trim();
        return userMap(me, token);
    }

    /** Stores a chat message sent over socket.io and returns it as the MessageItem map. */
    synchronized Map<String, Object> sendMessage(String senderId, String recipientId, String text) {
        if (!mUsers.containsKey(recipientId)) throw new Fail("unknown recipient");
        if (text == null || text.trim().isEmpty()) throw new Fail("the message is empty");
        Message m = new Message();
        m.id = newId();
        m.sender = senderId;
        m.recipient = recipientId;
        m.text = text;
        m.time = Instant.now();
        mMessages.add(m);
        return messageMap(m);
    }

    // ---- helpers ----

    private Event event(JsonObject p) {
        Event event = mEvents.get(str(p, "event_id"));
        if (event == null) throw new Fail("unknown event");
        return event;
    }

    private Session session(JsonObject p) {
        Session s = mSessions.get(str(p, "schedule_id"));
        if (s == null) throw new Fail("unknown schedule item");
        return s;
    }

    private static String deviceToken(JsonObject p) {
        if (str(p, "id").isEmpty()) throw new Fail("the device id is empty");
        return str(p, "type") + ":" + str(p, "id");
    }

    /** Decodes a base64 image (line breaks allowed), stores it and returns its name. */
    private String storeImage(String baseName, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Fail("the image is not valid base64");
        }
        if (bytes.length == 0) throw new Fail("the image is empty");
        String name = baseName + "." + extension(bytes);
        mImages.put(name, bytes);
        return name;
    }

    static String extension(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) return "jpg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "webp";
        return "bin";
    }

    private static <T> List<T> page(List<T> list, JsonObject p) {
        int offset = Math.max(0, number(p, "offset", 0));
        int limit = number(p, "limit", 0);
        int end = limit > 0 ? Math.min(list.size(), offset + limit) : list.size();
        return offset >= end ? new ArrayList<>() : list.subList(offset, end);
    }

    private Map<String, Object> eventMap(Event e) {
        return map("id", e.id, "title", e.title, "start_at", TIME.format(e.start));
    }

    /** The User object; token only for the caller's own user. */
    private Map<String, Object> userMap(User u, String token) {
        Map<String, Object> m = map("id", u.id);
        if (token != null) m.put("token", token);
        m.putAll(map("name", u.name, "avatar", imageMap(u.avatar), "phone", u.phone, "email", u.email,
                "location", u.location, "description", u.description, "url_ln", u.urlLn, "url_tw", u.urlTw));
        return m;
    }

    private Map<String, Object> imageMap(String name) {
        return map("preview", mImageBaseUrl + name, "full", mImageBaseUrl + name);
    }

    private Map<String, Object> questionMap(Question q, User me) {
        return map("id", q.id, "event", q.eventId, "text", q.text, "user", userMap(mUsers.get(q.userId), null),
                "likes", q.likes.size(), "is_like", q.likes.contains(me.id), "time", TIME.format(q.time));
    }

    private Map<String, Object> selfieMap(Selfie s) {
        return map("id", s.id, "image", imageMap(s.image), "user", s.userId, "time", TIME.format(s.time));
    }

    private Map<String, Object> messageMap(Message m) {
        return map("id", m.id, "sender", m.sender, "recipient", m.recipient, "text", m.text,
                "time", TIME.format(m.time), "is_read", false);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** A string member, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
