/*
 * An immutable value object for one EGMIOP component that holds version, address and port and
 * encodes them as component data under a fixed tag. octets builds a standalone encoding in a new
 * OutStreamImpl, and marshal_octets writes into a caller's stream; both use
 * marshal_component_data.
 */
package com.gallerel.corba.egmiop_component;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.ORB;

public class EGMIOPComponentImpl
        extends org.omg.CORBA.LocalObject
        implements EGMIOPComponent {

    private byte    m_version_major;
    private byte    m_version_minor;
    private String  m_address;
    private short   m_port;

    private ORB     m_orb;

    private int     m_hash;

    public EGMIOPComponentImpl(byte version_major, byte version_minor, String address, short port, ORB orb) {
        m_version_major = version_major;
        m_version_minor = version_minor;
        m_address = address;
        m_port = port;
        m_orb = orb;

        // Must stay identical to EGMIOPComponentKey.set in the factory, or a lookup for an
        // existing component would produce a different hash; m_hash starts at 0 as a field
        // default.
        m_hash += m_version_major;
        m_hash <<= 4;
        m_hash += m_version_minor;
        m_hash <<= 4;
        m_hash += m_address.hashCode();
        m_hash <<= 4;
        m_hash += m_port;
    }

    /**
     * Implementation of java.lang.Object interface.
     */
    public String toString() { // Implementation of java.lang.Object
        return "EGMIOPComponentImpl[version=" +
               m_version_major + "." +
               m_version_minor + "," +
               "address=" +
               m_address + "," +
               "port=" +
               com.gallerel.common.misc.UnsignedUtility.shift_unsigned_short(m_port) + "]";
    }

    public int  hashCode() {
        return  m_hash;
    }

    /**
     * Implementation of the component interface.
     */
    public int  tag() {
        // The same tag that EGMIOPComponentPerORBStateImpl registers the EGMIOP component factory
        // under.
        return  1230266164;
    }

    public byte[]   octets() {
        OutStreamImpl   out = new OutStreamImpl(m_orb, true);

        marshal_component_data(out);

        return  out.octets();
    }

    public void marshal_octets(OutStream str) {
        marshal_component_data(new OutStreamImpl(str));
    }

    /**
     * Writes the fields in the order the factory's read_component_data reads them, and flushes
     * after the last field.
     */
    private final void  marshal_component_data(OutStreamImpl out) {
        out.write_octet(m_version_major);
        out.write_octet(m_version_minor);
        out.write_string(m_address);
        out.write_short(m_port);
        out.flush();
    }

    /**
     * Implementation of com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent interface.
     */
    public byte version_major() { return m_version_major; }

    public byte version_minor() { return m_version_minor; }

    public String address() { return m_address; }

    public short port() { return m_port; }
}
