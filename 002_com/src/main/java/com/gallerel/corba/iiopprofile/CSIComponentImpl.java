/*
 * Holds a CSIv2 security-mechanism-list component with tag 33, keeping both the decoded
 * CompoundSecMechList and the encoded bytes made by CSIComponentFactoryImpl. octets and data
 * return the stored byte array, while marshal_octets writes the decoded list again through
 * CompoundSecMechListHelper. hashCode returns the hash supplied by the factory's key, so the
 * factory's flyweight table finds instances by byte content.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CSIIOP.CompoundSecMechList;
import org.omg.CSIIOP.CompoundSecMechListHelper;

public class CSIComponentImpl extends LocalObject
    implements CSIComponent
{
    private CompoundSecMechList m_compound_sec_mech_list;
    private byte[]              m_component_data;
    private ORB		        m_orb;
    /**
     * Supplied by the caller instead of computed here; the factory passes its lookup key's hash of
     * the component bytes.
     */
    private int                 m_hash;

    public
    CSIComponentImpl(CompoundSecMechList		    csi_sec_mech_list,
		     byte[]				    component_data,
		     int                                    hash,
		     ORB 				    orb)
    {
        m_compound_sec_mech_list = csi_sec_mech_list;
        m_component_data         = component_data;
        m_orb                    = orb;
        m_hash                   = hash;
    }
    
    public String
    toString()
    {
        return "CSIComponentImpl";
    }
    
    //
    // We allow componentDatas to be cached in collections
    //
    public int
    hashCode()
    {
        return m_hash;
    }

    public int
    tag()
    {
        // TAG_CSI_SEC_MECH_LIST
        return 33;
    }
    
    public byte[]
    octets()
    {
        // Returns the stored array itself, not a copy, so a caller that changes it changes the
        // interned component seen by every other holder.
        return m_component_data;
    }
    
    public void
    marshal_octets(OutStream out)
    {
        OutStreamImpl ostream = new OutStreamImpl(out);
        // Writes from the decoded list, not from m_component_data, so the stream gets a fresh
        // encoding of the same list.
        CompoundSecMechListHelper.write(ostream, m_compound_sec_mech_list);
        ostream.flush();
    }

    public final byte[]
    data()
    {
    	return m_component_data;
    }
    
    public final CompoundSecMechList
    mechanism_list()
    {
    	return m_compound_sec_mech_list;
    }
}
