package com.gallerel.common.collections;

import java.util.Arrays;

/**
 * Wraps a byte array for use as a hash key: two keys are equal when their
 * arrays hold the same bytes. The array is not copied, so it must not be
 * changed while the key is in use.
 */
public final class ByteArrayKey
{
    private final byte[] m_bytes;
    private final int m_hash;

    public ByteArrayKey(byte[] bytes)
    {
        m_bytes = bytes;
        // The hash is computed once here. A later change to the array leaves it stale, and hash
        // lookups then miss the key.
        m_hash = Arrays.hashCode(bytes);
    }

    /**
     * The wrapped array itself (not a copy).
     */
    public byte[] getBytes()
    {
        return m_bytes;
    }

    public int hashCode()
    {
        return m_hash;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof ByteArrayKey))
        {
            return false;
        }
        ByteArrayKey that = (ByteArrayKey) other;
        // Comparing the cached hashes first skips the byte-by-byte compare for most unequal keys.
        return m_hash == that.m_hash && Arrays.equals(m_bytes, that.m_bytes);
    }

    public String toString()
    {
        return com.gallerel.common.misc.Text.toString(m_bytes);
    }
}
