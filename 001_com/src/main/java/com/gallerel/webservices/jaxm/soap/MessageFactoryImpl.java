package com.gallerel.webservices.jaxm.soap;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Makes SOAP 1.1 messages; <code>MessageFactory.newInstance()</code> finds it through
 * META-INF/services/javax.xml.soap.MessageFactory.
 */
public class MessageFactoryImpl extends MessageFactory {

  public SOAPMessage createMessage() throws SOAPException {
    return new MessageImpl();
  }

  /**
   * The factory keeps no state, and every call returns a new message, so one instance can be
   * shared.
   */
  public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
    return new MessageImpl(headers, in);
  }
}
