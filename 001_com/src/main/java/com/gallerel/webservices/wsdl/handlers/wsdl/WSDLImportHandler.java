/*
 * Handles a WSDL import element by passing its name and attributes to the inherited processImport,
 * with the definitions import kind. The link flag and resource resolver given to the constructor
 * go straight to ImportHandler.
 */
package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.ImportHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handle the Import Element for WSDL documents.
 */
public class WSDLImportHandler extends ImportHandler {

    public WSDLImportHandler(XMLProcessor processor, QName qname, XMLElementHandler enclosing_handler, 
                              boolean link, ResourceResolver rresolver) {
        super(processor, qname, enclosing_handler, link, rresolver); 
    }

    /**
     * Every start event is treated as an import, with no check of the element name.
     */
    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {

        // wsdl:import
        processImport(qname, attrs, ImportHandler.DEFINITIONS_IMPORT);
    }
}
