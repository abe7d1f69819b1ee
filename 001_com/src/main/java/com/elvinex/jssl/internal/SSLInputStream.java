package com.elvinex.jssl.internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class SSLInputStream. This class provides an SSL input stream.
 */
class SSLInputStream
extends InputStream
{
  protected SSLProtocol protocol;
  private byte[] one;

  /** Constructor. */
  public SSLInputStream(SSLProtocol protocol)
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
  /** Read byte. */
  public synchronized int read()
    throws IOException
  {
    // A result of 0 or less from the protocol is returned as end of stream; otherwise the byte is
    // made unsigned.
    return (protocol.read(this.one, 0, 1) <= 0 
          ? -1 
          : this.one[0] & 0xFF);
  }
  /** Read bytes. */
  public synchronized int read(byte[] b)
    throws IOException
  {
    return protocol.read(b, 0, b.length);
  }
  /** Read bytes. */
  public synchronized int read(byte[] b, int offset, int length)
    throws IOException
  {
    return protocol.read(b, offset, length);
  }
  /** Skip bytes. */
  public synchronized long skip(long n)
    throws IOException
  {
    // A null buffer makes the protocol read data and then discard it. The count is capped at
    // Integer.MAX_VALUE because the protocol reads with an int length.
    return protocol.read(null, 0, (n <= Integer.MAX_VALUE ? (int)n : Integer.MAX_VALUE));
  }
}
