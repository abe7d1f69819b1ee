package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.io.InputStream;

/* This class wraps java.io.InputStream class
** to add the functionality to close the streams immediately if
** we close the connection or Statement.
** It uses the same interface methods defined in
** java.io.InputStream class.
*/
public class BaseInputStreamWrapper extends InputStream implements BaseLongData {

  //Stores connection on which InputStream was created
  BaseConnection  connection;

  // To synchronize this InputStream 
  Object synchronizer;

  //InputStream that it wraps
  InputStream is;

  //Flag to check if this InputStream is closed
  boolean closed = false;

  //Count of total number of bytes in stream.
  long numTotalBytesInStream;
  /**
   * numBytesReturned counts bytes handed to the caller and is compared with maxBytesToReturn and
   * numTotalBytesInStream.
   */
  long numBytesReturned = 0;
  long maxBytesToReturn = Long.MAX_VALUE;

  /**
   * True until setIsInputStream is called; while true, every read, skip, reset and available first
   * checks the closed state.
   */
  boolean isOutputStream = true; 

  //Store exceptions information.
  BaseExceptions exceptions;

  BaseInputStreamWrapper (InputStream is,
                          long numTotalBytesInStream,
                          BaseConnection connection,
                          BaseExceptions exceptions) {

    this.is                      = is;
    this.exceptions              = exceptions;
    this.numTotalBytesInStream   = numTotalBytesInStream;
    this.connection              = connection;

    if (connection != null) {
      // Locking on the connection serializes this stream with everything else using that
      // connection; without a connection the stream locks itself.
      this.synchronizer            = connection;
    } else {
      this.synchronizer = this;
    }
  }

  /**
   * Returns the number of bytes that can be read from this input stream
   * without blocking. Throws an IOException if the connection
   * is closed.
   * <br>
   *
   * @return int number of bytes that can be read
   *
   * @exception IOException if connection is closed
   */
  public int available() throws IOException {
    synchronized (synchronizer) {
      if (isOutputStream) {
        validateClosedState();
      }
      return is.available();
    }
  }

  /**
   * Idempotent: the wrapped stream is closed only once, however often close is called.
   */
  public void close() throws IOException {
    synchronized (synchronizer) {
      if (!closed) {
        is.close();
        closed = true;
      }
    }
  }

  public long length () {
    return numTotalBytesInStream;
  }

  public synchronized void mark(int readlimit) {
    synchronized (synchronizer) {
      if (!closed) {
        is.mark(readlimit);
      }
    }
  }

  public boolean markSupported() {
    synchronized (synchronizer) {
      if (closed) {
        return false;
      }
      return is.markSupported();
    }
  }

  /*
  ** reads only one byte
  ** and throws an exception if either the InputStream or
  ** its connection has been closed
  */
  public int read() throws IOException {
    synchronized (synchronizer) {
      int value;
      boolean lengthError = false;
      if (isOutputStream) {
        validateClosedState();
      }
      // Once the cap is reached, end of stream is reported without touching the wrapped stream.
      if (numBytesReturned == maxBytesToReturn) {
        return -1;
      }
      value = is.read();

      // A total of -1 means the length is unknown, and only the count is kept.
      if (numTotalBytesInStream != -1) { // known
        if (value != -1) { // not end of stream
          numBytesReturned++;
          if (numBytesReturned > numTotalBytesInStream) {
            lengthError = true;
          }
        } else { // end of stream
          if (numBytesReturned != numTotalBytesInStream) {
            lengthError = true;
          }
        }
        if (lengthError) {
          // -2 is returned when the bytes seen do not match the declared total, either too many or
          // too few at end of stream; callers must treat it apart from -1.
          return -2;
        }
      } else { // unknown length
        if (value > -1) { // not end of stream
          numBytesReturned++;
        }
      }
      return value;
    }
  }
 
  /*
  ** reads into a byte array 
  ** which has been allocated by the user
  ** and throws an exception if either the InputStream or
  ** its connection has been closed
  */
  public int read(byte b[]) throws IOException {
    synchronized (synchronizer) {
      return this.read(b, 0, b.length);
    }
  }

  /*
  ** reads into a byte array 
  ** and offset and length have been given
  ** and throws an exception if either the InputStream or
  ** its connection has been closed
  */
  public int read(byte b[], int off, int len) throws IOException {
    synchronized (synchronizer) {
      int num;
      boolean lengthError = false;
      if (isOutputStream) {
        validateClosedState();
      }
      if (numBytesReturned >= maxBytesToReturn) {
        // no more data to return
        return -1;
      }
      // The buffer must hold len bytes from off; otherwise an IOException with the buffer size
      // message is thrown before any read.
      if (b.length - off < len) {
        throw new IOException(
            exceptions.getException(
                BaseLocalMessages.ERR_BUFFER_SIZE).getMessage());
      }
      // Shortens the request to the cap; with a cap of 100, 90 returned and len 50, only 10 bytes
      // are requested.
      if (numBytesReturned + len > maxBytesToReturn) {
        len = (new Long(maxBytesToReturn - numBytesReturned)).intValue();
      }
      num = is.read(b, off, len);
      if (numTotalBytesInStream != -1) { // known
        if (num != -1) { // not end of stream
          numBytesReturned += num;
          if (numBytesReturned > numTotalBytesInStream) {
            lengthError = true;
          }
        } else { // end of stream
          if (numBytesReturned != numTotalBytesInStream) {
            lengthError = true;
          }
        }
        if (lengthError) {
          return -2;
        }
      } else { // unknown length
        if (num > -1) { // not end of stream
          numBytesReturned += num;
        }
      }
      return num;
    }
  }
  
  public synchronized void reset() throws IOException {
    synchronized (synchronizer) {
      if (isOutputStream) {
        validateClosedState();
      }
      is.reset();
    }
  }

  void setIsInputStream() {
    isOutputStream = false;
  }

  public long skip(long n) throws IOException {
    synchronized (synchronizer) {
      if (isOutputStream) {
        validateClosedState();
      }
      if (n > maxBytesToReturn - numBytesReturned) {
        n = maxBytesToReturn - numBytesReturned;
      }
      long skipped = is.skip(n);
      if (skipped > 0) {
        numBytesReturned += skipped;
      }
      return skipped;
    }
  }
 
  void validateClosedState () throws IOException {
    // Closed means either this stream was closed or its connection reports closed.
    if (closed || (connection != null && connection.isClosed())) {
      throw new IOException(exceptions.getException(BaseLocalMessages.ERR_OBJECT_CLOSED).getMessage());
    }
  }
}
