/*
 * Holds a TLS security component for an IIOP profile as values fixed at construction and turns
 * them into CDR bytes on demand. The three attribute accessors return the stored values. octets()
 * and marshal_octets() both go through marshal_component_data, which packs supports, requires and
 * addresses into a TLS_SEC_TRANS struct and writes it with that struct's helper. The hash code is
 * supplied by whoever builds the object, not computed here.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANSHelper;
import com.gallerel.corba.IT_IIOP_Profile.TransportAddress;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Impl class for TLSComponent.  
 */
public class TLSComponentImpl extends LocalObject implements TLSComponent
{
    // Instance fields
    private short m_target_supports;
    private short m_target_requires;
    /**
     * The array reference is stored and returned as is, so the constructor's caller and every
     * addresses() caller share one array.
     */
    private TransportAddress[] m_addresses;
    /**
     * Returned unchanged by hashCode(); nothing here derives it from the other fields.
     */
    private int m_hash;
    /**
     * Used only to build a fresh output stream in octets().
     */
    private ORB m_orb;

    /**
     * Constructor.
     */
    public TLSComponentImpl(short target_supports, short target_requires, 
        TransportAddress[] addresses, int hash, ORB orb)
    {
        m_target_supports = target_supports;
        m_target_requires = target_requires;
        m_addresses = addresses;
        m_hash = hash;
        m_orb = orb;
    }
    
    //
    // IDL attribute handling operations
    //
    public short target_supports()
    {
        return m_target_supports;
    }

    public short target_requires()
    {
        return m_target_requires;
    }

    public TransportAddress[] addresses()
    {
        return m_addresses;
    }
    
    //
    // Class operations
    //
    /**
     * Return the string representation of the TLSSecTransComponent
     * Format includes generic info and host info from first
     * TLSSecTransComponent.
     */
    public String toString()
    {
        // Host and port appear only for element 0; a null or empty array falls through to the
        // shorter form.
        if ((m_addresses != null) && (m_addresses.length > 0)) {
            // The port is passed through UnsignedUtility.shift_unsigned_short rather than appended
            // as the raw signed short.
            return new StringBuffer().append("TLSComponentImpl[target_supports=").append(
                m_target_supports).append(",target_requires=").append(m_target_requires).append(
                ",first host=").append(m_addresses[0].host_name).append(",first port=").append(
                UnsignedUtility.shift_unsigned_short(m_addresses[0].port)).append("]").toString();
        }
        else {
            return new StringBuffer().append("TLSComponentImpl[target_supports=").append(
                m_target_supports).append(",target_requires=").append(m_target_requires).append(
                "]").toString();
        }
    }

    /**
     * Return the hashcode.
     */
    public int hashCode()
    {
        return m_hash;
    }

    /**
     * Return the tag for this component.
     */
    public int tag()
    {
        // Fixed value, so every instance reports tag 36.
        return 36;
    }

    /**
     * Marshal data into octet sequence.
     */
    public byte[] octets()
    {
        // Each call marshals into a new stream, so the returned bytes are rebuilt on every call.
        OutStreamImpl i_stream = new OutStreamImpl(m_orb, true);
        marshal_component_data(i_stream);
        return i_stream.octets();
    }

    /**
     * Marshal data into octet sequence.
     */
    public void marshal_octets(OutStream out)
    {
        // Wraps the caller's stream instead of creating one, so nothing is returned and the data
        // goes to out.
        marshal_component_data(new OutStreamImpl(out));
    }

    /**
     * Marshal the component data to the given OutStream.
     */
    private final void marshal_component_data(OutStreamImpl i_stream)
    {
        TLS_SEC_TRANS sec_import = new TLS_SEC_TRANS(m_target_supports, m_target_requires,
            m_addresses);
        TLS_SEC_TRANSHelper.write(i_stream, sec_import);
    }
}
