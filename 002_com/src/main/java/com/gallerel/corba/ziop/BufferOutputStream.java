package com.gallerel.corba.ziop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes into a Buffer and grows it on demand. NIO-backed segments are staged in a private array
 * and pushed back on flush.
 */
public class
BufferOutputStream
  extends OutputStream
{

    /**
     * Constructor. Constructs a stream that writes data into the
     * buffer <code>output</code>.
     */
    public
    BufferOutputStream(Buffer output) 
    {
        m_closed = false;
        if (output == null) {
            throw new NullPointerException();
        }
        m_buffer = output;
        // Writing restarts at the first segment. Existing content gets overwritten, not appended
        // to.
        m_buffer.rewind();
        advance_segment();
    }

    /**
     * Writes the specified byte to this output stream.
     */
    public void write(int b)
      throws IOException
    {
        // The single-byte write reuses the one-byte scratch array, so it goes through the same
        // checks and accounting as array writes.
        m_scratch_buffer[0] = (byte)(b & 0xff);
        write(m_scratch_buffer, 0, 1);
    }

    /**
     * Writes <code>length</code> bytes from the specified byte array
     * starting at offset <code>offset</code> to this output stream.
     */
    public void write(byte[] buffer, int offset, int length)
      throws IOException
    {
        if (m_closed) {
            throw new IOException("write beyond end of stream");
        }
        //
        // Check that 'length' and 'offset' specify a legal
        // sub-array of the provided 'buffer'.
        //
        if ((offset | length | (offset+length) | 
             (buffer.length - (offset+length))) < 0) {
            throw new IndexOutOfBoundsException();
        }

        if (length > 0) {
            ByteArrayStorage source = 
                new ByteArrayStorage(buffer, offset, length);
            // An empty write is skipped entirely, so it does not mark the stream as needing a
            // flush.
            write_internal(source, m_data);
        }
    }

    /**
     * Flushes the stream. This will write any buffered output bytes.
     */
    public void
    flush()
      throws IOException
    {
        flush_nio_buffer();
    }

    /**
     * Closes this output stream and releases any system resources associated
     * with the stream.
     */
    public void
    close()
      throws IOException
    {
        if (!m_closed) {
            m_closed = true;
            // The subclass hook runs before the final NIO flush, so any trailing bytes it writes
            // still reach the buffer.
            close_internal(m_data);
            flush_nio_buffer();
        }
    }

    /**
     * The total number of bytes written to the output buffer.
     */
    public int
    total_bytes_written()
    {
        return m_total_bytes_written;
    }

    /**
     * Subclass hooks.
     */
    protected void
    write_internal(ByteArrayStorage source, ByteArrayStorage target)
      throws IOException
    {
        // Each step copies at most the space left in the target segment. flush_bytes then hands
        // back the storage, re-pointed at a fresh segment when the current one is full.
        for (; source.length() > 0; ) {
            int bytes = Math.min(source.length(), target.length());
            System.arraycopy(source.data(), source.offset(),
                             target.data(), target.offset(),
                             bytes);
            source.advance(bytes);
            target = flush_bytes(bytes);
        }
    }

    /**
     * Hook to allow derived classes to handle the close internal data.
     */
    protected void
    close_internal(ByteArrayStorage internal)
      throws IOException
    {
        //
        // Do nothing by default
        //
    }

    /**
     * Subclass hook.
     */
    protected ByteArrayStorage
    flush_bytes(int bytes)
      throws IOException
    {
        if (bytes > 0) {
            m_needs_flush = true;
            m_data.advance(bytes);
            m_total_bytes_written += bytes;
            // A full segment is written out before the storage is re-pointed. Otherwise its bytes
            // would be lost when reset moves the offset back to 0.
            if (m_data.length() == 0) {
                flush_nio_buffer();
                advance_segment();
            }
        }
        return m_data;
    }

    //-------------------------------------------------------------------
    // Private implementation
    //-------------------------------------------------------------------
    private boolean m_closed = false;

    /**
     * Data members.
     */
    private Buffer m_buffer;
    private Segment m_segment;
    private ByteArrayStorage m_data;
    private int m_total_bytes_written;
    private boolean m_nio_buffer;
    private boolean m_needs_flush = false;
    private byte[] m_scratch_buffer = new byte[1];

    /**
     * Advance the segment (i.e. at start, and when one segment
     * is exhausted.
     */
    private void
    advance_segment()
    {

        m_segment = m_buffer.next_segment();
        // Running out of segments grows the buffer by another storage_size() and retries. Writes
        // never fail for lack of space.
        if (m_segment == null) {
            m_buffer.grow(m_buffer.storage_size(), UTCUtility.INFINITE_TIME);
            advance_segment();
        } else if (m_data == null) {
            m_nio_buffer = !(m_segment.data().data() instanceof byte[]);

            if (m_nio_buffer) {
                m_data = new ByteArrayStorage(new byte[m_buffer.storage_size()],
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
            } else {
                m_data.reset((byte[])m_segment.data().data(),
                             m_segment.offset(),
                             m_segment.length());
            }
        }
    }

    /**
     * Flush the NIO byte buffer to the underlying buffer.
     */
    private void
    flush_nio_buffer()
    {
         // Writes m_data.offset() bytes, meaning the bytes filled so far, to the start of the
         // current segment. A flush with nothing new written does nothing.
         if ((m_nio_buffer) && (m_needs_flush)) {
             m_needs_flush = false;
            int position = m_segment.offset();
            m_segment.data().put_octets(position,
                                        m_data.data(), 
                                        0,
                                        m_data.offset());
         }
    }
}
