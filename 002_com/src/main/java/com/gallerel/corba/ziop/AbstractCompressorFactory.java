package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_ZIOP.Compressor;
import com.gallerel.corba.IT_ZIOP.CompressorFactory;

import org.omg.CORBA.LocalObject;

/**
 * Base for compressor factories that keeps running byte totals fed by add_sample. The totals start
 * at zero and only ever grow, and nothing here synchronizes the updates.
 */
public abstract class AbstractCompressorFactory
  extends LocalObject
  implements CompressorFactory
{

    /**
     * Constructor
     *
     * @param id  Id of the compressor.
     */
    public AbstractCompressorFactory(int id)
    {
        m_id               = id;
        m_compressed_bytes = 0;
        m_uncompressed_bytes = 0;
    }

    public String toString() {
        return "AbstractCompressorFactory[id=" + m_id + 
               ",compressed_bytes=" + m_compressed_bytes + 
               ",uncompressed_bytes=" + m_uncompressed_bytes + "]";  
    }

    /**
     * Return the identifier of the compressor supported by this factory.
     */
    public final int compressor_id()
    {
        return m_id;
    }

    /**
     * Return the total number of bytes in compressed buffers manipulated
     * by compressors returned by this factory, as last updated by a
     * call to <code>add_sample</code>.
     */
    public final long compressed_bytes()
    {
        return m_compressed_bytes;
    }

    /**
     * Return the total number of bytes in uncompressed buffers manipulated
     * by compressors returned by this factory, as last updated by a
     * call to <code>add_sample</code>.
     */
    public final long uncompressed_bytes()
    {
        return m_uncompressed_bytes;
    }

    /**
     * Return the average compression, that is, the average compressed buffer
     * size divided by the average size of the uncompressed buffers.
     */
    public final double average_compression()
    {
        // With no samples yet the ratio would divide by zero, so 1.0 is reported, meaning no size
        // change.
        if (m_uncompressed_bytes == 0) {
            return 1.0;
        }
        // Example: 300 compressed bytes over 1000 uncompressed bytes gives 0.3, so smaller is
        // better.
        return ((double)m_compressed_bytes) / 
               ((double)m_uncompressed_bytes);
    }

    /**
     * Return a compressor for use with this compressor factory. The
     * <code>compression_level</code> will be within the range of compression
     * levels supported by the compressor identified by
     * <code>compressor_id()</code>.
     */
    public abstract Compressor get_compressor(int compression_level);

    /**
     * Update the compressed buffer and uncompressed buffer sizes and
     * so update the average compression factor. A typical implementation 
     * of <code>Compressor.compress()</code> or 
     * <code>Compressor.decompress()</code> would invoke this method each time
     * the compressor is used.
     */
    public final void add_sample(long compressed_bytes, 
                                 long uncompressed_bytes)
    {
        // The totals are long, so they accumulate across many calls without int overflow. Negative
        // arguments are not rejected.
        m_compressed_bytes += compressed_bytes;
        m_uncompressed_bytes += uncompressed_bytes;
    }

    //-------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------
    private int  m_id;
    private long m_compressed_bytes;
    private long m_uncompressed_bytes;
}
