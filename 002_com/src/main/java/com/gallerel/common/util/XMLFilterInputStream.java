package com.gallerel.common.util;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * A FilterInputStream which will remove all the leading whitespace before the
 * XML declaration.  It will not remove any trailing whitespace.
 *
 * The XMLFilterInputStream also can discover the encoding of the XML text stream
 * by peeking at the encoding portion of the XML declaration.  The encoding
 * value can be retrieved by <code>getEncoding</code> method.  If the encoding
 * could not be found UTF-8 will be returned as the default encoding.
 *
 *
 */
public class XMLFilterInputStream extends FilterInputStream
{
  /* flag to indicate whether the XML declaration is reached or not */
  private boolean started = false;
  /* xml encoding value */
  private String encoding = "UTF-8";
  /* ByteArrayOutputStream to buffer the xml declaration */
  private ByteArrayOutputStream bos = new ByteArrayOutputStream();
  /* flag to indicate when to stop buffering */
  private boolean ended = false;
  /* set to '>' when the buffered declaration has been closed */
  private int prev = -1;

  /**
   * XMLFilterInputStream constructor.
   * @param in The underlying InputStream
   */
  public XMLFilterInputStream(InputStream in)
  {
    super(in);
  }

  /**
   * Reads the next byte of data from the input stream. The value byte is
   * returned as an int in the range 0 to 255. If no byte is available because
   * the end of the stream has been reached, the value -1 is returned. This
   * method blocks until input data is available, the end of the stream is
   * detected, or an exception is thrown.
   *
   * This is overriden to remove leading whitespaces before the XML declaration.
   * A '>' immediately following the first '>' is skipped.
   *
   * @exception  IOException  if an I/O error occurs.
   * @return     the next byte of data, or -1 if the end of the stream is
   *             reached.
   */
  public int read() throws IOException
  {
    int b = in.read();

    // End of stream before any byte returns -1 right away, so nothing is buffered and getEncoding
    // then reports UTF-8.
    if (b == -1) return -1;

    while (true)
    {
      if (!started)
      {
	// eat up the leading whitespace
	if (b == ' ' || b == '\n' || b == '\t' || b == '\r')
	{
	  // Whitespace is skipped only before the first other byte; at end of stream here -1 passes
	  // through the loop and is returned.
	  b = in.read();
	  continue;
	}
	started = true;
      }

      /*  Buffering of the XML declaration stops at the first '>'.  The byte
	  read after it ends the declaration; if that byte is another '>',
	  it is skipped.
       */

      if (prev != -1)
      {
	// byte immediately after the first '>'
	prev = -1;
	// After this the declaration buffer is frozen and read(byte[], int, int) switches to bulk
	// reads.
	ended = true;

	// In "<?xml ...?>>" the second '>' is dropped and the byte after it is returned.
	if (b == '>')
	{
	  // skip the repeated '>'
	  return read();
	}
      }

      // Every byte up to and including the first '>' is buffered, whether or not it closes a real
      // XML declaration.
      if (!ended)
      {
	// keep track of xml declaration
	bos.write(b);

	if (b == '>')
	{
	  // could be the closing of the xml declaration
	  prev = b;
	}
      }
      return b;
    }
  }

  /**
   * Reads up to buf.length bytes of data from this input stream into an array
   * of bytes. This method blocks until some input is available.
   *
   * @param buf   the buffer into which the data is read.
   * @return    the total number of bytes read.
   * @exception  IOException  if an I/O error occurs.
   */
  public int read(byte[] buf) throws IOException {
      return read(buf, 0, buf.length);
  }

  /**
   * Reads up to len bytes of data from this input stream into an array of bytes.
   * If len is not zero, the method blocks until some input is available;
   * otherwise, no bytes are read and 0 is returned.
   *
   * @param      buf     the buffer into which the data is read.
   * @param      off   The start offset of the data.
   * @param      len   The maximum number of bytes read.
   * @return     The total number of bytes read into the buffer, or -1
   *             if there is no more data because the end of the stream has been
   *             reached.
   * @exception  IOException  If the first byte cannot be read for any reason other than the end of the
   *             stream, if the input stream has been closed, or if some other I/O error occurs.
   *
   *
   */
  public int read(byte[] buf, int off, int len) throws IOException
  {
    if (buf == null)
    {
      throw new NullPointerException("XMLFilterInputStream[read]: buf is null");
    }
    // The sum checks also catch int overflow, where off + len wraps below zero.
    if ((off < 0) || (off > buf.length) || (len < 0) ||
	     ((off + len) > buf.length) || ((off + len) < 0))
    {
      throw new IndexOutOfBoundsException("XMLFilterInputStream[read]: offset=" + off + " len=" + len);
    }
    else if (len == 0)
    {
      return 0;
    }

    // Until the declaration is passed, one byte per call goes through read() so whitespace
    // stripping and buffering stay exact.
    if (!started || !ended)
    {
      int c = read();
      if (c == -1)
      {
	return -1;
      }
      buf[off] = (byte)c;
      return 1;
    }
    else
    {
      // Bulk reads bypass the filter, which is correct only after the first '>' has been handled.
      return in.read(buf, off, len);
    }
  }

  /**
   * Gets the encoding value.
   * @return encoding value
   */
  public String getEncoding()
  {
    if (bos != null && bos.size() > 0)
    {
      // the XML declaration is buffered
      String xmlDecl = bos.toString().toUpperCase();
      // The search is on the upper-cased text, so the returned name is upper case, e.g.
      // encoding='utf-8' yields "UTF-8".
      int index = xmlDecl.indexOf("ENCODING=");

      // Index 0 is not accepted, yet the declaration always begins with text before this
      // attribute.
      if (index > 0)
      {
	// encoding value found
	encoding = xmlDecl.substring(index+10, xmlDecl.indexOf(xmlDecl.charAt((index+9)), index+10));
	try
	{
	  // free up the buffer
	  bos.close();
	}
	catch (IOException ioe)
	{
	}
      }
    }
    // The buffer is dropped once the declaration has been read, so later calls return the cached
    // value; earlier calls only see what is buffered so far.
    if (ended) bos = null;
    return encoding;
  }

  /**
   * Closes this input stream and releases any system resources associated with the
   * stream.
   */
  public void close() throws IOException
  {
    // getEncoding may already have nulled the buffer, so close checks before closing it.
    if (bos != null) bos.close();
    super.close();
  }
}
