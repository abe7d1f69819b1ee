/*
 * Builds a MimeMultiPart from its element and hands it to a binding. The constructor registers a
 * MimePartHandler for part elements with this handler as enclosing; each part handler, on its end
 * tag, calls extensorCallback to add its MimePart. When the multipart element ends, the result
 * goes to the enclosing handler only if that handler is a WSDLBindingHandler.
 */
package com.gallerel.webservices.wsdl.handlers.ext;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.MimeMultiPart;
import com.gallerel.webservices.wsdl.ext.MimePart;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import org.xml.sax.Attributes;

public class MimeMultiPartHandler extends DefaultXMLElementHandler
{
   MimeMultiPart _multiPart = null;

   public MimeMultiPartHandler( XMLProcessor processor, QName qname, XMLElementHandler handler )
   {
      super( processor, qname, handler );

      addHandler( 
         WSDLConstants.NE_MIME_PART, 
         new MimePartHandler( processor , WSDLConstants.NE_MIME_PART, this ) );
   }

   @Override
   public void startKnownElement( QName qEltName, Attributes attrs ) throws XMLElementHandlerException
   {
      // A fresh MimeMultiPart is made for each start tag, so parts from an earlier element are not
      // carried over.
      if( _qname.equals( qEltName ) )
         _multiPart = new MimeMultiPart( _qname );
   }

   @Override
   public void endKnownElement( QName qEltName ) 
      throws XMLElementHandlerException
   {
      //if the mimemultipart is at the binding level
      //add it to the binding
      if( _qname.equals( qEltName ) ) 
      {
         if( _enclosing != null )
         {
            if( _enclosing instanceof WSDLBindingHandler )
               ( (WSDLBindingHandler)_enclosing ).extensorCallback( _multiPart );
         }
      }
   }   

   /**
    * Relies on startKnownElement having created _multiPart first; parts are added in the order
    * their elements end.
    */
   public void extensorCallback( MimePart part )
   {
      _multiPart.addMimePart( part );
   }
}
