/*
 * Checks each incoming SOAP message for a fault and, when one is found, stops processing by
 * throwing a MessageHandlerException that wraps a UDDIDispositionException. That exception carries
 * the message and a text built from the UDDI dispositionReport in the fault detail. Messages
 * without a fault are returned unchanged, and the debug flag only switches console tracing.
 */
package com.gallerel.uddi.v2.stub;

import com.gallerel.webservices.handlers.HandlerContext;
import com.gallerel.webservices.handlers.MessageContext;
import com.gallerel.webservices.handlers.message.MessageHandler;
import com.gallerel.webservices.handlers.message.MessageHandlerException;

import java.io.PrintStream;
import java.util.Iterator;

import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * A message handler that facilitates handling of UDDI deposition reports.  
 *
 */

public class SoapFaultHandler implements MessageHandler {


	private boolean debug;
	private PrintStream mOut = System.out;


    public SoapFaultHandler(boolean debug) {
    	this.debug = debug;
    }

	public void init(HandlerContext context) {
		if (debug) System.out.println("SoapFaultHandler: init");
	}

	public SOAPMessage processMessage(SOAPMessage message, MessageContext context) 
		throws MessageHandlerException {

		if (debug) System.out.println("SoapFaultHandler: processMessage");
		
		try {
		  // Only a fault in the body triggers an exception; any other message passes through to
		  // the next handler.
		  if (message.getSOAPPart().getEnvelope().getBody().hasFault()) {
		  	if (debug) {
		  		System.out.println(message.toString());
			}
		  	
		  	String msg = getDepositionReport(message);
		  	// Falls back to the whole message text when no dispositionReport text could be
		  	// extracted.
		  	if (msg==null || msg.trim().equals("")) {
		  	  msg = message.toString();
			}
			UDDIDispositionException ex =
				new UDDIDispositionException(
					message,
					msg);
			throw new MessageHandlerException(ex);
		  }
		  return message;
		  
		} catch (SOAPException soapex) {
	  	  // Errors while reading the envelope are also reported as MessageHandlerException, so
	  	  // callers see one exception type.
	  	  throw new MessageHandlerException(soapex);
		}
	}
	
	/**
	 * Reads only the first detail entry, its first child and that child's first child; errno
	 * 10500, errCode E_fatalError and text Failed give "10500 E_fatalError: Failed". Returns null
	 * when there is no detail or the first entry is not a dispositionReport.
	 */
	private String getDepositionReport(SOAPMessage message) throws SOAPException {
		String msg=null;
		Detail detail = message.getSOAPPart().getEnvelope().getBody().getFault().getDetail();
	  	SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
		Name errnoName = envelope.createName("errno");
		Name errCodeName = envelope.createName("errCode");
		if (detail != null) {
			Iterator it = detail.getDetailEntries();
			if (it.hasNext()) {
			   DetailEntry root = (DetailEntry)it.next();
			   if (root.getElementName().getLocalName().equals("dispositionReport")) {
			   		Iterator ri = root.getChildElements();
			   		if (ri.hasNext()) {
			   			SOAPElement resultElement = (SOAPElement)ri.next();
			   			String errorNum = resultElement.getAttributeValue(errnoName);
			   			if (errorNum != null) {
			   				msg = errorNum;
			   			}
				   		Iterator ei = resultElement.getChildElements();
				   		if (ei.hasNext()) {
				   			SOAPElement errorElement = (SOAPElement)ei.next();
				   			String errMsg = errorElement.getValue();
				   			String errCode = errorElement.getAttributeValue(errCodeName);
				   			if (errCode != null) {
				   			   msg += (" " + errCode + ": ");
			   				}
				   			if (errMsg != null) {
				   			  msg += errMsg;
			   			    }
				   		}
			   		}
			   	}
			   }
			}
		return msg;
	}
	
	
	public void destroy() {
		if (debug) System.out.println("SoapFaultHandler: destroy");
	}
}
