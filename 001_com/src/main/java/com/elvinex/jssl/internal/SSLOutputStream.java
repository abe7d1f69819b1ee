package com.elvinex.jssl.internal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Class SSLOutputStream. This class provides an SSL output stream.
 */
class SSLOutputStream
extends OutputStream
{
  protected SSLProtocol protocol;
  private byte[] one;

  /** Constructor. */
  public SSLOutputStream(SSLProtocol protocol)
  {
    this.one = new byte[1];
    this.protocol = protocol;
  }
  /** Close the stream. */
  public void close()
    throws IOException
  {
    protocol.close();
  }
  /** Flush the stream. */
  public void flush()
    throws IOException
  {
    // A zero-length write is used to push out any buffered data.
    protocol.write(this.one, 0, 0);
  }
  /** Write byte. */
  public void write(int b)
    throws IOException
  {
    // Only the low 8 bits of b are written, as OutputStream requires.
    this.one[0] = (byte)b;
    protocol.write(this.one, 0, 1);
  }
  /** Write bytes. */
  public void write(byte[] b)
    throws IOException
  {
    protocol.write(b, 0, b.length);
  }
  /** Write bytes. */
  public void write(byte[] b, int offset, int length)
    throws IOException
  {
    protocol.write(b, offset, length);
  }
}
