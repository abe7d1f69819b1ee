/*
 * Builds and interns CSIv2 security-mechanism-list IOR components so that identical encodings
 * share one CSIComponentImpl. Input from a stream or a byte array is decoded with
 * CompoundSecMechListHelper. It is then encoded again into a fresh OutStreamImpl to get the
 * component's octets, and trailing input is rejected. get_csi_component fills one shared key while
 * holding the lock on the FlyweightMap and looks it up. create builds a CSIComponentImpl from the
 * key and passes the key's hash along, so lookups are keyed by the encoded bytes and not by the
 * decoded list object.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponent;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import java.util.ArrayList;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CSIIOP.CompoundSecMechList;
import org.omg.CSIIOP.CompoundSecMechListHelper;

public class CSIComponentFactoryImpl extends LocalObject
    implements CSIComponentFactory, FlyweightFactory
{
    private ORB m_orb;
    /**
     * Reused for every lookup; its fields are only consistent while the lock on m_component_table
     * is held.
     */
    private CSIComponentKey m_key;
    private FlyweightMap m_component_table;

    public CSIComponentFactoryImpl(ORB orb)
    {
        m_orb             = orb;
        m_key             = new CSIComponentKey();
        m_component_table = new FlyweightMap(this);
    }

    public String
    toString()
    {
        return "CSIComponentFactoryImpl";
    }

    public Component
    demarshal_component(int tag, InStream in)
    {
        return read_component_data(new InStreamImpl(in));
    }

    //
    // Public IT API
    //
    public Component
    get_component(int tag, byte[] data)
    {
        return read_component_data(new InStreamImpl(m_orb, data));
    }

    private final CSIComponent
    read_component_data(InStreamImpl istream)
    {
        // Decodes the whole CompoundSecMechList from the input; errors raised while decoding come
        // straight from the helper.
        CompoundSecMechList mech_list = CompoundSecMechListHelper.read(istream);
        
        // re-marshal the CompoundSecMechList to obtain the component octets
        OutStreamImpl ostream = new OutStreamImpl(m_orb, true);
        // Encoding the decoded list again gives the bytes used both as the stored octets and as
        // the lookup key, so the key depends on the decoded content as this ORB writes it rather
        // than on the raw input bytes.
        CompoundSecMechListHelper.write(ostream, mech_list);
        ostream.flush();

        byte[] data = ostream.octets();

        // Checked after re-encoding but before the lookup: input bytes left after the list mean
        // the component is malformed.
        if (!istream.empty())
            throw new INV_OBJREF(IIOPProfileExceptionMessages.EXTRA_DATA_IN_TAG_CSI_SEC_MECH_LIST,
				 1230242823,
				 CompletionStatus.COMPLETED_NO);

        istream.finished();
        return get_csi_component(mech_list, data);
    }
    
    //
    // Public IDL API
    //
    public CSIComponent
    get_csi_component(CompoundSecMechList csi_sec_mech_list, byte component_data[])
    {
	CSIComponent csi_component = null;

	// The shared key is set and looked up under one lock so a concurrent caller cannot replace its
	// list and bytes in between.
	synchronized(m_component_table) {
            m_key.set(csi_sec_mech_list, component_data);
	    csi_component = (CSIComponent)m_component_table.get(m_key);
	}

        return csi_component;
    }
    
    //
    // API for Flyweight Factory...
    //
    public Object
    create(Object key)
    {
        CSIComponentKey tmp = (CSIComponentKey)key;

        // Passes the key's precomputed hash to the component so both sides of a table lookup
        // report the same hashCode without hashing the bytes again.
        return new CSIComponentImpl(tmp.compound_sec_mech_list(),
                                    tmp.component_data(),
                                    tmp.hashCode(),
                                    m_orb);
    }

    private static class CSIComponentKey
    {
        public void
        set(CompoundSecMechList csi_sec_mech_list, byte[] component_data)
        {
            m_compound_sec_mech_list = csi_sec_mech_list;
            m_component_data         = component_data;

	    // Hashes the bytes through an ArrayList of Byte, which gives the List hash: start at 1 and
	    // for each byte h = 31*h + byte value; e.g. bytes {1, 2} give (31*1+1)*31+2 = 994, and an
	    // empty array gives 1.
	    ArrayList list = new ArrayList();

	    for( int i=0; i< m_component_data.length; i++)
	    	list.add(i, new Byte(m_component_data[i]));

            m_hash = list.hashCode();
        }

        public int
        hashCode()
        {
            return m_hash;
        }

        public boolean
        equals(Object obj)
        {
            boolean result = true;

            // Compares byte contents with a stored CSIComponentImpl: a length mismatch returns
            // false at once, otherwise every byte is checked and any difference makes the result
            // false.
            if (obj instanceof CSIComponentImpl)
            {
                byte data_obj[] = ((CSIComponentImpl)obj).data();

                if (data_obj.length != m_component_data.length)
                	return false;

                for (int i = 0; i < m_component_data.length; i++)
                	if (m_component_data[i] != data_obj[i])
                		result = false;
            }

            return result;
        }

        final byte[]
        component_data()
        {
            return m_component_data;
        }

        final CompoundSecMechList
        compound_sec_mech_list()
        {
            return m_compound_sec_mech_list;
        }
        
        private int		  m_hash;   // cached for efficiency
        private byte[]            m_component_data;
        private CompoundSecMechList m_compound_sec_mech_list;
    }
}
