package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_ZIOP.CompressionException;
import com.gallerel.corba.IT_ZIOP.Compressor;
import com.gallerel.corba.IT_ZIOP.CompressorFactory;

import java.io.IOException;

import org.omg.CORBA.LocalObject;

/**
 * Factory of the "null" compressor, which copies the data unchanged in both directions.
 */
public class NullCompressorFactory
  extends AbstractCompressorFactory
{
    public NullCompressorFactory(int id)
    {
        super(id);
        // A single compressor for the factory's whole life, shared by all callers; it keeps no
        // state of its own.
        m_compressor = new NullCompressor(this);
    }

    public String toString() {
        return "NullCompressorFactory[" + super.toString() + "]";
    }

    /**
     * The one compressor of this factory; there are no levels to tell apart.
     */
    public final Compressor get_compressor(int compression_level)
    {
        // Every compression level gets this same compressor.
        return m_compressor;
    }

    private Compressor m_compressor;

    private static class NullCompressor
      extends LocalObject
      implements Compressor
    {
        NullCompressor(CompressorFactory factory)
        {
            m_factory = factory;
        }

        public CompressorFactory compressor_factory()
        {
            return m_factory;
        }

        public int compression_level()
        {
            // Always 0, whatever level was asked of the factory.
            return 0;
        }

        public void compress(Buffer input, Buffer output)
          throws CompressionException
        {
            copy(input, output);
        }

        public void decompress(Buffer input, Buffer output)
          throws CompressionException
        {
            copy(input, output);
        }

        /**
         * Copies input into output and trims output to the bytes copied.
         */
        private static void copy(Buffer input, Buffer output)
          throws CompressionException
        {
            try {
                // Output is trimmed only after the stream is closed, so it ends exactly at the
                // bytes written. For example, 100 input bytes leave output 100 bytes long. An
                // IOException becomes a CompressionException with its text, and output may then be
                // partly written.
                BufferOutputStream out_stream = new BufferOutputStream(output);
                new BufferPumper(input).pumpTo(out_stream);
                out_stream.close();
                output.trim(0, out_stream.total_bytes_written());
            } catch (IOException e) {
                throw new CompressionException(e.toString());
            }
        }

        private CompressorFactory m_factory;
    }
}
