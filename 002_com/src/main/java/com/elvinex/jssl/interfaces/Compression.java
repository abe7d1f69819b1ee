/*
 * Declares a pluggable codec for record fragments: each method takes a buffer, its used length and
 * a size cap, and returns an int.
 */
package com.elvinex.jssl.interfaces;

import com.elvinex.jssl.JSSLException;

public interface Compression
{
  public int compress(byte[] fragment,
                      int fragmentLength,
                      int maxCompressedFragLen)
    throws JSSLException;

  public int decompress(byte[] fragment,
                        int fragLen,
                        int maxFragLen)
    throws JSSLException;
}
