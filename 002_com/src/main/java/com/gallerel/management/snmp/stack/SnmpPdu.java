package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

import java.util.ArrayList;

/**
 * The SnmpPdu class encapsulates SNMP Protocol Data Units
 *
 */
public class SnmpPdu {

	/**
	 * Universal constructed SEQUENCE: 0x20 | 0x10 = 48.
	 */
	protected static final byte SEQUENCE_ASN1TAG = 48; // SEQUENCE

	/**
	 * Unlike SnmpPeer, whose default version is 2.
	 */
	public static final int DEFAULT_VERSION = 1; // default SNMP version

	/**
	 * 16 KiB encode buffer size.
	 */
	protected static final int BUFFER_SIZE = 16 * 1024;

	protected int	m_requestID; // request id
	protected byte	m_pduType;   // PDU type, see SnmpConstant
	protected int	m_version;   // SNMP Version of request being sent

	protected ArrayList m_varBindList;

	/**
         * Constructs a new SnmpPdu object with 0 request id,
	 * {@link SnmpConstant#V2_TRAP}.
	 */
	public SnmpPdu() {
		m_requestID = 0;
		// A new PDU is a v2 trap until setPduType() says otherwise.
		m_pduType = SnmpConstant.V2_TRAP;  // initialize to v2 trap?
		m_version = DEFAULT_VERSION;
		m_varBindList = new ArrayList();
	}

	/**
	 * Copy constructor.
	 */
	public SnmpPdu(SnmpPdu pdu) {
		m_requestID = pdu.getRequestID();
		m_pduType = pdu.getPduType();
		m_version = pdu.getVersion();
		// Copies the list but shares its varbind objects with the source PDU.
		m_varBindList = new ArrayList(pdu.getVarBindList());
	}

	/**
	 * Encoding is not implemented for this PDU; always returns -1.
	 *
	 * @param buf a byte array to receive the encoded data
	 * @param offset position in array to begin encoding.
	 * @param encoder object to use for doing the encoding
	 * @return -1
	 * @exception AsnEncodingException if any encoding fails
	 */
	public int encodeASN( byte[] buf, int offset, BerEncoder encoder ) throws AsnEncodingException
	{
		// Callers must treat -1 as "nothing encoded", not as a length.
		return -1; // FIXME
	}

	/**
	 * @return the pdu request id
	 */
	public int getRequestID() {
		return m_requestID;
	}

	public void setRequestID( int id ) {
		m_requestID = id;
	}

	public byte getPduType() {
		return m_pduType;
	}

	public void setPduType( byte type ) {
		m_pduType = type;
	}

	public int getVersion() {
		return m_version;
	}

	public void setVersion(int ver) {
		m_version = ver;
	}

	public ArrayList getVarBindList() {
		// Returns the live list, so changes made by the caller alter this PDU.
		return m_varBindList;
	}

	public void setVarBindList( ArrayList varBindList ) {
		// Copies entries into the existing list rather than keeping the argument, so passing
		// getVarBindList() itself empties it.
		m_varBindList.clear();
		m_varBindList.addAll(varBindList);
	}

	public void addVarBind( SnmpVarBind varBind ) {
		m_varBindList.add(varBind);
	}
    
	public void addVarBind( int index, SnmpVarBind varBind ) {
		m_varBindList.add(index, varBind);
	}
    
	public void addVarBind( ArrayList varBindList ) {
		m_varBindList.addAll(varBindList);
	}

	public String toString()
	{
		return new StringBuffer("SnmpPdu[ ")
			.append(m_requestID).append(", ")
			.append(m_pduType).append(", ")
			.append(m_version).append("\n\t")
			.append(m_varBindList.toString()).append(" ]").toString();
	}
}
