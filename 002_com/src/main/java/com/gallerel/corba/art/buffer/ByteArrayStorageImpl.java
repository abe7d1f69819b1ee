package com.gallerel.corba.art.buffer;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.Storage;

import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

/**
 * Storage over one raw data array, counted by the segments that use it. The count starts at zero.
 * Each SegmentImpl takes one reference when it is constructed and releases it in recycle().
 */
public class ByteArrayStorageImpl extends LocalObject implements Storage
{
    private ByteArrayRawDataImpl       m_data;
    private ByteArrayStorageFactory    m_storage_factory;
    private boolean                    m_recyclable;


    private int                        m_reference_count;
    private Object                     m_reference_count_mutex;


    public ByteArrayStorageImpl (
        ByteArrayRawDataImpl data,
        ByteArrayStorageFactory  storage_factory
    )
    {
        this (data, storage_factory, true);
    }


    public ByteArrayStorageImpl (
        ByteArrayRawDataImpl data,
        ByteArrayStorageFactory  storage_factory,
        boolean              recyclable
    )
    {
        m_data            = data;
        m_storage_factory = storage_factory;
        m_recyclable      = recyclable;

        // Locks on this object, so callers that synchronize on the storage contend with the count
        // updates.
        m_reference_count_mutex = this;
    }


    public String toString ()
    {
        return new StringBuffer ()
            .append ("ByteArrayStorageImpl")
            .append ("[data=")
            .append (m_data.data())
            .append (",length=")
            .append (m_data.length())
            .append ("]")
            .toString ();
    }
    
    
    public final RawData data()
    {
        return m_data;
    }
    

    public final int length()
    {
        return m_data.length();
    }

        

    /**
     * The time argument is not used. The new storage comes from the factory's pool and is not a
     * copy of this one.
     */
    public Storage another (UtcT time)
    {
        Storage return_value = null;
        return_value = m_storage_factory.get_storage();
        return return_value;
    }



    /**
     * The storage implementation maintains a reference-count, which
     * keeps track of the number of segments this storage is
     * referenced by.
     */
    public final void reference() 
    {
        synchronized (m_reference_count_mutex) {
            m_reference_count++;
        }
    }


    /**
     * The storage implementation will recycle itself if its
     * reference count drops to zero AND the storage has been
     * configured as recyclable (i.e. wasn't constructed by wrapping
     * a raw data object provided by the user).
     */
    public final void unreference()
    {
        boolean recycle = false;

        synchronized (m_reference_count_mutex) {
            m_reference_count--;

            // Only a decrement that lands exactly on zero recycles. An extra unreference takes the
            // count negative without recycling.
            if (m_recyclable && (m_reference_count == 0)) {
                recycle = true;
            }
        }

        // Don't synchronize on the reference count object whilst
        // recycling the storage object.
        if (recycle) {
            m_storage_factory.recycle (this);
        }
    }


}
