package com.gallerel.webservices.wsdl.handlers.ext.xml;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.xml.XMLBinding;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 *  An element handler which processes a &lt;xmlns:xml:binding&gt; tag
 *  and adds its information into the enclosing <code>wsdlbindingHandler</code>
 */
public class XMLBindingHandler extends DefaultXMLElementHandler
{
  XMLBinding xmlBinding = null;

  /**
   *  Constructor
   *  @param X the root <code>XMLProcessor</code> for this WSDL document
   *  @param Y the qname for this tag
   *  @param Z the enclosing handler
   */
  public XMLBindingHandler(XMLProcessor X, QName Y, XMLElementHandler Z){
    super(X,Y,Z);
  }

  /**
   *  handles the start of a &lt;xmlns:xml:binding&gt;
   */
  public void startKnownElement(QName n, Attributes attrs) throws
                                          XMLElementHandlerException{
    String attName, attValue;

    // Nested tags that are not this binding are ignored, so only the binding's own start tag
    // creates a new XMLBinding.
    if (!_qname.equals(n)) return;
    xmlBinding = new XMLBinding (_qname);
    for (int i = 0; i < attrs.getLength(); i++){
      attName = attrs.getLocalName(i);
      attValue = attrs.getValue(i);

      // Only the encoding attribute is checked; an unsupported value fails the whole parse and
      // lists the accepted encodings in the message.
      if("encoding".equals(attName )){
        if (! XMLBinding.isValidEncoding(attValue )){
          throw new XMLElementHandlerException(this,
          attValue + " is not a valid or supported value for " +
          "encoding" + " in element " + _qname +
          ". Currently supported encoding are "+
          Arrays.asList(XMLBinding.getValidEncodings()) +".");
        }
      }

      // Reached only when any encoding check has passed, so every attribute, including a valid
      // encoding, is stored.
      xmlBinding.setProperty(attName, attValue);
    }
  }


  /**
   *  handles the end of a &lt;xmlns:xml:binding&gt;
   */
  public void endKnownElement(QName n) throws XMLElementHandlerException {
    if (! _qname.equals(n)) return;
    // The cast assumes the binding sits inside a WSDLBindingHandler; a null enclosing handler
    // drops the binding silently.
    if (_enclosing != null)
      ((WSDLBindingHandler)_enclosing).extensorCallback(xmlBinding);
  }
}
