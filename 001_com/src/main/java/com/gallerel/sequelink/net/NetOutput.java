package com.gallerel.sequelink.net;

/**
 * Output stream over a growable buffer whose write position can be read and moved back, so data
 * can be written before its full size is known.
 */
public abstract class NetOutput extends java.io.OutputStream {

    /**
     * This method gets the remaining free space of the current buffer
     * 
     * @return freeSpace
     */
    public abstract int getFreeSpace();

    /**
     * This method gets the default increment size (for use when negotiating)
     * 
     * @return number of bytes in the increment
     */
    public abstract int getIncrement();

    /**
     * This method gets the current stream position
     * 
     * @return stream position
     * @see #setPosition
     */
    public abstract int getPosition() throws java.io.IOException;

    /**
     * This method sets the stream position.
     * 
     * @param pos
     *            position of the stream
     * @see #getPosition
     */
    public abstract void setPosition(int pos) throws java.io.IOException;

    /**
     * This method writes from an input stream into the data of the underlying
     * buffer
     * 
     * @param in
     *            input stream to read
     * @param len
     *            length to write
     * @return number of bytes actually written.
     * @throws java.io.IOException
     *             error writing from the stream.
     */
    public abstract int write(java.io.InputStream in, int len)
            throws java.io.IOException;

}
