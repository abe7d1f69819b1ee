package com.gallerel.sequelink.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that converts all possible binary value to an acsii representation
 * Each byte of the underlying stream is returned as two hexadecimal digits.
 *
 * Tags: Java, Sequelink, Utility
 **/

public class BinaryStreamToAsciiStream extends InputStream {
  private InputStream in;
  boolean isClosed = false;
  /**
   * True when the next read fetches a new source byte and returns its high hex digit; false when
   * the low digit of currentByte is still pending.
   */
  boolean hibyte = true;
  boolean markHibyte;
  int currentByte;
  int markCurrentByte;

    private static final byte[] Digits = {
	'0',  '1',  '2',  '3',  '4',  '5',  '6',  '7',
	'8',  '9',  'A',  'B',  'C',  'D',  'E',  'F'
    };

   /**
   * Creates a stream reading from the given binary stream
   *
   **/
  public BinaryStreamToAsciiStream(InputStream iStream) {
    in  = iStream;
  }

  /**
   * Determine the number of bytes available for a read operation
   *
   * @return integer value representing number of bytes ready to read
   * @exception IOException if an error occurs
   *
   **/

  public int available()
  throws IOException {
      // Each source byte yields two characters, plus one more while a low digit is pending.
      return (hibyte ? 0 : 1) + in.available() * 2;
  }

    /**
     * Closes this input stream and releases any system resources associated
     * with the stream. This implementation marks the stream closed and
     * delegates to the underlying stream's close method.
     *
     * @exception IOException  if an I/O error occurs.
     */
    public synchronized void close() throws IOException {
        isClosed = true;
  in.close();
    }

    private void ensureOpen() throws IOException {
	if (isClosed)
	    throw new IOException(UtilMessage.Gen.getPrefixedMessage("err.stream.closed"));
    }

    public synchronized void mark(int readlimit) {
  markHibyte =
      hibyte;
  markCurrentByte = currentByte;
  // The source mark only needs to cover half as many bytes, rounded up; 5 characters need 3 bytes.
  in.mark((readlimit + 1)/2);
    }

    public boolean markSupported() {
	return in.markSupported();
    }

    public synchronized int read() throws IOException {
      ensureOpen();
      if (hibyte) {
      currentByte = in.read();
      if (currentByte == -1) {
    return -1;
      } else {
    hibyte = false;
    // The shift and mask pick the high nibble; 0xAB returns 'A' and then 'B'.
    return Digits[(currentByte >> 4) & 0xF];
      }
      } else {
      hibyte = true;
      return Digits[currentByte & 0xF];
      }
    }

    public synchronized void reset() throws IOException {
        ensureOpen();
	in.reset();
  // The source goes back to a byte boundary; when the mark fell between two digits, the saved
  // byte is restored and only its low digit remains pending.
  hibyte = true;
  if (!markHibyte) {
      /* mark was taken after a high half-byte: restore the byte whose low half is pending */
      currentByte = markCurrentByte;
      hibyte = false;
  }
    }

}
