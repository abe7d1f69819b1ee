package com.gallerel.sequelink.net;

import com.gallerel.sequelink.util.BufferManager;

/**
 * This class provides a means of using BufferManager to write data when the
 * complete size is not known to SequeLink apps
 */
public class NetOutputStream extends NetOutput {

    // The current buffer
    protected byte[] buf;

    // The initial position, never write before this
    protected int begin;

    // The end position, never write after this
    protected int end;

    // The current position for writing
    protected int position;

    // The var to remember preamble size just for the reset method
    private int preambleSize;

    /**
     * This constructor is package for classes like NetMessageOutputStream. It
     * leaves out a space for a header at the start of the buffer
     * preamble - the number of bytes to leave unused at the start of the buffer
     */
    NetOutputStream(int preamble) {
        // Kept apart from begin so reset can restore the start position and getCurrentHeader knows
        // the header size.
        preambleSize = preamble;
        begin = preamble;
        // The buffer is owned by this stream until close or reset returns it to BufferManager.
        buf = BufferManager.GetBuffer();
        end = buf.length;
        position = preamble;
    }

    /**
     * This method cleans up when finished with this class. The buffer is
     * returned to the BufferManager so it can be used in another instance.
     */
    public void close() {
        // Guarded so a second close does not return the same buffer twice.
        if (buf != null) {
            BufferManager.ReturnBuffer(buf);
        }

        // Nulled after close; any later write or encrypt on this stream will fail on the missing
        // buffer.
        buf = null;
    }

    /**
     * Encrypts the written data, and doesn't throw an
     * IOException. Rather it throws a NetworkException
     * (See NetCrypto.encrypt for further details)
     */
    public void encrypt(NetCrypto crypto) throws NetworkException {
        // Determine the current size of our data
        int dataSize = position - begin;

        // Get the size of the buffer we'll need for
        // encryption
        int outputSize = crypto.getEncryptionOutputSize(dataSize);

        // Make our current buffer big enough to hold the
        // encrypted data
        if (buf.length < begin + outputSize)
            buf = BufferManager.GetBiggerBuffer(buf, begin + outputSize);

        // Now encrypt our data
        position = begin + crypto.encrypt(buf, begin, dataSize, buf, begin);
    }

    /**
     * Hands out the live buffer without copying; it is replaced whenever the stream grows it.
     */
    final byte[] getCurrentBuffer() {
        return buf;
    }

    final java.io.OutputStream getCurrentHeader() {
        // A view over the first preambleSize bytes only, for filling the header reserved by the
        // constructor.
        return new com.gallerel.sequelink.util.OutputStreamOnByteArray(buf, 0,
                preambleSize);
    }

    /**
     * This method gets the remaining free space of the current buffer
     * 
     * @return freeSpace
     */
    public final int getFreeSpace() {
        // Counts only the space in the current buffer; writes still grow the buffer when it runs
        // out.
        return end - position;
    }

    /**
     * This method gets the default increment size (for use when negotiating)
     * 
     * @return number of bytes in the increment
     */
    public int getIncrement() {
        return BufferManager.getIncrement();
    }

    /**
     * This method gets the current stream position
     * 
     * @return stream position
     * @see #setPosition
     */
    public final int getPosition() {
        return position;
    }

    /**
     * This method gets the total size of the data contained in the current
     * stream
     * 
     * @return the data length
     */
    final int getSize() {
        // Excludes the preamble, e.g. with begin 8 and position 20 the size is 12.
        return position - begin;
    }

    /**
     * This method returns the buffers and empties the current contents
     */
    final void reset() {
        // Return the old buffer
        BufferManager.ReturnBuffer(buf);

        // Get a fresh buffer
        buf = BufferManager.GetBuffer();
        // The new buffer may differ in length from the old one, so end is read again.
        end = buf.length;
        // Restores the start past the reserved header, matching what the constructor set.
        position = preambleSize;
    }

    /**
     * This method sets the stream position.
     * 
     * @param pos
     *            position of the stream
     * @see #getPosition
     */
    public final void setPosition(int pos) throws java.io.IOException {
        // Avoid any weirdness in our data
        // by going outside of our bounds
        if (pos < begin) {
            // Positions before begin would overwrite the reserved preamble.
            throw new java.io.IOException();
        }

        // pos may equal end, which leaves no free space; the next write then grows the buffer.
        if (pos > end) {
            throw new java.io.IOException();
        }

        position = pos;
    }

    /**
     * This method writes a single byte into the next position in the underlying
     * buffer. If the current buffer is full another one is requested.
     * 
     * @param b
     *            data byte (coerced to byte type by this method)
     */
    public final void write(int b) throws java.io.IOException {
        // When full, the buffer is swapped for a larger one that keeps the existing bytes before
        // writing.
        if (position >= end) {
            buf = BufferManager.GetBiggerBuffer(buf);
            end = buf.length;
        }

        // Only the low 8 bits of b are kept, as OutputStream.write requires.
        buf[position++] = (byte) b;

        return;
    }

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
    public final int write(java.io.InputStream in, int len)
            throws java.io.IOException {
        int left = 0;
        int count = 0;

        // do nothing if length is zero
        if (len <= 0)
            return 0;

        // Grows only when no space is left, so a single call reads at most what fits in the
        // current buffer.
        if (position == end) {
            // get a spare buffer
            //
            buf = BufferManager.GetBiggerBuffer(buf);
            end = buf.length;
        }

        left = end - position;

        // read what we need
        int newLen = Math.min(left, len);
        // The read may return fewer bytes than newLen, so callers must loop on the returned count.
        count += in.read(buf, position, newLen);
        // end of stream (-1) must not move the position back
        if (count > 0)
            position += count;

        // return count written
        return count;
    }

    /**
     * This method writes bytes into the next length number of positions in the
     * underlying buffer. If the current buffer is full another one is
     * requested.
     * 
     * @param b
     *            an array of bytes
     * @param off
     *            start offset of data
     * @param len
     *            number of bytes to write
     */
    public final void write(byte[] b, int off, int len)
            throws java.io.IOException {
        // Zero or negative lengths write nothing, and the arraycopy below is never reached with
        // them.
        if (len <= 0)
            return;

        // grab a bigger buffer ?
        while ((position + len) > buf.length) {
            buf = BufferManager.GetBiggerBuffer(buf);
            end = buf.length;
        }

        // position + len now fits within buf, so the copy cannot run past the end.
        System.arraycopy(b, off, buf, position, len);
        position += len;
    }
}
