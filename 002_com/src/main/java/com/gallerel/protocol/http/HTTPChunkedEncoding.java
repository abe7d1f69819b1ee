package com.gallerel.protocol.http;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import java.io.IOException;

/**
 * HTTPChunkedEncoding.java
 *
 * Encode outgoing chunks and terminate them when last chunk is written.
 *
 */

public class HTTPChunkedEncoding
{

    /**
     * Becomes true only once final_chunk has written the zero-size terminator; next_chunk and
     * final_chunk are then no-ops.
     */
    public boolean completed()
    {
        return m_committed;
    }

    public void next_chunk(Buffer buffer, int chunk_size) throws IOException
    {

        if (m_committed) return;

        // The buffer is reused for every chunk, so it is cleared before the new size line is
        // built.
        m_chunk_buffer.setLength(0);

        // Every chunk after the first is preceded by the CRLF that closes the previous chunk's
        // data; e.g. a second 256-byte chunk gets "\r\n100\r\n", 7 bytes.
        if (!m_first_chunk) m_chunk_buffer.append("\r\n");

        m_chunk_buffer.append(Integer.toHexString(chunk_size));
        m_chunk_buffer.append("\r\n");
        m_first_chunk = false;

        int size = m_chunk_buffer.length();

        // The prefix must fit in the space reserved at construction; a larger prefix would
        // overwrite chunk data, so the write fails instead.
        if (size > m_eclipsed) throw new IOException(
                HTTPExceptionMessages.CHUNK_SIZE_ENCODING);

        // make space available to prepend chunk-size hex-digit encoding and
        // include encoding in Buffer.  Continue to make the same amount of
        // space available in Buffer so that we can always reserve a fixed
        // amount of space for the encoding.
        buffer.eclipse(-size);

        // The data always starts from 0 since hex-digit encoding currently
        // only takes up first segment and any spaced as requested will be
        // term segments
        buffer.trim(0, chunk_size + size);

        // initialize segment navigation pointers
        buffer.rewind();

        // write the chunk-size encoding into the first segment
        Segment segment = buffer.next_segment();
        // The prefix is written at the segment's own offset, not at zero, so it lands inside the
        // space just eclipsed.
        segment.data().put_octets(segment.offset(),
                m_chunk_buffer.toString().getBytes(), 0, size);

        return;
    }


    /**
     * Writes straight to the output stream rather than into a Buffer, so it needs no reserved
     * space.
     */
    public void final_chunk() throws IOException
    {
        if (m_committed)
        {
            // Already terminated
            return;
        }

        m_chunk_buffer.setLength(0);

        // If no chunk was ever sent, the body is just "0\r\n\r\n" with no leading CRLF.
        if (!m_first_chunk) m_chunk_buffer.append("\r\n");
        m_first_chunk = false;

        // Zero chunk size coding followed by terminator.
        m_chunk_buffer.append("0\r\n\r\n");
        m_outstream.write(m_chunk_buffer.toString().getBytes());

        // Indicate chunking has completed.
        m_committed = true;
    }

    //
    //     Private

    private HTTPOutputStream m_outstream = null;
    /**
     * Reserved prefix size in bytes; any chunk whose size line plus CRLFs exceeds it makes
     * next_chunk throw.
     */
    private int m_eclipsed = 0;
    private boolean m_committed = false;
    private boolean m_first_chunk = false;
    private StringBuffer m_chunk_buffer = null;


    //  Public constructor

    public HTTPChunkedEncoding(HTTPOutputStream outstream, int eclipse_size)
    {
        m_outstream = outstream;
        m_eclipsed = eclipse_size;
        // Sixteen characters are enough for CRLF, up to eight hex digits of an int and a trailing
        // CRLF.
        m_chunk_buffer = new StringBuffer(16); // Currently chunk_size < int
        m_first_chunk = true;
        // The chunked header is added when the encoder is created, so it must be created before
        // the headers are written.
        m_outstream.add_header("Transfer-Encoding", "chunked", true);
    }
}
