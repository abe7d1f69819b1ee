package com.gallerel.corba.atli2.ip;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;

import java.net.InetAddress;

import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

/**
 * Base IP address value: its equality and hash depend only on INET address, port and protocol.
 */
abstract public class IPAddressImplBase
        extends LocalObject // i.e. only used locally
        implements IPAddress 
{
    private InetAddress m_inet_address;

    //
    // The canonical IP octet string (i.e. raw bytes)
    //
    private byte[] m_node_octets;

    //
    // The canonical IP node dotted decimal literal string
    //
    private String m_node_literal;

    //
    // The canonical IP node name string
    //
    // (lazy evaluation; null until first demand)
    //
    private String m_node_name;

    /**
     * Raw 16-bit port as passed in; m_signed_port holds it converted by UnsignedUtility for
     * display.
     */
    private short m_port;

    private int m_signed_port;

    private byte m_protocol;
    /**
     * Computed once in set(), so every mutable field that takes part in equals must be assigned
     * through set().
     */
    private int m_hashcode;

    //
    // The default canonical node name, used when
    // reverse name resolution yields no name.
    //
    private static final String DEFAULT_CANONICAL_NODE_NAME = "";

    //
    // Common Protocol names
    //
    private static final String UDP_PROTOCOL_NAME =
        "UDP";

    private static final String TCP_PROTOCOL_NAME =
        "TCP";

    //
    // Trivial constructor
    //
    public IPAddressImplBase() { super(); }

    //
    // Copy constructor
    //
    public IPAddressImplBase(final Object object)
    {
        super();

        // Throws ClassCastException when the argument is not an IPAddressImplBase.
        IPAddressImplBase that = (IPAddressImplBase)object;

        set(that.inet_address(), that.port(), that.protocol());
    }

    //
    // Object::toString
    //
    public String toString() {
        return
            "IPAddressImplBase[" +
                "inet_address=" + m_inet_address + "," +
                "port=" + m_signed_port + "," +
                "protocol=" + (m_protocol == 1 ? UDP_PROTOCOL_NAME : TCP_PROTOCOL_NAME) + "]";
    }  

    //
    // Object::hashCode
    //
    public int hashCode() { return m_hashcode; }

    //
    // Object::equals
    //
    // The equivalence relation for IPAddress is based upon the
    // resolved INET address, port and protocol.  In other words, if
    // two IPAddress values resolve to identical INET addresses,
    // port numbers and protocols, then they are considered to be
    // equivalent.
    //
    public boolean equals(Object object)
    {
        boolean result = false;

        if (object != null && object instanceof IPAddressImplBase) {
            if (object == this)
                result = true;
            else {
                IPAddressImplBase that = (IPAddressImplBase)object;

                // Node name is left out, so addresses that differ only in whether a name has been
                // resolved still compare equal.
                result =
                    m_inet_address.equals(that.inet_address()) &&
                    m_port == that.port() &&
                    m_protocol == that.protocol();
            }
        }

        return result;
    }  

    //
    // INET address attribute accessor
    //
    public final InetAddress inet_address() { return m_inet_address; }

    public final void set(InetAddress inet_address,
                          final short port,
                          final byte protocol)
    {
        m_inet_address = inet_address;
        m_port = port;
        m_protocol = protocol;

        // set() dereferences inet_address straight away, so a null address throws
        // NullPointerException.
        m_node_octets = m_inet_address.getAddress();
        m_node_literal = m_inet_address.getHostAddress();
        m_node_name = null; // i.e. lazy evaluation
        // Matches equals: values that compare equal give the same sum.
        m_hashcode = m_inet_address.hashCode() + m_port + m_protocol;
        m_signed_port = UnsignedUtility.shift_unsigned_short(m_port);
    }      

    //
    // Extract canonical IP address info: literal
    //
    public final String literal() { return toString(); } /* IPAddress */

    //
    // Extract canonical IP address info: node_octets
    //
    public final byte[] node_octets() { return m_node_octets; } /* IPAddress */

    //
    // Extract canonical IP address info: node_literal
    //
    public final String node_literal() { return m_node_literal; } /* IPAddress */

    //
    // Extract canonical IP address info: node_name
    //
    public final String node_name() { return m_node_name; }  /* IPAddress */

    //
    // Extract canonical IP address info: resolve_node_name
    //
    // Note that the subclass must specialize to resolve the
    // address's node name.
    //
    public final String resolve_node_name(final Pool pool,
                                          final UtcT deadline)
        throws Failure
    { /* IPAddress */
        // Resolution happens at most once per set(); set() clears the name back to null to force
        // another lookup.
        if (m_node_name == null) {
            m_node_name = resolve_inet_hostname(pool, deadline);

            if (m_node_name == null) {
                //
                // remember that a name resolution was attempted by
                // falling back to the DEFAULT_CANONICAL_NODE_NAME
                //
                m_node_name = DEFAULT_CANONICAL_NODE_NAME;
            }
        }

        return m_node_name;
    }  

    //
    // Extract canonical IP address info: port
    //
    public final short port() { return m_port; } /* IPAddress */

    //
    // Extract canonical IP address info: protocol
    //
    public final byte protocol() { return m_protocol; } /* IPAddress */

    //
    // Note that this method is always false
    //
    public final boolean is_ip_v6() { return false; } /* IPAddress */

    //
    // Indicate whether or not this address represents the
    // IN_ADDR_ANY address.
    //
    public final boolean is_node_any() { /* IPAddress */
        //
        // IPv6 "ANY" is treated the same as IPv4 "ANY"
        //
        return
            IPAddressUtility.is_ipv4_addr_any(m_node_octets) ||
            IPAddressUtility.is_ipv6_addr_any(m_node_octets);
    }

    //
    // Indicate whether or not this address represents a loopback.
    //
    public final boolean is_node_loopback() { /* IPAddress */
        return
            IPAddressUtility.is_ipv4_loopback(m_node_octets) ||
            IPAddressUtility.is_ipv6_loopback(m_node_octets);
    }

    //
    // Indicate whether or not this address represents a unicast.
    //
    public final boolean is_unicast() { /* IPAddress */
        return
            IPAddressUtility.is_ipv4_unicast(m_node_octets) ||
            IPAddressUtility.is_ipv6_unicast(m_node_octets);
    }

    //
    // Indicate whether this address represents a multicast.
    //
    public final boolean is_multicast() { /* IPAddress */
        return
            IPAddressUtility.is_ipv4_multicast(m_node_octets) ||
            IPAddressUtility.is_ipv6_multicast(m_node_octets);
    }

    //
    // Indicate whether or not this address represents a broadcast.
    //
    public final boolean is_broadcast() { /* IPAddress */
        return
            IPAddressUtility.is_ipv4_broadcast(m_node_octets) ||
            IPAddressUtility.is_ipv6_broadcast(m_node_octets);
    }

    /**
     * May return null when no name is found; resolve_node_name then stores the empty default.
     */
    protected abstract String resolve_inet_hostname(final Pool pool,
                                                    final UtcT deadline)
        throws Failure;
}
