/*
 * Describes a tagged IOR component that carries a char protocol id and encodes it as CDR. The
 * constructor packs the first four chars into a hash code. octets and marshal_octets both go
 * through one private marshalling routine, so the standalone byte form and the form written to a
 * caller's stream hold the same four chars.
 */
package com.gallerel.corba.egmiop_component;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class MulticastReliabilityProtocolComponentImpl extends LocalObject implements MulticastReliabilityProtocolComponent {

    private char[] m_protocol_id;
    private ORB m_orb;
    private int m_hash;
    private static int PROTOCOL_ID_LENGTH = 4;

    /**
     * protocol_id is stored by reference, not copied. It needs at least four chars, or the hash
     * packing below throws ArrayIndexOutOfBoundsException.
     */
    public MulticastReliabilityProtocolComponentImpl(char[] protocol_id, ORB the_orb) {
        m_protocol_id = protocol_id;
        m_orb = the_orb;

        //
        //  We pack the first four characters into the hash-code.
        //
        m_hash += m_protocol_id[0];
        // Each shift moves the chars added so far up one byte, so "ABCD" packs to 0x41424344.
        m_hash <<= 8;
        m_hash += m_protocol_id[1];
        m_hash <<= 8;
        m_hash += m_protocol_id[2];
        m_hash <<= 8;
        m_hash += m_protocol_id[3];
    }
    
    //
    //  Methods for java.lang.Object
    //
    public String toString() {
        return "MulticastReliabilityProtocolComponentImpl[protcol_id=" + new String(m_protocol_id) + "]";
    }


    /**
     * Computed once in the constructor, so later edits to the shared array do not change it.
     */
    public int hashCode() {
        return m_hash;
    }

    //
    //  Methods for TaggedComponent
    //
    public int tag() {
        return 1230266165;
    }


    public byte[] octets() {
        OutStreamImpl cdrStream =
            new OutStreamImpl( m_orb, true, PROTOCOL_ID_LENGTH+1);

        marshal_component_data( cdrStream );
        return cdrStream.octets();
    }

    public void marshal_octets(OutStream stream) {
        marshal_component_data( new OutStreamImpl(stream) );
    }

    /**
     * Writes exactly four chars from index 0. Chars past the fourth show up in toString and
     * protocol_id() but are never marshalled.
     */
    private final void marshal_component_data( OutStreamImpl cdrStream ) {

        //
        //  Marshal the contents.
        //
        cdrStream.write_char_array(m_protocol_id, 0, PROTOCOL_ID_LENGTH);
        cdrStream.flush();

    }

    //
    //  Methods for MulticastReliabilityProtocolComponent
    //
    public char[] protocol_id() { return m_protocol_id; }
    
}
