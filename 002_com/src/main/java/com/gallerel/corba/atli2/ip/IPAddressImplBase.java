/*
 * Base for IP address objects that pair an InetAddress with a port and a protocol byte. Apart from
 * the cached node name, set() is the only writer of state. It stores the three inputs and
 * precomputes the octets, literal, hash code and printable port that the accessors, equals and
 * hashCode read. The node name is resolved lazily through the subclass's resolve_inet_hostname()
 * and cached until the next set().
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;

import java.net.InetAddress;

import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

public abstract class IPAddressImplBase
    extends LocalObject
    implements IPAddress
{
    /**
     * Leaves every field at its default, so set() must run before the accessors give meaningful
     * values. For example, is_ip_v6() dereferences the node literal.
     */
    public IPAddressImplBase()
    {
        // do nothing
    }

    /**
     * Copies another address through its accessors and set(), so the derived fields are recomputed
     * and the cached node name is not carried over. An argument that is not an IPAddressImplBase
     * makes the cast throw ClassCastException.
     */
    public IPAddressImplBase(Object o) 
    {
        IPAddressImplBase base = (IPAddressImplBase)o;
        set(base.inet_address(), base.port(), base.protocol());
    }

    public String toString() 
    {
        // Prints the int form of the port kept by set(). Protocol value 1 is named UDP and any
        // other value is named TCP.
        return new StringBuffer()
            .append("IPAddressImplBase[")
            .append("inet_address=")
            .append(m_inet_address)
            .append(",port=") 
            .append(m_signed_port)
            .append(",protocol=")
            .append(m_protocol == 1 ? UDP_PROTOCOL_NAME : TCP_PROTOCOL_NAME)
            .append("]")
            .toString();
    }

    public int hashCode() 
    {
        return m_hashcode;
    }
	
    public boolean equals(Object obj) 
    {
        boolean eq = false;
        if (obj != null && obj instanceof IPAddressImplBase) {
            if (obj == this) {
                eq = true;
            } else {
                IPAddressImplBase base = (IPAddressImplBase)obj;
                // Compares the InetAddress, the raw port and the protocol, which are the same
                // three inputs that set() folds into m_hashcode, so equal objects get equal hash
                // codes.
                eq = (m_inet_address.equals(base.inet_address()) &&
                      m_port == base.port() &&
                      m_protocol == base.protocol());
            }
        }
        return eq;
    }

	public final InetAddress inet_address()
	{
		return m_inet_address;
	}

	public final void set(InetAddress inet_address, short port, byte protocol)
	{
		m_inet_address = inet_address;
		m_port = port;
		m_protocol = protocol;
        // getAddress() gives 4 bytes for an IPv4 address and 16 for IPv6. The is_* predicates
        // below test these octets.
        m_node_octets = m_inet_address.getAddress();
        m_node_literal = m_inet_address.getHostAddress();
        // Clearing the cached name makes the next resolve_node_name() call look the host up again
        // for the new address.
        m_node_name = null;		
        // The hash is the sum of the address hash, port and protocol. For example, port 80 with
        // protocol 1 adds 81 to the address hash.
        m_hashcode = m_inet_address.hashCode() + m_port + m_protocol;
        m_signed_port = UnsignedUtility.shift_unsigned_short(m_port);
	}

	// IPAddress methods ////////////////////////////////////
	public final String literal()
	{
		return toString();
	}

	public final byte[] node_octets()
	{
		return m_node_octets;
	}

	public final String node_literal()
	{
		return m_node_literal;
	}

	public final String node_name()
	{
		return m_node_name;
	}

	public final String resolve_node_name(Pool pool, UtcT timeout)
		throws Failure
	{		
        // Resolves only while no name is cached. A null result is replaced by the empty default,
        // which is non-null, so a failed lookup is not retried until set() runs again.
        if (m_node_name == null) {
            m_node_name = resolve_inet_hostname(pool, timeout);
            if (m_node_name == null) {
                m_node_name = DEFAULT_CANONICAL_NODE_NAME;
            }
		}
		return m_node_name;
	}

	public final short port()
	{
		return m_port;
	}

	public final byte protocol()
	{
		return m_protocol;
	}

	public final boolean is_ip_v6()
	{
        //
        // IP V6 Example: "::1"
        //
        // V6 addresses are distinguished from V4 addresses
        // by their use of colons and no periods, so
        // V4-to-V6 mapped addresses do not count as V6.
        //
		return m_node_literal.indexOf(':') != -1 &&
               m_node_literal.indexOf('.') == -1;
	}

	public final boolean is_node_any()
	{
		return IPAddressUtility.is_ipv4_addr_any(m_node_octets) ||
			   IPAddressUtility.is_ipv6_addr_any(m_node_octets);
	}

	public final boolean is_node_loopback()
	{
		return IPAddressUtility.is_ipv4_loopback(m_node_octets) ||
			   IPAddressUtility.is_ipv6_loopback(m_node_octets);
	}

	public final boolean is_unicast()
	{
		return IPAddressUtility.is_ipv4_unicast(m_node_octets) ||
			   IPAddressUtility.is_ipv6_unicast(m_node_octets);
	}

	public final boolean is_multicast()
	{
		return IPAddressUtility.is_ipv4_multicast(m_node_octets) ||
			   IPAddressUtility.is_ipv6_multicast(m_node_octets);
	}
	
	public final boolean is_broadcast()
	{
		return IPAddressUtility.is_ipv4_broadcast(m_node_octets) ||
			   IPAddressUtility.is_ipv6_broadcast(m_node_octets);
	}

	/**
	 * Subclasses perform the host name lookup. A null return means no name was found, and
	 * resolve_node_name() turns it into the empty string.
	 */
	protected abstract String resolve_inet_hostname(Pool pool, UtcT timeout)
		throws Failure;
    
	private InetAddress m_inet_address;
	private byte[] m_node_octets;
	private String m_node_literal;
	private String	m_node_name;
	private short m_port;
    private int m_signed_port;
	private byte m_protocol;
    private int m_hashcode;
	
    private static final String DEFAULT_CANONICAL_NODE_NAME = "";
    private static final String UDP_PROTOCOL_NAME = "UDP";
    private static final String TCP_PROTOCOL_NAME = "TCP";
}
