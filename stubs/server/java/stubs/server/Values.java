// Stands in for the school backend's model binding: turns request values into record fields and compares them.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Values {

    static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ids from a value: a number, "1,2,3", or an array. */
    static List<Long> toIds(Object value) {
        List<Long> ids = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                ids.addAll(toIds(item));
            }
        } else if (value != null) {
            for (String part : String.valueOf(value).split("[,;|]")) {
                long id = toLong(part);
                if (id > 0) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** Record field name of a request key: lowerCamel, as the app's getters read it back. */
    static String fieldName(String key) {
        if (key.isEmpty()) {
            return key;
        }
        return Character.toLowerCase(key.charAt(0)) + key.substring(1);
    }

    /** "true"/"false" become booleans, id-like keys become Longs, JSON text is parsed. */
    static Object fieldValue(String key, Object value) {
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s)) {
                return Boolean.valueOf(s.toLowerCase());
            }
            if ((key.equalsIgnoreCase("id") || key.endsWith("Id")) && s.matches("-?\\d{1,18}")) {
                return Long.valueOf(s);
            }
            if ((s.startsWith("{") && s.endsWith("}")) || (s.startsWith("[") && s.endsWith("]"))) {
                try {
                    return JSON.parse(s);
                } catch (RuntimeException e) {
                    return value;
                }
            }
        } else if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.add(fieldValue(key, item));
            }
            return array;
        } else if (value instanceof Map) {
            JSONObject object = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String k = fieldName(String.valueOf(e.getKey()));
                object.put(k, fieldValue(k, e.getValue()));
            }
            return object;
        }
        return value;
    }

    /** The request's params as record fields. */
    static Map<String, Object> fields(Map<String, Object> params, String... skip) {
        Map<String, Object> fields = new LinkedHashMap<>();
        outer:
        for (Map.Entry<String, Object> e : params.entrySet()) {
            for (String s : skip) {
                if (s.equalsIgnoreCase(e.getKey())) {
                    continue outer;
                }
            }
            String name = fieldName(e.getKey());
            fields.put(name, fieldValue(name, e.getValue()));
        }
        return fields;
    }

    /** A field of the record, by name in any case; null if it has none. */
    static String key(Map<String, Object> record, String name) {
        if (record.containsKey(name)) {
            return name;
        }
        for (String k : record.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return k;
            }
        }
        return null;
    }

    static Object get(Map<String, Object> map, String name) {
        String k = key(map, name);
        return k == null ? null : map.get(k);
    }

    static String text(Map<String, Object> map, String name) {
        Object v = get(map, name);
        return v == null ? "" : String.valueOf(v);
    }

    static boolean same(Object stored, Object wanted) {
        if (stored instanceof Collection) {
            for (Object item : (Collection<?>) stored) {
                if (same(item, wanted)) {
                    return true;
                }
            }
            return false;
        }
        if (stored instanceof Boolean && String.valueOf(wanted).matches("[01]")) {
            // a flag as the app posts a tab's state: 1 / 0
            return stored.equals("1".equals(String.valueOf(wanted)));
        }
        if (stored instanceof Number && String.valueOf(wanted).trim().matches("-?\\d+(\\.\\d+)?")) {
            // a number by its value: a score summed as 5 is the item's 5.0
            return ((Number) stored).doubleValue() == Double.parseDouble(String.valueOf(wanted).trim());
        }
        return String.valueOf(stored).equalsIgnoreCase(String.valueOf(wanted));
    }
}
