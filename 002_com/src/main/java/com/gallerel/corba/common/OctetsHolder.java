package com.gallerel.corba.common;

/**
 * OctetsHolder Class
 *
 */
class OctetsHolder implements OctetsContainer
{
    /**
     * The byte[] to return a value from
     */
    private byte[] m_bytes;

    /**
     * The offset into the buffer the value is held at
     */
    private int m_offset;

    /**
     * The length of the octets in the buffer
     */
    private int m_length;

    /**
     * The hash of the data when set was called
     */
    private int m_hash;

    /**
     * Constructs an OCtetsHolder object
     */
    OctetsHolder()
    {
        super();
    }

    /**
     * Set the buffer this object should derive its value from. This method
     * also computer the hash code and retains it.
     *
     * @param bytes the buffer with the sequence of octets held in
     * @param offset the offset the sequence is held at
     * @param length the number of octents this octet sequence holds
     */
    void set(byte[] bytes, int offset, int length)
    {
        // The array is referenced, not copied, so it must not change while this holder is used as
        // a lookup key.
        m_bytes = bytes;
        m_offset = offset;
        m_length = length;

        /*
         * Calculate the hash code for the value here.
         */
        m_hash = 0;
        for ( int i = m_offset; i < m_offset+m_length; i++)
        {
            // Rolling hash over the octets; for bytes {1,2} it gives 1, then 2 + (1 << 8) = 258.
            // StreamWithOctets must hash the same bytes to the same value for lookups to hit.
            m_hash += m_bytes[i] + (m_hash << 8);
        }
    }

    /**
     * Hash method for use with a map
     *
     * @return a hash code for this holder
     */
    public int hashCode()
    {
        return m_hash;
    }

    /**
     * Equals method for use with a map. We optimise a little by testing for
     * this == input first, and if input object is a byte[], it is tested
     * against the internal referenced byte[] before testing the octets.
     *
     * @param obj the object to test for equality with
     * @return true if equal
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // Only ever compared with cached byte[] values, so the cast assumes that.
        byte[] inside = (byte[])obj;

        /*
         * We can assume that the cached one is the canonical value. This is
         * important as we will not return out internal reference, but a
         * reference to the new byte[] allocated.
         */
        if (inside == m_bytes)
        {
            return true;
        }

        if (m_length != inside.length)
        {
            return false;
        }

        for (int i = 0; i < m_length; i++)
        {
            if (inside[i] != m_bytes[m_offset+i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the byte[] of the value the internal buffer and offset that was
     * previously stored with the set call.
     *
     * @return the octet sequence as a byte[]
     */
    public final byte[] extract_value()
    {
        // The octets are always copied, so the cached value never shares the caller's array.
        byte[] result = new byte[m_length];
        System.arraycopy(m_bytes, m_offset, result, 0, m_length);
        return result;
    }

    /**
     * Remove the reference to the buffer to let the GC work on it
     * if the caller has no other reference
     */
    final void clear()
    {
        m_bytes = null;
    }
}
