package com.gallerel.corba.giop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_BiDir_GIOP_Component.BiDirGIOPComponent;
import com.gallerel.corba.IT_BiDir_GIOP_Component.BiDirGIOPComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;

import java.util.Arrays;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.ORB;

/**
 * a factory for managing a flyweight collection of BiDirGIOPComponents<br>
 * TAG_BI_DIR_IIOP<br>
 */
public class BiDirGIOPComponentFactoryImpl 
    extends org.omg.CORBA.LocalObject 
    implements BiDirGIOPComponentFactory, FlyweightFactory {

    // Instance data
    private ORB m_orb;
    /**
     * One key object is reused for every lookup, so it is only set and read while holding the
     * m_component_table lock.
     */
    private BiDirGIOPComponentKey m_key;
    private FlyweightMap m_component_table;

    // Constructor
    public BiDirGIOPComponentFactoryImpl(ORB orb) {
        m_orb = orb;
        m_key = new BiDirGIOPComponentKey();
        m_component_table = new FlyweightMap(this);
    }

    // implements Object --------------------------------------------------

    /**
     * For debugging only
     */
    public String toString() { return "BiDirGIOPComponentFactoryImpl"; }

    // implements IOR::ComponentFactory -----------------------------------

    /**
     * Used by the ORB to create {@link Component} objects from marshalled CORBA encapsulations.
     * 
     * @param id
     *            the identifier for the desired {@link Component}
     * @param codec
     *            the input stream for the CORBA encapsulation
     * 
     * @return the new Component
     */
    public Component demarshal_component(int id,
                                         com.gallerel.corba.IT_CORBA.InStream codec) {

        // Only the bidirectional GIOP component tag is accepted; any other id is rejected with
        // BAD_PARAM.
        if (id != 1230266181) {
            throw new BAD_PARAM(GIOPExceptionMessages.UNKOWN_COMPONENT_TAG_MSG,
                                1230242315,
                                CompletionStatus.COMPLETED_NO);
        }

        return read_component_data(new InStreamImpl(codec));
    }

    /**
     * Used by the ORB to create Components from tagged component byte arrays.
     * 
     * @param id
     *            the identifier for the desired {@link Component}
     * @param data
     *            The byte array from which to read the {@link Component}
     *            representation
     * 
     * @return the new Component
     */
    public Component get_component(int id, byte[] data) {

        if (id != 1230266181) {
            throw new BAD_PARAM(GIOPExceptionMessages.UNKOWN_COMPONENT_TAG_MSG,
                                1230242315,
                                CompletionStatus.COMPLETED_NO);
        }

        return read_component_data(new InStreamImpl(m_orb, data));
    }

    // implements BiDirGIOPComponentFactory -----------------------------------

    /**
     * Get the BiDirGIOPComponent for a particular BiDirID
     * 
     * @param bidir_id
     *            the BiDirId
     * @return {@link BiDirGIOPComponent} associated with the BiDirId
     */
    public BiDirGIOPComponent get_bidir_giop_component(byte[] bidir_id) {
        
        // A BiDirId must be exactly 20 bytes. Other lengths are rejected before the table is
        // touched.
        if (bidir_id.length != 20) {
            throw new BAD_PARAM(GIOPExceptionMessages.INVALID_BI_DIR_ID_MSG,
                                1230242317,
                                CompletionStatus.COMPLETED_NO);
        }

        BiDirGIOPComponent component = null;

        // Look up the BiDirGIOPComponent associated with the BiDirId
        synchronized (m_component_table) {
            // Set and lookup happen under one lock because m_key is shared. A missing id is
            // created through create(), so equal ids return the same component.
            m_key.set(bidir_id);
            component = (BiDirGIOPComponent) m_component_table.get(m_key);
        }

        return component;
    }

    // implements FlyweightFactory ------------------------------------------

    /**
     * Needed for the flyweight pattern.
     * Will create the object if it is not inside the flyweight map.
     * 
     * @param key
     *            the lookup key for the flyweight mapping
     * @return
     *            the value that is associated with the key inside the mapping
     */
    public Object create(Object key) {
        BiDirGIOPComponentKey cKey = (BiDirGIOPComponentKey) key;
        // Called for ids not yet in the table, building a component from the key's bytes.
        return new BiDirGIOPComponentImpl(cKey.bidir_id(), m_orb);
    }

    // private -------------------------------------------------------------

    private final BiDirGIOPComponent read_component_data(InStreamImpl data) {
        // The encapsulation must hold exactly 20 octets. Any trailing data makes the reference
        // invalid (INV_OBJREF).
        byte[] bidir_id = new byte[20];
        data.read_octet_array(bidir_id, 0, bidir_id.length);
        if (!data.empty()) {
            throw new INV_OBJREF(GIOPExceptionMessages.TRAILING_BI_DIR_COMPONENT_DATA_MSG,
                                 1230242306,
                                 CompletionStatus.COMPLETED_NO);
        }
        data.finished();
        return get_bidir_giop_component(bidir_id);
    }

    // inner class ---------------------------------------------------------

    /**
     * The key used to look up BiDirGIOPComponents
     */
    static private class BiDirGIOPComponentKey extends BiDirIdKey {
	/**
	 * compare method used by flyweight key
	 * @param o the object to compare to this
	 * @return true if the objects are equal
	 */
	public boolean equals(Object o) {
	    boolean ret_val = false;
	    // A key is matched against stored components, not other keys: equal when the component's
	    // id has the same bytes.
	    if (o instanceof BiDirGIOPComponentImpl) {
		BiDirGIOPComponentImpl obj = (BiDirGIOPComponentImpl)o;
		ret_val = Arrays.equals(this.bidir_id(), obj.id());
	    }
	    return ret_val;
	}
    }
}
