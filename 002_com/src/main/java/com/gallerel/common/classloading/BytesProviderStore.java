package com.gallerel.common.classloading;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>A central store for bytes provider instances.
 * These instances are being kept and reused.
 * Reciprocally, they should not be leaked in the heap,
 * such that preventing the bytes provider to disappear
 * (corresponding GC window).</p>
 * 
 *
 */
public class BytesProviderStore 
{
  
    private static Map cache;
    
    static 
    {
        // A synchronized map makes single get and put calls atomic. Iteration and compound steps
        // still lock on the map.
        cache = Collections.synchronizedMap(new HashMap());
    }
    
    /**
     * <p>Gets an <code>AbstractBytesProvider</code> instance of the factory cache.
     * @param key - the key of the <code>AbstractBytesProvider</code>.
     */    
    public static AbstractBytesProvider getBytesProvider(final Object key)
    {
        final AbstractBytesProvider bp = (AbstractBytesProvider) cache.get(key);
        if (bp==null) {        
        	BytesProviderFactory.getLog().log(ClassLoadingMessages.BP_NOT_IN_STORE,(short) 1,key);
        } else {        
        	BytesProviderFactory.getLog().log(ClassLoadingMessages.BP_FOUND_IN_STORE,(short) 1,new Object[]{key, bp});
        }
        return bp;
    }
    
    /**
     * <p>Places an <code>AbstractBytesProvider</code> instance into the factory cache.</p>
     *
     * <p>The passed in <code>bp</code> is stored under <code>key</code> only if no instance is
     * stored there yet. If another instance was already stored under that key, that previous
     * instance is kept and returned; otherwise <code>bp</code> is returned.</p>
     *
     * @param key - the key of the specified <code>bp</code>.
     * @param bp - the <code>AbstractBytesProvider</code> to be added.
     */    
    public static AbstractBytesProvider putBytesProvider(final Object key,final AbstractBytesProvider bp)
    {
        // The get and the put happen together under the map lock. An earlier provider, if
        // present, is kept and returned; otherwise the new one is stored.
        final AbstractBytesProvider existing;
        synchronized(cache) {
        	existing = (AbstractBytesProvider) cache.get(key);
        	if (existing==null) {
        		cache.put(key,bp);
        	}
        }
        if (existing!=null) {
        	BytesProviderFactory.getLog().log(ClassLoadingMessages.PUT_BP_IN_STORE_REFUSED,(short) 1,new Object[]{key, bp});
        	return existing;
        } else {
        	BytesProviderFactory.getLog().log(ClassLoadingMessages.PUT_BP_IN_STORE,(short) 1,new Object[]{key, bp});
        	return bp;
        }
    }
    
    /**
     * <p>Removes a bytes provider instance from the factory cache.</p>
     *
     * @param bp - a bytes provider instance to be evicted from the factory cache.
     */
    public static boolean removeBytesProvider(final AbstractBytesProvider bp) {
    	BytesProviderFactory.getLog().log(ClassLoadingMessages.REMOVE_BP_FROM_STORE,(short) 1,bp);
    	synchronized(cache) {
    		// Matching uses equals on the stored value. Only the first matching entry is removed.
    		final Iterator i = cache.entrySet().iterator();
    		while (i.hasNext()) {
    			final Map.Entry e = (Map.Entry)i.next();
    			final Object v = e.getValue();
    			if (v.equals(bp)) {
    				return cache.remove(e.getKey())!=null;
    			}
    		}
    		return false;
    	}
    }
    
    
    public static void flush()
    {
		synchronized(cache) {
			// Every stored provider is shut down before the map is emptied and replaced.
			shutdown();
			// Remove ALL entries and start with a fresh map
			cache.clear();
			// The field is reassigned inside a lock held on the old map. Later callers lock the
			// new map.
			cache = Collections.synchronizedMap(new HashMap());
		}
    }
    
    public static void shutdown()
    {
    	// Iterates without locking the map, and it does not remove any entries.
    	final Iterator i = cache.values().iterator(); 
    	while (i.hasNext()) {
    		final AbstractBytesProvider b = ((AbstractBytesProvider)i.next());
    		b.shutdown();
    	}
    	
    	LocalStorage.scrubLocalStorage();
    }

}
