/*
 * Adds a head of key bytes in front of the endpoint id, so the object key becomes head, endpoint
 * id, tail. Equality, hashing, key building, key marshalling and the tag 6 position all extend the
 * base versions to cover the head. The head array must not be null, since each of these reads its
 * length.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.art.cdr.OutStreamImpl;

public class Profile11Impl extends Profile11BaseImpl {
    // private members

    byte[] m_head_bytes;

    // constructor
    protected Profile11Impl() {
    }

    protected Profile11Impl(Object from) {
        Profile11Impl other = (Profile11Impl) from;

        set(other.m_endpoint, other.m_head_bytes, other.m_tail_bytes);
    }

    // protected methods

    protected void set(ProfileEndpointImpl m_ep,
                       byte[] head_bytes,
                       byte[] tail_bytes) {
        super.set(m_ep, tail_bytes);
        m_head_bytes = head_bytes;
    }

    // Public methods
    public String toString() {
        StringBuffer sb = (new StringBuffer()).append("Profile11Impl[")
                .append(super.toString()).append("]");
        return sb.toString();
    }

    public int hashCode() {
        int hash = super.hashCode();

        for (int i = 0; i < m_head_bytes.length; i++) {
            hash += m_head_bytes[i] + (hash << 8);
        }

        return hash;
    }

    public boolean equals(Object o) {
        // super.equals already requires the same endpoint instance and equal tails. This check
        // adds that o is a Profile11Impl before the heads are compared.
        if (!super.equals(o)) {
            return false;
        }

        if (!(o instanceof Profile11Impl)) {
            return false;
        }

        Profile11Impl other = (Profile11Impl) o;

        if (m_head_bytes.length != other.m_head_bytes.length) {
            return false;
        }

        for (int i = 0; i < m_head_bytes.length; i++) {
            if (m_head_bytes[i] != other.m_head_bytes[i]) {
                return false;
            }
        }

        return true;
    }

    // Profile Interface
    public byte[] object_key() {
        // Example: head {9}, endpoint id {1,2} and tail {3} give {9,1,2,3}.
        byte[] object_key = super.object_key();
        byte[] new_object_key = new byte[m_head_bytes.length
                + object_key.length];
        System.arraycopy(m_head_bytes, 0, new_object_key, 0,
                m_head_bytes.length);
        System.arraycopy(object_key, 0, new_object_key, m_head_bytes.length,
                object_key.length);

        return new_object_key;

    }

    public void marshal_object_key(OutStream outstr) 
    {
        // the length prefix covers head, endpoint id and tail
        byte[] object_key = object_key();
        // Replaces the base version so the single length prefix also counts the head.
        outstr.write_ulong(object_key.length);
        if (object_key.length != 0) {
            outstr.write_octet_array(object_key, 0, object_key.length);
        }
    }

    // Profile11BaseImpl protected methods

    protected void marshal_endpoint_id_position(OutStream outstr)
    {
        // The id starts right after the head: a 3-byte head and a 4-byte id give start 3 and end
        // 6.
        short object_id_start = (short) m_head_bytes.length;
        short object_id_end = (short) (object_id_start
                + m_endpoint.get_endpoint_id().length - 1);
        OutStreamImpl out = new OutStreamImpl(outstr);
        out.write_ushort(object_id_start);
        out.write_ushort(object_id_end);
        out.flush();
    }

    // Profile11Impl public methods

    public byte[/* head_length */] object_id_head() {
        return m_head_bytes;
    }

}// End Profile11Impl Class
