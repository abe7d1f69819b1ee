/*
 * Builds a MimePart from its element and passes it to an enclosing MimeMultiPartHandler. The start
 * tag creates the part and requires a name attribute; each nested element that reaches
 * startUnknownElement is turned into an extensor and attached to the part. On the end tag the part
 * goes to extensorCallback, and it is not passed on if the enclosing handler is of any other type.
 */
package com.gallerel.webservices.wsdl.handlers.ext;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.MimePart;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.Extensor;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.WSDLUtils;

import org.xml.sax.Attributes;

public class MimePartHandler extends DefaultXMLElementHandler
{
   MimePart _part = null;

   public MimePartHandler( XMLProcessor processor, QName qname, XMLElementHandler handler )
   {
      super( processor, qname, handler );
   }

   @Override
   public void startKnownElement( QName qEltName, Attributes attrs ) throws XMLElementHandlerException
   {
      if( _qname.equals( qEltName ) )
      {
         _part = new MimePart( qEltName );
         
         String name = attrs.getValue( "name" );
         // A part without a name stops parsing with an exception.
         if( name == null )
            throw new XMLElementHandlerException( this, "<mime:part> element is missing required name attribute" );
         _part.addProperty( "name", name );
      }
   }

   public void startUnknownElement( QName qEltName, Attributes attrs )
      throws XMLElementHandlerException
   {
      Extensor ext;
      try
      {
         ext = WSDLUtils.createExtensor( qEltName, attrs );
         _part.addExtensorElement( ext );
      }
      catch( Exception e )
      {
         // Any failure from building or attaching the extensor is rethrown as a handler exception
         // carrying only the original message.
         throw new XMLElementHandlerException( this, e.getMessage() );
      }
   }

   @Override
   public void endKnownElement( QName qEltName ) 
      throws XMLElementHandlerException
   {
      //if the mimepart is at the multipart level
      //add it to the multipart
      if( _qname.equals( qEltName ) ) 
      {
         if( _enclosing != null )
         {
            if( _enclosing instanceof MimeMultiPartHandler )
               ( (MimeMultiPartHandler)_enclosing ).extensorCallback( _part );
         }
      }
   }   
   
}
