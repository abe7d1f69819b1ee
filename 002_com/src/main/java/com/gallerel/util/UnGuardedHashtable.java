package com.gallerel.util;

import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * A Hashtable without synchronization, for use by one thread or under the
 * caller's own lock: a Dictionary kept in a HashMap. Like Hashtable it takes
 * no null keys or values.
 */
public class UnGuardedHashtable extends Dictionary {

    private final HashMap map = new HashMap();

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Enumeration keys() {
        // The enumerations walk the HashMap itself. Changing the table while one is in use can
        // throw ConcurrentModificationException.
        return Collections.enumeration(map.keySet());
    }

    public Enumeration elements() {
        return Collections.enumeration(map.values());
    }

    public Object get(Object key) {
        // get(null) returns null rather than throwing.
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        // Nulls are rejected as Hashtable does, so a null from get always means the key is absent.
        if (key == null || value == null) {
            throw new NullPointerException();
        }
        return map.put(key, value);
    }

    public Object remove(Object key) {
        return map.remove(key);
    }
}
