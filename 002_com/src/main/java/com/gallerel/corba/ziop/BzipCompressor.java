package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_ZIOP.CompressionException;
import com.gallerel.corba.IT_ZIOP.Compressor;
import com.gallerel.corba.IT_ZIOP.CompressorFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.tools.bzip2.CBZip2InputStream;
import org.apache.tools.bzip2.CBZip2OutputStream;
import org.omg.CORBA.LocalObject;

/**
 * BzipCompressor class definition - implements method to compress and 
 * decompress data using the Bzip algorithm.
 */ 
public class BzipCompressor 
  extends LocalObject
  implements Compressor
{

    /** 
     * Constructor.
     *
     * @param factory Compressor factory to use.
     * @param compression_level Compression level to use.
     */
    public BzipCompressor(CompressorFactory factory, int compression_level)
    {
        m_factory = factory;
        // Levels outside 1..9 fall back to 9, the strongest level, instead of raising an error.
        if (compression_level < 1 || compression_level > 9) {
            m_compression_level = 9;
        } else {
            m_compression_level = compression_level;
        }
    }

    public String toString() {
        return "BzipCompressor";
    }

    /**
     * Returns the compressor factory associated with the compressor.
     *
     * @return the compressor factory
     */
    public CompressorFactory compressor_factory()
    {
        return m_factory;
    }

    /**
     * Returns the compression level used by the compressor. In general, 
     * algorithms should accept compression levels between 1 and 9, 
     * inclusive, with 1 using the least amount of compression and taking the 
     * least time to compress and the maximum compression level approaching 
     * the best compression possible but using the maximum compression time. 
     */
    public int compression_level()
    {
        return m_compression_level;
    }

    /**
     * Compress data in the 'input' buffer and return it in the 'output'
     * buffer.
     *
     * @param input Input data buffer.
     * @param output Output data buffer.
     *
     * @exception CompressionException Thrown if a compression exception
     * occurred during the processing of the data.
     */
    public void compress(Buffer input, Buffer output) 
      throws CompressionException
    {
        try {
            //
            // Construct the bzip2 output stream, which first writes
            // the 2 byte "BZ" prefix into the output buffer
            //
            Bzip2OutputStream out_stream = 
                new Bzip2OutputStream(this, output);

            CBZip2OutputStream bzip = new CBZip2OutputStream(out_stream, 
                                                             m_compression_level);

            BufferPumper pumper = new BufferPumper(input);
            pumper.pumpTo(bzip);
            // Closing the bzip stream writes the final compressed block and closes out_stream.
            // Only after that is the byte count complete.
            bzip.flush();
            bzip.close();
            // Trims output to the written length, prefix included, so leftover capacity from
            // growth is dropped.
            output.trim(0, out_stream.total_bytes_written());
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            e.printStackTrace(pw);
            throw new CompressionException(sw.toString());
        }
    }
  
    /**
     * Decompress data in the input buffer into the output buffer and trim
     * the output buffer to the number of bytes decompressed. 
     *
     * @param input Input data buffer.
     * @param output Output data buffer.
     *
     * @exception CompressionException Thrown if a compression exception
     * occurred during the processing of the data.
     */
    public void decompress(Buffer input, Buffer output) 
      throws CompressionException
    {
        try {
            BufferInputStream in_stream = new BufferInputStream(input);
            CBZip2InputStream unbzip = new CBZip2InputStream(in_stream);
            BufferPumper pumper = new BufferPumper(output);
            int total_bytes_read = pumper.suckFrom(unbzip);
            // Output is trimmed to the decompressed size counted by suckFrom.
            output.trim(0, total_bytes_read);
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            e.printStackTrace(pw);
            throw new CompressionException(sw.toString());
        }
    }

    /**
     * BzipCompressor output stream which writes out BZ2 bzip2 header
     * bytes before the contents of the buffer.
     */
    public static class Bzip2OutputStream
      extends BufferOutputStream
    {
        private final BzipCompressor compressor;

        public Bzip2OutputStream(BzipCompressor compressor, Buffer output) 
          throws IOException
        {
            super(output);
            this.compressor = compressor;
            write('B');
            write('Z');
        }
    }

    //-------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------
    private int m_compression_level;
    private CompressorFactory m_factory;
}
