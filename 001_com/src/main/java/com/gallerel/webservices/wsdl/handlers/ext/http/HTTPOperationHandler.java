/*
 * Turns an HTTP operation element in a WSDL binding into an HTTPOperation and passes it to the
 * enclosing binding handler when the element closes. location is required and is set directly.
 * After that, every attribute, location among them, is also stored as a property under its local
 * name.
 */
package com.gallerel.webservices.wsdl.handlers.ext.http;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.http.HTTPOperation;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 *  uses the current enclosing handler to obtain a reference
 */

public class HTTPOperationHandler extends DefaultXMLElementHandler
{

   /**
    * Holds the operation from the start tag to the end tag of the same element, and is replaced on
    * each matching start.
    */
   protected HTTPOperation httpExtensor = null;

   public HTTPOperationHandler(XMLProcessor p, QName qname, XMLElementHandler ehandler)
   {
      super(p, qname, ehandler);
   }

   public void startKnownElement(QName elementName, Attributes attrs) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         httpExtensor = new HTTPOperation(elementName);

         String location = attrs.getValue("location");
         // Without location the element fails at once with an XMLElementHandlerException that
         // names the element, and no properties are copied.
         if (location == null)
         {
            String errMsg = _qname.toString() + " is missing required " + "location" + " attribute";
            throw new XMLElementHandlerException(this, errMsg);
         }
         else
         {
            httpExtensor.setLocation(location);
         }

         // The loop copies all attributes, so the location value is held both by setLocation and
         // among the properties.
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
         // The enclosing handler must be a WSDLBindingHandler; any other non-null type makes the
         // cast throw ClassCastException.
         if (_enclosing != null) // seems like we should always have an enclosing wsdl binding
         {
            ((WSDLBindingHandler)_enclosing).extensorCallback(httpExtensor);
         }
      }
   }

}
