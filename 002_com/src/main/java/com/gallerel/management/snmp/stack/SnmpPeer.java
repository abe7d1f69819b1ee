package com.gallerel.management.snmp.stack;

import java.net.InetAddress;

/**
 * The SnmpPeer class defines a target system to where PDUs are to be sent.
 *
 */
public class SnmpPeer {

	/**
	 * Used only by setPort() when given a negative port; the constructor stores any port as given.
	 */
	private final static int DEFAULT_PORT			= 162; // default SNMP trap UDP port
	private final static String DEFAULT_COMMUNITY	= "public"; // default community
	private final static int DEFAULT_VERSION		= 2; // default SNMP Version

	private InetAddress		m_host;        // the target hostname or IP address
	private int				m_port;        // target port
	private String			m_community;   // community string
	private int				m_version;     // SNMP Version of request being sent

	/**
	 * Constructs a new SnmpPeer object for a particular SNMP device.
	 *
	 * @param address the hostname or IP address of the target device.
	 * @param port the target port.
	 * @param community SNMP community
	 * @param version SNMP version to use.
	 */
	public SnmpPeer(InetAddress address, int port, String community, int version) {
		m_host = address;
		m_port = port;
		m_community = community;
		// Only versions 1 and 2 are kept; anything else, such as 0 or 3, becomes 2.
		if (version > 0 && version < 3 ) {
			m_version = version;
		} else
			m_version = DEFAULT_VERSION;
	}

	/**
	 * Copy constructor.
	 */
	public SnmpPeer(SnmpPeer peer) {
		m_host = peer.getHost();
		m_port = peer.getPort();
		m_community = peer.getCommunity();
		m_version = peer.getVersion();
	}

	public InetAddress getHost() {
		return m_host;
	}

	public void setHost( InetAddress hostname ) {
		m_host = hostname;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort( int port ) {
		// Zero and ports above 65535 are stored unchanged; only negatives fall back to 162.
		if ( port < 0 )
			m_port = DEFAULT_PORT;
		else
			m_port = port;
	}

	public String getCommunity() {
		return m_community;
	}

	public void setCommunity( String name ) {
		m_community = name;
	}

	public int getVersion() {
		return m_version;
	}

	public void setVersion(int ver) {
		if( ver < 1 || ver > 2 )
			m_version = DEFAULT_VERSION;
		else
			m_version = ver;
	}

	public String toString() {
		// Throws NullPointerException if the host is null.
		return new String(new StringBuffer("SnmpPeer[").append(m_host.toString()).append(", ").append(m_port).append(", ").append(m_community).append(", ").append(m_version).append("]").toString());
	}
}
