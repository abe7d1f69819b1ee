/*
 * Turns an HTTP URL-replacement element inside a WSDL binding into an HTTPURLReplacement and
 * passes it to the enclosing binding handler when the element closes. Each attribute becomes a
 * property keyed by its local name. No attribute is required or checked.
 */
package com.gallerel.webservices.wsdl.handlers.ext.http;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.http.HTTPURLReplacement;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

public class HTTPURLReplacementHandler extends DefaultXMLElementHandler
{

   /**
    * Set at each matching start tag and read at the matching end tag.
    */
   protected HTTPURLReplacement httpExtensor = null;

   public HTTPURLReplacementHandler(XMLProcessor p, QName qname, XMLElementHandler ehandler)
   {
      super(p, qname, ehandler);
   }

   public void startKnownElement(QName elementName, Attributes attrs) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         httpExtensor = new HTTPURLReplacement(elementName);

         // Attributes are copied in document order with their values unchanged; with none, no
         // properties are set here.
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
         // The cast needs a WSDLBindingHandler; any other non-null enclosing handler makes it
         // throw ClassCastException.
         if (_enclosing != null) // seems like we should always have an enclosing wsdl binding
         {
            ((WSDLBindingHandler)_enclosing).extensorCallback(httpExtensor);
         }
      }
   }
}
