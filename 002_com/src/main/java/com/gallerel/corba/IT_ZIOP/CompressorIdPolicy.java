package com.gallerel.corba.IT_ZIOP;

/**
 * Policy selecting a compressor by its compressor ID.
 */
public interface CompressorIdPolicy extends org.omg.CORBA.Policy
{
  /**
   * The compression type ID for the CompressorIdPolicy.
   */
  int compressor_id();
}
