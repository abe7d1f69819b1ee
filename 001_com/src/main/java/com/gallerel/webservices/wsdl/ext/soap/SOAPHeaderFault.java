/*
 * Models a SOAP header-fault extensor with a message name and a part name, where the message is
 * kept both in a field and in the property store.
 */
package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;

/** 
 * This class represents a "SOAPHeaderFault" extensor.
 */
public class SOAPHeaderFault extends SOAPCommonExtensor {
	
	private QName message;
	
 	public SOAPHeaderFault(QName qname) {
        super(qname);
    }

	public short getSOAPExtensorType() {
		return 6;
	}

	public QName getMessage() {
		return message;
	}
	public void setMessage(QName message) {
		this.message = message;
		this.setProperty("message", message);
	}	

	public void setPart(String part) {
		setProperty("part", part);
	}	
	public String getPart() {
		return getProperty("part");
	}
}
