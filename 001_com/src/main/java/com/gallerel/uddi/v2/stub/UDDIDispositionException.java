/*
 * Exception carrying the SOAP message whose fault held a UDDI dispositionReport, so callers can
 * inspect the raw response after SoapFaultHandler throws.
 */
package com.gallerel.uddi.v2.stub;

import javax.xml.soap.SOAPMessage;

/*
	An UDDIDispositionException is thrown after an UDDI call
	returns an error "dispositionReport".
*/

public class UDDIDispositionException extends UDDIException {
    /**
     * Set only by the constructors that take a SOAPMessage; otherwise it stays null and
     * getSOAPMessage returns null.
     */
    SOAPMessage soapMessage;
    
	public UDDIDispositionException(String message) {
		super(message);
	}

    public UDDIDispositionException(SOAPMessage soapMessage) {
		super("for soap fault detail");
		this.soapMessage=soapMessage;
	}
	

	public UDDIDispositionException(SOAPMessage soapMessage, String message) {
		super(message);
		this.soapMessage=soapMessage;
	}

	public UDDIDispositionException(Throwable thrown) {
		super(thrown);
	}

	public UDDIDispositionException(String message, Throwable thrown) {
		super(message,thrown);
	}

	public SOAPMessage getSOAPMessage() {
		return soapMessage;
	}
}
