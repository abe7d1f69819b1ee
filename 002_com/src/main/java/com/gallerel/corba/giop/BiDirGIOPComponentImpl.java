/*
 * An IOR tagged component that carries a bidirectional GIOP id. Its body is only the raw id bytes:
 * octets writes them into a new stream and returns its octets, while marshal_octets writes them
 * through a wrapper around the caller's stream. The string form and the hash are computed once in
 * the constructor, and tag returns a fixed value.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDir_GIOP_Component.BiDirGIOPComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.ORB;

/**
 * A component for bidirectional GIOP which is put in IORs.
 */
public class BiDirGIOPComponentImpl 
    extends org.omg.CORBA.LocalObject 
    implements BiDirGIOPComponent {

    //
    // Instance data
    //
    private byte[] m_id;
    private ORB m_orb;
    /**
     * Built once, listing each id byte in signed decimal followed by a comma.
     */
    private String m_stringified;
    private int m_hash;

    //
    // Constructor
    //

    public BiDirGIOPComponentImpl(byte[] id, ORB orb) {
        m_id = id;
        m_orb = orb;

        StringBuffer buf = new StringBuffer();
        buf.append("BiDirGIOPComponentImpl[id=");
        for (int i = 0; i < m_id.length; i++)
            buf.append(Byte.toString(m_id[i]) + ",");
        buf.append("]");
        m_stringified = buf.toString();

        // An array's hashCode is based on identity, not content, so this hash follows the array
        // object passed in.
        m_hash = m_id.hashCode();
    }

    // implements Object --------------------------------------------------

    /**
     * For debugging only
     */
    public String toString() {
        return m_stringified;
    }

    public int hashCode() {
        return m_hash;
    }

    // implements IT_IOR::Component ----------------------------------------

    public int tag() {
        return 1230266181;
    }

    public byte[] octets() {
        OutStreamImpl ostream = new OutStreamImpl(m_orb, true);
        marshal_component_data(ostream);
        return ostream.octets();
    }

    public void marshal_octets(com.gallerel.corba.IT_CORBA.OutStream os) {
        OutStreamImpl ostream = new OutStreamImpl(os);
        marshal_component_data(ostream);
    }

    // private -------------------------------------------------------------

    private final void marshal_component_data(OutStreamImpl ostream) {
        // No length prefix is written; readers take a fixed count of bytes.
        ostream.write_octet_array( m_id, 0, m_id.length);
        ostream.flush();
    }
    
    /**
     * Returns the stored array itself, which the factory's lookup key compares by content.
     */
    public byte[] id() { return m_id; }
}
