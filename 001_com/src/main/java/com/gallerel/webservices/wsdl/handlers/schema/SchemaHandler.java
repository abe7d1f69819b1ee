/*
 * Routes the children of an XML Schema element to per-construct handlers and collects the schema
 * nodes they build. Child names are matched against W3CConstants, XSDConstants2000 and
 * XSDConstants1999, so each namespace version gets the same handler kinds. Built nodes come back
 * through setNodeCallback and go either to an enclosing TypesHandler or into a SchemaHelper. That
 * helper resolves its collected references when a schema element closes on a handler that has no
 * qualified name.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class SchemaHandler extends DefaultXMLElementHandler {
  /* processor */
  XMLProcessor     _proc;

  /* Schema helper */
  SchemaHelper     _helper;

  /* should the element form be qualified */
  boolean _element_qualified = false;

  /* Indicates if the <types> should be parsed looking for schema elements */
  boolean _parse_schema_types = true;


  /**
   * Used for a schema nested in another handler; the target namespace is set later, in
   * startKnownElement.
   */
  public SchemaHandler(XMLProcessor proc,
		       QName            qname,
		       XMLElementHandler  enclosing) {
    super( proc, qname, enclosing );
    _proc     = proc;
  }


  public SchemaHandler(XMLProcessor proc,
		       String       targetNamespace,
		       boolean      elementQualified,
		       boolean      parseSchemaTypes) {
    super( proc, targetNamespace );
    _proc     = proc;
    _helper   = new SchemaHelper( getProcessor().getModel() );
    _parse_schema_types = parseSchemaTypes;
    _element_qualified = elementQualified;
    // Recording the namespace lets SchemaHelper mark local elements in it as qualified during
    // resolution.
    if ( _element_qualified )
      _helper.addNamespaceToElementQualifiedList(targetNamespace);
  }


  /**
   * Tries the registered handlers first. Only if none is found and parsing is on does it create
   * and register one for import, complexType, simpleType or element, so later lookups of that name
   * hit the super lookup. Any other name returns null.
   */
  public XMLElementHandler getHandler ( QName qname ) {
    XMLElementHandler handler = super.getHandler( qname );
    if (handler != null || !_parse_schema_types )
      return handler;

      // look for import
    if ( W3CConstants.NE_SCHEMA_IMPORT.equals( qname ) ||
	 XSDConstants2000.NE_SCHEMA_IMPORT.equals( qname )||
	 XSDConstants1999.NE_SCHEMA_IMPORT.equals( qname ) ) {
      handler = new SchemaImportHandler( getProcessor(), qname, this, _parse_schema_types, getResolver());
      addHandler( qname, handler);
    }
    else if ( W3CConstants.NE_SCHEMA_COMPLEXTYPE.equals( qname ) ||
	      XSDConstants2000.NE_SCHEMA_COMPLEXTYPE.equals( qname ) ||
	      XSDConstants1999.NE_SCHEMA_COMPLEXTYPE.equals( qname ) ) {
	handler = new ComplexTypeHandler( getProcessor(), qname, this);
	addHandler( qname, handler );
    }
    else if ( W3CConstants.NE_SCHEMA_SIMPLETYPE.equals( qname ) ||
	      XSDConstants2000.NE_SCHEMA_SIMPLETYPE.equals( qname )||
	      XSDConstants1999.NE_SCHEMA_SIMPLETYPE.equals( qname ) ) {
      handler = new SimpleTypeHandler( getProcessor(), qname, this);
      addHandler( qname, handler );
    }
    else if ( W3CConstants.NE_SCHEMA_ELEMENT.equals( qname ) ||
	      XSDConstants2000.NE_SCHEMA_ELEMENT.equals( qname ) ||
	      XSDConstants1999.NE_SCHEMA_ELEMENT.equals( qname ) ) {
      handler = new ElementHandler( getProcessor(), qname, this);
      addHandler( qname, handler );
    }
    return handler;
  }

  public void startKnownElement( QName qname, Attributes atts)
        throws XMLElementHandlerException {
    if (_qname == null || !_qname.equals( qname ) )
      return;

    String tns = atts.getValue( "targetNamespace" );
    // A schema with no targetNamespace attribute is recorded under the empty namespace.
    if (tns == null)
      tns = "";
    setTargetNamespace( tns );

    String formdefault = atts.getValue("elementFormDefault");
    // Only the exact value "qualified" turns the flag on; any other value leaves the constructor's
    // setting unchanged.
    if (formdefault != null && formdefault.equals("qualified")) {
      _element_qualified = true;
      // Inside a types section the namespace is recorded on the enclosing TypesHandler, the same
      // place setNodeCallback sends the nodes.
      if (_enclosing != null && _enclosing instanceof TypesHandler)
	  ((TypesHandler)getEnclosingHandler()).addSchemaNamespaceToElementQualifiedList( getTargetNamespace() );
    }

    QName      iqName;
    XMLElementHandler handler = null;

      // look for import
    iqName = W3CConstants.NE_SCHEMA_IMPORT ;
    // Fifteen handlers are registered up front, one for each of five child kinds in each of three
    // namespace versions. getHandler then finds them through the super lookup, even when
    // schema-type parsing is off.
    handler = new SchemaImportHandler( _proc, iqName, this, _parse_schema_types, getResolver());
    addHandler( iqName, handler);

    iqName = XSDConstants2000.NE_SCHEMA_IMPORT;
    handler = new SchemaImportHandler( _proc, iqName, this, _parse_schema_types, getResolver());
    addHandler( iqName, handler);

    iqName = XSDConstants1999.NE_SCHEMA_IMPORT;
    handler = new SchemaImportHandler( _proc, iqName, this, _parse_schema_types, getResolver());
    addHandler( iqName, handler);

    iqName = W3CConstants.NE_SCHEMA_COMPLEXTYPE;
    handler = new ComplexTypeHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = XSDConstants2000.NE_SCHEMA_COMPLEXTYPE;
    handler = new ComplexTypeHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = XSDConstants1999.NE_SCHEMA_COMPLEXTYPE;
    handler = new ComplexTypeHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = W3CConstants.NE_SCHEMA_SIMPLETYPE;
    handler = new SimpleTypeHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName =XSDConstants2000.NE_SCHEMA_SIMPLETYPE;
    handler = new SimpleTypeHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName =XSDConstants1999.NE_SCHEMA_SIMPLETYPE;
    handler = new SimpleTypeHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = W3CConstants.NE_SCHEMA_ELEMENT;
    handler = new ElementHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = XSDConstants2000.NE_SCHEMA_ELEMENT;
    handler = new ElementHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = XSDConstants1999.NE_SCHEMA_ELEMENT;
    handler = new ElementHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    // Annotation handlers are registered only here; getHandler never creates one on demand.
    iqName = W3CConstants.NE_SCHEMA_ANNOTATION;
    handler = new AnnotationHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = XSDConstants2000.NE_SCHEMA_ANNOTATION;
    handler = new AnnotationHandler( _proc, iqName, this);
    addHandler( iqName, handler );

    iqName = XSDConstants1999.NE_SCHEMA_ANNOTATION;
    handler = new AnnotationHandler( _proc, iqName, this);
    addHandler( iqName, handler );
  }

  public void endKnownElement( QName qname)
        throws XMLElementHandlerException {
    // Runs only for a handler without its own qualified name, and only when the closing local part
    // is schema, in any namespace.
    if ( _qname == null && qname.getLocalPart().equals( "schema" ) ) {
      _helper.setModel( getProcessor().getModel() );
      // Links collected elements, then types, to their definitions and adds them to the model. It
      // throws on an undefined reference, or on a global element whose minOccurs and maxOccurs are
      // not both 1.
      _helper.resolveTypes();
    }
  }


  /**
   * Within a TypesHandler, nodes go up to it. Otherwise the helper stores them, keeping only
   * element, complexType and simpleType nodes, keyed by qualified name.
   */
  public void setNodeCallback( NodeImpl object ) {
    if ( _enclosing != null && _enclosing instanceof TypesHandler )
      getEnclosingHandler().setNodeCallback( object );
    else
      _helper.addSchemaNode( object );
  }

}
