package com.gallerel.common.util;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class performs very simply basic memory management.  Objects are wrapped in
 * SoftReference instances; all entries can be removed through the clear method.
 *
 * @see java.lang.ref.SoftReference
 */
public class SoftCache {

  /**
   * Holds SoftReference instances.
   */
  protected Map _containedCache;

  /**
   * Automatically calls the factory to generate the object if necessary.
   */
  protected CacheEntryFactory _factory;

  /**
   * Used to make methods synchronized or not.
   */
  protected final boolean _synchronize;

  /**
   * Flag to determine if the factory is also called for keys that have no entry.
   */
  protected boolean auto = false;

  /**
   * Auto-synchronizing.
   */
  public SoftCache() {
    this(null, true);
  }

  /**
   * No factory.
   */
  public SoftCache(boolean sync) {
    this(null, sync);
  }

  /**
   * Auto-synchronizing.
   */
  public SoftCache(CacheEntryFactory factory) {
    this(factory, true);
  }

  /**
   * Uses a Hashtable when synchronized, a HashMap otherwise.
   */
  public SoftCache(CacheEntryFactory factory, boolean sync) {
    _factory = factory;
    _synchronize = sync;
    // Hashtable rejects null keys and values, so a synchronized cache throws on a null key while
    // the unsynchronized HashMap accepts it.
    if (_synchronize) {
      _containedCache = new Hashtable();
    } else {
      _containedCache = new HashMap();
    }
  }

  /**
   * Sets whether the get method creates entries for missing keys.
   */
  public SoftCache(CacheEntryFactory factory, boolean sync, boolean garbage) {
    this(factory, sync);
    // With auto on, get also builds entries for keys never stored; without it the factory only
    // rebuilds collected values.
    auto = garbage;
  }

  /**
   * Associates wrapped specified value with the specified
   * key in this map.
   * @param key key with which the specified value is associated.
   * @param value value to be associated with the specified key.
   * @return the previous value associated with <code>key</code>, or <code>null</code>
   *         if there was no mapping for <code>key</code> or its value has been collected.
   */
  public Object put(Object key, Object value) {
    if (_synchronize) {
      synchronized(_containedCache) {
        SoftReference ref = (SoftReference)_containedCache.put(key,new SoftReference(value));
        // Returns null both when no mapping existed and when the old value was already collected.
        return (ref == null) ? null : ref.get();
      }
    } else {
      SoftReference ref = (SoftReference)_containedCache.put(key,new SoftReference(value));
      return (ref == null) ? null : ref.get();
    }
  }

  /**
   * Removes the mapping for this key from this map if present.
   *
   * @param  key key whose mapping is to be removed from the map.
   * @return previous value associated with specified key, or <code>null</code>
   *	       if there was no mapping for key.  (A <code>null</code> return can
   *	       also indicate that the map previously associated <code>null</code>
   *	       with the specified key.
   */
  public Object remove(Object key) {
    if (_synchronize) {
      synchronized(_containedCache) {
        SoftReference ref = (SoftReference)_containedCache.remove(key);
        return (ref == null) ? null : ref.get();
      }
    } else {
      SoftReference ref = (SoftReference)_containedCache.remove(key);
      return (ref == null) ? null : ref.get();
    }
  }

  /**
  * Gets instance stored by given key.
  * @param key to lookup value
  * @return value of the key if one exists or null.
  */
  public final Object get(Object key) {
    if (_synchronize) {
      synchronized (_containedCache) {
        return doGet(key);
      }
    } else {
      return doGet(key);
    }
  }

  /**
   * Perform the lookup.
   * @param key for the lookup
   * @return value of the key if one exists or null.
   */
  protected Object doGet(Object key) {
    Object obj = _containedCache.get(key);
    if (obj == null) {
      /** Only try to construct, if a factory exists and the auto-maintenance is on. **/
      if (auto && _factory != null) {
        obj = _factory.createInstance(key);
        put(key, obj);
        return obj;
      }
      return null;
    } else {
        obj = ((SoftReference)obj).get();
        // A collected value is rebuilt whenever a factory exists, regardless of auto; without a
        // factory a stale key stays mapped and null is returned.
        if ( (obj == null) && (_factory != null) ) {
            obj = _factory.createInstance(key);
            put(key,obj);
        }
        return obj;
    }
  }

  /**
   * Removes all mappings from this map. This is a cleaner way of removing
   * objects than calling each remove method.
   */
  public void clear() {
    // Not wrapped in the cache lock; the synchronized Hashtable still guards this single call.
    _containedCache.clear();
  }

  /**
   * Copies all of the mappings from the specified map to this map.
   * These mappings will replace any map
   * that this map had for any of the keys currently in the specified map.
   *
   * @param t Mappings to be stored in this map.
   * @throws NullPointerException the specified map is <code>null</code>, or if
   *         this map does not permit <code>null</code> keys or values, and the
   *         specified map contains <code>null</code> keys or values.
   */
  public final void putAll(Map t) {
    if (_synchronize) {
      synchronized(_containedCache) {
        doPutAll(t);
      }
    } else {
      doPutAll(t);
    }
  }

  /**
   * Stores SoftReference values as they are and wraps all other values.
   */
  protected void doPutAll(Map t) {
    Object obj;
    Map.Entry e;
    for (Iterator it = t.entrySet().iterator(); it.hasNext(); ) {
      e = (Map.Entry) it.next();
      obj = e.getValue();
      // SoftReference values are stored as given so that references from another SoftCache are not
      // wrapped twice.
      if (obj instanceof SoftReference) {
        _containedCache.put(e.getKey(), obj);
      } else {
        put(e.getKey(), obj);
      }
    }
  }

  /**
   * Returns a set view of the keys contained in this map.
   *
   * @return a <code>Set</code> view of the keys contained in this map.
   */
  public Set keySet() {
    // The keys come from the backing map, so collected entries still appear and removing a key
    // through the set removes it from the cache.
    return _containedCache.keySet();
  }

  /**
   * Returns an enumeration of the keys in this SoftCache object.
   * @return an enumeration of the keys in this cache.
   */
  public final Enumeration keys() {
    return Collections.enumeration(keySet());
  }

  /**
   * Returns the size of this SoftCache object.
   * @return the size of this SoftCache object.
   */
  public int size() {
    // Counts keys whose values may already have been collected, so it can exceed the number of
    // live values.
    return _containedCache.size();
  }
}
