/*
 * Caches principals for a limited number of seconds under three kinds of key: any object, a user
 * name with a password, or an X509 certificate. Each insert first runs enforce, which drops
 * expired keys from the head of keyList and then evicts the oldest keys until there is room. This
 * keeps keyList in insertion order and in step with the map. Lookups hold the cache lock only for
 * the map read, and they report expired entries as absent without removing them. A maxSize or
 * timeout of 0 turns the cache off, while -1 means no size bound or no expiry.
 */
package com.gallerel.security.common.caching;

import com.gallerel.security.common.AuthenticatedPrincipal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.log4j.Category;

/* This implements a HashMap based time out cache. This implementation is *
 * meant for lightweight thread accesses. If a considerable amount of time *
 * gets spent in synchronized access across threads, consider implementing  *
 * this with a different synchronization policy. */


public class TimedCache
{
    /**
     * Maps each key to a CachedObject. It is also the monitor that find, insert, remove and
     * invalidate synchronize on, and it guards both this map and keyList.
     */
    private HashMap cache = null;
    /**
     * Upper bound on the number of entries; 0 disables the cache and -1 removes the bound.
     */
    private long maxSize = 10000;
    /**
     * Lifetime given to each entry when it is inserted; 0 disables the cache and -1 keeps entries
     * forever.
     */
    private long timeout=60; // This is a time value in seconds
    /**
     * Keys in insertion order, oldest first. enforceTimeout and enforceMaxSize evict from its
     * head, so every change to cache must be mirrored here.
     */
    private LinkedList keyList = null;
    static Class timedCacheClass;
    /**
     * timedCacheClass is filled by classForName on first use and then reused, and its class name
     * becomes the log4j category name.
     */
    private static Category LOG =
        Category.getInstance ((timedCacheClass == null ? (timedCacheClass = classForName ("com.gallerel.security.common.caching.TimedCache")) : timedCacheClass).getName ());




    public TimedCache()
    {
        cache = new HashMap();
        keyList = new LinkedList();
    }

    /**
     * Neither value is checked; 0 for either one makes every find return null and every insert do
     * nothing.
     */
    public TimedCache(long maxSize, long timeout)
    {
        this.maxSize = maxSize;
        this.timeout = timeout;
        cache = new HashMap();
        keyList = new LinkedList();
    }

    public Object find(Object key)
    {
        // The check runs on each call because setMaxSize and setTimeout can change these values
        // after construction.
        if ((maxSize ==0) || (timeout ==0)) return null;
        if(key == null) return null;
        Object obj = null;
        CachedObject cachedObj = null;
        // Only the map read is locked; the expiry test below runs after the lock is released.
        synchronized(cache)
        {
            cachedObj = (CachedObject)cache.get(key);
        }
        obj = ((cachedObj != null) ? (cachedObj.principal) : null);
        // An expired entry is reported as a miss but left in the map; only a later insert's
        // enforceTimeout, remove or invalidate takes it out.
        if((cachedObj != null) && (isExpired(cachedObj)))
            obj = null;
        return obj;
    }

    public Object find (String userName, String password)
    {
        if ((maxSize ==0) || (timeout ==0)) return null;
        if((userName == null) || (password == null)) return null;
        Object obj = null;
        CachedObject cachedObj = null;
        synchronized(cache)
        {
            // A fresh UserObject matches a stored one when the user names match and the MD5
            // digests of the passwords match, so the original key instance is not needed.
            UserObject user = new UserObject(userName, password);
            cachedObj = (CachedObject)cache.get(user);
        }
        obj = ((cachedObj != null) ? (cachedObj.principal) : null);
        if((cachedObj != null) && (isExpired(cachedObj)))
            obj = null;
        return obj;
    }

    public Object find (X509Certificate cert)
    {
        if ((maxSize ==0) || (timeout ==0)) return null;
        if(cert == null) return null;
        Object obj = null;
        CachedObject cachedObj = null;
        synchronized(cache)
        {
            // java.security.cert.Certificate compares encoded forms in equals, so a separately
            // parsed copy of the same certificate finds the entry.
            cachedObj = (CachedObject)cache.get(cert);
        }
        obj = ((cachedObj != null) ? (cachedObj.principal) : null);
        if((cachedObj != null) && (isExpired(cachedObj)))
            obj = null;
        return obj;
    }

    public void insert(Object key, Object obj)
    {
        if ((maxSize ==0) || (timeout ==0)) return;
        if(key == null || obj == null) return;
        synchronized(cache)
        {
            // enforce runs first, under the same lock, so expired and surplus entries are gone
            // before the duplicate and size checks.
            enforce();
            // Removing the old entry from both the map and the list moves a re-inserted key to the
            // tail of keyList with a fresh expiry; keyList.remove is a linear scan.
            if(cache.get(key) != null) /* let's get rid of the old one */
            {
                cache.remove(key);
                keyList.remove(key);
            }
            // enforceMaxSize has already brought the size below maxSize. For example, with maxSize
            // 3 and 3 entries it evicts one entry to leave 2, and this put brings the count back
            // to 3.
            if ((maxSize != -1) && (cache.size() >= maxSize)) return;
            // timestamp holds the absolute expiry in milliseconds; with timeout 60, an entry
            // inserted at t ms expires after t + 60000.
            CachedObject newObj = new CachedObject();
            newObj.principal = obj;
            // set the expiry date/time
            newObj.timestamp = System.currentTimeMillis() + (timeout * 1000);
            cache.put(key, newObj);
            // Appending keeps keyList ordered by insert time, which lets enforceTimeout stop at
            // the first live key.
            keyList.addLast(key);
        }

    }

    /**
     * Same steps as insert(Object, Object), but the key is a UserObject, so only a digest of the
     * password is kept in the cache.
     */
    public void insert(String userName, String password, Object obj)
    {
        if ((maxSize ==0) || (timeout ==0)) return;
        if((userName == null) || (password == null) || (obj == null)) return;
        synchronized(cache)
        {
            enforce();
            UserObject user = new UserObject (userName, password);
            if(cache.get(user) != null)
            {
                cache.remove(user);
                keyList.remove(user);
            }
            if ((maxSize != -1) && (cache.size() >= maxSize)) return;
            CachedObject newObj = new CachedObject();
            newObj.principal = obj;
            newObj.timestamp = System.currentTimeMillis() + (timeout * 1000);
            cache.put(user, newObj);
            keyList.addLast(user);
        }
    }

    /**
     * Same steps as the other inserts, with the certificate itself as the key.
     */
    public void insert(X509Certificate cert, Object obj)
    {
        if ((maxSize ==0) || (timeout ==0)) return;
        if((cert == null) || (obj == null)) return;
        synchronized(cache)
        {
            enforce();
            if(cache.get(cert) != null)
            {
                cache.remove(cert);
                keyList.remove(cert);
            }
            if ((maxSize != -1) && (cache.size() >= maxSize)) return;
            CachedObject newObj = new CachedObject();
            newObj.principal = obj;
            newObj.timestamp = System.currentTimeMillis() + (timeout * 1000);
            cache.put(cert, newObj);
            keyList.addLast(cert);
        }
    }

    /**
     * Clears the map and the list together under the lock so they cannot drift apart.
     */
    public void invalidate()
    {
        synchronized(cache)
        {
            cache.clear();
            keyList.clear();
        }
    }

    /**
     * insert never stores a null key, so passing null or an unknown key leaves both structures
     * unchanged.
     */
    public void remove(Object key)
    {
        synchronized(cache)
        {
            cache.remove(key);
            keyList.remove(key);
        }
    }

    /**
     * The new bound is applied at the next insert, where enforceMaxSize evicts the oldest entries
     * until the size is below it.
     */
    public void setMaxSize(long maxSize)
    {
        this.maxSize = maxSize;
    }

    /**
     * Existing entries keep the expiry computed when they were inserted. However, -1 makes
     * isExpired treat every entry as live, and 0 makes find return null.
     */
    public void setTimeout(long timeout)
    {
        this.timeout = timeout;
    }

    public int getSize()
    {
        return cache.size();
    }

    public long getMaxSize()
    {
        return maxSize;
    }

    private void enforce()
    {
        // this method is not itself synchronized, instead it
        // relies on its caller to take care of synchronizing ...
        // this is so that "test and set" of the cache can be atomic
        enforceTimeout();
        // Timeout enforcement runs first, so expired entries free up space before any live entry
        // is evicted for size.
        enforceMaxSize();
    }

    private void enforceTimeout()
    {
        // Sync is done by the caller
        // check and remove the expired objects
        if(timeout == -1) return;
        Object key = null;
        if(keyList.size() == 0) return;
        // Pops expired or orphaned keys off the head only; a live head ends the scan, so an
        // expired entry behind it waits for a later pass.
        while(keyList.size() > 0)
        {
            key = keyList.getFirst();
            if(key == null) break;
            CachedObject co = (CachedObject)cache.get(key);
            // A key with no map entry is stale and is simply dropped from the head of the list.
            if(co == null)
            {
                // remove this key
                cache.remove(key);
                keyList.removeFirst();
            }
            else
            {
                if(isExpired(co))
                {
                    // remove this key
                    cache.remove(key);
                    keyList.removeFirst();
                }
                else break; /* all the others after this will be non-expired too */
            }
        }
    }

    private void enforceMaxSize()
    {
        // Sync is done by the caller
        // Remove the oldest of objects to meet the size criterion
        if(maxSize == -1) return;
        // Evicts until the size is one below maxSize so the caller's put fits; with maxSize 1 this
        // empties the cache.
        while(cache.size() >= maxSize)
        {
            Object key = keyList.getFirst();
            if(key != null)
            {
                cache.remove(key);
                keyList.removeFirst();
            }
        }
    }

    private boolean isExpired(CachedObject obj)
    {
        // Sync is done by the caller
        // If time out is -1 treat the objects as not expiring
        if(timeout == -1) return false;
        // if the obj is null, treat it as expired.
        if(obj == null) return true;
        // An entry also counts as expired when its value is an AuthenticatedPrincipal that reports
        // itself expired, even before the cache's own deadline.
        AuthenticatedPrincipal prin = null;

        if(obj.principal instanceof AuthenticatedPrincipal)
            prin = (AuthenticatedPrincipal)obj.principal;
        // The comparison is strictly greater, so an entry is still valid at the exact millisecond
        // stored in its timestamp.
        if((System.currentTimeMillis() > obj.timestamp) ||
           ((prin != null) && (prin.isExpired())))
            return true;
        return false;
    }

    /**
     * Pairs a cached value with its absolute expiry time in milliseconds since the epoch.
     */
    private class CachedObject
    {
        public Object principal;
        public long timestamp;
    }

    /**
     * Cache key for a user name and password that keeps an MD5 digest in place of the password
     * itself.
     */
    private class UserObject
    {
        private String userName = null;;
        private byte [] pwdDigest = null;

        public UserObject(String name, String password)
        {
            userName = name;
            pwdDigest = getDigest(password);
        }

        public String getUserName()
        {
            return userName;
        }

        public byte []getPasswordDigest()
        {
            return pwdDigest;
        }

        /**
         * Equal only when both user names match and the two digests match byte by byte.
         */
        public boolean equals(Object obj)
        {
            if(!(obj instanceof UserObject)) return false;
            UserObject tmp = (UserObject)obj;
            if((tmp.getUserName() == null) || (tmp.getPasswordDigest() == null))
                return false;

            if((tmp.getUserName().equals(userName)) &&
               (isEqual(pwdDigest, tmp.getPasswordDigest())))
                return true;
            return false;
        }

        /**
         * Hashes on the user name alone, which is consistent with equals; the same user with
         * different passwords shares a bucket but stays a distinct key.
         */
        public int hashCode()
        {
            return userName.hashCode();
        }

        private boolean isEqual(byte [] obj1, byte[] obj2)
        {
            if((obj1 == null) || (obj1 == null)) return false;
            if(obj1.length != obj2.length) return false;
            for(int i = 0; i < obj1.length; ++i)
            {
                if(obj1[i] != obj2[i]) return false;
            }
            return true;
        }

        /**
         * Runs MD5 over the password's bytes in the platform default charset, which yields a
         * 16-byte array.
         */
        private byte[] getDigest(String pwd)
        {
            byte [] digest = null;
            MessageDigest md = null;

            try
            {
                md = MessageDigest.getInstance("MD5");
            }
            catch(NoSuchAlgorithmException e)
            {
                if (LOG.isDebugEnabled ()) LOG.error (e.getMessage(), e);
                // Fall back to keying on the raw password bytes
                return pwd.getBytes();
            }
            md.update(pwd.getBytes());
            digest = md.digest();
            return digest;
        }

    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError because a static field initializer
     * cannot throw a checked exception.
     */
    static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError (cnfe.getMessage ());
        }
    }
}
