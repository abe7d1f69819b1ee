/*
 * Keeps a table of Codec objects keyed by encoding, which register_codec fills and create_codec
 * reads, until shutdown empties it and turns both of those calls into errors. The table and the
 * shutdown flag are only read or changed while holding this object's lock, so a registration
 * cannot interleave with the clear in shutdown. Each Encoding is wrapped in an EncodingKey, so two
 * Encoding structs with the same format and versions find the same entry even when they are
 * different objects.
 */
package com.gallerel.corba.art.artimpl;

class CodecFactoryImpl
    extends org.omg.CORBA.LocalObject
    implements org.omg.IOP.CodecFactory
{
    // Public Methods
    //
    public java.lang.String toString()
    {
        return "CodecFactoryImpl";
    }

    /**
     * The lock covers only the table read; the null check and the UnknownEncoding throw happen
     * outside it, since codec is a local.
     */
    public org.omg.IOP.Codec create_codec(org.omg.IOP.Encoding encoding)
        throws org.omg.IOP.CodecFactoryPackage.UnknownEncoding
    {
        org.omg.IOP.Codec codec;

        synchronized (this)
        {
            // After shutdown, callers get BAD_INV_ORDER with COMPLETED_NO instead of
            // UnknownEncoding, so a closed factory can be told apart from an encoding that was
            // never registered.
            if (m_shutdown)
            {
                throw new org.omg.CORBA.BAD_INV_ORDER(
                    1330446340,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );
            }

            // A new key is built for each lookup and matches a stored key by value through
            // EncodingKey.equals and hashCode.
            codec = (org.omg.IOP.Codec)m_codec_table.get(
                new EncodingKey(encoding)
            );
        }

        if (codec == null)
            throw new org.omg.IOP.CodecFactoryPackage.UnknownEncoding();
        else
            return codec;
    }

    // Package-Access Methods
    //
    void register_codec(org.omg.IOP.Encoding encoding, org.omg.IOP.Codec codec)
    {
        synchronized (this)
        {
            if (m_shutdown)
            {
                throw new org.omg.CORBA.BAD_INV_ORDER(
                    1330446340,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );
            }

            // Registering a second codec for the same format and versions replaces the first,
            // because equal keys share one HashMap entry.
            m_codec_table.put(new EncodingKey(encoding), codec);
        }
    }

    void shutdown()
    {
        synchronized (this)
        {
            // The flag is set and the table cleared under the same lock that register_codec takes,
            // so no later registration can refill the table.
            m_shutdown = true;
            m_codec_table.clear();
        }
    }

    // Inner Classes
    //
    private static class EncodingKey
    {
        /**
         * The constructor stores the Encoding it is given, so hashCode and equals read that
         * struct's fields each time they are called.
         */
        private org.omg.IOP.Encoding m_encoding;

        EncodingKey(org.omg.IOP.Encoding encoding)
        {
            this.m_encoding = encoding;
        }

        /**
         * Plain sum of the three fields, e.g. format 0, major 1, minor 2 gives 3, the same as
         * format 0, major 2, minor 1; such keys only share a bucket, and equals still tells them
         * apart.
         */
        public int hashCode()
        {
            return
                m_encoding.format +
                m_encoding.major_version +
                m_encoding.minor_version;
        }

        public boolean equals(Object other)
        {
            boolean is_equal = false;

            if (other != null && other instanceof EncodingKey)
            {
                EncodingKey tmp_other = (EncodingKey)other;

                // Equal only when all three fields match, which keeps hashCode consistent, since
                // equal fields give equal sums.
                is_equal =
                    m_encoding.format == tmp_other.m_encoding.format &&
                    m_encoding.major_version == tmp_other.m_encoding.major_version &&
                    m_encoding.minor_version == tmp_other.m_encoding.minor_version;
            }

            return is_equal;
        }
    }

    // Instance Variables
    //
    private java.util.Map m_codec_table = new java.util.HashMap();
    private boolean m_shutdown;
}
