package com.gallerel.corba.art.buffer;

import com.gallerel.common.pool.TwoStageCache;

/**
 * Hands out fixed-size byte array storage objects from a recycling cache, and also wraps
 * caller-supplied arrays.
 */
public class ByteArrayStorageFactory {

  private TwoStageCache m_storage_cache;    // cache of recycled storage objects 

  // Maximum size of the primary cache.
  private final static int PRIMARY_CACHE_MAX = 20; 
  
  // High water mark of the cache.
  private final static int CACHE_HIGH_WATER_MARK = 500;

  int m_storage_size;       // size of byte arrays used by this cache 

  public ByteArrayStorageFactory (int size) {

    m_storage_size = size;

    // The cache's create() makes every cached object with a new array of m_storage_size bytes. The
    // factory is passed in so each object can find its way back through recycle().
    m_storage_cache = new TwoStageCache(PRIMARY_CACHE_MAX,
                                        CACHE_HIGH_WATER_MARK, 
                                        PRIMARY_CACHE_MAX
                                        ) {
      // override the create() method to pass required storage size and cache 
      // to the ByteArrayStorageImpl constructor       
      public final Object create() {
       ByteArrayRawDataImpl implementation
         = new ByteArrayRawDataImpl(new byte[m_storage_size]);
         return new ByteArrayStorageImpl(implementation,
                                         ByteArrayStorageFactory.this);
      }
    };

    // populate the cache up front
    m_storage_cache.populate_cache();
     
  }
  
  public String toString() {
    return "ByteArrayStorageFactory";
  }
  
  final int storage_size() {
    return m_storage_size;
  }


  /**
   * Returns a cached object whose array length is always m_storage_size.
   */
  public ByteArrayStorageImpl get_storage () {

    ByteArrayStorageImpl copy = null;

    //
    // Take a storage object from the cache.
    //
    copy = (ByteArrayStorageImpl)m_storage_cache.get();
    return copy;

  }

  /**
   * Wraps the caller's array as it is, whatever its length. This object is built directly, not
   * taken from the cache.
   */
  public ByteArrayStorageImpl get_storage (byte data[]) {

    ByteArrayStorageImpl storage = null;
    ByteArrayRawDataImpl implementation
     = new ByteArrayRawDataImpl(data);
    storage = new ByteArrayStorageImpl(implementation, this, false);

    return storage;
  }


  /**
   * Hands a storage object back to the cache so later get_storage() calls can reuse it.
   */
  void recycle (ByteArrayStorageImpl store) {
    m_storage_cache.recycle(store);
  }               

}
