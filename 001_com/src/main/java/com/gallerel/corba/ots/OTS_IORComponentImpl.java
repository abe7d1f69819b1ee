package com.gallerel.corba.ots;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.Component;

import org.omg.CORBA.LocalObject;

/**
 * The class which implement the OTS 1.1 component.
 */

public class OTS_IORComponentImpl extends LocalObject
    implements Component {

    private short m_tpv;
    private int m_tag;
    private OTSPerORBState m_per_orb_state;
    private byte[] m_octets;

    public OTS_IORComponentImpl(
        OTSPerORBState per_orb_state,
        int tag,
        short tpv) {

        m_per_orb_state = per_orb_state;
        m_tpv = tpv;
        m_tag = tag;

        // Some policy values are published under a different value
        short published_value = m_tpv;
        // Tag 26 value 7 is published as 0, so reading that component back gives the value-0
        // component, not value 7.
        if ((m_tag == 26) &&
            (m_tpv == 7)) {
            published_value = 0;
        }
        else if (
            m_tag == 31 &&
            m_tpv == 4)
        {
            // Likewise tag 31 value 4 is published as 3.
            published_value = 3;
        }
       

        // Encoded once here, since the tag and value never change after construction.
        m_octets = OTS_TPV_Encapsulation.encapsulate_policy(published_value);
    }

    /**
     * Overrides the same method in the base class Component.
     */

    public void marshal_octets(OutStream stream) {

       // Write the length followed by the octets
       int offset = 0;
       // Always writes four octets, so this holds only while encapsulate_policy returns at least
       // four bytes.
       int length = 4;
       stream.write_ulong(length);
       stream.write_octet_array(m_octets, offset, length);
    }

    /**
     *
     * Fetch the octets associated with this component
     *
     */

    public byte[] octets() {
        return m_octets;
    }

    /**
     *
     * Fetch the tag associated with this component
     *
     */

    public int tag() {
        return m_tag;
    }
}
