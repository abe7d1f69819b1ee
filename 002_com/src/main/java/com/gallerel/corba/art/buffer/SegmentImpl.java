/*
 * Describes a window (offset, length) into one storage object's raw data, with a link to a
 * following segment so several can form a chain. Constructing a segment takes a reference on its
 * storage and recycle gives it back, so the storage's count tracks how many segments use it; a
 * recyclable storage returns itself to its factory when that count reaches zero. eclipse moves the
 * start forward and records the bytes skipped until discard_eclipse resets the total. The
 * package-private setters reshape the window without range checks.
 */
package com.gallerel.corba.art.buffer;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_Buffer.Storage;

import org.omg.CORBA.LocalObject;

public class SegmentImpl extends LocalObject implements Segment
{

    private Storage  m_storage;
    private RawData  m_data;
    private int      m_offset;
    private int      m_length;
    /**
     * Bytes skipped by eclipse since the last discard_eclipse; it adds up across calls.
     */
    private int      m_eclipsed_length;
    private SegmentImpl m_next;


    public  SegmentImpl (Storage storage, int offset, int length)
    {
        this (storage, storage.data(), offset, length, null);
    }


    public  SegmentImpl (Storage storage)
    {
        this (storage, storage.data(), 0, storage.length(), null);
    }


    public  SegmentImpl (
        Storage storage,
        int     offset,
        int     length,
        SegmentImpl next
    )
    {
        this (storage, storage.data(), offset, length, next);
    }



    public SegmentImpl (
        Storage storage,
        RawData data,
        int     offset,
        int     length,
        SegmentImpl next
    )
    {
        set (storage, data, offset, length, next);
        // Must follow set, which assigns m_storage; recycle balances this with one unreference.
        m_storage.reference();
    }

    
    public String toString ()
    {
        return new StringBuffer ()
            .append ("SegmentImpl")
            .append ("[storage=")
            .append (m_storage)
            .append (",data=")
            .append (m_data)
            .append (",offset=")
            .append (m_offset)
            .append (",length=")
            .append (m_length)
            .append (",hash=")
            .append (hashCode())
            .append ("]")
            .toString ();
    }

    
    
    public final Storage underlying_storage()
    {
        return m_storage;
    }


    /**
     * Returns a reference to the raw data in use by the storage
     * object this segment is using.  Use with care as there is
     * inherent coupling between the properties of the storage object,
     * the segment and the application.  Modifications to application
     * data, or index offsets could lead to undefined behaviour.
     */
    public final RawData data()
    {
        return m_data;
    }
    

    public final int offset()
    {
        return m_offset;
    }


    public final int length()
    {
        return m_length;
    }

        
    final SegmentImpl next()
    {
        return m_next;
    }


    public final int eclipsed_length()
    {
        return m_eclipsed_length;
    }



    final void offset (int offset)
    {
        // Moves the start while keeping the end fixed: offset 10, length 20 (end 30), then
        // offset(4) gives difference 6, length 26, end still 30.
        int difference = m_offset - offset;
        m_length += difference;
        m_offset = offset;
    }


    final void length (int length)
    {
        m_length = length;
    }


    final void next (SegmentImpl next)
    {
        m_next = next;
    }

    
    /**
     * Skips length bytes from the front with the end unchanged: offset 0, length 100, then
     * eclipse(30) gives offset 30, length 70, eclipsed 30; a further eclipse(10) makes the
     * eclipsed total 40.
     */
    final void eclipse (int length)
    {
        // Move the offset
        m_offset += length;
        
        // Move the endpoint
        m_length -= length;
        
        // Increase the eclipsed length
        m_eclipsed_length += length;
    }
    
    

    final void discard_eclipse()
    {
        m_eclipsed_length = 0;
    }
    

    final void set (
        Storage storage,
        RawData data,
        int     offset,
        int     length,
        SegmentImpl next
    )
    {
        m_storage         = storage;
        m_data            = data;
        m_offset          = offset;
        m_length          = length;
        m_next            = next;
    }


    final void recycle ()
    {
        discard_eclipse();
        // Must come before set clears m_storage, or this call would be made on null.
        m_storage.unreference();
        // The link is cleared as well, so this segment no longer points into the rest of the
        // chain.
        set (null, null, 0, 0, null);
    }

}
