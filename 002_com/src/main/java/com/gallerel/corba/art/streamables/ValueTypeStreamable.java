package com.gallerel.corba.art.streamables;

/**
 * Streamable class used to wrap ValueTypes for marshalling.
 *
 */

public final class ValueTypeStreamable implements org.omg.CORBA.portable.Streamable {

    /**
     * The wrapped value.
     */
    public java.io.Serializable m_value;
    /**
     * Never null after construction; a null id passed in is replaced.
     */
    public java.lang.String m_repository_id;

    /**
     * Constructs a streamable with an empty repository id.
     */
    public ValueTypeStreamable(java.io.Serializable val) {
        m_value = val;
        m_repository_id = "";
    }

    /**
     * Constructs a streamable; a null repository id is stored as empty.
     */
    public ValueTypeStreamable(java.io.Serializable val, java.lang.String rep_id) {
        m_value = val;
        if (rep_id == null) {
            m_repository_id = "";
        } else {
            m_repository_id = rep_id;
        }
    }

    /**
     * Reads a streamable instance from the stream, which must be an
     * org.omg.CORBA_2_3.portable.InputStream.
     */
    public void _read(org.omg.CORBA.portable.InputStream is) {
        // Replaces any value held before with what the stream yields. The stream must be a
        // CORBA_2_3 InputStream or the cast fails.
        m_value = ((org.omg.CORBA_2_3.portable.InputStream)is).read_value(m_repository_id);
    }

    /**
     * Writes a streamable instance to the stream.
     */
    public void _write(org.omg.CORBA.portable.OutputStream os) {
        ((org.omg.CORBA_2_3.portable.OutputStream)os).write_value(m_value, m_repository_id);
    }

    /**
     * Returns the TypeCode of the wrapped value, which must itself be
     * a Streamable.
     */
    public org.omg.CORBA.TypeCode _type() {
        // Throws ClassCastException when the value is not a Streamable, and NullPointerException
        // when no value is held.
        return ((org.omg.CORBA.portable.Streamable)m_value)._type();
    }
}
