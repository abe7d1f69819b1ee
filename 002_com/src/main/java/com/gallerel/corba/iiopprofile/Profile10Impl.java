/*
 * Represents a version 1.0 IIOP profile made of a host, a port and an object key, with value-based
 * equality and hashing and CDR marshalling of its body. The public constructor and the copy
 * constructor fill the fields through set. The ORB-only constructor leaves them null, so set must
 * be called before hashCode, equals or marshalling. octets and marshal_octets share marshal_data
 * and differ only in whether the bytes go to a new stream or into the caller's.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.Text;
import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class Profile10Impl extends LocalObject implements
        Profile_1_0 {
    // private members

    private ORB m_orb;

    private String m_host;

    /**
     * toString converts this signed short back to its unsigned value for display.
     */
    private short m_port; // unsigned on wire

    private byte[/* object_key_length */] m_object_key;

    // constructor

    public Profile10Impl(ORB orb, 
                  String host, 
                  short port,
                  byte[/* object_key_length */] object_key) {
        m_orb = orb;
        set(host, port, object_key);
    }

    protected Profile10Impl(ORB orb, Object from) {
        m_orb = orb;
        // from must be a Profile10Impl or the cast throws ClassCastException; the host and key
        // array are shared with it, not copied.
        Profile10Impl other = (Profile10Impl) from;
        set(other.m_host, other.m_port, other.m_object_key);
    }

    protected Profile10Impl(ORB orb) {
        m_orb = orb;
    }

    // protected methods

    protected void set(String host, 
                       short port,
                       byte[/* object_key_length */] object_key) {
        m_host = host;
        m_port = port;
        m_object_key = object_key;
    }

    // Public methods
    public String toString() {
        StringBuffer sb = (new StringBuffer())
                .append("Profile10Impl[").append("host=").append(m_host)
                .append(",").append("port=")
                .append(UnsignedUtility.shift_unsigned_short(m_port))
                .append(",").append("object key=").append(Text.toString(m_object_key))
                .append("]");
        return sb.toString();
    }

    public int hashCode() {
        // Each key byte is folded in as hash + byte + (hash << 8), so byte order counts: keys
        // {1,2} and {2,1} end 256 apart.
        int hash = m_host.hashCode() + m_port;
        for (int i = 0; i < m_object_key.length; i++) {
            hash += m_object_key[i] + (hash << 8);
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

        if (o == null || !(o instanceof Profile10Impl)) {
            return false;
        }

        Profile10Impl other = (Profile10Impl) o;
        // Hosts are compared by value, so equal strings held in different objects make
        // profiles equal.
        if (!m_host.equals(other.m_host) || m_port != other.m_port
                || m_object_key.length != other.m_object_key.length) {
            return false;
        }
        for (int i = 0; i < m_object_key.length; i++) {
            if (m_object_key[i] != other.m_object_key[i]) {
                return false;
            }
        }
        return true;
    }

    // Profile_1_0 Interface
    public byte version_major() {
        return 1;
    }

    public byte version_minor() {
        return 0;
    }

    public String host() {
        return m_host;
    }

    public short port() {
        return m_port;
    }

    // Profile Interface
    public byte[] object_key() {
        return m_object_key;
    }

    public void marshal_object_key(OutStream outstr) {
        int len = m_object_key.length;
        // The key is written as a ulong length followed by the bytes, so an empty key is just a
        // zero length.
        outstr.write_ulong(len);
      
        if(len != 0) {
            outstr.write_octet_array(m_object_key, 0, len);
        }
    }
        

    public int tag() {
        return 0;
    }

    public byte[] octets() {
        // A fresh stream lets the profile body be returned as its own byte array.
        OutStreamImpl outstr = new OutStreamImpl(m_orb, true);
        marshal_data(outstr);
        outstr.flush();
        return outstr.octets();
    }

    public void marshal_octets(OutStream out) {
        // Wrapping the caller's stream writes the body straight into it; the wrapper is flushed
        // before returning.
        OutStreamImpl outstr = new OutStreamImpl(out);
        marshal_data(outstr);
        outstr.flush();
    }

    private void marshal_data(OutStream outstr) {
        // The body order is fixed: major 1, minor 0, host string, unsigned port, then the
        // length-prefixed object key.
        outstr.write_octet((byte)1);
        outstr.write_octet((byte)0);
        outstr.write_string(m_host);
        outstr.write_ushort(m_port);
        marshal_object_key(outstr);
    }

}// End Profile10Impl Class
