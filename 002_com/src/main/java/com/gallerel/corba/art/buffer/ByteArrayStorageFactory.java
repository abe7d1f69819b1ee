package com.gallerel.corba.art.buffer;

import com.gallerel.common.pool.TwoStageCache;

/**
 * Creates fixed-size byte-array storage and reuses recycled objects through a cache.
 */
public class ByteArrayStorageFactory
{
    // Defines the size in bytes of each storage object that this
    // factory will create.
    private int m_storage_size;

    private TwoStageCache m_storage_cache;

    
    /** 
     *  Defines the size of the primary cache for storing recycled
     *  storage objects.
     */
    private final static int PRIMARY_CACHE_MAX    = 20;

    /** 
     *  Defines the high-water mark of the secondary cache for storing 
     *  recycled storage objects.
     */
    private final static int CACHE_HIGH_WATER_MARK = 500;


    public ByteArrayStorageFactory (int storage_size)
    {
        // Must be set before the cache is built and populated, because create() reads it.
        m_storage_size = storage_size;

        m_storage_cache  = new TwoStageCache(
            PRIMARY_CACHE_MAX,
            CACHE_HIGH_WATER_MARK,
            PRIMARY_CACHE_MAX
        )
        {
            // Builds fresh storage when the cache has none to hand out. These objects are
            // recyclable, so they come back here once unreferenced.
            public final Object create ()
            {                
                ByteArrayRawDataImpl raw_data = new ByteArrayRawDataImpl (
                    new byte [ByteArrayStorageFactory.this.m_storage_size]
                );

                return new ByteArrayStorageImpl (
                    raw_data,
                    ByteArrayStorageFactory.this
                );
            }
        };


        m_storage_cache.populate_cache();
    }


    public String toString ()
    {
        return "ByteArrayStorageFactory";
    }
    
    
    final int storage_size ()
    {
        return m_storage_size;
    }
    
    

    public ByteArrayStorageImpl get_storage ()
    {        
        ByteArrayStorageImpl return_value = null;
        return_value = (ByteArrayStorageImpl) m_storage_cache.get();

        return return_value;
    }


    /**
     * Wraps the given array as non-recyclable storage, so it never enters the cache whatever its
     * size.
     */
    public ByteArrayStorageImpl get_storage (byte[] octets)
    {
        ByteArrayStorageImpl return_value = null;

        ByteArrayRawDataImpl raw_data = new ByteArrayRawDataImpl (octets);
        return_value = new ByteArrayStorageImpl (raw_data, this, false);

        return return_value;
    }


    // Returns a storage object to this factory's cache.
    void recycle (ByteArrayStorageImpl storage)
    {
        m_storage_cache.recycle (storage);
    }
}
