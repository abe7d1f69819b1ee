package com.gallerel.webservices.jaxm.soap;

import com.gallerel.common.util.XmlHelperBase;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds SOAP elements on its own DOM document, made once per factory.
 */
public class SOAPElementFactoryImpl extends SOAPFactory {

  Document _document = null;

  /**
   * Creates the factory together with the DOM document that backs its elements.
   */
  public SOAPElementFactoryImpl() {
    // Every element from this factory belongs to this document, so adding it under a node of
    // another document needs an import first.
    _document = XmlHelperBase.createDocument();
  }

  /**
   * Creates a <code>SOAPElement</code> object with the given local name.
   *
   * @param   localName a <code>String</code> giving the local name for the new
   *          element
   * @return  the new <code>SOAPElement</code> object that was created
   * @throws  SOAPException if there is an error in creating the
   *          <code>SOAPElement</code> object
   */

  public SOAPElement create(String localName)
    throws SOAPException {

    Element domElement = createDOMElement(localName, null, null);
    // The element starts with no parent.
    return new SOAPElementImpl(null,domElement);
  }


  /**
   * Creates a <code>SOAPElement</code> object with the given local name,
   * prefix and uri.
   *
   * @param   localName a <code>String</code> giving the local name for the new
   *          element
   * @param   prefix the prefix for this <code>SOAPElement</code>
   * @param   uri a <code>String</code> giving the uri of the namespace
   *          to be associated with the new element
   * @return  the new <code>SOAPElement</code> object that was created
   * @throws  SOAPException if there is an error in creating the
   *          <code>SOAPElement</code> object
   */

  public SOAPElement create(String localName, String prefix, String uri)
    throws SOAPException {

    Element domElement = createDOMElement(localName, prefix, uri);
    return new SOAPElementImpl(null,domElement);
  }


  /**
   * Creates a <code>SOAPElement</code> object from an existing Name object.
   *
   * @param   name a <code>Name</code> object from which a new
   *          <code>SOAPElement</code> is to be created
   * @return  the new <code>SOAPElement</code> object that was created
   * @throws  SOAPException if there is an error in creating the
   *          <code>SOAPElement</code> object
   */
  public SOAPElement create(Name name)
       throws SOAPException {

    Element domElement = createDOMElement(name.getLocalName(),
					  name.getPrefix(),name.getURI());
    return new SOAPElementImpl(null,domElement);
  }

  private Element createDOMElement(String localName, String prefix, String uri) {
    if (uri == null) {
      // With no URI the element has no namespace, and any prefix is dropped.
      return _document.createElementNS(null, localName);
    } else {
      // A URI with a null or empty prefix gives the unprefixed qualified name "localName". The
      // namespace is declared on the element, so that it is written out with it.
      boolean noPrefix = prefix == null || prefix.length() == 0;
      Element el = _document.createElementNS(uri, noPrefix ? localName : prefix+":"+localName);
      el.setAttributeNS("http://www.w3.org/2000/xmlns/", noPrefix ? "xmlns" : "xmlns:"+prefix, uri);
      return el;
    }
  }

  // javax.xml.soap.SOAPFactory, the successor of SOAPElementFactory
  public SOAPElement createElement(Name name) throws SOAPException {
    return create(name);
  }

  public SOAPElement createElement(String localName) throws SOAPException {
    return create(localName);
  }

  public SOAPElement createElement(String localName, String prefix, String uri) throws SOAPException {
    return create(localName, prefix, uri);
  }

  public javax.xml.soap.Detail createDetail() throws SOAPException {
    return new DetailImpl(null, createDOMElement("detail", null, null));
  }

  public javax.xml.soap.SOAPFault createFault() throws SOAPException {
    return new SOAPFaultImpl(null, createDOMElement("Fault", "SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/"));
  }

  public javax.xml.soap.SOAPFault createFault(String reasonText, javax.xml.namespace.QName faultCode) throws SOAPException {
    javax.xml.soap.SOAPFault fault = createFault();
    fault.setFaultCode(faultCode);
    fault.setFaultString(reasonText);
    return fault;
  }

  public Name createName(String localName, String prefix, String uri) throws SOAPException {
    return new NameImpl(localName, prefix, uri);
  }

  public Name createName(String localName) throws SOAPException {
    return new NameImpl(localName);
  }
}
