/*
 * Handles an XML Schema import element by reusing ImportHandler's import processing in its schema
 * mode; the parse flag and resource resolver go to the superclass unchanged.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.ImportHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

public class SchemaImportHandler extends ImportHandler {

  public SchemaImportHandler( XMLProcessor        proc, 
			      QName                 qname, 
			      XMLElementHandler           enclosing, 
			      boolean dont_parse_out_schema_types, 
			      ResourceResolver resolver) {
    super( proc, qname, enclosing, 
	   dont_parse_out_schema_types, resolver);
  }

  public void startKnownElement( QName qname, Attributes atts)
        throws XMLElementHandlerException {
    // Each start event, whatever its name, is handed to processImport with the schema-import mode.
    processImport( qname, atts, SCHEMA_IMPORT );
  }
}
