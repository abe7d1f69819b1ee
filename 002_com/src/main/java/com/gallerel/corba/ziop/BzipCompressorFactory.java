package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_ZIOP.Compressor;

/**
 * Bzip2 implementation for the compressor factory class. 
 */
public class BzipCompressorFactory
  extends AbstractCompressorFactory
{

    /** 
     * Constructor.
     *
     * @param id Compressor id.
     */
    public BzipCompressorFactory(int id)
    {
        super(id);
        m_compressor = null;
    }

    public String toString() {
        return "BzipCompressorFactory[" + super.toString() + "]";
    }

    /**
     * Return a compressor for use with this compressor factory. The
     * <code>compression_level</code> will be within the range of compression
     * levels supported by the compressor identified by
     * <code>compressor_id()</code>.
     */
    public final Compressor get_compressor(int compression_level)
    {
        //
        // The compressor is created on first use and then reused
        //
        if (m_compressor == null) {
            m_compressor = new BzipCompressor(
                this, compression_level);
        }

        return m_compressor;
    }

    //-------------------------------------------------------------------
    // Private implementation
    //-------------------------------------------------------------------
    private Compressor m_compressor;
}
