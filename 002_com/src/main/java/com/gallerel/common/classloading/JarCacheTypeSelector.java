package com.gallerel.common.classloading;

/**
 * The user can decide how a given Jar should be cached (in memory, on disk exploded or
 * on disk plain jar).
 * 
 *  Implementations should beable to handle <code>null</code> input values.
 */
public interface JarCacheTypeSelector {
    /**
     * Jar cached in memory
     */
    public final static int MEMORY = 0;
    
    /**
     * Plain jar stored on disk
     */
    public final static int DISK_PLAIN = 1;
    
    /**
     * Jar exploded to a directory, see {@link DiskCacheJarBytesProvider}
     */
    public final static int DISK_EXPLODED = 2;

    /**
     * 
     * @param key
     *            key, may be null
     * 
     * @return one of the above types
     */
    int selectJarCacheType(JarKey key);
}
