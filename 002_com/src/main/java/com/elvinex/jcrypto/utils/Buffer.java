package com.elvinex.jcrypto.utils;

/**
 * Buffer supports utilities to flexibly manage byte-array-based data.
 *
 */
public class Buffer {
    /**
     *
     * Allocate a Buffer with the DEFAULT_SIZE capacity
     *
     * @exception BufferException on error
     *
     */
    public Buffer()
    throws BufferException {
        // Delegates so the default buffer starts with 64 bytes of room and no contents.
        this(DEFAULT_SIZE);
    }


    /**
     * Allocate a Buffer with the specified capacity.
     *
     * @param n the capacity, measured in bytes
     *
     * @exception BufferException on error
     *
     */
    public Buffer(int n)
    throws BufferException {
        // A zero capacity is allowed; the first addToBuf(byte) then grows it to 1 byte. A negative
        // n fails here with the runtime's exception, not a BufferException.
        data = new byte[n];
        count = 0;
        capacity = n;
    }


    /**
     *
     * Allocate a Buffer and install initial String data
     *
     * @param initData
     *
     * @exception BufferException on error
     *
     */
    public Buffer(String initData)
    throws BufferException {
        try {
            // The converted bytes become the backing array itself, so capacity equals their length
            // and the buffer starts full.
            data = Utils.toUnicodeBytes(initData);

            int len = data.length;
            count = 0;
            capacity = len;
            // the converted bytes already are the buffer contents
            count += len;
        }
        catch (Exception e) {
            // Any failure, such as a null string, is reported as a BufferException carrying only
            // the original message.
            throw new BufferException(e.getMessage());
        }
    }

    /**
     *
     * Allocate and populate a Buffer
     *
     * @param initData
     *
     * @exception BufferException on error
     *
     */
    public Buffer(byte [] initData)
    throws BufferException {
        try {
            // A null array fails here and is rethrown as a BufferException.
            int len = initData.length;
            data = new byte[len];
            count = 0;
            capacity = len;

            // The caller's array is copied, so later changes to it do not reach this buffer.
            System.arraycopy(initData, 0, data, count, len);
            count += len;
        }
        catch (Exception e) {
            throw new BufferException(e.getMessage());
        }
    }


    /**
     *  Flexibly add a byte onto the Buffer object.
     *
     * <p>
     * The Buffer object is capable of dynamically expanding; adding
     * a byte to a full buffer will result in the automatic allocation
     * of a new buffer capable of holding twice the size of this one
     * (+1).
     *
     * @param item  byte to be added to the end of the buffer
     *
     * @exception BufferException on error
     *
     */
    public void addToBuf(byte item)
    throws BufferException {
        byte [] newData;

        // Growth happens only when one more byte would not fit, so a full buffer of capacity 3
        // grows to 7 (3 + 3 + 1).
        if ((count + 1) > capacity) {
            // The extra 1 makes growth work from a zero capacity, which would otherwise stay at
            // zero.
            newData = new byte [capacity + capacity + 1];
            // The capacity must track the new array length, since isFull and the growth checks
            // read it and not data.length.
            capacity += (capacity + 1);

            // Shouldn't need to care about count here
            System.arraycopy(data, 0, newData, 0, count);
            data = newData;
        }

        // count is always below capacity here, so this write stays inside the array.
        data[count] = item;
        ++count;
    }


    /**
     * Dump a byte array onto the end of the buffer.
     *
     * <p>
     * Note that the buffer expansion rules (defined in the
     * <code>addToBuf(byte)</code> method) also applies to the
     * addition of an array of bytes.
     *
     * @param outputData  byte array to be added to the end of the buffer
     *
     * @exception BufferException on error
     *
     * @see com.elvinex.jcrypto.utils.Buffer#addToBuf(byte)
     */
    public void addToBuf(byte [] outputData)
    throws BufferException {
        // A null array fails here with a NullPointerException, not a BufferException.
        addToBuf(outputData, 0, outputData.length);
    }


    /**
     * Dump a byte array onto the end of the buffer, starting at a
     * specific offset, for a specific length.
     *
     * <p>
     * Note that the buffer expansion rules (defined in the
     * <code>addToBuf(byte)</code> method also applies to the
     * addition of an array of bytes.
     *
     * @param outputData byte array
     * @param offset offset into byte array
     * @param len count of bytes to be copied
     *
     * @exception BufferException on error (Hint: are 'offset'
     *     and 'len' realistically related to 'outputData'? One
     *     may only add to the buffer bytes that are legitimately
     *     stored in the array.
     *
     * @see #addToBuf(byte)
     */
    public void addToBuf(byte [] outputData, int offset, int len)
    throws BufferException {
        byte [] newData;

        try {
            // A negative offset passes this check, and System.arraycopy then rejects it; the catch
            // below turns that into a BufferException.
            if (((offset + len) > outputData.length) || (len < 0)) {
                throw new BufferException("AddToBuf : bad offset/len");
            }

            // Growth is twice the capacity plus len, so the appended block always fits. For
            // capacity 64, count 60 and len 10 the new capacity is 138.
            if ((count + len) > capacity) {
                newData = new byte [(capacity + len + capacity)];

                capacity += (len + capacity);

                // Shouldn't need to care about count here
                System.arraycopy (data, 0, newData, 0, count);

                data = newData;
            }

            // The bytes are appended at count, after any bytes already held.
            System.arraycopy(outputData, offset, data, count, len);
            count += len;
        }
        catch (Exception e) {
            throw new BufferException(e.getMessage());
        }
    }


    /**
     * Sets the number of bytes considered to be in the buffer to
     * the given offset; contents past that point are dropped.
     *
     * @param offset  position at which the buffer is truly to be clipped
     *
     * @exception BufferException on error
     */
    public void clipBuf(int offset)
    throws BufferException {
        // No bounds check is made, so the caller must pass an offset between 0 and the current
        // size.
        count = offset;
    }


    /**
     * Clears (flushes) the contents of the internal buffer into the
     * outboard byte array, resetting the pointer such that new bytes
     * may now be added at the beginning of the buffer.
     *
     * @param outputData byte array to dump buffer into
     *
     * @exception BufferException on error
     *
     * @see com.elvinex.jcrypto.utils.Buffer#flushBuf(byte[], int)
     */
    public int flushBuf(byte [] outputData)
    throws BufferException {
        try {
            // outputData must hold at least count bytes; otherwise nothing is cleared and a
            // BufferException is thrown.
            System.arraycopy(data, 0, outputData, 0, count);
        }
        catch (Exception e) {
            throw new BufferException(e.getMessage());
        }

        // The size is saved before the reset so the caller learns how many bytes were copied.
        int total = count;

        count = 0;

        return total;
    }



    /**
     * Clears (flushes) the contents of the internal buffer into the
     * outboard byte array, resetting the pointer such that new bytes
     * may now be added at the beginning of the buffer. Note, however,
     * that 'hold' bytes are to be held back from this flush, at the
     * top of the buffer.
     *
     * @param outputData byte array to dump buffer into
     * @param hold number of bytes to hold back at the top of
     *     the buffer
     *
     * @exception BufferException on error
     *
     * @see com.elvinex.jcrypto.utils.Buffer#flushBuf(byte[])
     */
    public int flushBuf(byte [] outputData, int hold)
    throws BufferException {
        if (hold < 0) {
            throw new BufferException("flushbuf, hold < 0");
        }

        // The oldest bytes are flushed and the last 'hold' bytes are kept. For count 10 and hold
        // 3, 7 bytes are flushed.
        int toFlush = (count - hold);

        try {
            if (toFlush > 0) {
                System.arraycopy(data, 0, outputData, 0, toFlush);
                // This moves the held bytes to the front; System.arraycopy handles the overlapping
                // range correctly.
                System.arraycopy(data, toFlush, data, 0, count - toFlush);
                count -= toFlush;

                // The return value is the number of bytes flushed, not the number still held.
                return toFlush;
            }
            else {
                // When hold is at least count, nothing is moved and the contents stay as they are.
                return 0;
            }
        }
        catch (Exception e) {
            throw new BufferException(e.getMessage());
        }
    }


    /**
     *  Spit the contents of the buffer back into a byte array.
     *  Do we really want to make a copy of the entire buffer and
     *  give the user a reference to this new memory?.
     *
     * @return buffer contents
     *
     * @exception BufferException on error
     */
    public byte [] getBuf()
    throws BufferException {
        byte [] outputData;
        // This is a fresh copy sized to the contents, so changing it does not affect the buffer.
        outputData = new byte [count];
        System.arraycopy(data, 0, outputData, 0, count);
        return outputData;
    }


    /**
     *  Spit the contents of the buffer back into a byte array.
     *
     * @param outputData byte array to return data in
     *
     * @exception BufferException on error
     */
    public int getBuf(byte [] outputData)
    throws BufferException {
        try {
            // Unlike flushBuf, this keeps the contents. outputData must be at least count bytes
            // long.
            System.arraycopy(data, 0, outputData, 0, count);
        }
        catch (Exception e) {
            throw new BufferException(e.getMessage());
        }

        return count;
    }


    /**
     * Get the contents of the buffer in a string.
     *
     * @return a string of the current buffer contents
     * @exception BufferException if the contents of the Buffer
     * can not be converted into Unicode
     */
    public String getBufString()
    throws BufferException {
        return Utils.toUnicodeString(getBuf());
    }


    /**
     * Get one byte out of the buffer.
     *
     * @param idx buffer index of item desired
     *
     * @exception BufferException on error
     *
     * @return buffer value at the supplied index
     */
    public byte getEntry(int idx)
    throws BufferException {
        // The index is checked only against the array length, not count, so a value past size()
        // can return stale bytes.
        return data[idx];
    }


    /**
     * Return true if the buffer is full, false otherwise
     *
     * @return true if the buffer is full, false otherwise
     */
    public boolean isFull() {
        return (count == capacity);
    }


    /**
     * Resets the buffer, clearing all buffer contents.
     * Note that buffer allocation is retained.
     *
     */
    public void resetBuf() {
        if (data == null) {
            // data is always set by the constructors, so this branch runs only if no constructor
            // assigned it.
            data = new byte[8];
            capacity = 8;
        }
        count = 0;
    }


    /**
     *  Returns the number of bytes currently stored in the buffer.
     */
    public int size() {
        return count;
    }


    /**
     * Zero out the buffer, but leave its size. Note that,
     * if the buffer was initially allocated with data, its
     * size will extend to encompass that data even if it is
     * later zeroed.
     */
    public void zero() {
        // Every byte of the array is cleared, including capacity beyond count.
        if (data == null || data.length <= 0) return;

        for (int i = 0; i < data.length; i++) {
            data[i] = (byte)0;
        }
        count = 0;
    }


    // PRIVATE MEMBERS //////////////////////////////////////////

    /**
     * The definition for the default capacity of a buffer object
     */
    private static final int DEFAULT_SIZE = 64;


    /**
     * The buffer itself
     */
    private byte[] data = null;


    /**
     * The count of the number of bytes in the buffer
     */
    private int count;


    /**
     * The number of bytes the buffer can hold
     */
    private int capacity;


    /**
     * any 'extra' memory
     */
    private byte[] extra = null;
}
