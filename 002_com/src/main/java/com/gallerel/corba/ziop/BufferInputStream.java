package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a Buffer segment by segment. For NIO-backed segments each one is copied into a private
 * array first.
 */
public class
BufferInputStream
  extends InputStream
{

    /**
     * Constructor. Constructs a stream that reads data from the
     * buffer <code>input</code>. Throws IOException if the input buffer
     * is empty.
     */
    public
    BufferInputStream(Buffer input)
      throws IOException
    {
        if (input == null) {
            throw new NullPointerException();
        }
        m_buffer = input;
        // Rewinding first means reading always starts at the first segment, whatever earlier
        // readers left behind.
        m_buffer.rewind();
        // A Buffer with no segments at all is rejected here, so read() later never sees a null
        // segment.
        if (!advance_segment()) {
            throw new IOException("Empty buffer!");
        }
        // Peeks at two bytes without consuming them. This assumes the first segment holds at least
        // two bytes.
        byte byte0 = m_segment.data().get_byte(m_segment.offset());
        byte byte1 = m_segment.data().get_byte(m_segment.offset() + 1);
        // 66 and 90 are ASCII 'B' and 'Z', the prefix written by Bzip2OutputStream. They are
        // skipped so the stream starts where CBZip2InputStream expects.
        if ((byte0 == 66) && (byte1 == 90)) {
            // These two reads do not add to m_total_bytes_read; only read(byte[],int,int) counts
            // bytes.
            read();  // advance past the BZ2 header
            read();
        }
    }

    /**
     * The total number of bytes read from the input buffer.
     */
    public int
    total_bytes_read()
    {
        return m_total_bytes_read;
    }

    /**
     * Reads the next byte of data from the input stream.
     */
    public int
    read()
      throws IOException
    {
        // An empty current segment falls through to the next one. Recursion also steps over any
        // zero-length segments.
        if (m_data.length() != 0)
        {
            //
            // Most of the time we go directly here
            //
            byte b = m_data.data()[m_data.offset()];
            m_data.advance(1);
            // The mask returns 0..255, so a 0xFF byte is not mistaken for the -1 end marker.
            return b & 0xff;
        }
        if (!advance_segment()) {
            return -1;
        }
        return read();
    }

    /**
     * The number of bytes left in the current segment.
     */
    public int
    available()
    {
        return m_data.length();
    }

    /**
     * Reads up to <code>length</code> bytes of data from the input stream
     * into an array of bytes.
     */
    public int
    read(byte[] buffer, int offset, int length)
      throws IOException
    {

        // A single sign test catches a negative offset, a negative length, int overflow of
        // offset+length, or an end past buffer.length.
        if ((offset | length | (offset+length) | 
             (buffer.length - (offset+length))) < 0) {
            throw new IndexOutOfBoundsException();
        }

        int total_bytes_read = 0;
        while (length > 0) {
            // Each pass copies at most what is left in the current segment, then moves on to the
            // next one.
            int bytes = Math.min(length, m_data.length());
            System.arraycopy(m_data.data(), m_data.offset(),
                             buffer, offset, bytes);

            offset += bytes;
            length -= bytes;
            m_data.advance(bytes);
            
            m_total_bytes_read += bytes;
            total_bytes_read += bytes;

            if (m_data.length() == 0) {
                if (!advance_segment()) {
                    break;
                }
            }
        }

        // End of the buffer reached before any byte could be read
        if (total_bytes_read == 0 && length > 0) {
            return -1;
        }

        return total_bytes_read;
    }

    //-------------------------------------------------------------------
    // Private implementation
    //-------------------------------------------------------------------

    /**
     * Data members.
     */
    private Buffer m_buffer;
    private Segment m_segment;
    private ByteArrayStorage m_data;
    private int m_total_bytes_read;
    private boolean m_nio_buffer;

    /**
     * Method advance_segment. After creation and after the end
     * of a segment has been reached, advance the segment for
     * the next pass.
     */
    private boolean
    advance_segment()
    {

        m_segment = m_buffer.next_segment();
        if (m_segment == null) {
            return false;
        }
        if (m_data == null) {
            // The backing kind is decided once, from the first segment, and assumed for every
            // later segment.
            m_nio_buffer = !(m_segment.data().data() instanceof byte[]);

            if (m_nio_buffer) {
                // The copy array is sized to storage_size(), so it can hold any segment of this
                // buffer.
                m_data = new ByteArrayStorage(new byte[m_buffer.storage_size()],
                                              0,
                                              m_segment.length());
                m_segment.data().get_octets(m_segment.offset(),
                                            m_data.data(),
                                            0,
                                            m_segment.length());
            } else {
                m_data = new ByteArrayStorage((byte[])m_segment.data().data(),
                                              m_segment.offset(),
                                              m_segment.length());
            }
        } else {
            if (m_nio_buffer) {
                m_data.reset(0, m_segment.length());
                m_segment.data().get_octets(m_segment.offset(),
                                            m_data.data(),
                                            0,
                                            m_segment.length());
            } else {
                m_data.reset((byte[])m_segment.data().data(),
                             m_segment.offset(),
                             m_segment.length());
            }
        }
        return true;
    }
}
