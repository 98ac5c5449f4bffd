// Stands in for the school backend's database: collections of JSON records with ids unique over the whole store.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One list of records per collection ("controller.noun"). Passwords of the seed users are kept
 * apart and never answered.
 */
public class Store {
    final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();
    final Map<Long, String> owner = new HashMap<>();
    final Map<Long, String> passwords = new HashMap<>();
    private long nextId = 1;

    /** Loads the seed file: {"collection": [records...], ...}; ids given there are kept. */
    static Store load(String resource) {
        Store store = new Store();
        String text = readResource(resource);
        JSONObject seed = JSON.parseObject(text, com.alibaba.fastjson.parser.Feature.OrderedField,
                com.alibaba.fastjson.parser.Feature.AllowComment);
        long maxId = 0;
        for (String name : seed.keySet()) {
            JSONArray records = seed.getJSONArray(name);
            for (int i = 0; i < records.size(); i++) {
                Long id = records.getJSONObject(i).getLong("id");
                if (id != null && id > maxId) {
                    maxId = id;
                }
            }
        }
        store.nextId = maxId + 1;
        for (String name : seed.keySet()) {
            JSONArray records = seed.getJSONArray(name);
            for (int i = 0; i < records.size(); i++) {
                JSONObject record = records.getJSONObject(i);
                Object password = record.remove("password");
                if (record.getLong("id") == null) {
                    record.put("id", store.nextId++);
                }
                if (password != null) {
                    store.passwords.put(record.getLong("id"), String.valueOf(password));
                }
                store.add(name, record);
            }
        }
        return store;
    }

    static String readResource(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + resource);
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized List<JSONObject> list(String name) {
        List<JSONObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    synchronized long newId() {
        // an id a record kept as it was posted (a paper's question item) is not given again
        while (owner.containsKey(nextId)) {
            nextId++;
        }
        return nextId++;
    }

    synchronized void add(String name, JSONObject record) {
        list(name).add(record);
        owner.put(record.getLong("id"), name);
    }

    /** The record with this id, in whatever collection it is. */
    synchronized JSONObject find(long id) {
        String name = owner.get(id);
        if (name == null) {
            return null;
        }
        for (JSONObject record : list(name)) {
            if (record.getLongValue("id") == id) {
                return record;
            }
        }
        return null;
    }

    synchronized boolean delete(long id) {
        String name = owner.remove(id);
        if (name == null) {
            return false;
        }
        List<JSONObject> list = list(name);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLongValue("id") == id) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Two records of one collection trade places in it. */
    synchronized void swap(JSONObject a, JSONObject b) {
        List<JSONObject> list = list(owner.get(a.getLong("id")));
        int i = list.indexOf(a);
        int j = list.indexOf(b);
        list.set(i, b);
        list.set(j, a);
    }

    /** Upserts: an id that is 0, empty or unknown makes a new record in the collection. */
    synchronized JSONObject save(String name, Map<String, Object> fields, JSONObject user) {
        long id = Values.toLong(fields.get("id"));
        JSONObject record = id > 0 ? find(id) : null;
        String now = now();
        if (record == null) {
            record = new JSONObject(true);
            record.put("id", newId());
            record.put("createTime", now);
            if (user != null) {
                record.put("createUserId", user.get("id"));
                record.put("createUserName", user.get("name"));
                // the app reads a record's owner as userId/userName; posted fields take precedence, and
                // a record posted for another user (a student's hand-in, her userId alone) is not named after this one
                long owner = Values.toLong(Values.get(fields, "userId"));
                if (owner <= 0 || Values.same(user.get("id"), owner)) {
                    record.put("userId", user.get("id"));
                    record.put("userName", user.get("name"));
                }
            }
            fields.remove("id");
            record.putAll(fields);
            add(name, record);
        } else {
            fields.remove("id");
            record.putAll(fields);
            record.put("updateTime", now);
        }
        return record;
    }

    synchronized JSONObject copy(JSONObject source, JSONObject user) {
        JSONObject clone = (JSONObject) JSON.parse(JSON.toJSONString(source), com.alibaba.fastjson.parser.Feature.OrderedField);
        clone.put("id", newId());
        clone.put("createTime", now());
        if (user != null) {
            clone.put("createUserId", user.get("id"));
            clone.put("createUserName", user.get("name"));
        }
        add(owner.get(source.getLong("id")), clone);
        return clone;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
