/*
 * Declares a byte-stream transport with array-slice read and write calls and close.
 */
package com.elvinex.jssl.interfaces;

import java.io.IOException;

public interface RecordLayer
{
  public int read(byte[] ptr, int off, int len)
    throws IOException;

  public int write(byte[] ptr, int off, int len)
    throws IOException;

  public void close()
    throws IOException;
}
