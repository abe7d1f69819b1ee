package com.gallerel.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most <code>size</code> entries; when full, the least recently
 * used entry makes room. Not synchronized: for use by one thread or under
 * the caller's own lock.
 */
public class UnGuardedCache {

    private final Map map;

    public UnGuardedCache(final int size) {
        // Access order is true, so get moves an entry to the end and the eldest is the least
        // recently used.
        map = new LinkedHashMap(16, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // Checked after each put. With size 3, a fourth key drops the least recently used
                // entry.
                return size() > size;
            }
        };
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
