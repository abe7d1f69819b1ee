package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.ImportHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * An import met inside the types section; it differs from the base handler only by processing the
 * attributes as a types import.
 */
public class TypesImportHandler extends ImportHandler {
    
    
    /**
     * Constructor
     *
     * @param processor XMLProcessor
     * @param name QName
     * @param handler XMLElementHandler
     * @param processChildElements boolean
     * @param resolver ResourceResolver
     */
    public TypesImportHandler (XMLProcessor processor,
                                QName name,
                                XMLElementHandler handler,
                                boolean processChildElements,
                                ResourceResolver resolver) {
        // processChildElements and the resolver are passed through unchanged to the base import
        // handler.
        super (processor, 
                name, 
                handler, 
                processChildElements,
                resolver);
        
    }//constructor
  
    //indicates the start (if not handled) of a known Schema element
    public void startKnownElement (QName qname, 
                                   Attributes attributes) 
        throws XMLElementHandlerException {
        //process the import attributes as a types import
        processImport (qname,
                        attributes,
                        TYPES_IMPORT);
        
    }//startKnownElement
    
}//TypesImportHandler
