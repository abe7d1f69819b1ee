/*
 * Turns an HTTP address element under a WSDL port into an HTTPAddress and gives it to the
 * enclosing endpoint handler when the element closes. The required location is set directly. Then
 * every attribute, location included, is also copied in as a property keyed by its local name.
 */
package com.gallerel.webservices.wsdl.handlers.ext.http;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.http.HTTPAddress;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 *  uses the current enclosing handler to obtain a reference
 */

public class HTTPAddressHandler extends DefaultXMLElementHandler
{

   /**
    * Built at the element's start tag and handed up at its end tag.
    */
   protected HTTPAddress httpExtensor = null;

   public HTTPAddressHandler(XMLProcessor p, QName qname, XMLElementHandler ehandler)
   {
      super(p, qname, ehandler);
   }

   public void startKnownElement(QName elementName, Attributes attrs) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         httpExtensor = new HTTPAddress(elementName);

         String location = attrs.getValue("location");
         // A missing location stops the element at once with an XMLElementHandlerException that
         // names the element, and the property loop below never runs.
         if (location == null)
         {
            String errMsg = _qname.toString() + " is missing required " + "location" + " attribute";
            throw new XMLElementHandlerException(this, errMsg);
         }
         else
         {
            httpExtensor.setLocation(location);
         }

         // The loop copies all attributes, so the location value also appears among the
         // properties.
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
         // The cast needs the enclosing handler to be a WSDLEndpointHandler; a non-null handler of
         // any other type makes it throw ClassCastException.
         if (_enclosing != null) // seems like we should always have an enclosing wsdl port
         {
            ((WSDLEndpointHandler)_enclosing).extensorCallback(httpExtensor);
         }
      }
   }

}
