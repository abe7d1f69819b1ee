package com.gallerel.corba.IT_ZIOP;

/**
 * Interface to a ZIOP compressor.
 */
public interface Compressor extends org.omg.CORBA.Object
{
  /**
   * Return the CompressorFactory this compressor belongs to.
   */
  com.gallerel.corba.IT_ZIOP.CompressorFactory compressor_factory();

  /**
   * The current compression level.
   */
  int compression_level();

  /**
   * Compresses the contents of src into trg.
   */
  void compress(com.gallerel.corba.IT_Buffer.Buffer src, com.gallerel.corba.IT_Buffer.Buffer trg)
    throws com.gallerel.corba.IT_ZIOP.CompressionException;

  /**
   * Decompresses the contents of src into trg.
   */
  void decompress(com.gallerel.corba.IT_Buffer.Buffer src, com.gallerel.corba.IT_Buffer.Buffer trg)
    throws com.gallerel.corba.IT_ZIOP.CompressionException;
}
