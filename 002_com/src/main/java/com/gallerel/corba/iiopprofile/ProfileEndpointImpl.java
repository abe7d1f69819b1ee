/*
 * Holds the connection part of IIOP 1.1 and later profiles, so many profiles can share it and add
 * only their own key bytes. That part is an endpoint id, minor version, host, port and tagged
 * components. The hash is computed once in set and cached, and equality compares the endpoint id
 * array, host and each component by reference. get_profile asks the owning ProfileFactory2Impl for
 * a profile built on this endpoint. get_orb reaches the factory's ORB, which profiles use to
 * create output streams.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.Text;
import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ProfileEndpointImpl extends LocalObject implements
        ProfileEndpoint, Cloneable {
    // private members

    private ProfileFactory2Impl m_factory;

    private byte[] m_endpoint_id;

    private byte m_version_minor;

    private String m_host;

    private short m_port;

    private Component[/* components_len */] m_components;

    /**
     * Cached by set. The arrays are kept by reference, so changing their contents afterwards
     * leaves this value out of date.
     */
    private int m_hash;

    // constructor

    protected ProfileEndpointImpl(ProfileFactory2Impl f) {
        // Sets only the factory; the other fields stay unset until set is called.
        m_factory = f;
    }

    protected ProfileEndpointImpl(Object from) {
        // Copies the factory and shares the arrays and component objects of the source.
        ProfileEndpointImpl other = (ProfileEndpointImpl) from;
        m_factory = other.m_factory;
        set(other.m_endpoint_id, other.m_version_minor, other.m_host,
                other.m_port, other.m_components);
    }

    public ProfileEndpointImpl(ProfileFactory2Impl factory,
                        byte[] endpoint_id,
                        byte minor,
                        String host,
                        short port,
                        Component[] components) {
        m_factory = factory;

        set(endpoint_id, minor, host, port, components);

    }

    // protected methods

    protected void set(byte[] endpoint_id,
                       byte version_minor,
                       String host,
                       short port,
                       Component[] components) {
        m_endpoint_id = endpoint_id;
        m_version_minor = version_minor;
        m_host = host;
        m_port = port;
        m_components = components;

        // Starts from host hash plus port plus minor, folds in each id byte as hash + byte + (hash
        // << 8), then adds each component's hashCode. Both arrays are read, so neither may be null
        // here.
        m_hash = m_host.hashCode() + m_port + m_version_minor;
        for (int i = 0; i < endpoint_id.length; i++) {
            m_hash += endpoint_id[i] + (m_hash << 8);
        }

        for (int i = 0; i < m_components.length; i++) {
            m_hash += components[i].hashCode();
        }
    }

    // Public methods
    public String toString() {
        StringBuffer sb_comp = new StringBuffer();
        if (m_components != null && m_components.length > 0) {
            for (int i = 0; i < m_components.length - 1; i++) {
                sb_comp.append(m_components[i].toString()).append(",");
            }
            sb_comp.append(m_components[m_components.length - 1].toString());
        }

        StringBuffer sb = (new StringBuffer())
                .append("ProfileEndpointImpl[").append("host=").append(m_host)
                .append(",").append("port=")
                .append(UnsignedUtility.shift_unsigned_short(m_port)).append(",")
                .append("endpoint_id=")
                .append(Text.toString(m_endpoint_id)).append(",")
                .append("components=[").append(sb_comp.toString()).append("]").append("]");
        return sb.toString();
    }

    public int hashCode() {
        return m_hash;
    }

    public boolean equals(Object obj) {
        //
        // Handle reference equality quickly
        //

        if (obj == this) {
            return true;
        }

        //
        // Handle sub-class equality more expensively
        //

        if (!(obj instanceof ProfileEndpointImpl)) {
            return false;
        }

        ProfileEndpointImpl other = (ProfileEndpointImpl) obj;

        // The endpoint id array and host string are compared by reference, so an endpoint built
        // separately with equal values does not match.
        if (m_endpoint_id != other.m_endpoint_id) {
            return false;
        }

        if (m_host != other.m_host) {
            return false;
        }

        if (m_port != other.m_port) {
            return false;
        }

        if (m_version_minor != other.m_version_minor) {
            return false;
        }

        // A null component array on either side makes two distinct endpoints unequal.
        if (m_components == null || other.m_components == null) {
            return false;
        }

        if (m_components.length != other.m_components.length) {
            return false;
        }

        for (int i = 0; i < m_components.length; i++) {
            if (m_components[i] != other.m_components[i]) {
                return false;
            }
        }

        //
        // They are equal!
        //

        return true;

    }

    public boolean standard()
    {
        return true;
    }

    public Profile get_profile(byte[] object_key, byte[] m_tail_bytes)
    {
        // Builds a 1.1 profile on this endpoint through the factory, passing null as the last
        // argument.
        return m_factory.get_profile_1_1(this, object_key, m_tail_bytes, null);
    }

    // ProfileEndpointImpl protected methods

    protected byte[/* endpoint_id_length */] get_endpoint_id() {
        return m_endpoint_id;
    }

    protected String get_host() {
        return m_host;
    }

    protected short get_port() {
        return m_port;
    }

    protected byte get_version_minor() {
        return m_version_minor;
    }

    protected Component[/* components_len */] get_components() {
        return m_components;
    }

    protected ORB get_orb() {
        return m_factory.get_orb();
    }

}
