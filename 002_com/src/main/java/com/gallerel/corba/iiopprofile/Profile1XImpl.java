/*
 * Extends the head, endpoint id and tail profile with extra bytes written raw after the
 * components. A profile body can then carry data past the 1.1 layout. Equality and hashing include
 * these bytes, and the extra array must not be null because each reads its length.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.Text;
import com.gallerel.corba.IT_CORBA.OutStream;

public class Profile1XImpl extends Profile11Impl {
    // private members

    byte[] m_extra_data;

    // constructor
    protected Profile1XImpl() {
    }

    protected Profile1XImpl(Object from) {
        Profile1XImpl other = (Profile1XImpl) from;
        set(other.m_endpoint, other.m_head_bytes, other.m_tail_bytes,
                other.m_extra_data);
    }

    // protected methods

    protected void set(ProfileEndpointImpl m_ep,
                       byte[] head_bytes,
                       byte[] tail_bytes,
                       byte[] extra_data) {
        super.set(m_ep, head_bytes, tail_bytes);

        m_extra_data = extra_data;
    }

    // Public methods
    public String toString() {
        StringBuffer sb = (new StringBuffer()).append("Profile1XImpl[")
                .append(super.toString()).append(",").append("data=")
                .append(Text.toString(m_extra_data)).append("]");
        return sb.toString();
    }

    public int hashCode() {
        int hash = super.hashCode();

        for (int i = 0; i < m_extra_data.length; i++) {
            hash += m_extra_data[i] + (hash << 8);
        }

        return hash;

    }

    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        if (o == null || !(o instanceof Profile1XImpl)) {
            return false;
        }

        Profile1XImpl other = (Profile1XImpl) o;

        if (m_extra_data.length != other.m_extra_data.length) {
            return false;
        }

        for (int i = 0; i < m_extra_data.length; i++) {
            if (m_extra_data[i] != other.m_extra_data[i]) {
                return false;
            }
        }

        return true;
    }

    // Profile11BaseImpl protected methods

    protected void marshal_data(OutStream outstr)
    {
        // super.marshal_data dispatches to Profile11Impl's marshal_object_key, so the written key
        // includes the head. The extra bytes then follow with no length prefix.
        super.marshal_data(outstr);
        outstr.write_octet_array(m_extra_data, 0, m_extra_data.length); 
    }

}// End Profile1XImpl Class
