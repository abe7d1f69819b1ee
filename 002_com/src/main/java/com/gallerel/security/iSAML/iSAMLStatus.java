package com.gallerel.security.iSAML;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a SAML Status type.
 *
 */

public class iSAMLStatus 
{
	/**
	 * These headers are static but not final, so code in the package can reassign them.
	 */
	static String statusHeaderStart = 
            new StringBuffer().append("<")
                              .append(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX)
                              .append("Status>\n").toString();
	static String statusHeaderEnd =
            new StringBuffer().append("</")
                              .append(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX)
                              .append("Status>\n").toString();

	/** This class consists of zero or more Status message. */
	private LinkedList m_status_message_list = null;

	/** Status Code: This class consists of zero or one Status Code.<p>*/
	private iSAMLStatusCode m_status_code = null;

    /** Full ASCII string */
	private StringBuffer m_status_statement = null;

	/** 
	 * Default constructor.
	 */	
	public iSAMLStatus()
	{
		
	}

	/** 
	 * Constructor.
	 * @param value is a StatusCode Value.<p>
	 * @see iSAMLStatusCode
	 */	

	public iSAMLStatus(iSAMLStatusCode.Value value) 
	{
		// m_status_code is always null at this point in a constructor, so a new code is always
		// created.
		if (m_status_code == null) {
			m_status_code = new iSAMLStatusCode(value);
		} else {
			m_status_code.setStatusCode(value);
		}
		m_status_statement = new StringBuffer(statusHeaderStart);
	}

	/**
	 * Parses the iSAMLStatus element.
	 * @return true if the parsing operation has been successfully done.
	 */
	public boolean parse(iSAMLXMLElement element)
	{
		// Every child is checked for a parent named Status. A child with no parent link throws a
		// NullPointerException.
		java.util.List children = element.getChildren();
		for (int i = 0 ; i < children.size() ; i ++) {
			iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
			if (child.getLocalName().equals("StatusCode")
				&& child.getParent().getLocalName().equals("Status")) {
				m_status_code = new iSAMLStatusCode();
				m_status_code.parse(child);
			} else if (child.getLocalName().equals("StatusMessage")
				&& child.getParent().getLocalName().equals("Status")) {
				insertStatusMessage(child.getValue());
			} else if (child.getLocalName().equals("StatusDetail")
				&& child.getParent().getLocalName().equals("Status")) {
				// StatusDetail text is stored as a status message, not kept separately.
				insertStatusMessage(child.getValue());
			} else {
				//Other childs are not parsed.
			}
		}

		return true;
	}

	/**
	 * Inserts a StatusMessage to a list.<p>
	 * Zero or more elements of this type MUST be returned as a sub-element of a iSAMLStatus when a response YIELDS a error condition, and SHOULD be returned as a sub-element of a iSAMLStatus element when a response is successful.
	 * @param statusMessage.
	 * @return true. 
	 */

	public boolean insertStatusMessage(String statusMessage)
	{
		if (m_status_message_list == null) {
			m_status_message_list = new LinkedList();
			m_status_message_list.addFirst(new iSAMLStatusMessage(statusMessage));
		} else {
			m_status_message_list.add(new iSAMLStatusMessage(statusMessage));
		}
		return true;
	}

	public void setStatusDetail()
	{
	}

	/**
	 * Sets the StatusCode value. If the StatusCode is set already, it overwrites it.
	 * <p>
	 * The StatusCode MUST be returned by a iSAMLStatus element in a response to a request.
	 * @param statusCodeValue.<p>
	 * @see iSAMLStatusCode
	 */
	
	public void setStatusCodeValue(iSAMLStatusCode.Value statusCodeValue)
	{
		if (statusCodeValue != null) {
			if (m_status_code == null) {
				m_status_code = new iSAMLStatusCode(statusCodeValue);
			} else {
				m_status_code.setStatusCode(statusCodeValue);
			}
		}
	}

	/**
	 * Gets StatusCode.<p>
	 * @return an StatusCode.<p>
	 *         The effect of the corresponding request can be determined by examining the iSAMLStatusCode. 
	 */
	public iSAMLStatusCode getStatusCode()
	{
		return m_status_code;
	}

	/**
	 * Gets StatusMessage.<p>
	 * If the StatusMessage is not set, it returns null.
	 * @return an iSAMLStatusMessage. 
	 */

	public iSAMLStatusMessage getStatusMessage()
	{
		if (m_status_message_list != null) {
			// Returns only the first message. Later messages are reachable only through toString.
			return (iSAMLStatusMessage)m_status_message_list.get(0);
		}
		return null;
	}

	/**
	 * Returns a String representing the value of this iSAMLStatus
	 * and its subelements.
	 * @return the String that represents this iSAMLStatus.
	 */
	public String toString()
	{
		// The status code is written before the messages, each message in insertion order.
		m_status_statement = new StringBuffer(statusHeaderStart);

		if (m_status_code != null) {
			m_status_statement.append(m_status_code.toString());
		}
		if (m_status_message_list != null) {
			Iterator message = m_status_message_list.iterator();
			while (message.hasNext()) {
				iSAMLStatusMessage status_message = (iSAMLStatusMessage)message.next();
				m_status_statement.append(status_message.toString());
			}
		}

		return m_status_statement.append(statusHeaderEnd).toString();

	}
}
