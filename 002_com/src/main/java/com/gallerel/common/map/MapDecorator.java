package com.gallerel.common.map;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A Map that forwards every call to a backing map, for subclasses that add
 * behaviour around some of the calls.
 */
public class MapDecorator implements Map
{
    /** The backing map. */
    protected Map map;

    public MapDecorator(Map a_backing)
    {
        // Checked here so a null backing map fails at construction rather than on the first call.
        if (a_backing == null)
        {
            throw new IllegalArgumentException("backing map must not be null");
        }
        map = a_backing;
    }

    public int size() { return map.size(); }

    public boolean isEmpty() { return map.isEmpty(); }

    public boolean containsKey(Object key) { return map.containsKey(key); }

    public boolean containsValue(Object value) { return map.containsValue(value); }

    public Object get(Object key) { return map.get(key); }

    public Object put(Object key, Object value) { return map.put(key, value); }

    public Object remove(Object key) { return map.remove(key); }

    public void putAll(Map m) { map.putAll(m); }

    public void clear() { map.clear(); }

    /**
     * The views belong to the backing map, so changes made through them bypass subclass overrides
     * of put and remove.
     */
    public Set keySet() { return map.keySet(); }

    public Collection values() { return map.values(); }

    public Set entrySet() { return map.entrySet(); }

    /**
     * A decorator equals any map holding the same entries; whether the other map agrees depends on
     * it.
     */
    public boolean equals(Object o) { return o == this || map.equals(o); }

    public int hashCode() { return map.hashCode(); }

    public String toString() { return map.toString(); }
}
