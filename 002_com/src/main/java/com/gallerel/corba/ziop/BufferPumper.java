package com.gallerel.corba.ziop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class to read data from an input stream into a buffer or to read 
 * data from a buffer into an output stream. This class is <b>not</b> thread
 * safe.
 */
final class
BufferPumper
{

    /**
     * Constructor.
     *
     * @param buffer Buffer to read/write data from/to.
     */
    public
    BufferPumper(Buffer buffer) 
    {
        if (buffer == null) {
            throw new NullPointerException();
        }
        m_buffer = buffer;
    }

    /**
     * Copy the data from the internal buffer into the supplied output stream. 
     *
     * @param output Output stream to which data is copied.
     *
     * @exception IOException  Thrown if an I/O exception occurred during 
     *  consumption of the data.
     */
    public final void
    pumpTo(OutputStream output) 
      throws IOException
    {

        m_buffer.rewind();
        // pumpTo reads from the first segment after a rewind. An empty buffer writes nothing.
        Segment segment = m_buffer.next_segment();
        boolean start = true;
        byte[] bytes = null;
        boolean nio_buffer = false;
        while (segment != null) {
            int offset = segment.offset();
            int len = segment.length();

            if (start) {
                start = false;
                // The NIO scratch array is allocated once, using the first segment's backing kind,
                // and reused for every segment.
                nio_buffer = !(segment.data().data() instanceof byte[]);

                if (nio_buffer) {
                    bytes = new byte[m_buffer.storage_size()];
                }
            }

            if (nio_buffer) {
                // NIO data is copied to the start of the scratch array, so the write offset
                // becomes 0.
                segment.data().get_octets(offset, bytes, 0, len);
                offset = 0;
            } else {
                bytes = (byte[])segment.data().data();
            }

            output.write(bytes, offset, len);
            segment = m_buffer.next_segment();
        }
    }

    /** 
     * Copy the data from the input stream into the buffer.
     *
     * @param input Input stream from which data is read.
     *
     * @return the number of bytes read.
     *
     * @exception IOException  Thrown if an I/O exception occurred during the 
     *                      supplying of the data.
     */
    public final int
    suckFrom(InputStream input) 
      throws IOException
    {

        m_buffer.rewind();
        // suckFrom always gets a segment, because advance_segment grows the buffer when none is
        // left.
        Segment segment = advance_segment(m_buffer);
        boolean nio_buffer = !(segment.data().data() instanceof byte[]);

        ByteArrayStorage storage = null;
        if (nio_buffer) {
            storage = new ByteArrayStorage(new byte[m_buffer.storage_size()],
                                              0,
                                              segment.length());
        } else {
            storage = new ByteArrayStorage((byte[])segment.data().data(),
                                               segment.offset(),
                                               segment.length());
        }
        int len = 0;
        for (; ;) {
            // This asks the stream for up to the room left in the segment. A 0 return would loop
            // again without progress.
            int bytes = input.read(storage.data(),
                                       storage.offset(),
                                       storage.length());
            // At end of stream the partly filled segment is flushed. The count returned is the
            // bytes read, for use in trim.
            if (bytes == -1) {
                flush_nio_buffer(nio_buffer, segment, storage);
                break;
            }
            storage.advance(bytes);
            len += bytes;

            if (storage.length() == 0) {
                // A full segment is flushed before moving on, because the storage offset is reset
                // for the next segment.
                flush_nio_buffer(nio_buffer, segment, storage);
                segment = advance_segment(m_buffer);

                if (nio_buffer) {
                    storage.reset(0, segment.length());
                } else {
                    storage.reset((byte[])segment.data().data(),
                                 segment.offset(),
                                 segment.length());
                }
            }
        }
        return len;
    }

    //-------------------------------------------------------------------
    // Private implementation
    //-------------------------------------------------------------------
    private Buffer m_buffer;
        
    /**
     * Advance to the next segment in the buffer. If no segment is available 
     * due to auto-extending buffers being in use then  allocate more
     * space for the next segment and return that.
     */
    private static final Segment
    advance_segment(Buffer b)
    {

        Segment s = b.next_segment();
        if (s == null) {
            // Grows by one storage_size() and retries. Recursion ends once the grown buffer yields
            // a segment.
            b.grow(b.storage_size(), UTCUtility.INFINITE_TIME);
            s = advance_segment(b);
        }
        return s;
    }

    /**
     * Flush data in the nio buffer to the underlying buffer. 
     *
     * @param nio_buffer Indicates whether the buffer in the segment is a nio 
     *  buffer or not.
     * @param seg Current segment.
     * @param internal Current data storage.
     */
    private static final void
    flush_nio_buffer(boolean nio_buffer,
                     Segment seg, 
                     ByteArrayStorage internal)
    {
        if (nio_buffer) {
            // Copies the filled prefix, internal.offset() bytes, to the segment start.
            // Array-backed segments were written in place already.
            seg.data().put_octets(seg.offset(), 
                                    internal.data(), 
                                    0, 
                                    internal.offset());
        }
    }
}
