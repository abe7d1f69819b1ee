package com.gallerel.corba.ziop;

/**
 * Maintains the specification for a byte array, i.e. the offset and length to
 * be used when reading from the array <code>m_array</code>.
 */
final class 
ByteArrayStorage
{

    /**
     * Constructor.
     *
     * @param array  Array of bytes.
     * @param offset Offset in the array to consider.
     * @param length Length in the array to consider.
     */
    public
    ByteArrayStorage(byte[] array, int offset, int length)
    {
        reset(array, offset, length);
    }

    /**
     * Return the byte array that this wrapper class encloses.
     */
    public final byte[]
    data()
    {
        return m_array;
    }

    /**
     * Return the offset in the byte array which is to be used.
     */
    public final int
    offset()
    {
        return m_offset;
    }

    /**
     * Return the number of bytes which are available to be read from the
     * byte array.
     */
    public final int
    length()
    {
        return m_length;
    }

    /**
     * Advance the offset and reduce the number of bytes available to be
     * read from the byte array.
     *
     * @param offset Number of bytes to advance as a positive integer.
     */
    public final void
    advance(int offset)
    {
        // Example: offset 4, length 10, advance(3) gives offset 7, length 7. The argument is not
        // checked, so values above length make length negative.
        m_length -= offset;
        m_offset += offset;
    }

    /**
     * Reset the byte array, offset and length.
     *
     * @param array Array of bytes.
     * @param offset Offset in the array to consider.
     * @param length Length in the array to consider.
     */
    public final void
    reset(byte[] array, int offset, int length)
    {
        m_array = array;
        reset(offset, length);
    }

    /*
     * Reset the offset and length.
     *
     * @param offset Offset in the array to consider.
     * @param length Length in the array to consider.
     */
    public final void
    reset(int offset, int length)
    {
        m_offset = offset;
        m_length = length;
    }

    //-------------------------------------------------------------------
    // Private implementation
    //-------------------------------------------------------------------
    private byte[] m_array;
    private int    m_offset;
    private int    m_length;
}
