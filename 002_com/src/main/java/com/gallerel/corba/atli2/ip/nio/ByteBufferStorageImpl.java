/*
 * Pairs one ByteBuffer-backed RawData with a reference count. Holders call reference and
 * unreference, and when the count drops to zero the storage hands itself back to its factory for
 * reuse.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.Storage;

import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

public class ByteBufferStorageImpl
    extends LocalObject
    implements Storage
{
    private ByteBufferRawDataImpl   m_data;

    private ByteBufferStorageFactory        m_storage_factory;

    /**
     * Starts at zero, so a new storage must be referenced before any unreference. Otherwise the
     * count goes negative and never triggers a recycle.
     */
    private int                 m_reference_count;
    private Object              m_reference_count_mutex;

    public
    ByteBufferStorageImpl(
        ByteBufferRawDataImpl       data,
        ByteBufferStorageFactory    storage_factory
    )
    {
        m_data = data;

        m_storage_factory = storage_factory;

        // Locks on the storage object itself, so external code synchronizing on this storage
        // contends with the counter.
        m_reference_count_mutex = this;
    }

    public String
    toString()
    {
        return
            new StringBuffer().append( "ByteBufferStorageImpl[" ).
                               append( "data=" ).
                               append( m_data.data() ).
                               append( ",length=" ).
                               append( m_data.length() ).
                               append( "]" ).toString();
    }

    public final RawData
    data()
    {
        return m_data;
    }

    public final int
    length()
    {
        return m_data.length();
    }

    public Storage
    another(
        UtcT   now
    )
    {
        // The time limit is not used; a fresh storage comes from the factory.
        Object ignore = null;

        // The now argument is ignored, and the result is a fresh storage from the same factory,
        // with the same size and allocation kind.
        return m_storage_factory.get_storage();
    }

    public final void
    reference()
    {
        synchronized( m_reference_count_mutex )
        {
            ++m_reference_count;
        }
    }

    public final void
    unreference()
    {
        boolean recycle;

        // The decision is made under the lock but the recycle happens after it is released, so the
        // factory's cache is not entered while holding this storage's monitor.
        synchronized( m_reference_count_mutex )
        {
            --m_reference_count;

            recycle = ( m_reference_count == 0 );
        }

        if( recycle )
        {
            m_storage_factory.recycle( this );
        }
    }
}
