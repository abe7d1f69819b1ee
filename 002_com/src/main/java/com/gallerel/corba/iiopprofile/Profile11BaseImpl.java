/*
 * Represents an IIOP 1.1 or later profile whose object key is the endpoint id of a shared
 * ProfileEndpointImpl followed by a per-profile tail. Version, host, port and components all come
 * from the endpoint, so profiles sharing one endpoint differ only in their key bytes. object_key
 * and marshal_object_key join the endpoint id and tail on demand. marshal_data writes the body
 * that octets and marshal_octets both produce, with tagged components after the key. Subclasses
 * add a key head and override marshal_object_key and marshal_endpoint_id_position to allow for it.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.Text;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;

public class Profile11BaseImpl extends LocalObject implements
        Profile_1_1 {
    // private members

    ProfileEndpointImpl m_endpoint;

    /**
     * Key bytes that follow the endpoint id. They must not be null, because hashing, equality and
     * key building read the length.
     */
    byte[/* tail_length */] m_tail_bytes;

    // constructor
    protected Profile11BaseImpl() {
    }

    protected Profile11BaseImpl(Object from) {
        // The endpoint and tail are shared by reference with the source.
        Profile11BaseImpl other = (Profile11BaseImpl) from;
        set(other.m_endpoint, other.m_tail_bytes);
    }

    // protected methods

    protected void set(ProfileEndpointImpl m_ep,
                       byte[] tail_bytes) {
        m_endpoint = m_ep;
        m_tail_bytes = tail_bytes;
    }

    // Public methods
    public String toString() {
        StringBuffer sb = (new StringBuffer())
                .append("Profile11BaseImpl[").append("endpoint=")
                .append(m_endpoint).append(",").append("object_key=")
                .append(Text.toString(object_key())).append("]");

        return sb.toString();

    }

    public int hashCode() {
        // Starts from the endpoint's cached hash, then folds in the tail bytes the same way the
        // other profile classes do.
        int hash = m_endpoint.hashCode();

        for (int i = 0; i < m_tail_bytes.length; i++) {
            hash += m_tail_bytes[i] + (hash << 8);
        }

        return hash;
    }

    public boolean equals(Object o) {

        //
        // Handle reference equality quickly
        //

        if (o == this) {
            return true;
        }

        //
        // Handle derived class equality more expensively
        //

        if (o == null || !(o instanceof Profile11BaseImpl)) {
            return false;
        }

        Profile11BaseImpl other = (Profile11BaseImpl) o;

        // Endpoints are compared by reference, so two profiles match only when they share one
        // ProfileEndpointImpl instance.
        if (m_endpoint != other.m_endpoint) {
            return false;
        }

        if (m_tail_bytes.length != other.m_tail_bytes.length) {
            return false;
        }

        for (int i = 0; i < m_tail_bytes.length; i++) {
            if (m_tail_bytes[i] != other.m_tail_bytes[i]) {
                return false;
            }
        }

        return true;
    }

    // Profile_1_1 Interface
    public final byte version_major() {
        return 1;
    }

    public final byte version_minor() {
        return m_endpoint.get_version_minor();
    }

    public final String host() {
        return m_endpoint.get_host();
    }

    public final short port() {
        return m_endpoint.get_port();
    }

    // Profile Interface
    public byte[] object_key() {
        // Example: endpoint id {1,2} and tail {3} give key {1,2,3}; a new array is built on every
        // call.
        byte object_key[] = new byte[m_endpoint.get_endpoint_id().length
                + m_tail_bytes.length];
        if (m_endpoint.get_endpoint_id().length > 0) {
            System.arraycopy(m_endpoint.get_endpoint_id(), 0, object_key, 0,
                    m_endpoint.get_endpoint_id().length);
        }

        if (m_tail_bytes.length > 0) {
            System.arraycopy(m_tail_bytes, 0, object_key,
                    m_endpoint.get_endpoint_id().length, m_tail_bytes.length);
        }
        return object_key;
    }

    public void marshal_object_key(OutStream outstr) {
        int endpoint_id_len = m_endpoint.get_endpoint_id().length;
        // One length prefix covers both parts, written back to back. The stream gets the same
        // bytes object_key returns, without building the joined array.
        outstr.write_ulong(endpoint_id_len + m_tail_bytes.length);
      
        if(endpoint_id_len != 0) {
            outstr.write_octet_array(m_endpoint.get_endpoint_id(), 0, endpoint_id_len);
        }
            
        if(m_tail_bytes.length != 0)
            outstr.write_octet_array(m_tail_bytes, 0, m_tail_bytes.length);
    }

    public int tag() {
        return 0;
    }

    public byte[] octets() {
        OutStreamImpl outstr = new OutStreamImpl(m_endpoint.get_orb(), true);
        marshal_data(outstr);
        outstr.flush();
        return outstr.octets();
    }

    public void marshal_octets(OutStream out) {
        OutStreamImpl outstr = new OutStreamImpl(out);
        marshal_data(outstr);
        outstr.flush();
    }

    // Profile11BaseImpl public methods

    public byte[] endpoint_id() {
        return m_endpoint.get_endpoint_id();
    }

    public ProfileEndpoint endpoint() {
        return m_endpoint;
    }

    public byte[/* head_length */] object_id_head() {
        // The base profile has no head; Profile11Impl returns its head bytes here.
        return null;
    }

    public byte[/* tail_length */] object_id_tail() {
        return m_tail_bytes;
    }

    public Component[/* alt_components_len */] components() {
        return m_endpoint.get_components();
    }

    // Profile11BaseImpl protected methods

    protected void marshal_data(OutStream outstr) {
        outstr.write_octet((byte)1);
        // Unlike version 1.0, the minor version comes from the endpoint, and the components follow
        // the object key.
        outstr.write_octet(m_endpoint.get_version_minor());
        outstr.write_string(m_endpoint.get_host());
        outstr.write_ushort(m_endpoint.get_port());
        marshal_object_key(outstr);
        marshal_components(outstr);
    }

    protected void marshal_components(OutStream outstr) {
        int len = 0;
        // A null component array is written as a zero count.
        Component[] components = m_endpoint.get_components();

        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                // Components tagged 36 are left out of both the count and the body. The count must
                // use the same filter as the writing loop: tags {6, 36, 1} give 2.
                if (components[i].tag() != 36) {
                    len++;
                }
            }
        }
        else {
            len=0;
        }

        outstr.write_ulong(len);

        // The len check also keeps the loop from running over a null array.
        if(len != 0) {
            for (int i = 0; i < components.length; i++) {
                // components tagged 36 are not written; tag 6 is
                // rewritten from this profile's endpoint id position
                if (components[i].tag() != 36) {
                    int tag = components[i].tag();
                    outstr.write_ulong(tag);
                    if (tag == 6) {
                        marshal_endpoint_id_position(outstr);
                    } else {
                        components[i].marshal_octets(outstr);
                    }
                }
            }
        }
    }

    protected void marshal_endpoint_id_position(OutStream outstr) {
        // Writes the first and last index of the endpoint id within the object key. Here the id
        // starts at 0, so a 4-byte id writes 0 and 3, and an empty id gives an end of -1.
        short endpoint_id_end = (short) (m_endpoint.get_endpoint_id().length - 1);
        // Written through a wrapping stream that is flushed before returning.
        OutStreamImpl out = new OutStreamImpl(outstr);
        out.write_ushort((short)0);
        out.write_ushort(endpoint_id_end);
        out.flush();
    }

}// End Profile11BaseImpl Class
