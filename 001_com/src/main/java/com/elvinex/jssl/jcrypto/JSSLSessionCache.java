package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.SSLSession;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implementation of session caching for server side SSL. Default behavior is
 * with a session timeout of 24 hours and unlimited capacity. Special handling
 * of negative values for setCapacity and setTimeout.
 *
 * <P>Set the values to 0 to disable session caching; in other words, if a
 * client attempts to renegotiate, a full handshake will occur.
 */
public class JSSLSessionCache {
    Hashtable cache = new Hashtable();
    /**
     * The default is 24 hours in milliseconds (1000*60*60*24 = 86,400,000).
     */
    long timeout = (long) 1000 * 60 * 60 * 24;
    long purged;
    /**
     * -1 means unlimited and 0 disables caching.
     */
    int capacity = -1;

    int hits = 0;
    int misses = 0;

    public JSSLSessionCache() {
        purged = System.currentTimeMillis();
    }

    SSLSession get(Object key) {
        if (key == null) {
            return null;
        }

        SSLSession ss = (SSLSession) cache.get(key);

        // A negative timeout never expires entries, and expiry is checked lazily on lookup.
        if ((ss != null) && (timeout >= 0)) {
            if ((System.currentTimeMillis() - ss.getWhen()) >= timeout) {
                cache.remove(key);
                ss = null;
            }
        }

        if (ss != null) {
            // Hits and misses are counted without synchronization, so the totals may be
            // approximate under concurrency.
            hits++;
        } else {
            misses++;
        }

        return ss;
    }

    /**
     * Returns current capacity of cache.
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * Returns timeout in milliseconds. Equivalent to
     * <code>getMaximumCacheTime</code>.
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * Drops the oldest entries until size <= maxDesiredSize, and a value of 0 or less clears
     * everything.
     */
    void prune(int maxDesiredSize) {
        if (maxDesiredSize > 0) {
            while (cache.size() > maxDesiredSize) {
                long now = System.currentTimeMillis();
                long earliest = now;
                Enumeration e = cache.elements();

                while (e.hasMoreElements()) {
                    long when = ((SSLSession) e.nextElement()).getWhen();

                    if (when < earliest) {
                        earliest = when;
                    }
                }

                // drop the older half of the age range and re-check
                long timeToPurge = (now - earliest) / 2;

                this.purge(timeToPurge);
            }
        } else {
            cache.clear();
        }
    }

    void purge(long maxAge) {
        long now = System.currentTimeMillis();
        Enumeration e = cache.keys();
        Object key;

        while (e.hasMoreElements()) {
            key = e.nextElement();

            SSLSession ss = (SSLSession) cache.get(key);

            if ((ss != null) && ((now - ss.getWhen()) >= maxAge)) {
                cache.remove(key);
            }
        }

        purged = System.currentTimeMillis();
    }

    void put(Object key, SSLSession ss) {
        if (key == null) {
            return;
        }

        long now = System.currentTimeMillis();

        // The whole cache is swept at most once per timeout period, on insert.
        if ((timeout > 0) && (now - purged) >= timeout) {
            purge(timeout);
        }

        if ((capacity > 0) && (cache.size() >= capacity)) {
            // Pruned to capacity-1 to leave room for the new entry.
            prune(capacity - 1);
        }

        // Checked after purging, so disabled caching still clears old entries without storing new
        // ones.
        if ((timeout == 0) || (capacity == 0)) {
            return;
        }

        cache.put(key, ss);
    }

    void remove(Object key) {
        if (key == null) {
            return;
        }

        cache.remove(key);
    }

    /**
     * Sets capacity of cache. A capacity of 0 effectively disables session
     * caching. A capacity of -1 allows an unlimited number of session caches.

     * @param  capacity  desired capacity
     * @exception  IllegalArgumentException  if capacity is less than -1
     */
    public void setCapacity(int capacity) {
        if (capacity < -1) {
            throw new IllegalArgumentException("Invalid capacity: "
                + capacity);
        }

        this.capacity = capacity;

        // Shrinking the capacity takes effect at once, and 0 empties the cache.
        if (capacity >= 0) {
            prune(capacity);
        }
    }

    /**
     * Sets timeout, in milliseconds. A timeout of 0 effectively disables session
     * caching. A timeout of -1 allows an infinite caching period. Equivalent to
     * <code>setMaximumCacheTime</code>.
     *
     * @param  timeout  desired timeout period in milliseconds
     * @exception  IllegalArgumentException  if timeout is less than -1
     */
    public void setTimeout(long timeout) {
        if (timeout < -1) {
            throw new IllegalArgumentException("Invalid timeout: "
                + timeout);
        }

        this.timeout = timeout;

        if (timeout >= 0) {
            purge(timeout);
        }
    }

    public String toString() {
        return ("JSSLSessionCache[timeout=" + timeout + ", capacity="
        + capacity + ", size=" + cache.size() + ", hits=" + hits + ", misses="
        + misses + "]");
    }
}
