package com.gallerel.util;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most <code>size</code> entries whose values are softly
 * referenced, so the garbage collector may drop them when memory runs short.
 * When full, the least recently used entry makes room. Synchronized.
 */
public class FixedSizeSoftCache {

    private final Map map;

    public FixedSizeSoftCache(final int size) {
        // Access order: get moves an entry to the end, so the eldest entry is the least recently
        // used. With size 0 or less every put is dropped at once.
        map = new LinkedHashMap(16, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // size() is the map's current count; size is the limit given to the constructor.
                return size() > size;
            }
        };
    }

    /** The cached value, or null if it is absent or was collected. */
    public synchronized Object get(Object key) {
        SoftReference ref = (SoftReference) map.get(key);
        if (ref == null) {
            return null;
        }
        Object value = ref.get();
        if (value == null) {
            // A collected entry is removed so it stops taking a slot.
            map.remove(key);
        }
        return value;
    }

    public synchronized void put(Object key, Object value) {
        // A null value reads back as absent.
        map.put(key, new SoftReference(value));
    }

    public synchronized void remove(Object key) {
        map.remove(key);
    }
}
