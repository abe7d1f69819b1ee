package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.io.Reader;

/**
 * Reader that enforces a declared char count and an optional cap, reporting a mismatch as -2
 * instead of throwing.
 */
public class BaseCharacterStreamWrapper extends Reader
{

    /** 
     * Lock object: the connection if there is one, otherwise this wrapper.
     */
    Object synchronizer;
    /**
     * Source of the messages for the IOExceptions thrown on a closed state (6009) and a too-small
     * buffer (6065).
     */
    BaseExceptions exceptions;
    
    // underlying Reader
    Reader rdr;
    /** specified # of chars in the reader; 
     * when not specified it is -1 */
    long numTotalCharsInReader;

    /** current # of returned chars */
    long numCharsReturned;

    /**
     * Upper bound on chars handed out. Once reached, reads return -1 even if the underlying reader
     * has more.
     */
    long maxCharsToReturn = Long.MAX_VALUE;

    /** is this already closed  */
    boolean closed;
    
    BaseConnection connection;

    /**
     * Starts true. While true, reads, reset and skip check for a closed stream or connection.
     * setIsInputStream turns that check off.
     */
    boolean isOutputStream;

    BaseCharacterStreamWrapper(Reader reader, long length,BaseConnection connection,BaseExceptions exceptions) {

        this.isOutputStream = true;
        this.rdr = reader;
        this.exceptions = exceptions;
        numTotalCharsInReader = length;
        numCharsReturned = 0;
        closed = false;
        this.connection = connection;
        // With a connection, all wrappers on it and the connection share one lock. Without one,
        // each wrapper locks itself.
        if(connection != null)
            synchronizer = connection;
        else
            synchronizer = this;
    }
   
    /**
     * Close the stream. Once closed, the stream cannot be used again. If the
     * stream is already closed, invoking this method has no effect.
     * @exception IOException if cannot close
     */
    public void close() throws IOException {

        // The closed flag makes a second close a no-op and keeps the underlying reader from being
        // closed twice.
        synchronized(synchronizer) {
            if (closed == false) {
                rdr.close();
                closed = true;
            }
        }
    }

    public long length()
    {
        return numTotalCharsInReader;
    }
    
    /**
     * Mark the present position in the stream, unless it is closed.
     * @param readAheadLimit passed on to the underlying reader.
     * @exception IOException if cannot mark
     */
    public synchronized void mark(int readAheadLimit) throws IOException
        {
            synchronized(synchronizer) {
                if (closed == false) {
                    rdr.mark(readAheadLimit);
                }
            }
        }

    /**
     * Tell whether this stream supports the mark() operation.
     * @return false if closed, otherwise what the underlying reader returns
     */
    public boolean markSupported()
    {
        synchronized(synchronizer) {
            if (closed)
                return false;

            return rdr.markSupported();
        }
    }
   
    /**
     * Read a single char.
     * @return
     *        Next char read represented as an int in the range [0,65535]. -1 is
     *   returned when EOF occurs. -2 is returned when the length of this stream
     *   does not equal the specified stream length.
     * @exception  IOException if 
     *   1. this stream has been closed or
     *   2. the underlying inputstream already closed.
     */
    public int read() throws IOException {

        synchronized(synchronizer) {
            
            if (isOutputStream) {
                validateClosedState();
            }

            // Checked before reading so that no char beyond the cap is consumed from the
            // underlying reader.
            if (numCharsReturned == maxCharsToReturn)
                // already returned by the # specified by maxCharsToReturn
                return -1;
            
            int retValue = rdr.read();

            // With no declared length (-1) the result passes through unchecked.
            if (numTotalCharsInReader != -1)
            {
                boolean error=false;
                if (retValue != -1)
                {
                    numCharsReturned++;
                   
                    // More chars than declared, for example a 4th char when the length is 3, gives
                    // -2 at once.
                    if(numCharsReturned > numTotalCharsInReader)
                        error = true;
                } else // underlying reader returned -1
                {
                    // End of data before the declared count, for example after 2 of 3 chars, also
                    // gives -2.
                    if(numCharsReturned != numTotalCharsInReader)
                        error = true;
                }
                
                if(error)
                    return -2;
            }
            
            return retValue;
        }
    }

    /**
     * Read chars into an array.
     * @param b input array.
     * @return return -1 when EOF occurs or -2 when the length of the Reader
     *   is different from the specified stream length. 
     * @exception IOException if the reader is closed.
     */
    public int read(char b[]) throws IOException {

        synchronized(synchronizer) {
            return read(b,0,b.length);
        }        
    }  

  
    /**
     * Read chars into an array.
     * It reads at most len chars to b array's off + len -1 inclusive.  
     * The actual number read is returned. Return -1 when EOF occurs or -2 when
     * the length of the chars in the stream does not equal the specified stream
     * length.
     * @param b input array.
     * @param off start offset of array b to get input chars.
     * @param len max # of chars to read.
     * @return
     *   Total number of chars read into the buffer, or -1 is
     *   there is no more data because the end of the stream has been reached, or
     *   -2 if the length of this stream does not equals to the specified stream
     *   length. 
     * @exception IOException if 
     *   1. the array is not big enough. 
     *   2. the underlying reader has been closed.
     */
    public int read(char b[],int off,int len) throws IOException {

        synchronized(synchronizer) {
            
            if (isOutputStream) {
                validateClosedState();
            }

            if (numCharsReturned == maxCharsToReturn)
                // already returned by the # specified by maxCharsToReturn
                return -1;

            // Validates the buffer before any chars are consumed, so a bad call leaves the
            // position unchanged.
            if ((b.length - off) < len) {
                throw new IOException(exceptions.getException(6065).getMessage());
            }
            
            // Trims the request to what the cap allows. For example, with a cap of 10 and 8
            // returned, a len of 5 becomes 2.
            if (numCharsReturned + len > maxCharsToReturn)
                len = new Long( maxCharsToReturn - numCharsReturned ).intValue();
            
            int retValue = rdr.read(b,off,len);
            
            if (numTotalCharsInReader != -1)
            {
                boolean error = false;
                if (retValue != -1)
                {
                    // retValue may be fewer than len. The count reflects chars actually delivered.
                    numCharsReturned += retValue;
                    
                    if(numCharsReturned > numTotalCharsInReader )
                       error = true;
                }
                else  // underlying stream returned -1
                {
                    if(numCharsReturned != numTotalCharsInReader)
                        error = true;
                }
                
                if(error)
                    return -2;
            }
            
            return retValue;
        }
    }  

    /**
     * Resets the stream to the point where mark() was last called. 
     * @exception IOException exception
     */
    public synchronized void reset() throws IOException {

        synchronized(synchronizer) {

            if (isOutputStream) {
                validateClosedState();
            }

            rdr.reset();
        } 
    }

    void setConnection(BaseConnection connection)
    {
        this.connection = connection;
        synchronizer = connection;
    }
    void setIsInputStream()
    {
        isOutputStream = false;
    }
    /**
     * Skips over and discards up to n chars from the underlying reader.
     * The actual number of chars skipped is returned.       
     * @param n # of chars to skip
     * @exception IOException if 
     *   1. this stream has been closed or 
     *   2. the underlying stream has been closed
     */
    public long skip(long n) throws IOException {

        synchronized(synchronizer) {

            if (isOutputStream) {
                validateClosedState();
            }
    
            // Skipped chars are added to numCharsReturned, so the length check and cap count
            // every char consumed from the underlying reader.
            if (n > maxCharsToReturn - numCharsReturned)
                n = maxCharsToReturn - numCharsReturned;
            long skipped = rdr.skip(n);
            numCharsReturned += skipped;
            return skipped;
        } 
    }

    /**
     * Validates that neither this stream nor its connection is closed.
     *
     * @exception IOException thrown if the closed state is detected
     */
    void validateClosedState() throws IOException
    {
        if(closed == false)
        {
            if(connection == null || connection.isClosed() == false)
                return;
        }
        // Thrown when this stream is closed or its connection reports closed.
        throw new IOException(exceptions.getException(6009).getMessage());
    }
}
