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
 * The SoftCache class is a cache implementation where the keys are hard
 * references, but the values are soft references, so the values in the cache
 * will only be around as long as there is memory available.
 * 
 */
public class SoftCache {

	/**
	 * Maps keys to SoftReference wrappers; doPutAll may also store caller-supplied SoftReferences
	 * directly.
	 */
	protected Map _containedCache;
	protected CacheEntryFactory _factory;

	/**
	 * Does this cache synchronize access to itself, or leave that up to the
	 * caller?
	 */
	protected final boolean _synchronize;

	/**
	 * Auto value, defaulted to false
	 * 
	 */
	protected boolean auto = false;

	/**
	 * Constructs an instance of this class, with no defined CacheEntryFactory,
	 * and that synchronizes access to itself.
	 */
	public SoftCache() {
		this(null, true);
	}

	/**
	 * Constructs an instance of this class, with no defined CacheEntryFactory.
	 * 
	 * @param synchronize
	 *            true if the cache should synchronize access to itself, or
	 *            false if not.
	 */
	public SoftCache(boolean synchronize) {
		this(null, synchronize);
	}

	/**
	 * Constructs an instance of this class that synchronizes access to itself.
	 * 
	 * @param factory
	 *            a cache entry factory used to create new cache entry values as
	 *            needed, or null if no such factory is available.
	 */
	public SoftCache(CacheEntryFactory factory) {
		this(factory, true);
	}

	/**
	 * Constructs an instance of this class.
	 * 
	 * @param factory
	 *            a cache entry factory used to create new cache entry values as
	 *            needed, or null if no such factory is available.
	 * @param synchronize
	 *            true if the cache should synchronize access to itself, or
	 *            false if not.
	 */
	public SoftCache(CacheEntryFactory factory, boolean synchronize) {
		_factory = factory;
		_synchronize = synchronize;
		if (synchronize) {
			// Synchronized mode uses a Hashtable and also locks on it for compound operations.
			_containedCache = new Hashtable();
		} else {
			_containedCache = new HashMap();
		}
	}

	public SoftCache(CacheEntryFactory factory, boolean synchronize,
			boolean auto) {
		this(factory, synchronize);
		// auto enables creating values for keys with no entry yet; without it, only collected
		// values are recreated.
		this.auto = auto;
	}

	/**
	 * Adds an object to the cache. The specified object is put into a soft
	 * reference, so may get GCed by the system.
	 */
	public Object put(Object key, Object value) {
		if (_synchronize) {
			synchronized (_containedCache) {
				SoftReference wrapper = (SoftReference) _containedCache.put(key, new SoftReference(value));
				// Returns the previous value, or null if there was none or it had already been
				// collected.
				return wrapper == null ? null : wrapper.get();
			}
		} else {
			SoftReference wrapper = (SoftReference) _containedCache.put(key, new SoftReference(value));
			return wrapper == null ? null : wrapper.get();
		}
	}

	/**
	 * Removes an object from the cache.
	 * 
	 * @param key
	 *            the key used to store the value.
	 * @return the value removed from the cache, or null if it was not contained
	 *         in the cache.
	 */
	public Object remove(Object key) {
		if (_synchronize) {
			synchronized (_containedCache) {
				SoftReference wrapper = (SoftReference) _containedCache.remove(key);
				return wrapper == null ? null : wrapper.get();
			}
		} else {
			SoftReference wrapper = (SoftReference) _containedCache.remove(key);
			return wrapper == null ? null : wrapper.get();
		}
	}

	/**
	 * Returns the value that is cached for the specified key. If the underlying
	 * soft reference has been GCed by the system, the value is recreated using
	 * the factory. If the key has no entry and the auto property is true, the
	 * value is created using the factory. If there is no Entry factory, then a
	 * null value will be returned in these cases.
	 * 
	 * @param key
	 *            the key of the value to fetch.
	 */
	final public Object get(Object key) {
		if (_synchronize) {
			synchronized (_containedCache) {
				return doGet(key);
			}
		} else {
			return doGet(key);
		}
	}

	/**
	 * Values are fetched from the cache. The return value is null if 1) the
	 * key has no entry in the cache and the auto property is off or there is
	 * no factory, or 2) the value has been GCed by the system and there is no
	 * factory.
	 * 
	 * @param key
	 *            the key.
	 * @return the cached-value, possibly null.
	 */
	protected Object doGet(Object key) {
		SoftReference wrapper = (SoftReference) _containedCache.get(key);
		Object value = null;
		// if no entry in the cache for the key
		if (wrapper == null) {
			// if the auto property is set and there is a factory, then put
			// a new entry in the cache
			if (auto && _factory != null) {
				// Runs inside the caller's lock when synchronizing, so a slow factory blocks every
				// other access.
				Object cacheValue = _factory.createInstance(key);
				// put takes the same monitor again, which is allowed because Java monitors are
				// reentrant.
				this.put(key, cacheValue);
				value = cacheValue;
			}
		} else {
			value = wrapper.get(); // cached entry
			if (value == null) {
				// value was GCed; use the factory, if any, to replenish
				// the value for the supplied key
				if (_factory != null) {
					value = _factory.createInstance(key);
					// A factory result of null is also stored, so the key stays present with an
					// empty reference.
					this.put(key, value);
				}
			}
		}
		return value;
	}

	/**
	 * Removes all the entries from the cache.
	 */
	public void clear() {
		// clear, keySet and size do not take the lock; Hashtable only makes each single call
		// atomic.
		_containedCache.clear();
	}

	/**
	 * Copies all the entries from the speified Map into this class.
	 * 
	 * @param map
	 *            the Map whose entries should be copied into this class.
	 */
	final public void putAll(Map map) {
		if (_synchronize) {
			synchronized (_containedCache) {
				doPutAll(map);
			}
		} else {
			doPutAll(map);
		}
	}

	/**
	 * Copies all the entries from the speified Map into this class. If any of
	 * the contained values are already soft references, then the value is not
	 * re-wrapped.
	 * 
	 * @param map
	 *            the Map whose entries should be copied into this class.
	 */
	protected void doPutAll(Map map) {
		Set entrySet = map.entrySet();
		Map.Entry entry;
		Object value;
		for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
			entry = (Map.Entry) iterator.next();
			value = entry.getValue();
			if (value instanceof SoftReference) {
				// Existing SoftReferences are stored as is, so the cache shares them with the
				// caller's map.
				_containedCache.put(entry.getKey(), value);
			} else {
				put(entry.getKey(), value);
			}
		}
	}

	/**
	 * Returns a Set representing the keys in the cache. Note that this set may
	 * include keys that currently have a value of null.
	 * <p>
	 * 
	 * @return the keys currently in the cache.
	 */
	public Set keySet() {
		// This is the live key view of the backing map; iterating it while others modify the map
		// can throw.
		return _containedCache.keySet();
	}

	/**
	 * Returns an enumeration of the keys currently in the cache. Note that this
	 * enumeration may include keys that currently have a value of null.
	 * <p>
	 * 
	 * @return an enumeration over the keys currently in the cache.
	 */
	final public Enumeration keys() {
		return Collections.enumeration(keySet());
	}

	/**
	 * Returns the number of entries in the cache. Note that some of these
	 * entries may have values that have been GCed.
	 * 
	 * @return the number of entries in the cache.
	 */
	public int size() {
		return _containedCache.size();
	}
}
