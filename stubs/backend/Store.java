// Stand-in for the app's server: the in-memory store of named tables of records, seeded from seed.json.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each table is a list of records (maps) with a numeric id under the table's id key. Lists handed
 * out are copies; the records in them are the stored ones.
 */
public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, String> idKeys = new LinkedHashMap<>();
    private final Map<String, Long> nextIds = new LinkedHashMap<>();

    /**
     * The seed: {"table": {"id": "id_key", "records": [...]}, ...}.
     */
    @SuppressWarnings("unchecked")
    public Store(Map<String, Object> seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            Map<String, Object> table = (Map<String, Object>) e.getValue();
            idKeys.put(e.getKey(), (String) table.get("id"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Object record : (List<Object>) table.get("records")) {
                records.add((Map<String, Object>) record);
            }
            replace(e.getKey(), records);
        }
    }

    public synchronized String idKey(String table) {
        String key = idKeys.get(table);
        if (key == null) {
            throw new IllegalArgumentException("no table " + table);
        }
        return key;
    }

    public synchronized List<Map<String, Object>> list(String table) {
        idKey(table);
        return new ArrayList<>(tables.get(table));
    }

    public synchronized Map<String, Object> get(String table, Object id) {
        return find(table, idKey(table), id);
    }

    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> record : list(table)) {
            if (same(record.get(key), value)) {
                return record;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> findAll(String table, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : list(table)) {
            if (same(record.get(key), value)) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Adds the record, giving it the next id when it has none; returns it.
     */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        String key = idKey(table);
        Object id = record.get(key);
        long next = nextIds.get(table);
        if (id == null || "".equals(id)) {
            record.put(key, next);
            nextIds.put(table, next + 1);
        } else {
            nextIds.put(table, Math.max(next, Long.parseLong(text(id)) + 1));
        }
        tables.get(table).add(record);
        return record;
    }

    /**
     * Replaces the record with the same id, or adds it.
     */
    public synchronized Map<String, Object> put(String table, Map<String, Object> record) {
        Map<String, Object> old = get(table, record.get(idKey(table)));
        if (old == null) {
            return insert(table, record);
        }
        List<Map<String, Object>> records = tables.get(table);
        records.set(records.indexOf(old), record);
        return record;
    }

    public synchronized boolean delete(String table, Object id) {
        Map<String, Object> old = get(table, id);
        return old != null && tables.get(table).remove(old);
    }

    public synchronized void replace(String table, List<Map<String, Object>> records) {
        String key = idKeys.get(table);
        if (key == null) {
            throw new IllegalArgumentException("no table " + table);
        }
        tables.put(table, new ArrayList<Map<String, Object>>());
        nextIds.put(table, 1L);
        for (Map<String, Object> record : records) {
            insert(table, record);
        }
    }

    /**
     * Values compare as text, so 3, 3.0 and "3" are the same.
     */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }
}
