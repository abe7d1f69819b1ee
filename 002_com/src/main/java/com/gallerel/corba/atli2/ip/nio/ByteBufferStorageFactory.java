/*
 * Hands out fixed-size ByteBuffer storages from a TwoStageCache and takes them back when their
 * reference count falls to zero. At construction it reads one boolean from the ORB's
 * IT_Configuration to choose heap or direct buffers, then fills the cache. The cache's create
 * method wraps each new buffer in ByteBufferRawDataImpl and ByteBufferStorageImpl, which points
 * back at this factory so it can return itself through recycle.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.common.pool.TwoStageCache;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.atli2.ip.PerORBStateImplBase;

import java.nio.ByteBuffer;

import org.omg.CORBA.BooleanHolder;

public class ByteBufferStorageFactory
{
    /**
     * Capacity in bytes of every buffer this factory creates; get_storages divides by it, so it
     * must be nonzero.
     */
    int                         m_storage_size;
    private TwoStageCache       m_storage_cache;
    /**
     * Read by the cache's create method on each creation, so it must be set before the cache is
     * built and populated.
     */
    boolean              m_use_heap_byte_buffer_allocation;

    /**
     * Both limits are passed straight to the TwoStageCache constructor, with PRIMARY_CACHE_MAX
     * used for two of its three arguments.
     */
    private static final int PRIMARY_CACHE_MAX = 20;
    private static final int CACHE_HIGH_WATER_MARK = 500;

    /**
     * Public constructor.
     *
     * @param   size            the size of each byte buffer.
     * @param   per_orb_state   supplies the configuration.
     */
    public
    ByteBufferStorageFactory(
        int            size,
        PerORBStateImplBase per_orb_state
    )
    {
        m_storage_size = size;
        m_use_heap_byte_buffer_allocation = use_heap_byte_buffer_allocation( per_orb_state );

        m_storage_cache =
            new TwoStageCache
            (
                PRIMARY_CACHE_MAX, CACHE_HIGH_WATER_MARK, PRIMARY_CACHE_MAX
            )
            {
                // Called by the cache whenever it needs a new entry; the default path allocates
                // direct buffers, and heap buffers are used only when the configuration enables
                // them.
                public final Object
                create()
                {
                    ByteBufferRawDataImpl data = null;

                    if( ! m_use_heap_byte_buffer_allocation ) {
                        data =
                              new ByteBufferRawDataImpl
                              (
                                ByteBuffer.allocateDirect( m_storage_size )
                              );
                    } else {
                        data =
                            new ByteBufferRawDataImpl
                            (
                             ByteBuffer.allocate( m_storage_size )
                             );
                     }

                    return new ByteBufferStorageImpl( data, ByteBufferStorageFactory.this );
                }
            };

        // Runs after both fields used by create have been assigned, since filling the cache
        // invokes create.
        m_storage_cache.populate_cache();
    }

    public String
    toString()
    {
        return
            new StringBuffer().append( "ByteBufferStorageFactory" ).toString();
    }

    final int
    storage_size()
    {
        return m_storage_size;
    }

    private boolean  use_heap_byte_buffer_allocation(
                     PerORBStateImplBase per_orb_state
                     ) {
        // Any failure to resolve or narrow the configuration, or to read the key, yields false, so
        // direct allocation is the fallback.
        boolean result = false;
        Configuration config = null;
        BooleanHolder config_value = null;

        try {
            org.omg.CORBA.Object it_config =
                per_orb_state.orb().resolve_initial_references("IT_Configuration");
            config = ConfigurationHelper.narrow(it_config);
        } catch( Exception ex ) {
            return false;
        }

        try {
            config_value = new BooleanHolder( false );
            // get_boolean returns false when the key is absent, which leaves result at its initial
            // false.
            if( config.get_boolean( "plugins:atli2_ip:nio:allocate_heap_byte_buffer",
                                    config_value ) ) {
                if( config_value != null ) {
                    result = config_value.value;
                } else {
                    result = false; // sane default
                }
            }
        } catch( Exception ex ) {
            return false;
        }
        return result;
    }

    public ByteBufferStorageImpl
    get_storage()
    {
        return (ByteBufferStorageImpl) m_storage_cache.get();
    }

    public ByteBufferStorageImpl[]
    get_storages(
        int size
    )
    {
        // Rounds up to whole storages: with 16384-byte storages, 40000 gives 2 + 1 = 3 and 32768
        // gives exactly 2; a size of 0 yields an empty array.
        int  count   = ( size / m_storage_size ) + ( (size % m_storage_size) == 0 ? 0 : 1 );
        ByteBufferStorageImpl[] storages = new ByteBufferStorageImpl[ count ];

        for( int i = 0; i < count; i++ )
        {
            storages[ i ] = (ByteBufferStorageImpl)m_storage_cache.get();
        }

        return storages;
    }

    /**
     * Clearing resets position to 0 and limit to capacity before the storage goes back into the
     * cache, so the next user starts from a reset buffer.
     */
    void
    recycle(
        ByteBufferStorageImpl   storage
    )
    {
        ( (ByteBuffer) storage.data().data() ).clear();

        m_storage_cache.recycle( storage );
    }
}
