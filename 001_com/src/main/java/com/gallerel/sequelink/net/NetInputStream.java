package com.gallerel.sequelink.net;

import com.gallerel.sequelink.util.BufferManager;

import java.io.InputStream;

/**
 * Buffer wrapper that provides limited InputStream functionality.
 */
public class NetInputStream extends InputStream
{
  protected byte buf[];
  
  protected int pos;
  
  protected int mark = 0;
  
  protected int count;
  
  /**
   * Creates a new NetInputStream, with a buffer wrapping the
   * specified buffer as if all contents were valid data.
   */
  public NetInputStream(byte[] buffer) 
  {
    this.buf = buffer;
    this.pos = 0;
    this.count = buffer.length;
  }
  
  /**
   * Creates a new NetInputStream, with a buffer wrapping the
   * specified buffer, with an offset and valid data length.
   */
  public NetInputStream(byte[] buffer, int offset, int length) 
  {
    this.buf = buffer;
    this.pos = offset;
    // The valid end is clamped to the array size, so an oversized length cannot read past the
    // array.
    this.count = Math.min(offset + length, buffer.length);
  }
  
  /**
   * Return the number of remaining bytes in the buffer.
   */
  public int available() 
  {
    return count - pos;
  }
  
  /**
   * When closing a NetInputStream, return the buffer to the
   * buffer manager.
   */
  public void close()
  {
    // Setting buf to null makes a second close harmless, but any read afterwards would throw
    // NullPointerException.
    if (buf != null) 
    {
      BufferManager.ReturnBuffer(buf);
      buf = null;
    }  
  }
  
  /**
   * Decrypt the valid remaining data in this buffer, from the
   * current position.
   */
  public void decrypt(NetCrypto supplier) throws NetworkException
  {
    // figure out how much data is in this buffer
    int length = count - pos;
    // get the decryption output buffer size
    int outLen = supplier.getDecryptionOutputSize(length);
    // see if we have to allocate a bigger buffer
    if (buf.length < pos + outLen)
    {
      // allocate a bigger buffer
      byte tmp[] = BufferManager.GetBiggerBuffer(buf, pos + outLen);
      buf = tmp;
    }
    // decrypt into this buffer
    count = pos + supplier.decrypt(buf, pos, length, buf, pos);
  }
  
  /**
   * Set the current position as the mark.
   */
  public void mark(int readlimit) 
  {
    mark = pos;
  }
  
  public boolean markSupported() 
  {
    return true;
  }
  
  /**
   * Read the next byte from the buffer as an unsigned int.
   */
  public int read() 
  {
    return (pos < count) ? (buf[pos++] & 0xff) : -1;
  }
  
  /**
   * Read data into a byte array.
   */
  public int read(byte b[], int off, int len) 
  {
    if (pos >= count) 
    {
      return -1;
    }

    // Caps the read at the bytes that remain, so a short read is possible.
    if (pos + len > count) 
    {
      len = count - pos;
    }
    
    if (len <= 0) 
    {
      return 0;
    }
    
    System.arraycopy(buf, pos, b, off, len);
    pos += len;
    return len;
  }
  
  /**
   * Replace the buffer with the specified buffer, with a given
   * offset and valid data length.  Return the old buffer to the
   * buffer manager.
   */
  public void replaceBuffer(byte buffer[], int offset, int length) 
  {
    // The old buffer is handed back without a null check, so this relies on the stream not having
    // been closed.
    BufferManager.ReturnBuffer(buf);
    buf = buffer;
    this.pos = offset;
    this.count = Math.min(offset + length, buffer.length);
  }
  
  /**
   * Reset the current position back to the mark.
   */
  public void reset() 
  {
    // The mark defaults to 0 rather than to the starting offset, so a reset without a mark goes to
    // the start of the array.
    pos = mark;
  }
  
  public long skip(long n) 
  {
    if (pos + n > count) 
    {
      n = count - pos;
    }
    
    // A negative n, or a stream whose position is already past its end, skips nothing.
    if (n < 0) 
    {
      return 0;
    }
    
    pos += n;
    return n;
  }
}
