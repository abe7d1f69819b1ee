/*
 * Hands out zlib compressors, keeping one ZlibCompressor per compression level and sharing it
 * across callers; the gzip flag given at construction goes to every compressor this factory makes.
 */
package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_ZIOP.Compressor;

import java.util.HashMap;
import java.util.zip.Deflater;

public class ZlibCompressorFactory
    extends AbstractCompressorFactory
{
    //
    // ---------  ZlibCompressorFactory core interface  ---------
    //
    public ZlibCompressorFactory(int id, boolean use_gzip)
    {
        super(id);
	m_use_gzip = use_gzip;
    }

    //
    // ---------  ZlibCompressorFactory internal methods ---------
    //
    public String toString ()
    {
        StringBuffer result = new StringBuffer()
	    .append("ZlibCompressorFactory[m_use_gzip=").append(m_use_gzip)
	    .append(",").append(super.toString())
	    .append("]");

        return result.toString();
    }

    public final Compressor get_compressor(int compression_level)
    {
	// Levels below Deflater.DEFAULT_COMPRESSION are raised to it, so -5 and -1 share the same
	// cache entry.
	if (compression_level < Deflater.DEFAULT_COMPRESSION) {
	    compression_level = Deflater.DEFAULT_COMPRESSION;
	}

	Integer key = new Integer(compression_level);
	Compressor compressor;

	// The lookup and insert happen under one lock, so concurrent callers asking for the same level
	// get the same instance.
	synchronized (m_compressor_map) {
	    compressor = (Compressor) m_compressor_map.get(key);
	    if (compressor == null) {
		compressor = new ZlibCompressor(
			this, m_use_gzip, compression_level);
		m_compressor_map.put(key, compressor);
	    }
	}

	return compressor;
    }

    //
    // ---------  ZlibCompressorFactory attributes ---------
    //

    // compression level -> compressor map
    private HashMap m_compressor_map = new HashMap();
    /**
     * Set once in the constructor and passed to each ZlibCompressor this factory creates.
     */
    private boolean m_use_gzip;
}
