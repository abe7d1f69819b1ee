/*
 * Builds a SimpleContentType for a schema simpleContent element. The start of the element creates
 * the type. Handlers for child extension, restriction and annotation elements are made on first
 * use, and each type node those children report is set as the type's kind. At the element's end
 * the type is passed to the enclosing handler through its setNodeCallback.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.SimpleContentType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class SimpleContentHandler extends DefaultXMLElementHandler {

  SimpleContentType _type;

  public SimpleContentHandler( XMLProcessor            proc,
			       QName                   qname,
			       XMLElementHandler             enclosing) {
    super( proc, qname, enclosing );
  }

  /**
   * Creates and registers a handler only when none is registered for the name; any name other than
   * extension, restriction or annotation in the three namespace versions returns null.
   */
  public XMLElementHandler getHandler ( QName qname ) {
    XMLElementHandler handler  =  super.getHandler( qname );
    if (handler == null) {
      // Look for handlers
      if ( W3CConstants.NE_SCHEMA_EXTENSION.equals( qname ) ||
	   XSDConstants2000.NE_SCHEMA_EXTENSION.equals( qname ) ||
	   XSDConstants1999.NE_SCHEMA_EXTENSION.equals( qname )) {
	handler = new ExtensionHandler( getProcessor(), qname, this);
	addHandler( qname, handler );
      }
      else
	if ( W3CConstants.NE_SCHEMA_RESTRICTION.equals( qname ) ||
	     XSDConstants2000.NE_SCHEMA_RESTRICTION.equals( qname ) ||
	     XSDConstants1999.NE_SCHEMA_RESTRICTION.equals( qname) ) {
	  handler = new RestrictionHandler( getProcessor(), qname, this);
	  addHandler( qname, handler );
	}
	else
	  if ( W3CConstants.NE_SCHEMA_ANNOTATION.equals( qname ) ||
	       XSDConstants2000.NE_SCHEMA_ANNOTATION.equals( qname ) ||
	       XSDConstants1999.NE_SCHEMA_ANNOTATION.equals( qname) ) {
	    handler = new AnnotationHandler ( getProcessor(), qname, this );
	    addHandler( qname, handler );
	  }
    }
    return handler;
  }


  public void startKnownElement ( QName qname, Attributes atts)
        throws XMLElementHandlerException {
    // A new type is made on each start of this element, so a later occurrence starts from an empty
    // type rather than the previous one.
    if (_qname.equals( qname ) ) { 
      _type = new SimpleContentType();
    }
  }


  public void endKnownElement ( QName qname)
       throws XMLElementHandlerException {
    if (!_qname.equals( qname))
      return;
    // Only this handler's own end tag reports the type; end events for other names are ignored.
    getEnclosingHandler().setNodeCallback( _type );
  }


  public void setNodeCallback( NodeImpl object ) {
    // Needs startKnownElement to have created _type first; each type node received is passed to
    // setKind, and other node kinds are dropped.
    if (object.getNodeType() == Node.TYPE_NODE ) {
      SchemaType sType = (SchemaType) object;
      _type.setKind( sType );
    }
  }
}
