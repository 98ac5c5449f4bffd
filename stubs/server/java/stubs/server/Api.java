// Stands in for the school backend's API controllers: runs every call by the route table and the verb rules, no per-screen code.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Api {

    /** A failed call: answered as succed=false with this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static class Route {
        String shape;
        String collection;
        /** Collection column after '?': field=value pairs (joined by '&') the call's records must have. */
        final Map<String, String> where = new LinkedHashMap<>();
        /** Shape after '+': keys added to each answered record, or beside it for wrap:<key>. */
        final List<String> extras = new ArrayList<>();
    }

    /** Keys that page or search rather than name a field. */
    private static final String[] PAGING = {"pageIndex", "pageSize", "page", "rows"};
    private static final String[] SEARCH = {"name", "keyword", "keyWord", "nameOrCode", "searchTxt", "searchText",
            "search", "stuName", "studentName", "userName", "nickOrCode", "key", "title"};
    private static final String[] SEARCHED = {"name", "title", "code", "userName", "realName", "content", "nickName"};

    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, String[]> verbs = new LinkedHashMap<>();

    Api() {
        for (String[] f : rows("/server/routes.tsv")) {
            Route route = new Route();
            String[] shape = f[1].split("\\+", 2);
            route.shape = shape[0];
            if (shape.length > 1) {
                route.extras.addAll(split(shape[1]));
            }
            String[] collection = (f.length > 2 ? f[2] : "").split("\\?", 2);
            route.collection = collection[0];
            if (collection.length > 1) {
                for (String pair : collection[1].split("&")) {
                    String[] kv = pair.split("=", 2);
                    route.where.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            routes.put(f[0], route);
        }
        for (String[] f : rows("/server/verbs.tsv")) {
            verbs.put(f[0], new String[]{f[1], f.length > 2 ? f[2] : ""});
        }
    }

    /** The comma-separated items of a list of extras, keeping those nested in "(…)" whole. */
    static List<String> split(String text) {
        List<String> items = new ArrayList<>();
        int depth = 0;
        int from = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c == ',' && depth == 0) {
                items.add(text.substring(from, i));
                from = i + 1;
            }
        }
        items.add(text.substring(from));
        return items;
    }

    private static List<String[]> rows(String resource) {
        List<String[]> rows = new ArrayList<>();
        String[] lines = Store.readResource(resource).split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("#") || lines[i].trim().isEmpty() || rows.isEmpty() && i > 0 && isHeader(lines, i)) {
                continue;
            }
            rows.add(lines[i].split("\t", -1));
        }
        return rows;
    }

    private static boolean isHeader(String[] lines, int i) {
        for (int j = 0; j < i; j++) {
            if (!lines[j].startsWith("#")) {
                return false;
            }
        }
        return true;
    }

    Route route(String path) {
        return routes.get(path.toLowerCase(Locale.ROOT));
    }

    /**
     * Runs one API call. path is "/controller/Action" as the app spelled it (no /TApi); user is the
     * signed-in user record.
     */
    Object call(Store store, String path, Map<String, Object> params, JSONObject user) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        String controller = parts[0].toLowerCase(Locale.ROOT);
        String action = parts.length > 1 ? parts[parts.length - 1] : "index";
        String lower = action.toLowerCase(Locale.ROOT);
        String verb = "";
        for (String v : verbs.keySet()) {
            if (lower.startsWith(v) && v.length() > verb.length()) {
                verb = v;
            }
        }
        String rest = action.substring(verb.length());
        boolean counting = rest.matches("(?i).*count(list)?$") && !rest.matches("(?i).*with\\w*count$");
        // "SaveOrPublish": the second verb names no collection.
        String named = rest;
        for (String v : verbs.keySet()) {
            if (rest.toLowerCase(Locale.ROOT).startsWith("or" + v)) {
                named = rest.substring(2 + v.length());
            }
        }
        String noun = noun(named, controller);
        Route route = route(path);
        // An html page of a collection (an outside question bank) lists its records.
        String shape = route == null ? null : "html".equals(route.shape) ? "list" : route.shape;
        String collection = route != null && !route.collection.isEmpty() ? route.collection : controller + "." + noun;
        // "match:collection": the records that, with the extras, then match the call's params (a student's status on an item, see below).
        boolean matched = collection.startsWith("match:");
        collection = collection.substring(matched ? 6 : 0);
        String[] rule = verbs.containsKey(verb) ? verbs.get(verb) : new String[]{"", ""};
        // Import writes, unless the records it names live in another collection (see run).
        boolean importing = "import".equals(rule[0]);
        if (importing) {
            rule = new String[]{"write", rule[1]};
        }
        if (shape == null) {
            // A call the table doesn't know: the shape its action's ending names.
            shape = rest.matches("(?i).*pagelist") ? "page" : rest.matches("(?i).*list") ? "list"
                    : rest.matches("(?i).*tree") ? "tree:children"
                    : "write".equals(rule[0]) || "delete".equals(rule[0]) || "flag".equals(rule[0]) ? "string" : "record";
        }
        List<String> extras = route != null ? route.extras : Collections.<String>emptyList();
        String wrap = shape.startsWith("wrap:") ? shape.substring(5) : null;
        if (wrap != null) {
            shape = "record";
        }
        if ("read".equals(rule[0]) && counting && "record".equals(shape) && (route == null || route.collection.isEmpty())
                || "count".equals(shape)) {
            rule = new String[]{"count", ""};
        }
        if ("clear".equals(rule[0])) {
            // Clear naming nothing (a question cart) empties the signed-in user's records; else a flag.
            rule = new String[]{writable(params).isEmpty() ? "clear" : "flag", rule[1]};
        }
        if ("approve".equals(rule[0])) {
            // Check with the records it names is an approval (its posted state is kept), else a look-up.
            rule = new String[]{ids(params, noun).isEmpty() ? "exists" : "flag", rule[1]};
        }
        if ("write".equals(rule[0]) && !named(params, noun).isEmpty()
                && writable(params).size() == named(params, noun).size()) {
            // A form loader (e.g. Add with only an id): nothing to write, it reads the record.
            rule = new String[]{"form", ""};
        }
        if ("write".equals(rule[0]) || "flag".equals(rule[0]) || "delete".equals(rule[0])) {
            params = kept(params, extras);
        }
        if ("write".equals(rule[0])) {
            numbered(params, extras);
            withIds(store, params, extras);
        }
        for (String extra : "write".equals(rule[0]) ? extras : Collections.<String>emptyList()) {
            // "key=<…" on a write: those records, as they stand now, are stored with the record (a paper made from the cart).
            String[] kv = extra.trim().split("=", 2);
            if (kv.length > 1 && kv[1].startsWith("<") && Values.key(params, kv[0]) == null && !kv[0].startsWith("_")) {
                params.put(kv[0], com.alibaba.fastjson.JSON.parse(com.alibaba.fastjson.JSON.toJSONString(children(store,
                        new JSONObject(params), kv[1].substring(1), new ArrayList<JSONObject>(), params))));
            } else if (kv.length > 1 && kv[1].matches("next:\\w+(&\\w+)*") && Values.key(params, kv[0]) == null
                    && store.find(Values.toLong(Values.get(params, "id"))) == null) {
                // "key=next:fk&…" on a write making a record, unless posted: the next key among those with its fk, … (a lesson's new item).
                params.put(kv[0], next(store.list(collection), kv[0], kv[1].substring(5).split("&"), params));
            }
        }
        for (String extra : "write".equals(rule[0]) || "flag".equals(rule[0]) ? extras : Collections.<String>emptyList()) {
            // "key=$now" on a write or flag: the record keeps the time of the call as key (a note's modifyTime),
            // "key=$me" the signed-in user's id (who reviewed a leave), "key='v'" the value v (a hand-in whose
            // marking is finished: status 3).
            if (extra.trim().matches("\\w+=\\$now")) {
                params.put(extra.trim().split("=")[0], Store.now());
            } else if (extra.trim().matches("\\w+=\\$me") && user != null) {
                params.put(extra.trim().split("=")[0], user.get("id"));
            } else if (extra.trim().matches("\\w+='[^']*'")) {
                String[] kv = extra.trim().split("=", 2);
                params.put(kv[0], kv[1].substring(1, kv[1].length() - 1));
            }
        }
        Map<String, String> where = new LinkedHashMap<>();
        Map<String, Object> posted = params;
        boolean picked = false;
        if (route != null) {
            // "field=$key": the value the call posted under key, which then names no other field.
            Map<String, Object> left = new LinkedHashMap<>(params);
            for (Map.Entry<String, String> e : route.where.entrySet()) {
                if (e.getKey().matches("[$~^].*") || e.getValue().matches(RANGE)
                        || e.getValue().startsWith("<")) {
                    // "$key": posted for the extras only; "~field", "field=$from..$to", "field=<…": see call's records below.
                    for (String k : (e.getKey() + e.getValue()).split("\\.\\.|-?(?=\\$)")) {
                        left.remove(k.startsWith("$") ? Values.key(params, k.substring(1)) : null);
                    }
                    continue;
                }
                boolean bound = e.getValue().startsWith("$");
                String[] via = e.getValue().substring(bound ? 1 : 0).split(">", 2);
                // "$me": the signed-in user's id.
                String value = !bound ? e.getValue()
                        : "me".equals(via[0]) && user != null ? Values.text(user, "id") : Values.text(params, via[0]);
                if (e.getKey().endsWith("?") && none(via[0], value)) {
                    // "field?=$key": a key the call leaves out (or empty, or an id of 0) is no filter.
                    continue;
                }
                picked |= bound;
                if (bound && via.length > 1) {
                    // "field=$key>f": the f of the record the posted key names (a list of ids: any of them).
                    JSONObject source = store.find(Values.toLong(value));
                    value = ids(source == null ? null : Values.get(source, via[1]));
                }
                where.put(e.getKey().replaceFirst("\\?$", ""), value);
                if (bound) {
                    left.remove(Values.key(params, via[0]));
                } else if ("write".equals(rule[0]) && Values.key(params, e.getKey()) == null) {
                    // A write into a filtered collection makes a record that has those values.
                    left.put(e.getKey(), e.getValue());
                }
            }
            params = left;
        }
        if ((route == null || route.collection.isEmpty()) && store.list(collection).isEmpty()) {
            for (String name : new ArrayList<>(store.collections.keySet())) {
                if (name.endsWith("." + noun) && !store.list(name).isEmpty()) {
                    collection = name;
                    break;
                }
            }
        }
        List<JSONObject> records = "me".equals(collection) ? single(user) : store.list(collection);
        for (String k : new ArrayList<>(where.keySet())) {
            if (k.contains(">")) {
                records = joined(store, records, k, where.remove(k));
            }
        }
        if (!where.isEmpty()) {
            records = where(records, where);
        }
        Map<String, Object> bounds = new LinkedHashMap<>(posted);
        if (Values.key(posted, "today") == null) {
            // "field=$today..$today": today's records, unless the call posted a today.
            bounds.put("today", java.time.LocalDate.now().toString());
        }
        for (Map.Entry<String, String> e : route != null ? route.where.entrySet() : new LinkedHashMap<String, String>().entrySet()) {
            if (e.getKey().matches("[~^].*") || e.getValue().matches(RANGE)) {
                records = narrow(records, e.getKey(), e.getValue(), bounds);
            } else if (e.getValue().startsWith("<")) {
                records = among(store, records, e.getKey(), e.getValue(), posted);
            }
        }
        if ("write".equals(rule[0]) && picked && records.isEmpty() && !where.containsKey("id")) {
            // A write naming its record by other posted fields (paperId + questionId + stuId), none yet: a new one.
            params.putAll(where);
            picked = false;
        }
        if ("exists".equals(rule[0]) && "boolean".equals(shape) && !where.isEmpty()) {
            // A check of the records the route's filter keeps (a school setting "…?isSmsLogin=true"): whether
            // one is there that the posted keys don't contradict.
            return !filter(records, params, false).isEmpty();
        }
        boolean blank = "form".equals(rule[0])
                || Values.key(params, "id") != null && ids(params, noun).isEmpty()
                && ("detail".equals(verb) || rest.matches("(?i).*detail")) || collection.endsWith(".default");
        if (importing && "write".equals(rule[0]) && !picked && foreign(store, ids(params, noun), collection)) {
            rule = new String[]{"import", ""};
        }
        for (String extra : "write".equals(rule[0]) || "flag".equals(rule[0]) || "read".equals(rule[0]) ? extras
                : Collections.<String>emptyList()) {
            java.util.regex.Matcher m = MADE.matcher(extra.trim());
            if (m.matches()) {
                made(store, extras, m.group(2), m.group(1).isEmpty() ? collection : m.group(1), posted, user);
            }
        }
        for (Long id : "write".equals(rule[0]) || "form".equals(rule[0]) ? ids(params, noun) : new ArrayList<Long>()) {
            // A new password posted for a record of the collection named by id (an admin setting a user's):
            // the rule of the signed-in user's own (see password).
            if (collection.equals(store.owner.get(id))) {
                password(store, store.find(id), params);
            }
        }
        JSONObject each = "write".equals(rule[0]) && !picked ? perIndex(store, extras, collection, params, user) : null;
        if ("delete".equals(rule[0])) {
            leave(store, extras, posted);
        }
        Object data = each != null ? answer(shape, each, store.list(collection), params)
                : run(store, rule, verb, rest, shape, collection, records, params, noun, user, blank, picked, extras);
        for (String extra : "write".equals(rule[0]) ? extras : Collections.<String>emptyList()) {
            if (extra.trim().matches("\\w+>\\w+=[\\w.]+\\?\\w+=\\w+") && Values.key(params, extra.trim().split(">")[0]) != null) {
                nested(store, store.find(data instanceof JSONObject ? ((JSONObject) data).getLongValue("id") : Values.toLong(data)),
                        extra.trim().split("[>=?]"));
            }
        }
        for (Object v : each != null && "int".equals(shape) ? writable(params).values() : new ArrayList<Object>()) {
            // A per-index write answering a number (SaveScore's student count): how many records it made.
            data = v instanceof List ? ((List<?>) v).size() : data;
        }
        Map<String, Object> dressing = new LinkedHashMap<>(params);
        // "$me" and "$today" in the extras: the signed-in user's id and today's date, unless the call posted them.
        if (Values.key(params, "me") == null && user != null) {
            dressing.put("me", user.get("id"));
        }
        if (Values.key(params, "today") == null) {
            dressing.put("today", java.time.LocalDate.now().toString());
        }
        for (String k : route != null ? route.where.keySet() : new ArrayList<String>()) {
            // "$key": a value posted for the extras alone (not a filter of the call's records).
            if (k.startsWith("$") && Values.key(posted, k.substring(1)) != null) {
                dressing.put(Values.key(posted, k.substring(1)), Values.get(posted, k.substring(1)));
            }
        }
        if (matched && ("list".equals(shape) || "page".equals(shape))) {
            // "match:collection": the call's records, with the extras, that then match its params, paged after.
            List<JSONObject> kept = filter(items(dress(store, new JSONArray(new ArrayList<Object>(filter(records, params, false))),
                    "list", null, extras, records, dressing)), posted, false);
            return "page".equals(shape) ? page(kept, posted) : new JSONArray(new ArrayList<Object>(kept));
        }
        return dress(store, data, shape, wrap, extras, records, dressing);
    }

    /** One more than the highest key among the records whose fks hold the posted values (a key left out reads 0). */
    private static long next(List<JSONObject> records, String key, String[] fks, Map<String, Object> params) {
        Map<String, String> same = new LinkedHashMap<>();
        for (String fk : fks) {
            same.put(fk, Values.text(params, fk).isEmpty() ? "0" : Values.text(params, fk));
        }
        long highest = 0;
        for (JSONObject r : where(records, same)) {
            highest = Math.max(highest, Values.toLong(Values.get(r, key)));
        }
        return highest + 1;
    }

    /** Whether a posted value names nothing to narrow by: empty, or 0 or -1 for an id ("groupId=0": every class). */
    private static boolean none(String key, String value) {
        return value.trim().isEmpty() || key.matches("(?i).*id") && value.trim().matches("0|-1");
    }

    /** "key=field+'v'" on a copy: the source's field followed by v. */
    private static final java.util.regex.Pattern SUFFIXED = java.util.regex.Pattern.compile("(\\w+)=(\\w+)\\+'([^']*)'");
    /** "*<spec(k,…)" or "*collection<spec(k,…)": records made from spec, in the call's collection or the one named. */
    private static final java.util.regex.Pattern MADE = java.util.regex.Pattern.compile("\\*([\\w.]*)<(.+)");

    private static final java.util.regex.Pattern OUT = java.util.regex.Pattern.compile("out:([\\w.]+\\?[^(]+)\\((\\w+)=\\$(\\w+)\\)");

    /**
     * On a delete, the extra "out:collection?fk=$key(field=$key2)": the values posted under key2 (one or "a,b")
     * also leave the list field (a list or "a,b") of the collection's records whose fk is the posted key (a
     * member picked when its group was made, kept in the group's own list).
     */
    private void leave(Store store, List<String> extras, Map<String, Object> params) {
        for (String extra : extras) {
            java.util.regex.Matcher m = OUT.matcher(extra.trim());
            if (!m.matches()) {
                continue;
            }
            List<String> gone = new ArrayList<>();
            for (String value : Values.text(params, m.group(3)).split(",")) {
                gone.add(value.trim());
            }
            for (Object found : (JSONArray) children(store, new JSONObject(), m.group(1), new ArrayList<JSONObject>(), params)) {
                JSONObject record = (JSONObject) found;
                String key = Values.key(record, m.group(2));
                Object list = key == null ? null : record.get(key);
                if (list == null) {
                    continue;
                }
                JSONArray kept = new JSONArray();
                for (Object item : list instanceof Collection ? (Collection<?>) list : Arrays.asList(ids(list).split(","))) {
                    if (!gone.contains(String.valueOf(item).trim())) {
                        kept.add(item);
                    }
                }
                record.put(key, list instanceof Collection ? kept : ids(kept));
                record.put("updateTime", Store.now());
            }
        }
    }

    /** Whether one of the records these ids name is stored in another collection than this one. */
    private static boolean foreign(Store store, List<Long> ids, String collection) {
        for (Long id : ids) {
            String owner = store.owner.get(id);
            if (owner != null && !owner.equals(collection)) {
                return true;
            }
        }
        return false;
    }

    private Object run(Store store, String[] rule, String verb, String rest, String shape, String collection,
                       List<JSONObject> records, Map<String, Object> params, String noun, JSONObject user,
                       boolean blank, boolean picked, List<String> extras) {
        switch (rule[0]) {
            case "write": {
                if (swap(store, params)) {
                    return answer(shape, null, records, params);
                }
                if (picked) {
                    // Records named by another key (collection "…?id=$studentIds"): they take the posted fields.
                    for (JSONObject record : records) {
                        join(record, writable(params), true);
                    }
                    return answer(shape, records.isEmpty() ? null : records.get(0), store.list(collection), params);
                }
                JSONObject record;
                List<JSONObject> saved = "me".equals(collection) ? null : saveEach(store, collection, params, user);
                if ("me".equals(collection)) {
                    record = user;
                    user.putAll(writable(params));
                } else if (saved != null) {
                    record = saved.isEmpty() ? null : saved.get(0);
                } else {
                    record = store.save(collection, writable(params), user);
                }
                return answer(shape, record, store.list(collection), params);
            }
            case "delete": {
                if (picked) {
                    // Records named by another key: the posted values leave their list fields and the records
                    // stay; with nothing else posted, the records go.
                    for (JSONObject record : new ArrayList<>(records)) {
                        if (writable(params).isEmpty()) {
                            store.delete(record.getLongValue("id"));
                        } else {
                            join(record, writable(params), false);
                        }
                    }
                    return answer(shape, null, records, params);
                }
                List<Long> ids = ids(params, noun);
                if (ids.isEmpty()) {
                    ids = own(store, params, collection);
                }
                int removed = 0;
                Map<String, Object> fields = writable(params);
                Object list = fields.remove("list");
                boolean listed = ids.isEmpty() && list instanceof JSONArray && !((JSONArray) list).isEmpty()
                        && ((JSONArray) list).get(0) instanceof JSONObject;
                if (listed) {
                    // A "list" of objects (kept from a prefix, see kept): the records matching each
                    // item together with the call's other fields.
                    for (Object item : (JSONArray) list) {
                        Map<String, Object> match = new LinkedHashMap<>(fields);
                        match.putAll((JSONObject) item);
                        for (JSONObject record : filter(new ArrayList<>(records), match, true)) {
                            removed += store.delete(record.getLongValue("id")) ? 1 : 0;
                        }
                    }
                }
                for (Long id : ids) {
                    removed += store.delete(id) ? 1 : 0;
                }
                if (ids.isEmpty() && !listed) {
                    for (JSONObject record : filter(records, params, true)) {
                        removed += store.delete(record.getLongValue("id")) ? 1 : 0;
                    }
                }
                if ("boolean".equals(shape)) {
                    return removed > 0;
                }
                return answer(shape, null, records, params);
            }
            case "flag": {
                List<JSONObject> each = each(store, collection, writable(params));
                if (each != null) {
                    return answer(shape, each.get(0), records, params);
                }
                Map<String, Object> fields = writable(params);
                Map<String, Object> named = named(params, noun);
                for (String k : named.keySet()) {
                    fields.remove(Values.key(fields, k));
                }
                Map<String, Object> sets = verbFields(verb, rule[1], rest);
                if (!fields.isEmpty()) {
                    // A toggle ("!") is for a call posting nothing but ids; one posting values sets those.
                    sets.values().removeIf("!"::equals);
                }
                for (String k : sets.keySet()) {
                    String old = Values.key(fields, k);
                    if (old != null) {
                        fields.remove(old);
                    }
                }
                fields.putAll(sets);
                List<JSONObject> touched = new ArrayList<>();
                for (Long id : ids(params, noun)) {
                    JSONObject record = store.find(id);
                    if (record != null) {
                        touched.add(record);
                    }
                }
                if (touched.isEmpty() && "me".equals(collection)) {
                    password(store, user, params);
                    touched.add(user);
                }
                if (touched.isEmpty() && picked) {
                    // Records named by another key (collection "…?id=$answerId").
                    touched.addAll(records);
                }
                Map<String, Object> keys = named.isEmpty() ? idKeys(params) : new LinkedHashMap<String, Object>();
                if (touched.isEmpty() && !picked && !keys.isEmpty()) {
                    // No id posted: the records whose …Id fields all match the posted ones (userId + lessonItemId);
                    // none yet and the call posts more than those keys: a new record with what it posted.
                    // A send without id always posts a new one (a second point package to the same chat).
                    touched.addAll("send".equals(verb) ? new ArrayList<JSONObject>() : having(records, keys));
                    if (touched.isEmpty() && fields.size() - sets.size() > keys.size()) {
                        return answer(shape, store.save(collection, fields, user), records, params);
                    }
                }
                if (touched.isEmpty() && Values.key(params, "id") != null && fields.size() > sets.size()) {
                    // A new record's form (id 0) posted to a flag verb, e.g. Send: saved with the verb's fields.
                    return answer(shape, store.save(collection, fields, user), records, params);
                }
                for (JSONObject record : touched) {
                    Map<String, Object> own = new LinkedHashMap<>(fields);
                    for (Map.Entry<String, Object> e : own.entrySet()) {
                        if ("!".equals(e.getValue())) {
                            // "flag=!": the record's flag turned over.
                            e.setValue(!Values.same(Values.get(record, e.getKey()), true));
                        }
                    }
                    record.putAll(own);
                    record.put("updateTime", Store.now());
                }
                return answer(shape, touched.isEmpty() ? null : touched.get(0), records, params);
            }
            case "import": {
                // Records of another collection named by id: a copy of each, with the posted fields, made in this one.
                Map<String, Object> fields = writable(params);
                for (String k : named(params, noun).keySet()) {
                    fields.remove(Values.key(fields, k));
                }
                JSONObject copy = null;
                for (Long id : ids(params, noun)) {
                    JSONObject source = store.find(id);
                    if (source != null) {
                        JSONObject record = (JSONObject) com.alibaba.fastjson.JSON.parse(source.toJSONString(),
                                com.alibaba.fastjson.parser.Feature.OrderedField);
                        record.remove("id");
                        record.putAll(fields);
                        copy = store.save(collection, record, user);
                    }
                }
                return answer(shape, copy, store.list(collection), params);
            }
            case "clear": {
                for (JSONObject record : new ArrayList<>(records)) {
                    if (user != null && Values.same(record.get("createUserId"), user.get("id"))) {
                        store.delete(record.getLongValue("id"));
                    }
                }
                return answer(shape, null, store.list(collection), params);
            }
            case "copy": {
                // The signed-in user's clone of each record named, with the posted fields and the verb's own.
                Map<String, Object> fields = writable(params);
                for (String k : named(params, noun).keySet()) {
                    fields.remove(Values.key(fields, k));
                }
                fields.putAll(verbFields(verb, rule[1], rest));
                JSONObject copy = null;
                for (Long id : ids(params, noun)) {
                    JSONObject source = store.find(id);
                    if (source != null) {
                        copy = store.copy(source, user);
                        // The copy keeps a link to its source (a collected course: the shared list tells it was collected).
                        copy.put("sourceId", id);
                        copy.putAll(fields);
                        for (String extra : extras) {
                            // "key=field+'v'": unless posted, the source's field followed by v (a copied lesson: its name plus 复制版).
                            java.util.regex.Matcher m = SUFFIXED.matcher(extra.trim());
                            if (m.matches() && Values.key(params, m.group(1)) == null) {
                                copy.put(m.group(1), Values.text(source, m.group(2)) + m.group(3));
                            }
                        }
                    }
                }
                return answer(shape, copy, records, params);
            }
            case "exists": {
                boolean found = matching(records, params);
                if ("boolean".equals(shape)) {
                    return found;
                }
                return answer(shape, found ? filter(records, params, true).get(0) : null, records, params);
            }
            case "count": {
                int n = filter(records, params, false).size();
                if ("record".equals(shape) || "count".equals(shape)) {
                    JSONObject counts = new JSONObject(true);
                    counts.put("count", n);
                    counts.put("totalCount", n);
                    return counts;
                }
                return answer(shape, null, records, params);
            }
            default:
                if (blank && "record".equals(shape)) {
                    // Get<X>Detail / Default / Add for a new record (id 0 or none): a blank record.
                    for (Long id : ids(params, noun)) {
                        JSONObject record = store.find(id);
                        if (record != null) {
                            return record;
                        }
                    }
                    JSONObject made = blank(params, noun, user);
                    if (collection.endsWith(".default") && !records.isEmpty()) {
                        // A "<x>.default" collection holds the template of a new record.
                        made.putAll(copy(records.get(0)));
                        made.put("id", 0L);
                    }
                    return made;
                }
                return read(store, shape, records, params, noun, user);
        }
    }

    /**
     * A write posting nothing but two numbered ids (id1, id2) naming records of one collection: they
     * trade places in it, and the values of their order fields (orderNumber, sort…).
     */
    private static boolean swap(Store store, Map<String, Object> params) {
        Map<String, Object> fields = writable(params);
        JSONObject a = store.find(Values.toLong(Values.get(fields, "id1")));
        JSONObject b = store.find(Values.toLong(Values.get(fields, "id2")));
        if (fields.size() != 2 || a == null || b == null || a == b
                || !store.owner.get(a.getLong("id")).equals(store.owner.get(b.getLong("id")))) {
            return false;
        }
        for (String k : new ArrayList<>(a.keySet())) {
            if (k.matches("(?i)(order|sort)\\w*") && b.containsKey(k)) {
                Object v = a.get(k);
                a.put(k, b.get(k));
                b.put(k, v);
            }
        }
        store.swap(a, b);
        return true;
    }

    /**
     * A member joins or leaves: a posted field whose plural the record holds as a list (groupId, groupIds)
     * adds its value there or takes it out, posted …Ids ("3,4") join or leave the record's own; other fields
     * are set when joining.
     */
    @SuppressWarnings("unchecked")
    private static void join(JSONObject record, Map<String, Object> fields, boolean joining) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String many = Values.key(record, e.getKey() + "s");
            Object list = many == null ? null : record.get(many);
            if (list instanceof Collection) {
                for (java.util.Iterator<Object> it = ((Collection<Object>) list).iterator(); !joining && it.hasNext(); ) {
                    if (Values.same(it.next(), e.getValue())) {
                        it.remove();
                    }
                }
                if (joining && !Values.same(list, e.getValue())) {
                    ((Collection<Object>) list).add(e.getValue());
                }
            } else if (e.getKey().matches("\\w+Ids") && !(e.getValue() instanceof Collection)) {
                // Posted ids ("3,4") join the record's own list of them, or leave it.
                java.util.Set<Long> ids = new java.util.LinkedHashSet<>(Values.toIds(Values.get(record, e.getKey())));
                if (joining) {
                    ids.addAll(Values.toIds(e.getValue()));
                } else {
                    ids.removeAll(Values.toIds(e.getValue()));
                }
                String key = Values.key(record, e.getKey());
                record.put(key != null ? key : e.getKey(), ids.toString().replaceAll("[\\[\\] ]", ""));
            } else if (joining) {
                record.put(e.getKey(), e.getValue());
            }
        }
        record.put("updateTime", Store.now());
    }

    /**
     * A posted new password (Password) becomes the user's sign-in password once the posted old one
     * (OldPwd) matches the stored one and the confirmation (ConfirmPwd) repeats it; the signed-in user's
     * own change posts the old one, an admin's for another user (by id) posts none.
     */
    private static void password(Store store, JSONObject user, Map<String, Object> params) {
        if (Values.get(params, "password") == null) {
            return;
        }
        String next = Values.text(params, "password");
        if (Values.get(params, "oldPwd") != null
                && !Values.text(params, "oldPwd").equals(store.passwords.get(user.getLong("id")))) {
            throw new Fail("原密码错误");
        }
        if (Values.get(params, "confirmPwd") != null && !Values.text(params, "confirmPwd").equals(next)) {
            throw new Fail("两次输入的密码不一致");
        }
        store.passwords.put(user.getLong("id"), next);
    }

    /**
     * A write of many records, null if the call posts one: parallel arrays whose id array names
     * stored records (questionId[i] + mark[i]) update each of them with its own items, other parallel
     * arrays (title[i] + content[i]) become one record each in place of the caller's own; a JSON
     * "list" of objects is kept as records with the call's other fields, replacing those it had.
     */
    private static List<JSONObject> saveEach(Store store, String collection, Map<String, Object> params,
                                             JSONObject user) {
        Map<String, Object> fields = writable(params);
        List<JSONObject> saved = each(store, collection, fields);
        if (saved != null) {
            return saved;
        }
        saved = new ArrayList<>();
        String idKey = null;
        int n = -1;
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (!(e.getValue() instanceof List) || n >= 0 && ((List<?>) e.getValue()).size() != n) {
                n = 0;
                break;
            }
            n = ((List<?>) e.getValue()).size();
            if (idKey == null && e.getKey().matches("(?i)id|\\w*Id")) {
                idKey = e.getKey();
            }
        }
        if (idKey != null && n > 0 && fields.size() > 1) {
            // An id array naming records that are not all stored.
            return null;
        }
        if (idKey == null && n > 0 && fields.size() > 1) {
            // Parallel arrays naming no stored records (title[i] + content[i]): the caller's whole list,
            // one record each, replacing the records the caller made in the collection.
            for (JSONObject old : new ArrayList<>(store.list(collection))) {
                if (user != null && Values.same(old.get("createUserId"), user.get("id"))) {
                    store.delete(old.getLongValue("id"));
                }
            }
            for (int i = 0; i < n; i++) {
                Map<String, Object> record = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    record.put(e.getKey(), ((List<?>) e.getValue()).get(i));
                }
                saved.add(store.save(collection, record, user));
            }
            return saved;
        }
        Object list = fields.remove("list");
        if (!(list instanceof JSONArray)
                || !((JSONArray) list).isEmpty() && !(((JSONArray) list).get(0) instanceof JSONObject)) {
            return null;
        }
        for (Object item : (JSONArray) list) {
            JSONObject record = new JSONObject(true);
            record.putAll((JSONObject) item);
            for (String k : fields.keySet()) {
                String old = Values.key(record, k);
                if (old != null) {
                    record.remove(old);
                }
            }
            record.putAll(fields);
            saved.add(store.save(collection, record, user));
        }
        for (JSONObject old : filter(new ArrayList<>(store.list(collection)), fields, true)) {
            if (!saved.contains(old)) {
                store.delete(old.getLongValue("id"));
            }
        }
        return saved;
    }

    /**
     * A write whose route has the extra "[]": the parallel arrays X[i] it posts become one record per
     * index, each with the call's other fields (null, a plain write, when it posts none); "[]=collection?fk=field":
     * the call's own record is saved from its other fields, and the records per index go to that
     * collection with fk set to the saved record's field, in place of those it held (rule items of an item);
     * "k=[i]<collection?…" pairs record i with the i-th of those records. Answers the call's own record, else the first made.
     */
    private JSONObject perIndex(Store store, List<String> extras, String collection, Map<String, Object> params,
                                JSONObject user) {
        String spec = null;
        for (String extra : extras) {
            spec = extra.trim().startsWith("[]") ? extra.trim().substring(2).replaceFirst("^=", "") : spec;
        }
        // "[A|B]=collection?fk=field": only the arrays A, B go per index, and the call's record keeps them as posted.
        List<String> only = null;
        for (String extra : extras) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[(\\w+(?:\\|\\w+)*)]=(.+)").matcher(extra.trim());
            if (m.matches()) {
                only = Arrays.asList(m.group(1).toLowerCase(Locale.ROOT).split("\\|"));
                spec = m.group(2);
            }
        }
        Map<String, Object> fields = writable(params);
        Map<String, List<?>> arrays = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (e.getValue() instanceof List) {
                arrays.put(e.getKey(), (List<?>) e.getValue());
            }
        }
        for (String k : only == null ? new ArrayList<String>() : new ArrayList<>(arrays.keySet())) {
            if (!only.contains(k.toLowerCase(Locale.ROOT))) {
                arrays.remove(k);
            }
        }
        if (spec == null || spec.isEmpty() && arrays.isEmpty()) {
            return null;
        }
        if (only == null) {
            fields.keySet().removeAll(arrays.keySet());
        }
        JSONObject own = null;
        String into = collection;
        if (!spec.isEmpty()) {
            own = store.save(collection, fields, user);
            String[] ref = spec.split("\\?", 2);
            String[] link = ref[1].split("=", 2);
            into = ref[0];
            fields = new LinkedHashMap<>();
            fields.put(link[0], own.get(link[1]));
            for (JSONObject old : where(store.list(into), Collections.singletonMap(link[0], Values.text(own, link[1])))) {
                store.delete(old.getLongValue("id"));
            }
        }
        // "k=[i]<collection?…": record i takes as k the id of the i-th of those records (Score[i] the i-th group listed).
        Map<String, JSONArray> paired = new LinkedHashMap<>();
        for (String extra : extras) {
            String[] kv = extra.trim().split("=\\[i]<", 2);
            if (kv.length == 2) {
                paired.put(kv[0], (JSONArray) children(store, new JSONObject(), kv[1], new ArrayList<JSONObject>(), params));
            }
        }
        JSONObject first = null;
        for (int i = 0; i < (arrays.isEmpty() ? 0 : arrays.values().iterator().next().size()); i++) {
            Map<String, Object> record = new LinkedHashMap<>(fields);
            for (Map.Entry<String, List<?>> e : arrays.entrySet()) {
                record.put(e.getKey(), i < e.getValue().size() ? e.getValue().get(i) : null);
            }
            for (Map.Entry<String, JSONArray> e : paired.entrySet()) {
                record.put(e.getKey(), i < e.getValue().size() ? e.getValue().getJSONObject(i).get("id") : null);
            }
            JSONObject saved = store.save(into, record, user);
            first = first == null ? saved : first;
        }
        return own != null ? own : first;
    }

    /**
     * "*<spec(k,k=…)" on a write or flag: each record of spec (read against the posted values with the route's
     * other extras, e.g. a list "answers=<…" whose items spec filters) becomes a new record of the call's
     * collection holding the keys its extras name (MarkAll: an unmarked objective answer's own score as its mark);
     * "*collection<spec(…)": a new record of that collection (a lesson exam's FinishMark flags the hand-in and
     * marks the student's objective answers); on a read as well, the records made keep the call (opening a notice's
     * detail: a view by the signed-in user).
     */
    private void made(Store store, List<String> extras, String spec, String collection, Map<String, Object> params,
                      JSONObject user) {
        JSONObject base = with(store, new JSONObject(params), extras, new ArrayList<JSONObject>(), params, new JSONObject(params));
        int paren = spec.indexOf('(');
        Object list = children(store, base, spec, new ArrayList<JSONObject>(), params);
        for (JSONObject item : items(list)) {
            Map<String, Object> fields = new LinkedHashMap<>();
            for (String k : paren < 0 ? new ArrayList<String>() : split(spec.substring(paren + 1, spec.length() - 1))) {
                String key = k.trim().split("=", 2)[0];
                if (!key.startsWith("_")) {
                    fields.put(key, Values.get(item, key));
                }
            }
            store.save(collection, fields, user);
        }
    }

    /**
     * "list>items=collection?fk=field" on a write posting list: the items of each entry of the record's list are kept as
     * records of that collection with fk the record's field and the entry's own values prefixed by the list's singular
     * (questions>itemList: questionNumber, questionType); an item posted with no id, or one naming another record,
     * gets a new id, written back into the record; the collection's records of this one that are left are removed.
     */
    private static void nested(Store store, JSONObject record, String[] spec) {
        if (record == null) {
            return;
        }
        String prefix = spec[0].replaceFirst("s$", "");
        Object owner = Values.get(record, spec[4]);
        java.util.Set<Long> kept = new java.util.HashSet<>();
        for (JSONObject entry : items(Values.get(record, spec[0]))) {
            for (JSONObject item : items(Values.get(entry, spec[1]))) {
                long id = Values.toLong(item.get("id"));
                JSONObject old = id > 0 ? store.find(id) : null;
                boolean mine = old != null && spec[2].equals(store.owner.get(id)) && Values.same(old.get(spec[3]), owner);
                if (id <= 0 || old != null && !mine) {
                    id = store.newId();
                    item.put("id", id);
                }
                JSONObject stored = mine ? old : new JSONObject(true);
                stored.putAll(item);
                for (Map.Entry<String, Object> e : entry.entrySet()) {
                    if (!(e.getValue() instanceof Collection) && !e.getKey().isEmpty()) {
                        stored.put(prefix + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue());
                    }
                }
                stored.put(spec[3], owner);
                if (!mine) {
                    store.add(spec[2], stored);
                }
                kept.add(id);
            }
        }
        for (JSONObject old : new ArrayList<>(store.list(spec[2]))) {
            if (Values.same(old.get(spec[3]), owner) && !kept.contains(old.getLongValue("id"))) {
                store.delete(old.getLongValue("id"));
            }
        }
    }

    /**
     * Parallel arrays whose id array names stored records (questionId[i] + mark[i]; LessonItemId[i] + Order[i]):
     * each record takes its own items and the list of them is answered. Beside single values (LessonId) the
     * ids must name records of the call's own collection. Null if the call posts no such arrays.
     */
    private static List<JSONObject> each(Store store, String collection, Map<String, Object> fields) {
        int n = -1;
        List<String> arrays = new ArrayList<>();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (!(e.getValue() instanceof List)) {
                continue;
            }
            if (n >= 0 && ((List<?>) e.getValue()).size() != n) {
                return null;
            }
            n = ((List<?>) e.getValue()).size();
            arrays.add(e.getKey());
        }
        boolean single = arrays.size() < fields.size();
        for (String idKey : arrays) {
            if (!idKey.matches("(?i)id|\\w*Id") || n <= 0 || arrays.size() < 2) {
                continue;
            }
            // The first id array; beside single values, the first whose ids all name records of the
            // call's own collection (ChapterId[i] of 0 names none).
            List<JSONObject> named = new ArrayList<>();
            for (Object id : (List<?>) fields.get(idKey)) {
                JSONObject record = store.find(Values.toLong(id));
                if (record != null && (!single || collection.equals(store.owner.get(record.getLong("id"))))) {
                    named.add(record);
                }
            }
            if (named.size() < n && single) {
                continue;
            }
            if (named.size() < n) {
                return null;
            }
            for (int i = 0; i < n; i++) {
                for (String k : arrays) {
                    if (!k.equals(idKey)) {
                        named.get(i).put(k, ((List<?>) fields.get(k)).get(i));
                    }
                }
                named.get(i).put("updateTime", Store.now());
            }
            return named;
        }
        return null;
    }

    /**
     * The params with the route's "key=&prefix" extras applied: what was posted under prefix is
     * kept under key, a key as is (Questionnaires -> questionnaireList) and parallel arrays
     * <prefix>X[i] (FilePath[i], FileName[i]) as a list of {x} objects ({path, name}); empty if
     * nothing was posted, unless key itself was.
     */
    private static Map<String, Object> kept(Map<String, Object> params, List<String> extras) {
        Map<String, Object> out = new LinkedHashMap<>(params);
        for (String extra : extras) {
            String[] kv = extra.trim().split("=&", 2);
            if (kv.length < 2 || Values.key(params, kv[0]) != null) {
                continue;
            }
            // "&prefix:id": the items also get ids, "&prefix:number" numbers (see numbered).
            kv[1] = kv[1].replaceFirst(":\\w+$", "");
            Object value = new ArrayList<Object>();
            List<Map<String, Object>> items = new ArrayList<>();
            for (String k : params.keySet()) {
                if (k.equalsIgnoreCase(kv[1])) {
                    value = params.get(k);
                } else if (under(k, kv[1]) != null && params.get(k) instanceof List) {
                    List<?> values = (List<?>) params.get(k);
                    for (int i = 0; i < values.size(); i++) {
                        if (items.size() <= i) {
                            items.add(new LinkedHashMap<String, Object>());
                        }
                        items.get(i).put(under(k, kv[1]), values.get(i));
                    }
                } else {
                    continue;
                }
                out.remove(k);
            }
            out.put(kv[0], items.isEmpty() ? value : items);
        }
        return out;
    }

    /**
     * The route's "key=&prefix:id" extras on a write: each item kept under key (see kept) without an id
     * gets its number in the list (1, 2, …) as its id, as an item's questions, which the students' answers
     * name beside the item; the same places keep their ids when the editor posts the list again.
     * "key=&prefix:field" numbers that field likewise (a test's questions: ":number").
     */
    @SuppressWarnings("unchecked")
    private static void numbered(Map<String, Object> params, List<String> extras) {
        for (String extra : extras) {
            String[] kv = extra.trim().split("=&", 2);
            String field = kv.length > 1 && kv[1].matches(".*:\\w+") ? kv[1].substring(kv[1].lastIndexOf(':') + 1) : null;
            Object list = field != null ? params.get(kv[0]) : null;
            int number = 0;
            for (Object item : list instanceof Collection ? (Collection<?>) list : Collections.emptyList()) {
                number++;
                if (item instanceof Map && Values.toLong(((Map<String, Object>) item).get(field)) <= 0) {
                    ((Map<String, Object>) item).put(field, number);
                }
            }
        }
    }

    /**
     * The field a posted key is kept as under a prefix ("a|b": the longest of them it starts with): the rest
     * of the key (QuestionContent -> Content), or the key itself where the prefix names it whole (Result); null if none.
     */
    private static String under(String key, String prefix) {
        String best = null;
        for (String p : prefix.split("\\|")) {
            if (key.toLowerCase(Locale.ROOT).startsWith(p.toLowerCase(Locale.ROOT)) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : key.length() > best.length() ? key.substring(best.length()) : key;
    }

    /**
     * On a write, "ids:key": the objects the call writes under key (kept or posted, a JSON list too), and those
     * in their own lists, are numbered as a backend numbers child rows: each without an id (or with 0) gets
     * a new one (an exam's questions and their items, a discussion's topics).
     */
    private static void withIds(Store store, Map<String, Object> params, List<String> extras) {
        for (String extra : extras) {
            String k = extra.trim().startsWith("ids:") ? Values.key(params, extra.trim().substring(4)) : null;
            if (k != null) {
                params.put(k, withIds(store, Values.fieldValue(k, params.get(k))));
            }
        }
    }

    private static Object withIds(Store store, Object value) {
        for (Object item : value instanceof Collection ? (Collection<?>) value : Collections.emptyList()) {
            if (item instanceof JSONObject) {
                if (Values.toLong(((JSONObject) item).get("id")) == 0) {
                    ((JSONObject) item).put("id", store.newId());
                }
                for (Object v : ((JSONObject) item).values()) {
                    withIds(store, v);
                }
            }
        }
        return value;
    }

    /** Ids posted under another …Ids key (timUseIds) that all name records of this collection. */
    private static List<Long> own(Store store, Map<String, Object> params, String collection) {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            List<Long> ids = e.getKey().matches("\\w+Ids") ? Values.toIds(e.getValue()) : new ArrayList<Long>();
            boolean all = !ids.isEmpty();
            for (Long id : ids) {
                all &= collection.equals(store.owner.get(id));
            }
            if (all) {
                return ids;
            }
        }
        return new ArrayList<>();
    }

    /** The keys of params that name the call's records: id, ids, <noun>Id, <noun>Ids. */
    private static Map<String, Object> named(Map<String, Object> params, String noun) {
        Map<String, Object> named = new LinkedHashMap<>();
        for (String key : new String[]{"id", "ids", noun + "Id", noun + "Ids"}) {
            String k = Values.key(params, key);
            if (k != null) {
                named.put(k, params.get(k));
            }
        }
        return named;
    }

    /** The posted keys that name records by another id (userId, lessonItemId), with values other than 0/-1. */
    private static Map<String, Object> idKeys(Map<String, Object> params) {
        Map<String, Object> keys = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            String text = e.getValue() == null ? "" : String.valueOf(e.getValue()).trim();
            if (e.getKey().matches("\\w+Id") && !(e.getValue() instanceof Collection)
                    && !text.matches("|0|-1")) {
                keys.put(e.getKey(), e.getValue());
            }
        }
        return keys;
    }

    /** A where value "$from..$to": the posted bounds of a range; "$year-$month": that month. */
    private static final String RANGE = "\\$\\w+(\\.\\.|-)\\$\\w+";

    /**
     * "~field": the first record of each value of field (one per person, say); "^field": ordered by field ("^-field": highest
     * first, true before false); "field=$from..$to": the records whose field (yyyy-MM-dd…) falls within the posted
     * bounds, an empty bound being open;
     * "field=$year-$month": those whose field falls in that month (none posted: all).
     */
    static List<JSONObject> narrow(List<JSONObject> records, String key, String value, Map<String, Object> params) {
        List<JSONObject> out = new ArrayList<>();
        if (key.startsWith("^")) {
            // "^field": ordered by field (a number), stored order on ties; "^-field": highest first, true before false.
            boolean down = key.startsWith("^-");
            String field = key.substring(down ? 2 : 1);
            out.addAll(records);
            Collections.sort(out, (a, b) -> (down ? -1 : 1) * Long.compare(ordinal(a, field), ordinal(b, field)));
            return out;
        }
        java.util.Set<String> seen = new java.util.HashSet<>();
        String[] range = value.split("\\.\\.|-(?=\\$)");
        String from = range.length == 2 ? Values.text(params, range[0].substring(1)).trim() : "";
        String to = range.length == 2 ? Values.text(params, range[1].substring(1)).trim() : "";
        if (range.length == 2 && !value.contains("..")) {
            from = from.isEmpty() || to.isEmpty() ? "" : from + "-" + (to.length() == 1 ? "0" + to : to);
            to = from;
        }
        for (JSONObject r : records) {
            String field = key.replaceFirst("^~", "");
            String v = field.contains(">") ? String.valueOf(items(r, field)) : Values.text(r, field);
            boolean kept = key.startsWith("~") ? seen.add(v.toLowerCase(Locale.ROOT))
                    : (from.isEmpty() || v.compareTo(from) >= 0)
                    && (to.isEmpty() || v.substring(0, Math.min(v.length(), to.length())).compareTo(to) <= 0);
            if (kept) {
                out.add(r);
            }
        }
        return out;
    }

    /** A field as "^field" orders by it: its number, true as 1. */
    private static long ordinal(JSONObject record, String field) {
        return "true".equals(Values.text(record, field)) ? 1 : Values.toLong(Values.get(record, field));
    }

    private static final java.util.regex.Pattern AMONG = java.util.regex.Pattern.compile("<([\\w.]+)\\?(\\w+)=\\$(\\w+)(?:>(\\w+))?\\((\\w+)\\)");

    /**
     * "field=<collection?fk=$key(f)": the records whose field is among the f values (each item of a list or
     * of a comma list) of the collection's records whose fk is the value posted under key; "!field=<…": those
     * whose field is none of them; "<…|<…": the values of both.
     */
    static List<JSONObject> among(Store store, List<JSONObject> records, String key, String spec, Map<String, Object> params) {
        boolean not = key.startsWith("!");
        String field = not ? key.substring(1) : key;
        java.util.Set<String> values = new java.util.HashSet<>();
        for (String source : spec.split("\\|")) {
            java.util.regex.Matcher m = AMONG.matcher(source.trim());
            String wanted = m.matches() ? Values.text(params, m.group(3)) : "";
            if (m.matches() && m.group(4) != null) {
                // "$key>f": the f of the record the posted key names (a list of ids: any of them)
                JSONObject named = store.find(Values.toLong(wanted));
                wanted = named == null ? "" : ids(Values.get(named, m.group(4)));
            }
            for (JSONObject r : wanted.isEmpty() ? new ArrayList<JSONObject>() : store.list(m.group(1))) {
                Object v = Values.same(Values.get(r, m.group(2)), wanted)
                        || m.group(4) != null && !Collections.disjoint(Values.toIds(wanted), Values.toIds(Values.get(r, m.group(2))))
                        ? Values.get(r, m.group(5)) : null;
                for (Object item : v instanceof Collection ? (Collection<?>) v : Arrays.asList(String.valueOf(v).split(","))) {
                    values.add(ids(item).trim().toLowerCase(Locale.ROOT));
                }
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : records) {
            // A list field (groupIds) is among them when one of its items is; "a|b": field a or b is.
            boolean in = false;
            for (String either : field.split("\\|")) {
                for (String item : ids(Values.get(r, either)).split(",")) {
                    in |= values.contains(item.trim().toLowerCase(Locale.ROOT));
                }
            }
            if (in != not) {
                out.add(r);
            }
        }
        return out;
    }

    /** Records that have every one of these fields with its value. */
    private static List<JSONObject> having(List<JSONObject> records, Map<String, Object> keys) {
        List<JSONObject> out = new ArrayList<>();
        outer:
        for (JSONObject r : records) {
            for (Map.Entry<String, Object> e : keys.entrySet()) {
                Object v = Values.get(r, e.getKey());
                if (v == null || !Values.same(v, e.getValue())) {
                    continue outer;
                }
            }
            out.add(r);
        }
        return out;
    }

    /**
     * Records whose fields have these values ("!field": not; numbers "a,b" or "a|b": any of them); a missing field
     * counts as false, 0 or empty.
     */
    static List<JSONObject> where(List<JSONObject> records, Map<String, String> where) {
        List<JSONObject> out = new ArrayList<>();
        outer:
        for (JSONObject r : records) {
            for (Map.Entry<String, String> e : where.entrySet()) {
                // "!field": the records whose field doesn't hold the value.
                boolean not = e.getKey().startsWith("!");
                Object v = Values.get(r, e.getKey().substring(not ? 1 : 0));
                boolean has = v == null ? e.getValue().matches("(?i)false|0|") : Values.same(v, e.getValue())
                        || e.getValue().matches("\\d+([,|]\\d+)+") && !Collections.disjoint(Values.toIds(e.getValue()), Values.toIds(v));
                if (has == not) {
                    continue outer;
                }
            }
            out.add(r);
        }
        return out;
    }

    /**
     * A new record as a form shows it: id 0, an empty name, the signed-in teacher's subject and
     * grade, and the call's other params (e.g. timGroupId).
     */
    private static JSONObject blank(Map<String, Object> params, String noun, JSONObject user) {
        JSONObject blank = new JSONObject(true);
        blank.put("id", 0L);
        blank.put("name", "");
        for (String k : new String[]{"subjectCode", "subjectName", "gradeCode", "gradeName"}) {
            if (user != null && user.containsKey(k)) {
                blank.put(k, user.get(k));
            }
        }
        Map<String, Object> fields = writable(params);
        for (String k : named(params, noun).keySet()) {
            fields.remove(Values.key(fields, k));
        }
        blank.putAll(fields);
        return blank;
    }

    /**
     * Adds the route's extra keys to each answered record (list and page items too), or for
     * wrap:<key> puts the record under that key with the extras beside it. An extra is
     * "key" (the record's own field; an absent ...List is empty), "key=field", "key=*collection"
     * (all its records), "key=#field=value" (how many of the call's records have it),
     * "key=#listField" (its size), "key=idField>field" (a field of the record idField names),
     * "key=idField>" (that whole record, by the record's id field else the call's; else the record's own key),
     * "key=&prefix" (the record's own key: on a write, what was posted under prefix, see kept),
     * "key=codesField>collection:field" (that field of the collection's records with those codes)
     * "key=@idsField[>a:b|c:d]" (the records the ids name, whole or as a:field pairs; "@idsField>field" their
     * field joined by commas),
     * "key=listField?field=value" (the items of the record's list field that have that value),
 * "key=left:from+seconds" (the time left until the record's from time plus its seconds field: 天/小时/分钟),
     * "key=!field" (not the record's flag), "key=[field]" (its list field as a list of {field: item}), "key=join:field" (it as "a,b"), "key=<[page:|one:|form:]collection?fk=field[(extras)]"
     * (the collection's records whose fk holds the record's field, see children), "key=#<…" (how many
     * of those), "key=?<…" (whether there is one) or "key=a/b%" (key a as a percent of key b, both added before it).
     */
    private Object dress(Store store, Object data, String shape, String wrap, List<String> extras,
                         List<JSONObject> records, Map<String, Object> params) {
        if (wrap == null && extras.isEmpty()) {
            return data;
        }
        if (data instanceof JSONArray && !shape.startsWith("tree:")) {
            JSONArray out = new JSONArray();
            for (Object item : (JSONArray) data) {
                out.add(item instanceof JSONObject ? with(store, (JSONObject) item, extras, records, params,
                        copy((JSONObject) item)) : item);
            }
            for (String extra : extras) {
                // "k=rank:f": the item's place by f among the answered items, highest first, ties sharing it.
                String[] kv = extra.trim().split("=rank:", 2);
                for (JSONObject item : kv.length == 2 ? items(out) : new ArrayList<JSONObject>()) {
                    int rank = 1;
                    for (JSONObject other : items(out)) {
                        rank += number(Values.get(other, kv[1])) > number(Values.get(item, kv[1])) ? 1 : 0;
                    }
                    item.put(kv[0], rank);
                }
            }
            return out;
        }
        if (data instanceof JSONArray) {
            // A tree: each node dressed, and the nodes under it.
            String children = shape.substring(5);
            JSONArray out = new JSONArray();
            for (JSONObject node : items(data)) {
                JSONObject dressed = with(store, node, extras, records, params, copy(node));
                dressed.put(children, dress(store, node.get(children), shape, null, extras, records, params));
                out.add(dressed);
            }
            return out;
        }
        if (!(data instanceof JSONObject)) {
            return data;
        }
        JSONObject record = (JSONObject) data;
        if ("page".equals(shape)) {
            JSONObject page = copy(record);
            page.put("list", dress(store, record.getJSONArray("list"), "list", null, extras, records, params));
            return page;
        }
        if (wrap != null) {
            JSONObject out = new JSONObject(true);
            out.put(wrap, record);
            return with(store, record, extras, records, params, out);
        }
        return with(store, record, extras, records, params, copy(record));
    }

    private static JSONObject copy(JSONObject record) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(record);
        return copy;
    }

    private JSONObject with(Store store, JSONObject record, List<String> extras, List<JSONObject> records,
                            Map<String, Object> params, JSONObject into) {
        java.util.Set<String> gathered = new java.util.HashSet<>();
        // Each extra reads the record with the extras before it (dormId, then the marks of that dorm).
        JSONObject seen = copy(record);
        for (String extra : extras) {
            if (extra.trim().startsWith("[]") || MADE.matcher(extra.trim()).matches() || extra.trim().matches("\\w+>\\w+=.*")) {
                continue;
            }
            String[] kv = extra.trim().split("=", 2);
            Object value = kv.length > 1 && kv[1].matches("\\w+/\\w+%") ? rate(seen, kv[1])
                    : kv.length > 1 && kv[1].matches("100\\*\\w+/\\w+") ? Values.toLong(rate(seen, kv[1].substring(4) + "%").replace("%", ""))
                    : kv.length > 1 && kv[1].matches("\\w+/\\w+") ? ratio(seen, kv[1])
                    : kv.length > 1 && kv[1].matches("\\w+(-\\w+)+") ? difference(seen, kv[1])
                    : extra(store, seen, kv[0], kv.length > 1 ? kv[1] : null, records, params);
            if (value instanceof Collection && gathered.contains(kv[0])) {
                // A list key named again (needList=<a…,needList=<b…, a working _key too): its records join the first ones.
                seen.getJSONArray(kv[0]).addAll((Collection<?>) value);
            } else if (value != null) {
                // "_key": a working value the later extras read, not answered
                if (!kv[0].startsWith("_")) {
                    into.put(kv[0], value);
                }
                seen.put(kv[0], value);
                gathered.add(kv[0]);
            }
        }
        return into;
    }

    /** The record's field; "listField>f": the f of each of its items. */
    @SuppressWarnings("unchecked")
    private static Object items(JSONObject record, String from) {
        String[] path = from.split(">", 2);
        Object value = Values.get(record, path[0]);
        if (path.length == 2 && value instanceof Map) {
            // "object>f": a nested object's f (an answer as the student app posts it)
            return items(new JSONObject((Map<String, Object>) value), path[1]);
        }
        if (path.length < 2 || !(value instanceof Collection)) {
            return value;
        }
        JSONArray out = new JSONArray();
        for (Object item : (Collection<?>) value) {
            out.add(item instanceof Map ? Values.get((Map<String, Object>) item, path[1]) : item);
        }
        return out;
    }

    /** A field's value as a where value: a list's items joined by commas, an object its id, else its text. */
    @SuppressWarnings("unchecked")
    private static String ids(Object value) {
        if (value instanceof Map) {
            return ids(Values.get((Map<String, Object>) value, "id"));
        }
        if (!(value instanceof Collection)) {
            return value == null ? "" : String.valueOf(value);
        }
        List<String> items = new ArrayList<>();
        for (Object item : (Collection<?>) value) {
            items.add(ids(item));
        }
        return String.join(",", items);
    }

    /** "a/b%": key a as a whole percent of key b (both already on the answered record), "0%" for b of 0. */
    private static String rate(JSONObject record, String source) {
        String[] ab = source.substring(0, source.length() - 1).split("/");
        long whole = Values.toLong(Values.get(record, ab[1]));
        return (whole == 0 ? 0 : Math.round(100.0 * Values.toLong(Values.get(record, ab[0])) / whole)) + "%";
    }

    /** "a/b": key a divided by key b (both already on the answered record), one decimal, "0" for b of 0. */
    private static String ratio(JSONObject record, String source) {
        String[] ab = source.split("/");
        double whole = number(Values.get(record, ab[1]));
        return String.valueOf(whole(whole == 0 ? 0 : Math.round(10 * number(Values.get(record, ab[0])) / whole) / 10.0));
    }

    /** "a-b-…": key a less keys b, … (all added before it), not below 0. */
    private static long difference(JSONObject record, String source) {
        String[] keys = source.split("-");
        long left = Values.toLong(Values.get(record, keys[0]));
        for (int i = 1; i < keys.length; i++) {
            left -= Values.toLong(Values.get(record, keys[i]));
        }
        return Math.max(0, left);
    }

    /** "a~b": the hours from the record's time a to its time b (yyyy-MM-dd[ HH:mm[:ss]]), 0 if either is missing. */
    private static double hours(JSONObject record, String span) {
        String[] ab = span.split("~");
        java.time.LocalDateTime[] times = new java.time.LocalDateTime[2];
        for (int i = 0; i < 2; i++) {
            String t = Values.text(record, ab[i]).trim().replace('T', ' ');
            if (t.length() < 10) {
                return 0;
            }
            String time = t.length() > 11 ? t.substring(11, Math.min(t.length(), 19)) : "00:00";
            times[i] = java.time.LocalDate.parse(t.substring(0, 10)).atTime(java.time.LocalTime.parse(time));
        }
        return java.time.Duration.between(times[0], times[1]).toMinutes() / 60.0;
    }

    /** Hours as the text a duration is shown in: "33小时", "1.5小时". */
    private static String hoursText(double hours) {
        return whole(Math.round(hours * 10) / 10.0) + "小时";
    }

    private Object extra(Store store, JSONObject record, String key, String source, List<JSONObject> records,
                         Map<String, Object> params) {
        if (source == null || source.startsWith("&")) {
            Object v = Values.get(record, key);
            return v == null && key.endsWith("List") ? new JSONArray() : v;
        }
        if (source.length() > 1 && source.startsWith("'") && source.endsWith("'")) {
            // "key='value'": that value itself
            return source.substring(1, source.length() - 1);
        }
        if (source.startsWith("*")) {
            return new JSONArray(new ArrayList<Object>(store.list(source.substring(1))));
        }
        if (source.matches("\\w+(\\|\\w+)+")) {
            // "key=a|b": the first of the record's fields a, b that holds a value (last edited, else made).
            for (String field : source.split("\\|")) {
                if (!Values.text(record, field).trim().isEmpty()) {
                    return Values.get(record, field);
                }
            }
            return null;
        }
        if (source.matches("\\w+\\+\\w+")) {
            // "key=a+b": key a plus key b, both added before it.
            String[] ab = source.split("\\+");
            return Values.toLong(Values.get(record, ab[0])) + Values.toLong(Values.get(record, ab[1]));
        }
        if (source.startsWith("place:")) {
            // "key=place:fk": the record's place (from 1) among its collection's records with its fk (a question's number).
            String owner = store.owner.get(record.getLongValue("id"));
            int place = 0;
            for (JSONObject r : owner == null ? new ArrayList<JSONObject>() : store.list(owner)) {
                place += Values.same(Values.get(r, source.substring(6)), Values.get(record, source.substring(6))) ? 1 : 0;
                if (r.getLongValue("id") == record.getLongValue("id")) {
                    return place;
                }
            }
            return null;
        }
        if (source.matches("\\w+:week")) {
            // "field:week": the weekday of the record's date (yyyy-MM-dd…), "星期三".
            String date = Values.text(record, source.substring(0, source.length() - 5));
            return date.length() < 10 ? null
                    : "星期" + "一二三四五六日".charAt(java.time.LocalDate.parse(date.substring(0, 10)).getDayOfWeek().getValue() - 1);
        }
        if (source.matches("\\w+~\\w+")) {
            return hoursText(hours(record, source));
        }
        if (source.matches("\\w+:since")) {
            // "field:since": the first day of the period the record's field names (今日, 本周, 本月, 本年), none for another.
            String period = Values.text(record, source.substring(0, source.length() - 6));
            java.time.LocalDate day = java.time.LocalDate.now();
            return "今日".equals(period) ? day.toString() : "本周".equals(period) ? day.with(java.time.DayOfWeek.MONDAY).toString()
                    : "本月".equals(period) ? day.withDayOfMonth(1).toString() : "本年".equals(period) ? day.withDayOfYear(1).toString() : null;
        }
        if (source.matches("\\w+\\+\\w+:(first|last)")) {
            // "start+days:first" / ":last": the first / last day of the record's period that holds the posted date (see period).
            List<JSONObject> days = period(new ArrayList<JSONObject>(), "", record, source.split(":")[0], Values.text(params, "date"));
            return days.isEmpty() ? null : days.get(source.endsWith("first") ? 0 : days.size() - 1).get("date");
        }
        if (source.matches("\\w+\\.\\.\\w+")) {
            // "key=a..b": keys a and b (added before it) as the span "a ~ b", none when either is missing.
            String[] ab = source.split("\\.\\.");
            String from = Values.text(record, ab[0]), to = Values.text(record, ab[1]);
            return from.isEmpty() || to.isEmpty() ? null : from + " ~ " + to;
        }
        if (source.matches("\\w+:day")) {
            // "field:day": which day of a period starting on the record's date (yyyy-MM-dd…) today is, 1 on that date, none before it.
            String date = Values.text(record, source.substring(0, source.length() - 4));
            long day = date.length() < 10 ? 0
                    : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(date.substring(0, 10)), java.time.LocalDate.now()) + 1;
            return day < 1 ? null : day;
        }
        Object labelled = source.matches("\\w+:[^=|]*=.*") ? Values.get(record, source.split(":", 2)[0]) : null;
        if (labelled instanceof Collection && !((Collection<?>) labelled).isEmpty()) {
            // a list field (FrequencyValue[i] as posted): each item's label, joined by ","
            List<String> labels = new ArrayList<>();
            for (Object item : (Collection<?>) labelled) {
                JSONObject one = new JSONObject(true);
                one.put(source.split(":", 2)[0], item);
                Object label = extra(store, one, key, source, records, params);
                if (label != null) {
                    labels.add(String.valueOf(label));
                }
            }
            return String.join(",", labels);
        }
        if (source.matches("\\w+:[^=|]*=.*")) {
            // "field:value=label|…": the label of the field's value, a missing field or empty list reading 0 ("$key": the posted value).
            String[] ref = source.split(":", 2);
            String value = labelled instanceof Collection ? "" : Values.text(record, ref[0]);
            for (String pair : ref[1].split("\\|")) {
                String[] kv = pair.split("=", 2);
                String want = kv[0].startsWith("$") ? Values.text(params, kv[0].substring(1)) : kv[0];
                if (want.equals(value.isEmpty() ? "0" : value) || "*".equals(kv[0])) {
                    return kv[1];
                }
            }
            return null;
        }
        if (source.matches("join:\\w+>.+")) {
            // "key=join:field>template|sep": each item of the record's list field as the template, its words
            // read as the item's fields ("timeName(startTime-endTime)"), joined by sep.
            String[] ref = source.substring(5).split(">", 2);
            String[] form = ref[1].split("\\|", 2);
            List<String> texts = new ArrayList<>();
            for (JSONObject item : items(Values.get(record, ref[0]))) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\w+").matcher(form[0]);
                StringBuffer text = new StringBuffer();
                while (m.find()) {
                    m.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(Values.text(item, m.group())));
                }
                texts.add(m.appendTail(text).toString());
            }
            return String.join(form.length > 1 ? form[1] : ",", texts);
        }
        if (source.startsWith("join:")) {
            // "key=join:field": the record's list field (FrequencyValue[i] as posted) as "a,b" ("join:list>f": its items' f).
            Object list = items(record, source.substring(5));
            return list instanceof Collection ? ids(list) : list;
        }
        if (source.matches("\\[\\w+]")) {
            // "key=[field]": the record's list field (Content[i] as posted) as a list of {field: item}.
            String field = source.substring(1, source.length() - 1);
            Object list = Values.get(record, field);
            JSONArray out = new JSONArray();
            for (Object item : list instanceof Collection ? (Collection<?>) list : Collections.emptyList()) {
                JSONObject one = new JSONObject(true);
                one.put(field, item);
                out.add(one);
            }
            return out;
        }
        if (source.startsWith("!")) {
            return !Values.same(Values.get(record, source.substring(1)), true);
        }
        if (source.startsWith("left:")) {
            // "key=left:from+seconds": the time left until the record's from time plus its seconds field.
            String[] ab = source.substring(5).split("\\+");
            long end;
            try {
                end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Values.text(record, ab[0])).getTime() / 1000
                        + Values.toLong(Values.get(record, ab[1]));
            } catch (java.text.ParseException e) {
                return null;
            }
            long left = Math.max(0, end - System.currentTimeMillis() / 1000);
            return left >= 86400 ? (left + 86399) / 86400 + "天" : left >= 3600 ? (left + 3599) / 3600 + "小时" : (left + 59) / 60 + "分钟";
        }
        if (source.startsWith("<")) {
            return children(store, record, source.substring(1), records, params);
        }
        if (source.startsWith("?<")) {
            // "key=?<…": whether there is one of them.
            Object list = children(store, record, source.substring(2), records, params);
            return list instanceof Collection ? !((Collection<?>) list).isEmpty() : list != null;
        }
        if (source.startsWith("#<")) {
            Object list = children(store, record, source.substring(2), records, params);
            return list instanceof Collection ? ((Collection<?>) list).size() : list == null ? 0 : 1;
        }
        if (source.matches("\\w+\\?\\w+=.*")) {
            // "key=listField?field=value[(extras)]": the items of the record's list that have that value.
            String[] ref = source.split("[?=(]", 4);
            Object list = Values.get(record, ref[0]);
            List<JSONObject> items = new ArrayList<>();
            for (Object item : list instanceof Collection ? (Collection<?>) list : Collections.emptyList()) {
                if (item instanceof JSONObject) {
                    items.add((JSONObject) item);
                }
            }
            JSONArray out = new JSONArray(new ArrayList<Object>(where(items, Collections.singletonMap(ref[1], ref[2]))));
            return ref.length < 4 ? out : dress(store, out, "list", null, split(ref[3].substring(0, ref[3].length() - 1)),
                    records, params);
        }
        if (source.startsWith("#") && !source.contains("=")) {
            Object list = Values.get(record, source.substring(1));
            return list instanceof Collection ? ((Collection<?>) list).size() : 0;
        }
        if (source.startsWith("#")) {
            String[] kv = source.substring(1).split("=", 2);
            return where(filter(records, params, false), Collections.singletonMap(kv[0], kv.length > 1 ? kv[1] : "")).size();
        }
        if (source.startsWith("@")) {
            String[] ref = source.substring(1).split(">", 2);
            JSONArray out = new JSONArray();
            for (Long id : Values.toIds(Values.get(record, ref[0]))) {
                JSONObject found = store.find(id);
                if (found == null) {
                    continue;
                }
                if (ref.length == 1 || !ref[1].contains(":")) {
                    out.add(ref.length == 1 ? found : Values.get(found, ref[1]));
                    continue;
                }
                JSONObject item = new JSONObject(true);
                for (String pair : ref[1].split("\\|")) {
                    String[] ab = pair.split(":", 2);
                    item.put(ab[0], Values.get(found, ab.length > 1 ? ab[1] : ab[0]));
                }
                out.add(item);
            }
            if (ref.length > 1 && !ref[1].contains(":")) {
                // "@idsField>field": that field of each, joined by commas.
                List<String> names = new ArrayList<>();
                for (Object name : out) {
                    names.add(String.valueOf(name));
                }
                return String.join(",", names);
            }
            return out;
        }
        int arrow = source.indexOf('>');
        if (arrow > 0 && source.indexOf(':') > arrow) {
            String[] ref = source.substring(arrow + 1).split(":", 2);
            List<String> names = new ArrayList<>();
            // "a,b" or a list of codes (SubjectCodeItem[i] as posted)
            for (String code : ids(Values.get(record, source.substring(0, arrow))).split(",")) {
                for (JSONObject found : store.list(ref[0])) {
                    if (!code.trim().isEmpty() && Values.same(found.get("code"), code.trim())) {
                        names.add(Values.text(found, ref[1]));
                    }
                }
            }
            return names.isEmpty() ? null : String.join(",", names);
        }
        if (arrow > 0) {
            String idField = source.substring(0, arrow);
            JSONObject found = follow(store, Values.get(record, idField));
            if (arrow == source.length() - 1) {
                found = found != null ? found : store.find(Values.toLong(Values.get(params, idField)));
                return found != null ? found : Values.get(record, key);
            }
            return found == null ? null : Values.get(found, source.substring(arrow + 1));
        }
        return Values.get(record, source);
    }

    /**
     * "[page:|one:|form:|match:|sum:]collection[?field=recordField&…][(extras)]": the collection's records whose
     * field holds this record's recordField (none if that is empty or 0), the value 'quoted' or the
     * call's posted $key ("idField>field=…": the field of the record their idField names), each with the nested extras; page: the call's page of them, one: the first
     * (if any), form: the first or an empty record, match: those that (with their extras) match the call's params, sum: their sums (see sum), value:…(field) that field
     * of the first, before: those that come before this record among them; week:<dateField>:… one item per day of the posted week and one for the week (see week), weeks:
     * the weeks so far (see weeks); "~field" and "field=$from..$to" pairs narrow them (see narrow). A collection
     * named without a dot is the record's own list field.
     */
    private Object children(Store store, JSONObject record, String spec, List<JSONObject> records,
                            Map<String, Object> params) {
        List<String> inner = new ArrayList<>();
        int paren = spec.indexOf('(');
        if (paren > 0 && spec.endsWith(")")) {
            inner = split(spec.substring(paren + 1, spec.length() - 1));
            spec = spec.substring(0, paren);
        }
        String how = spec.matches("(page|one|form|sum|value|match|before|weeks?|period):.*") ? spec.substring(0, spec.indexOf(':')) : "list";
        String body = spec.substring("list".equals(how) ? 0 : how.length() + 1);
        if ("weeks".equals(how)) {
            return weeks();
        }
        String dateField = "week".equals(how) || "period".equals(how) ? body.substring(0, body.indexOf(':')) : null;
        // period:dateField:start+days:… names the record's start date and number of days
        String span = "period".equals(how) ? body.substring(dateField.length() + 1).split(":", 2)[0] : null;
        String[] ref = body.substring(dateField == null ? 0 : dateField.length() + 1 + (span == null ? 0 : span.length() + 1))
                .split("\\?", 2);
        // a name without a dot: the record's own list field
        List<JSONObject> found = ref[0].contains(".") ? store.list(ref[0]) : items(Values.get(record, ref[0]));
        Map<String, String> narrowing = new LinkedHashMap<>();
        Map<String, String> optional = new LinkedHashMap<>();
        if (ref.length > 1) {
            Map<String, String> where = new LinkedHashMap<>();
            for (String pair : ref[1].split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].endsWith("?") && kv.length > 1 && kv[1].startsWith("$")) {
                    // "fk?=$key": narrowed by the posted value, not at all when the call leaves key out or empty (an id: or 0).
                    String posted = Values.text(params, kv[1].substring(1));
                    if (!none(kv[1].substring(1), posted)) {
                        optional.put(kv[0].substring(0, kv[0].length() - 1), posted);
                    }
                    continue;
                }
                if (kv[0].matches("[~^].*") || kv.length > 1 && kv[1].matches("(\\$?\\w+)?\\.\\.(\\$?\\w+)?|" + RANGE)) {
                    narrowing.put(kv[0], kv.length > 1 ? kv[1] : "");
                    continue;
                }
                String from = kv.length > 1 ? kv[1] : kv[0];
                boolean quoted = from.length() > 1 && from.startsWith("'") && from.endsWith("'");
                String value = quoted ? from.substring(1, from.length() - 1)
                        : from.startsWith("$") ? Values.text(params, from.substring(1)) : ids(items(record, from));
                if (!quoted && (value.isEmpty() || "0".equals(value)) && !kv[0].startsWith("!")) {
                    found = new ArrayList<>();
                }
                if (kv[0].contains(">")) {
                    found = joined(store, found, kv[0], value);
                    continue;
                }
                where.put(kv[0], value);
            }
            found = where(found, where);
        }
        for (Map.Entry<String, String> e : optional.entrySet()) {
            found = e.getKey().contains(">") ? joined(store, found, e.getKey(), e.getValue())
                    : where(found, Collections.singletonMap(e.getKey(), e.getValue()));
        }
        for (Map.Entry<String, String> e : narrowing.entrySet()) {
            // A bound is a posted $key, empty (open) or a field of this record (visits up to this one's time).
            Map<String, Object> bounds = new LinkedHashMap<>(params);
            String[] ab = e.getValue().split("\\.\\.", -1);
            for (int i = 0; i < ab.length && ab.length == 2; i++) {
                bounds.put("bound" + i, ab[i].startsWith("$") ? Values.get(params, ab[i].substring(1))
                        : ab[i].isEmpty() ? "" : Values.get(record, ab[i]));
            }
            found = narrow(found, e.getKey(), ab.length == 2 ? "$bound0..$bound1" : e.getValue(), bounds);
        }
        if ("before".equals(how)) {
            // before: those that come before this record among them (none if it isn't one of them).
            int at = found.indexOf(store.find(record.getLongValue("id")));
            found = found.subList(0, Math.max(0, at));
        }
        if (("one".equals(how) || "value".equals(how)) && found.isEmpty()) {
            return null;
        }
        if ("value".equals(how)) {
            return Values.get(found.get(0), inner.isEmpty() ? "" : inner.get(0).trim());
        }
        if ("sum".equals(how)) {
            return sum(store, found, inner);
        }
        if ("week".equals(how)) {
            found = week(found, dateField, Values.text(params, "week"));
        }
        if ("period".equals(how)) {
            found = period(found, dateField, record, span, Values.text(params, "date"));
        }
        if (!"list".equals(how) && !"page".equals(how) && !"match".equals(how) && !"week".equals(how) && !"before".equals(how)
                && !"period".equals(how)) {
            JSONObject one = found.isEmpty() ? new JSONObject(true) : found.get(0);
            return with(store, one, inner, records, params, copy(one));
        }
        Object out = "page".equals(how) ? page(filter(found, params, false), params)
                : new JSONArray(new ArrayList<Object>(found));
        out = inner.isEmpty() ? out : dress(store, out, "page".equals(how) ? "page" : "list", null, inner, records, params);
        if ("match".equals(how)) {
            // match: those of them (with their extras) that match the call's params, as a list's records do.
            List<JSONObject> dressed = new ArrayList<>();
            for (Object item : (JSONArray) out) {
                dressed.add((JSONObject) item);
            }
            out = new JSONArray(new ArrayList<Object>(filter(dressed, params, false)));
        }
        return out;
    }

    /** The records a list field holds. */
    private static List<JSONObject> items(Object list) {
        List<JSONObject> items = new ArrayList<>();
        for (Object item : list instanceof Collection ? (Collection<?>) list : Collections.emptyList()) {
            if (item instanceof JSONObject) {
                items.add((JSONObject) item);
            }
        }
        return items;
    }

    /**
     * "period:dateField:start+days:…": one copy of the record per day of its period (from its date field start,
     * its number field days long, repeating) that holds the posted date (today when none), with that day as date
     * and the records whose dateField falls on it as list.
     */
    static List<JSONObject> period(List<JSONObject> records, String field, JSONObject record, String span, String date) {
        String[] sd = span.split("\\+");
        String from = Values.text(record, sd[0]);
        long days = Values.toLong(Values.get(record, sd[1]));
        List<JSONObject> out = new ArrayList<>();
        if (from.length() < 10 || days <= 0) {
            return out;
        }
        java.time.LocalDate start = java.time.LocalDate.parse(from.substring(0, 10));
        java.time.LocalDate at = date.length() >= 10 ? java.time.LocalDate.parse(date.substring(0, 10)) : java.time.LocalDate.now();
        start = start.plusDays(Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(start, at)) / days * days);
        for (int i = 0; i < days; i++) {
            String day = start.plusDays(i).toString();
            JSONObject item = copy(record);
            item.put("date", day);
            JSONArray list = new JSONArray();
            for (JSONObject r : records) {
                if (Values.text(r, field).startsWith(day)) {
                    list.add(r);
                }
            }
            item.put("list", list);
            out.add(item);
        }
        return out;
    }

    /** "weeks:": the weeks of this year so far, {text: 第n周, value: n}, n the ISO week number. */
    private static JSONArray weeks() {
        JSONArray weeks = new JSONArray();
        for (int n = 1; n <= java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR); n++) {
            JSONObject week = new JSONObject(true);
            week.put("text", "第" + n + "周");
            week.put("value", String.valueOf(n));
            weeks.add(week);
        }
        return weeks;
    }

    /**
     * "week:<field>:…": one item per day of the week the posted week number names (see weeks; none: this
     * week), then one for the whole week: {date, text, list: the records whose field falls on it}.
     */
    static List<JSONObject> week(List<JSONObject> records, String field, String number) {
        java.time.LocalDate day = java.time.LocalDate.now();
        if (Values.toLong(number) > 0) {
            day = day.with(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR, Values.toLong(number));
        }
        day = day.with(java.time.DayOfWeek.MONDAY);
        List<JSONObject> days = new ArrayList<>();
        JSONArray all = new JSONArray();
        for (String name : new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日", "合计"}) {
            JSONObject item = new JSONObject(true);
            boolean total = "合计".equals(name);
            item.put("date", total ? "" : day.toString());
            item.put("text", name);
            JSONArray list = new JSONArray();
            for (JSONObject r : records) {
                if (!total && Values.text(r, field).startsWith(day.toString())) {
                    list.add(r);
                    all.add(r);
                }
            }
            item.put("list", total ? all : list);
            days.add(item);
            day = day.plusDays(1);
        }
        return days;
    }

    /** "idField>field=value": the records whose idField names a record whose field has the value. */
    private static List<JSONObject> joined(Store store, List<JSONObject> records, String key, String value) {
        String[] joined = key.split(">", 2);
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject r : records) {
            JSONObject named = follow(store, Values.get(r, joined[0]));
            if (named != null && Values.same(Values.get(named, joined[1]), value)) {
                kept.add(r);
            }
        }
        return kept;
    }

    /** What "a>b" reads b of: a nested object, else the record a's id names. */
    @SuppressWarnings("unchecked")
    private static JSONObject follow(Store store, Object value) {
        return value instanceof Map ? new JSONObject((Map<String, Object>) value) : store.find(Values.toLong(value));
    }

    /**
     * "sum:…(k,…,field)" (a key "k=idField>f": f of the record the idField names): the records grouped by the keys k,…, one {k,…, field: the sum of field} per group;
     * with field alone, the sum itself. A field "idField>f" sums the f of the record each one's idField names.
     */
    private static Object sum(Store store, List<JSONObject> found, List<String> keys) {
        String[] path = (keys.isEmpty() ? "" : keys.get(keys.size() - 1).trim()).split(">", 2);
        String field = path[path.length - 1];
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        double total = 0;
        for (JSONObject r : found) {
            JSONObject named = path.length > 1 ? store.find(Values.toLong(Values.get(r, path[0]))) : r;
            double value = named == null ? 0 : field.contains("~") ? hours(named, field) : number(Values.get(named, field));
            total += value;
            JSONObject group = new JSONObject(true);
            for (String k : keys.subList(0, keys.size() - 1)) {
                // "k=idField>field": k is the field of the record the idField names
                String[] kv = k.trim().split("=", 2);
                String[] ref = kv[kv.length - 1].split(">", 2);
                JSONObject from = ref.length > 1 ? store.find(Values.toLong(Values.get(r, ref[0]))) : r;
                group.put(kv[0], from == null ? null : Values.get(from, ref[ref.length - 1]));
            }
            String name = group.toJSONString();
            JSONObject sum = groups.containsKey(name) ? groups.get(name) : group;
            sum.put(field, whole(number(sum.get(field)) + value));
            groups.put(name, sum);
        }
        if (keys.size() <= 1) {
            return field.contains("~") ? hoursText(total) : whole(total);
        }
        return new JSONArray(new ArrayList<Object>(groups.values()));
    }

    /** A field's number, decimals kept ("2.5" of a half score); 0 if it holds none. */
    private static double number(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A sum as a whole number where it is one. */
    private static Number whole(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? (Number) (long) value : (Number) value;
    }

    /** Reads by shape: one record, a list, a page, a tree, a count or a field. */
    Object read(Store store, String shape, List<JSONObject> records, Map<String, Object> params, String noun,
                JSONObject user) {
        if ("me".equals(shape)) {
            return user;
        }
        if ("record".equals(shape) || "string".equals(shape)) {
            JSONObject record = null;
            for (Long id : ids(params, noun)) {
                record = store.find(id);
                if (record != null) {
                    break;
                }
            }
            if (record == null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getKey().matches("(?i).*id") && record == null) {
                        for (JSONObject r : records) {
                            if (r.getLongValue("id") == Values.toLong(e.getValue()) && r.getLongValue("id") > 0) {
                                record = r;
                            }
                        }
                    }
                }
            }
            if (record == null) {
                List<JSONObject> found = filter(records, params, false);
                record = found.isEmpty() ? null : found.get(0);
            }
            if ("string".equals(shape)) {
                for (String field : new String[]{"url", "path", "filePath", "fileUrl", "name"}) {
                    if (record != null && Values.get(record, field) != null) {
                        return String.valueOf(Values.get(record, field));
                    }
                }
                return "";
            }
            return record != null ? record : new JSONObject();
        }
        return answer(shape, null, records, params);
    }

    /** The answer of a call by the shape its caller parses. */
    Object answer(String shape, JSONObject record, List<JSONObject> records, Map<String, Object> params) {
        long id = record != null ? record.getLongValue("id") : 0;
        if (shape.startsWith("days:")) {
            return days(filter(records, params, false), shape.substring(5), Values.text(params, "date"));
        }
        if (shape.startsWith("list:")) {
            JSONArray values = new JSONArray();
            for (JSONObject r : filter(records, params, false)) {
                Object value = Values.get(r, shape.substring(5));
                if (value instanceof Collection) {
                    // A list field: its items join the answer.
                    values.addAll((Collection<?>) value);
                } else if (value != null) {
                    values.add(value);
                }
            }
            return values;
        }
        if (shape.startsWith("next:") || shape.startsWith("prev:")) {
            return neighbour(records, params, shape.substring(5), shape.startsWith("next:"));
        }
        switch (shape) {
            case "long":
                return id;
            case "int":
                return record != null ? id : filter(records, params, false).size();
            case "boolean":
                return true;
            case "string":
                return record != null ? String.valueOf(id) : "";
            case "list":
                return new JSONArray(new ArrayList<Object>(filter(records, params, false)));
            case "page":
                return page(filter(records, params, false), params);
            default:
                if (shape.startsWith("tree:")) {
                    return tree(filter(records, params, false), shape.substring(5));
                }
                return record != null ? record : new JSONObject();
        }
    }

    /**
     * "next:<field>"/"prev:<field>": among the call's records ordered by field (ties keep the stored
     * order), the one after/before the record a posted …Id names; none fails.
     */
    static JSONObject neighbour(List<JSONObject> records, Map<String, Object> params, String field, boolean next) {
        List<JSONObject> ordered = new ArrayList<>(records);
        Collections.sort(ordered, (a, b) -> Long.compare(Values.toLong(Values.get(a, field)),
                Values.toLong(Values.get(b, field))));
        for (int i = 0; i < ordered.size(); i++) {
            long id = ordered.get(i).getLongValue("id");
            boolean named = false;
            for (Map.Entry<String, Object> e : params.entrySet()) {
                named |= e.getKey().matches("(?i).*id") && Values.toLong(e.getValue()) == id;
            }
            int at = next ? i + 1 : i - 1;
            if (named && at >= 0 && at < ordered.size()) {
                return ordered.get(at);
            }
        }
        throw new Fail(next ? "已经是最后一项" : "已经是第一项");
    }

    /**
     * One record per day of the month the date (yyyy-MM-dd…) names, today's month if none:
     * {date, list: the records whose field (e.g. createTime) falls on that day}.
     */
    static JSONArray days(List<JSONObject> records, String field, String date) {
        java.time.LocalDate day = date.length() >= 10 ? java.time.LocalDate.parse(date.substring(0, 10))
                : java.time.LocalDate.now();
        day = day.withDayOfMonth(1);
        JSONArray out = new JSONArray();
        for (int month = day.getMonthValue(); day.getMonthValue() == month; day = day.plusDays(1)) {
            JSONObject item = new JSONObject(true);
            item.put("date", day.toString());
            JSONArray list = new JSONArray();
            for (JSONObject r : records) {
                if (Values.text(r, field).startsWith(day.toString())) {
                    list.add(r);
                }
            }
            item.put("list", list);
            out.add(item);
        }
        return out;
    }

    static JSONObject page(List<JSONObject> all, Map<String, Object> params) {
        int index = (int) Math.max(1, Values.toLong(Values.get(params, "pageIndex")));
        int size = (int) Values.toLong(Values.get(params, "pageSize"));
        if (size <= 0) {
            size = 10;
        }
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject page = new JSONObject(true);
        page.put("list", new JSONArray(new ArrayList<Object>(all.subList(from, to))));
        page.put("totalCount", all.size());
        page.put("pageCount", (all.size() + size - 1) / size);
        return page;
    }

    /** Nested by parentId; children under the field the caller's model reads. */
    static JSONArray tree(List<JSONObject> records, String children) {
        Map<Long, JSONObject> nodes = new LinkedHashMap<>();
        for (JSONObject r : records) {
            JSONObject node = new JSONObject(true);
            node.putAll(r);
            node.put(children, new JSONArray());
            nodes.put(r.getLongValue("id"), node);
        }
        JSONArray roots = new JSONArray();
        for (JSONObject node : nodes.values()) {
            JSONObject parent = nodes.get(node.getLongValue("parentId"));
            if (parent != null && parent != node) {
                parent.getJSONArray(children).add(node);
            } else {
                roots.add(node);
            }
        }
        depth(roots, 1, "", children);
        return roots;
    }

    private static void depth(JSONArray nodes, int depth, String path, String children) {
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            node.put("depth", depth);
            if (!node.containsKey("path")) {
                node.put("path", path + node.get("id") + ",");
            }
            depth(node.getJSONArray(children), depth + 1, node.getString("path"), children);
        }
    }

    /**
     * Records whose fields match the params. A param the records don't have is not a filter;
     * empty values and ids of 0 or -1 mean "all"; search keys match by contains.
     */
    static List<JSONObject> filter(List<JSONObject> records, Map<String, Object> params, boolean strict) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : records) {
            if (matches(r, params, strict)) {
                out.add(r);
            }
        }
        // A posted "order" ("name", "modifytime desc") sorts by that field where the records hold it.
        String[] order = Values.text(params, "order").trim().split("\\s+");
        boolean held = false;
        for (JSONObject r : out) {
            held |= Values.key(r, order[0]) != null;
        }
        if (ORDER.matcher(Values.text(params, "order").trim()).matches() && held) {
            final boolean desc = order.length > 1 && "desc".equalsIgnoreCase(order[1]);
            out.sort((a, b) -> {
                String x = Values.text(a, order[0]);
                String y = Values.text(b, order[0]);
                boolean numbers = x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?");
                return (desc ? -1 : 1) * (numbers ? Double.compare(number(x), number(y)) : x.compareTo(y));
            });
        }
        return out;
    }

    /** An order clause: a field name, then asc or desc. */
    private static final java.util.regex.Pattern ORDER = java.util.regex.Pattern.compile("(?i)[a-z]\\w*(\\s+(asc|desc))?");

    private static boolean matching(List<JSONObject> records, Map<String, Object> params) {
        return !filter(records, params, true).isEmpty();
    }

    private static boolean matches(JSONObject r, Map<String, Object> params, boolean strict) {
        int matched = 0;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            String key = e.getKey();
            Object value = e.getValue();
            String text = value == null ? "" : String.valueOf(value).trim();
            if (is(key, PAGING) || key.equalsIgnoreCase("id") || text.isEmpty()
                    || key.equalsIgnoreCase("order") && ORDER.matcher(text).matches()
                    || key.matches("(?i).*id") && (text.equals("0") || text.equals("-1"))) {
                continue;
            }
            if (is(key, SEARCH) && Values.key(r, key) == null || key.equalsIgnoreCase("name")) {
                boolean hit = false;
                for (String field : SEARCHED) {
                    Object v = Values.get(r, field);
                    hit |= v != null && String.valueOf(v).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
                }
                if (!hit) {
                    return false;
                }
                matched++;
                continue;
            }
            String k = Values.key(r, key);
            if (k == null && key.matches("(?i)is[A-Z]\\w*")) {
                k = Values.key(r, key.substring(2));
            }
            String many = Values.key(r, key + "s");
            if (k != null || many != null) {
                if (!(k != null && Values.same(r.get(k), value) || many != null && Values.same(r.get(many), value))) {
                    return false;
                }
                matched++;
            }
        }
        return !strict || matched > 0;
    }

    private static boolean is(String key, String[] names) {
        for (String n : names) {
            if (n.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /** The ids a call names: ids, id, or <noun>Id. */
    static List<Long> ids(Map<String, Object> params, String noun) {
        for (String key : new String[]{"ids", "id", noun + "Ids", noun + "Id"}) {
            List<Long> ids = Values.toIds(Values.get(params, key));
            if (!ids.isEmpty()) {
                return ids;
            }
        }
        return new ArrayList<>();
    }

    /** Request params as fields to store; paging keys and passwords are never stored. */
    static Map<String, Object> writable(Map<String, Object> params) {
        Map<String, Object> fields = Values.fields(params, PAGING);
        for (String k : new ArrayList<>(fields.keySet())) {
            if (k.toLowerCase(Locale.ROOT).contains("password") || k.toLowerCase(Locale.ROOT).contains("pwd")) {
                fields.remove(k);
            }
        }
        return fields;
    }

    /**
     * The verb's own fields ("*" in a name: the rest of the action less a trailing Status, ChangeTopStatus -> isTop);
     * Cancel<Verb> sets the other verb's flags back to false.
     */
    Map<String, Object> verbFields(String verb, String sets, String rest) {
        Map<String, Object> fields = new LinkedHashMap<>();
        String named = rest.replaceFirst("Status$", "");
        put(fields, named.isEmpty() ? sets.replaceAll("[^,]*\\*[^,]*", "") : sets.replace("*", named), true);
        String lower = rest.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, String[]> v : verbs.entrySet()) {
            if ("cancel".equals(verb) && lower.startsWith(v.getKey()) && !v.getValue()[1].isEmpty()) {
                fields.clear();
                put(fields, v.getValue()[1], false);
            }
        }
        return fields;
    }

    private static void put(Map<String, Object> fields, String sets, boolean keep) {
        for (String pair : sets.split(",")) {
            String[] kv = pair.split("=");
            if (kv.length == 2) {
                Object value = Values.fieldValue(kv[0], kv[1]);
                fields.put(kv[0], keep ? value : !Boolean.TRUE.equals(value));
            }
        }
    }

    /** The collection noun of an action: what is left without its verb and endings. */
    static String noun(String rest, String controller) {
        String noun = rest;
        String before;
        do {
            before = noun;
            noun = noun.replaceAll("(?i)(With\\w*Count|By[A-Z]\\w*|PageList|List|Detail|Info|Tree|Count)$", "");
        } while (!noun.equals(before) && !noun.isEmpty());
        noun = noun.toLowerCase(Locale.ROOT);
        return noun.isEmpty() ? controller : noun;
    }

    private static List<JSONObject> single(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        if (user != null) {
            list.add(user);
        }
        return list;
    }
}
