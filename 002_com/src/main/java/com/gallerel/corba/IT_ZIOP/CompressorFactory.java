package com.gallerel.corba.IT_ZIOP;

/**
 * Provides compressors for a given type of compression and support for sampling.
 */
public interface CompressorFactory extends org.omg.CORBA.Object
{
  /**
   * The given compressor ID for this compressor factory.
   */
  int compressor_id();

  /**
   * The total amount of compressed data that has passed through this Compression factory.
   */
  long compressed_bytes();

  /**
   * The total amount of uncompressed data that has passed through this Compression factory.
   */
  long uncompressed_bytes();

  /**
   * The calculated average compression.
   */
  double average_compression();

  /**
    * return the compressor associated with this CompressorFactory. 
   */
  com.gallerel.corba.IT_ZIOP.Compressor get_compressor(int compression_level);

  /**
   * Records a sample of compressed and uncompressed byte counts.
   */
  void add_sample(long compressed_bytes, long uncompressed_bytes);
}
