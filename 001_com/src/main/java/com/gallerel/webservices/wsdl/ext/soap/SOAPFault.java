package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;

/** 
 * This class represents a "SOAPFault" extensor.
 */
public class SOAPFault extends SOAPCommonExtensor {
	
 	public SOAPFault(QName qname) {
        super(qname);
    }

	/**
	 * Type code 4; the encoding, use and namespace properties come from SOAPCommonExtensor.
	 */
	public short getSOAPExtensorType() {
		return 4;
	}

}
