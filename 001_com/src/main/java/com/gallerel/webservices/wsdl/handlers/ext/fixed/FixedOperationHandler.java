/*
 * Builds a FixedOperation from a fixed operation element inside a WSDL binding and hands it to the
 * enclosing binding handler. startKnownElement creates the object and stores its discriminator,
 * and endKnownElement passes that same object up, so the start must come before the end for each
 * element.
 */
package com.gallerel.webservices.wsdl.handlers.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.fixed.FixedOperation;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class FixedOperationHandler extends DefaultXMLElementHandler
{

   static Category log =
      Category.getInstance(FixedOperationHandler.class.getName());

   /**
    * Holds the operation from the element's start tag to its end tag, and is replaced on each
    * matching start.
    */
   FixedOperation fixedOperation = null;

   public FixedOperationHandler(XMLProcessor p, QName qname, XMLElementHandler ehandler)
   {
      super(p, qname, ehandler);
   }

   public void startKnownElement(QName elementName, Attributes attrs) throws XMLElementHandlerException
   {
      if (_qname.equals(elementName))
      {
         fixedOperation = new FixedOperation(elementName);
         // The discriminator is optional here: when it is missing, null is stored and no error is
         // raised.
         String discriminator = attrs.getValue("discriminator");
         fixedOperation.setDiscriminator(discriminator);
      }
   }

   public void endKnownElement(QName elementName) throws XMLElementHandlerException
   {
      // Only a WSDLBindingHandler receives the result; under any other enclosing handler the built
      // operation is dropped without error.
      if (_qname.equals(elementName) && _enclosing != null && _enclosing instanceof WSDLBindingHandler)
      {
         ((WSDLBindingHandler)_enclosing).extensorCallback(fixedOperation);
      }
   }

}
