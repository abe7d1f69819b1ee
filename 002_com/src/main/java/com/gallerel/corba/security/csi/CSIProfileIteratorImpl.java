/*
 * Walks the transport addresses of a TLS component and yields one TCPConnectionAttemptData per
 * host and port. hasNext builds the next item ahead into m_next and next hands it out and clears
 * it, so hasNext must be called before each next.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TransportAddress;
import com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData;

public class CSIProfileIteratorImpl implements java.util.Iterator
{

    private TransportAddress[] m_transport_addresses;
    
    private int m_transport_address_index;
    
    private Object m_next=null;

    public CSIProfileIteratorImpl(TLSComponent tls_iiop_profile)
    {
        m_transport_addresses = tls_iiop_profile.addresses();
        m_transport_address_index=0;
    }

    public String toString()
    {
        return "CSIProfileIteratorImpl";
    }

    public boolean hasNext()
    {
        if (m_transport_addresses==null)
        {
            return false;
        }
        if (m_transport_addresses.length==0)
        {
            return false;
        }
        // Each pass sets m_next, so at most one address is consumed per call; a repeated hasNext
        // without next finds m_next set and consumes nothing.
        while (m_transport_address_index < m_transport_addresses.length  &&
               m_next == null)
        {
        	TransportAddress address = 
                m_transport_addresses[m_transport_address_index];
			m_next = new TCPConnectionAttemptData(address.host_name, address.port);
            m_transport_address_index++;
        }
        
        if (m_next != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns null when hasNext has not filled m_next since the last call.
     */
    public Object next()
    {
        Object result = m_next;
        m_next = null;
        return result;
    }
    
    public void remove()
    {
        throw new java.lang.UnsupportedOperationException();
    }
}
