/*
 * Models a SOAP address extensor whose only data, the location, lives in the inherited property
 * store under the key "location" and reads back as null until it is set.
 */
package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.SoapExtensor;

/** 
 * This class represents a "SOAPAddress" extensor.
 */
public class SOAPAddress extends SoapExtensor {
	
 	public SOAPAddress(QName qname) {
        super(qname);
    }

	public short getSOAPExtensorType() {
		return 7;
	}

    public void setLocation(String location) {
		setProperty("location", location);
    }

	public String getLocation() {
		return getProperty("location");
	}

}
