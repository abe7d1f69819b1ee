package com.gallerel.common.util;

import java.io.ByteArrayOutputStream;
import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 *
 * A FilterReader which will remove all the leading whitespace before the
 * XML declaration.  It will not remove any trailing whitespace.
 *
 * The XMLFilterReader also can discover the encoding of the XML text stream
 * by peeking at the encoding portion of the XML declaration.  The encoding
 * value can be retrieved by <code>getEncoding</code> method.  If the encoding
 * could not be found UTF-8 will be returned as the default encoding.
 *
 *
 */
public class XMLFilterReader extends FilterReader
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
   * XMLFilterReader constructor.
   * @param in The underlying Reader
   */
  public XMLFilterReader(Reader in)
  {
    super(in);
  }

  /**
   * Reads a single character. This method will block until a character is
   * available, an I/O error occurs, or the end of the stream is reached.
   *
   * This is overriden to remove leading whitespaces before the XML declaration.
   * A '>' immediately following the first '>' is skipped.
   *
   * @exception  IOException  if an I/O error occurs.
   * @return     the next character, or -1 if the end of the stream is
   *             reached.
   */
  public int read() throws IOException
  {
    int c = in.read();

    // End of stream before any character returns -1 right away, so getEncoding then reports UTF-8.
    if (c == -1) return -1;

    while (true)
    {
      if (!started)
      {
	// eat up the leading whitespace
	if (c == ' ' || c == '\n' || c == '\t' || c == '\r')
	{
	  // Whitespace is skipped only before the first other character; at end of stream -1 passes
	  // through the loop and is returned.
	  c = in.read();
	  continue;
	}
	started = true;
      }

      /*  Buffering of the XML declaration stops at the first '>'.  The
	  character read after it ends the declaration; if that character is
	  another '>', it is skipped.
       */

      if (prev != -1)
      {
	// character immediately after the first '>'
	prev = -1;
	// After this the declaration buffer is frozen and read(char[], int, int) switches to bulk
	// reads.
	ended = true;

	// In "<?xml ...?>>" the second '>' is dropped and the character after it is returned.
	if (c == '>')
	{
	  // skip the repeated '>'
	  return read();
	}
      }

      // Each char is written to a byte buffer, keeping only its low eight bits, so non-Latin-1
      // text in the declaration is altered.
      if (!ended)
      {
	// keep track of xml declaration
	bos.write(c);

	if (c == '>')
	{
	  // could be the closing of the xml declaration
	  prev = c;
	}
      }
      return c;
    }
  }

  /**
   * Reads characters into an array. This method will block until some input is
   * available, an I/O error occurs, or the end of the stream is reached.
   *
   * @param      cbuf     the buffer into which the data is read.
   * @return     The total number of characters read into the buffer, or -1 if
   *             there is no more data because the end of the stream has been
   *             reached.
   * @exception  IOException  If the first character cannot be read for any reason other than the end of the
   *             stream, if the input stream has been closed, or if some other I/O error occurs.
   *
   *
   */
   public int read(char[] cbuf) throws IOException
   {
     return read(cbuf, 0, cbuf.length);
   }

  /**
   * Reads characters into a portion of an array. This method will block until
   * some input is available, an I/O error occurs, or the end of the stream is
   * reached.
   *
   * @param      cbuf     the buffer into which the data is read.
   * @param      off   The start offset of the data.
   * @param      len   The maximum number of characters to read.
   * @return     The total number of characters read into the buffer, or -1 if
   *             there is no more data because the end of the stream has been
   *             reached.
   * @exception  IOException  If the first character cannot be read for any reason other than the end of the
   *             stream, if the input stream has been closed, or if some other I/O error occurs.
   *
   *
   */
  public int read(char[] cbuf, int off, int len) throws IOException
  {
    if (cbuf == null)
    {
      throw new NullPointerException("XMLFilterReader[read]: cbuf is null");
    }
    // The sum checks also catch int overflow, where off + len wraps below zero.
    if ((off < 0) || (off > cbuf.length) || (len < 0) ||
	     ((off + len) > cbuf.length) || ((off + len) < 0))
    {
      throw new IndexOutOfBoundsException("XMLFilterReader[read]: offset=" + off + " len=" + len);
    }
    else if (len == 0)
    {
      return 0;
    }

    // Until the declaration is passed, one character per call goes through read() so stripping and
    // buffering stay exact.
    if (!started || !ended)
    {
      int c = read();
      if (c == -1)
      {
	return -1;
      }
      cbuf[off] = (char)c;
      return 1;
    }
    else
    {
      // Bulk reads bypass the filter, which is correct only after the first '>' has been handled.
      return in.read(cbuf, off, len);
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
      // The search is on upper-cased text, so the returned encoding name is upper case.
      int index = xmlDecl.indexOf("ENCODING=");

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
    // The buffer is dropped once the declaration has been passed, so later calls return the cached value.
    if (ended) bos = null;
    return encoding;
  }

  /**
   * Closes this reader and releases any system resources associated with the
   * stream.
   */
  public void close() throws IOException
  {
    // getEncoding may already have nulled the buffer, so close checks before closing it.
    if (bos != null) bos.close();
    super.close();
  }
}
