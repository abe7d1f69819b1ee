/*
 * Turns an HTTP binding element into an HTTPBinding and passes it to the enclosing WSDL binding
 * handler when the element ends. Each of the element's attributes is stored as a property keyed by
 * its local name. No attribute is required, so an element with no attributes yields an HTTPBinding
 * with no properties set here.
 */
package com.gallerel.webservices.wsdl.handlers.ext.http;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.http.HTTPBinding;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 *  uses the current enclosing handler to obtain a reference
 */

public class HTTPBindingHandler extends DefaultXMLElementHandler
{

   /**
    * Holds the binding from the start tag to the end tag of the same element.
    */
   protected HTTPBinding httpExtensor = null;

   public HTTPBindingHandler(XMLProcessor p, QName qname, XMLElementHandler ehandler)
   {
      super(p, qname, ehandler);
   }

   public void startKnownElement(QName elementName, Attributes attrs) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         httpExtensor = new HTTPBinding(elementName);

         // Values are stored exactly as given; nothing is checked or converted.
         for (int i = 0; i < attrs.getLength(); i++)
         {
            String attrName = attrs.getLocalName(i);
            String attrValue = attrs.getValue(i);
            httpExtensor.setProperty(attrName, attrValue);
         }
      }
   }

   public void endKnownElement(QName elementName) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         // A non-null enclosing handler that is not a WSDLBindingHandler makes this cast throw
         // ClassCastException.
         if (_enclosing != null) // seems like we should always have an enclosing wsdl binding
         {
            ((WSDLBindingHandler)_enclosing).extensorCallback(httpExtensor);
         }
      }
   }

}
