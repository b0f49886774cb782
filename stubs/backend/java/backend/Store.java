package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the test stand-in for the app's backend: its database. Named tables of rows; a row is a
 * Map of column to value. Values must be JDK types (String, Number, Boolean, List, Map, byte[]):
 * the tables are shared by every Robolectric sandbox of the JVM (each loads its own copy of these
 * classes), see BackendServer. Ids are strings, as the app reads them.
 *
 * "where" arguments are column/value pairs; a row matches when every column's value, as a string,
 * equals the given value as a string. The router holds {@link #lock()} while a handler runs, so a
 * handler may also work on the live lists of {@link #table(String)} and on the rows themselves.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables;
    private final AtomicLong seq;

    Store(Map<String, List<Map<String, Object>>> tables, AtomicLong seq) {
        this.tables = tables;
        this.seq = seq;
    }

    /** The lock guarding all tables (held by the router while a handler runs). */
    public Object lock() { return tables; }

    /** A column/value builder: row("id", "1", "name", "Ann") keeps that order. */
    public static Map<String, Object> row(Object... columnValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < columnValues.length; i += 2) row.put(String.valueOf(columnValues[i]), columnValues[i + 1]);
        return row;
    }

    /** The live rows of a table (created empty on first use). */
    public List<Map<String, Object>> table(String name) {
        synchronized (tables) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }
    }

    /** A new id, unique in this JVM since the last reset. */
    public String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    /** Adds a copy of the row, with a new "id" when it has none; returns the stored row. */
    public Map<String, Object> insert(String table, Map<String, ?> values) {
        synchronized (tables) {
            Map<String, Object> row = new LinkedHashMap<>();
            if (!values.containsKey("id")) row.put("id", nextId());
            row.putAll(values);
            table(table).add(row);
            return row;
        }
    }

    /** The matching rows (live rows, in insertion order, in a new list). */
    public List<Map<String, Object>> find(String table, Object... where) {
        synchronized (tables) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : table(table)) if (matches(row, where)) out.add(row);
            return out;
        }
    }

    /** The first matching row, or null. */
    public Map<String, Object> first(String table, Object... where) {
        List<Map<String, Object>> rows = find(table, where);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Puts the changes into every matching row; returns how many rows changed. */
    public int update(String table, Map<String, ?> changes, Object... where) {
        synchronized (tables) {
            List<Map<String, Object>> rows = find(table, where);
            for (Map<String, Object> row : rows) row.putAll(changes);
            return rows.size();
        }
    }

    /** Removes every matching row; returns how many were removed. */
    public int delete(String table, Object... where) {
        synchronized (tables) {
            int n = 0;
            for (Iterator<Map<String, Object>> it = table(table).iterator(); it.hasNext(); ) {
                if (matches(it.next(), where)) {
                    it.remove();
                    n++;
                }
            }
            return n;
        }
    }

    /** Empties every table; new ids start after firstFreeId. */
    void clear(long firstFreeId) {
        synchronized (tables) {
            tables.clear();
            seq.set(firstFreeId);
        }
    }

    private static boolean matches(Map<String, Object> row, Object[] where) {
        for (int i = 0; i + 1 < where.length; i += 2) {
            if (!String.valueOf(row.get(String.valueOf(where[i]))).equals(String.valueOf(where[i + 1]))) return false;
        }
        return true;
    }
}
