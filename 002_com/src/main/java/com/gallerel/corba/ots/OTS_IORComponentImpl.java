package com.gallerel.corba.ots;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.Component;

import org.omg.CORBA.LocalObject;

public class OTS_IORComponentImpl
    extends LocalObject
    implements Component
{
    private short m_tpv;
    private int m_tag;
    private OTSPerORBState m_per_orb_state;
    private byte[] m_octets;
    
    public OTS_IORComponentImpl(OTSPerORBState per_orb_state, int tag, short tpv)
    {
        m_per_orb_state = per_orb_state;
        m_tpv = tpv;
        m_tag = tag;
        
        // Only the encoded octets change; tpv() and the table index keep the given value.
        short encoded_policy = m_tpv;
        
        // transaction policy value 7 is encoded as 0
        if  (m_tag == 26
             && 7 == m_tpv)
        {
            // Transaction value 7 is written as 0, so an IOR with this component decodes back to
            // the value-0 component.
            encoded_policy = 0;
        }
        
        // OTS policy value 4 is encoded as 3
        else if (m_tag == 31
                      && 4 == m_tpv)
        {
            // OTS value 4 is written as 3, so a decoded IOR gives the value-3 component.
            encoded_policy = 3;
        }
        
        // encapsulate the component.
        m_octets = OTS_TPV_Encapsulation.encapsulate_policy(encoded_policy);
    }
    
    // Return this component's tag
    public int tag()
    {
        return m_tag;
    }
    
    // Return this component's octets
    public byte[] octets()
    {
        return m_octets;
    }
    
    public void marshal_octets(OutStream out)
    {
        // Length prefix of the encapsulation; m_octets is always 4 bytes.
        out.write_ulong(4);
        out.write_octet_array(m_octets, 0, 4);
    }
}
