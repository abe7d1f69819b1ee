/*
 * Compresses and decompresses Buffers with java.util.zip Deflater and Inflater at a fixed level.
 * compress and decompress rewind the source, stream each of its segments through a Deflater or
 * Inflater output stream that writes into the destination Buffer, close the stream, then trim the
 * destination to the byte total the stream reports. An IOException on the way is turned into a
 * CompressionException holding the stack trace text.
 */
package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_ZIOP.CompressionException;
import com.gallerel.corba.IT_ZIOP.Compressor;
import com.gallerel.corba.IT_ZIOP.CompressorFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.omg.CORBA.LocalObject;

/**
 * Instances are cached per level by ZlibCompressorFactory.
 */
public class ZlibCompressor 
    extends LocalObject
    implements Compressor
{
    //
    // -----  ZlibCompressor core interface  -------
    //
    
    public ZlibCompressor(
	CompressorFactory factory, boolean use_gzip, int compression_level)
    {
        // Record supplied factory reference
        m_factory = factory;
	
	// Passed to Deflater and Inflater as their nowrap argument, so true means raw deflate data
	// with no zlib header or checksum.
	m_use_gzip = use_gzip;

	// Any level outside 0 to 9 becomes Deflater.BEST_COMPRESSION, for example the default -1
	// becomes 9.
	if (compression_level >= 0 && compression_level <= 9) {
	    m_compression_level = compression_level;
	} else {
	    m_compression_level = Deflater.BEST_COMPRESSION;
	}
    }

    public String toString ()
    {
        StringBuffer result = new StringBuffer()
	    .append("ZlibCompressor")
	    .append("[mode=").append(m_use_gzip ? "gzip" : "pkzip")
	    .append(",level=").append(m_compression_level)
	    .append("]");

        return result.toString();
    }

    // ------  IDL generated interface  -------

    public void compress (Buffer source, Buffer dest)
	throws CompressionException
    {
	// The source is rewound so next_segment in copy_data starts at its first segment.
	source.rewind();
	DeflaterOutputStream dos = new DeflaterOutputStream(
	    this, dest, m_compression_level, m_use_gzip);

	int bytes = copy_data(source, dos);

	// dest is trimmed to the byte count the stream reports after closing, so that count includes
	// any final output written on close.
	dest.trim(0, bytes);
    }

    public void decompress (Buffer source, Buffer dest)
	throws CompressionException
    {
        source.rewind();	
	InflaterOutputStream ios = new InflaterOutputStream(
	    this, dest, m_use_gzip);

	int bytes = copy_data(source, ios);

	dest.trim(0, bytes);
    }

    public CompressorFactory compressor_factory ()
    {
        return m_factory;
    }

    public int compression_level ()
    {
	return m_compression_level;
    }

    //
    // --------- internal methods ------------
    //
    private int copy_data(Buffer buffer, BufferOutputStream bos)
	throws CompressionException
    {
	try {

	    Segment segment = buffer.next_segment();
	    int more = 0;
	    byte data[] = null;
	    boolean need_copy = false;

	    while (segment != null) {

		int pos = segment.offset();
		int length = segment.length();

		// The storage type is tested on the first segment only and the choice is kept for every
		// later segment.
		if (more++ == 0) {
		    // When the first segment's storage is a byte array, each segment's backing array is
		    // written directly at its own offset.
		    need_copy = (segment.data().data() instanceof byte[]);
		    if (!need_copy) {
			// Otherwise one scratch array sized to the buffer's storage size is reused, and each
			// segment's octets are copied to its start, which is why pos is reset to 0.
			data = new byte[buffer.storage_size()];
		    }
		}

		if (!need_copy) {
		    segment.data().get_octets(pos, data, 0, length);
		    pos = 0;
		} else {
		    data = (byte[])segment.data().data();
		}

		bos.write(data, pos, length);	
		segment = buffer.next_segment();
	    }

	    // Closing runs close_internal, which for deflation finishes the stream and writes the
	    // remaining output.
	    bos.close();

	} catch (IOException e) {

	    //converts java exception to corba exception
	    StringWriter sw = new StringWriter();
	    e.printStackTrace(new PrintWriter(sw, true));
	    throw new CompressionException(sw.toString());
	}

	// Reached only when no IOException was thrown.
	return bos.total_bytes_written();
    }

    //
    // Attributes
    //
    private CompressorFactory m_factory;
    private boolean m_use_gzip;
    private int m_compression_level;

    //
    // Inflate helper class
    //
    public static class InflaterOutputStream
        extends BufferOutputStream
     {
      public InflaterOutputStream(ZlibCompressor compressor,
                                Buffer internal_buffer, boolean use_gzip)
      {
	super(internal_buffer);
	m_inflater = new Inflater(use_gzip);
      }

      /**
       * Feeds one chunk of input to the inflater and fills output windows until the condition
       * below stops the loop; the storage returned by flush_bytes is used as the next window.
       */
      protected void write_internal(
	ByteArrayStorage data, ByteArrayStorage buffer)
	throws IOException
      {
	m_inflater.setInput(data.data(), data.offset(), data.length());
	int count;

	// The loop keeps going while the last inflate filled the whole output window, since more
	// output may still be pending. It stops once output falls short and the inflater needs input,
	// or once the deflate stream has ended.
	while ((!m_needs_input || !m_inflater.needsInput()) && !m_inflater.finished()) {
	// A stream that needs a preset dictionary fails with IOException, which copy_data turns into a
	// CompressionException.
	if (m_inflater.needsDictionary()) {
	    throw new IOException("preset dictionary not supported");
	}
	count = inflate(buffer.data(), buffer.offset(), buffer.length());

	buffer = flush_bytes(count);
	}
      }

    protected void close_internal (ByteArrayStorage buffer)
	throws IOException
    {
    }

    /**
     * Records whether the window was filled completely; a full window means more output may be
     * pending, which keeps the loop in write_internal running even if the inflater reports that it
     * needs input.
     */
    private int inflate(byte[] data, int start, int length)
	throws IOException
    {
	try {
	    int count = m_inflater.inflate(data, start, length);
	    if (count == length) {
		m_needs_input = false;
	    } else {
		m_needs_input = true;		
	    }

	    return count;
	} catch (Exception e) {
	    throw new IOException(e.toString());
	}
    }

     private Inflater m_inflater; 
     /**
      * Starts as false, so the first pass of the loop depends only on needsInput and finished.
      */
     private boolean m_needs_input;
    }

    //
    // Deflater helper class
    //
    public static class DeflaterOutputStream
        extends BufferOutputStream
     {
      public DeflaterOutputStream(ZlibCompressor compressor,
                                Buffer internal_buffer, int compression_level,
				boolean use_gzip)
      {
	super(internal_buffer);
	m_deflater = new Deflater(compression_level, use_gzip);
      }

      /**
       * Deflates until the deflater has taken all of this chunk's input, flushing each output
       * window as it is filled.
       */
      protected void write_internal(
	ByteArrayStorage data, ByteArrayStorage buffer)
	throws IOException
      {
	m_deflater.setInput(data.data(), data.offset(), data.length());
	int count;

	while (!m_deflater.needsInput()) {
	    count = deflate(buffer.data(), buffer.offset(), buffer.length());
	    buffer = flush_bytes(count);
	}
      }

    /**
     * Nothing is written when the deflater has already finished; otherwise finish marks the end of
     * input and the loop drains output until the deflater reports finished.
     */
    protected void close_internal (ByteArrayStorage buffer)
	throws IOException
    {
	if (!m_deflater.finished()) {
	    m_deflater.finish();

	    while(!m_deflater.finished()) {
		int count = deflate(buffer.data(), buffer.offset(), buffer.length());

		buffer = flush_bytes(count);
	    }
	}
    }

    /**
     * Library exceptions are wrapped in IOException so that copy_data turns them into a
     * CompressionException.
     */
    private int deflate(byte[] data, int start, int length)
	throws IOException
    {
	try {
	    return m_deflater.deflate(data, start, length);
	} catch (Exception e) {
	    throw new IOException(e.toString());
	}
    }

     private Deflater m_deflater; 
    }
}
