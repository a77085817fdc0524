/*
 * Stand-in back end's data (not part of the app): named tables of rows kept in memory, filled by
 * what the app sends and by the seed file a run hands in.
 */
package server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Adds the row, giving it an "id" when it has none; returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("id", String.valueOf(nextId()));
        table(table).add(row);
        return row;
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** Rows whose field equals the value, compared as strings. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        return where(table, r -> Objects.equals(str(r.get(field)), str(value)));
    }

    public Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized boolean remove(String table, Predicate<Map<String, Object>> test) {
        return table(table).removeIf(test);
    }

    public static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    void load(File seed) throws IOException {
        Map<String, List<Map<String, Object>>> data = StubServer.JSON.readValue(seed,
                new TypeReference<Map<String, List<Map<String, Object>>>>() { });
        data.forEach((name, rows) -> rows.forEach(r -> insert(name, new LinkedHashMap<>(r))));
    }
}
