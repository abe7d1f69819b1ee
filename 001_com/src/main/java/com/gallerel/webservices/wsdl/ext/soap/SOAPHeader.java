/*
 * Models a SOAP header extensor that holds a message name, a part name and an optional
 * header-fault child extensor.
 */
package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.service.ExtensorNode;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

/** 
 * This class represents a "SOAPHeader" extensor.
 */
public class SOAPHeader extends SOAPCommonExtensor {
	
	private QName message;
	
 	public SOAPHeader(QName qname) {
        super(qname);
    }

	public short getSOAPExtensorType() {
		return 5;
	}

	public QName getMessage() {
		return message;
	}
	public void setMessage(QName message) {
		this.message = message;
		// The message is kept both in a field for getMessage and in the property store under
		// "message".
		this.setProperty("message", message);
	}	

	public void setPart(String part) {
		setProperty("part", part);
	}	
	public String getPart() {
		return getProperty("part");
	}

	public void setHeaderFault(SOAPHeaderFault headerFault) {
		addExtensor (headerFault);
	}
	public SOAPHeaderFault getHeaderFault() {
		// Finds the child by the header-fault element name; the cast expects whatever is stored
		// under that name to be a SOAPHeaderFault.
		ExtensorNode e = getExtensor (WSDLConstants.NE_SOAP_HEADER_FAULT);
		if (e != null)
			return (SOAPHeaderFault) e;
		else
			return null;
	}


}
