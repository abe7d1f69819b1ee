/*
 * Lets the other schema handlers register a handler for annotation children. It adds no behaviour
 * beyond the inherited DefaultXMLElementHandler and builds no model node.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

/**
 * A "NO-OP" Handler so we can process Annotations
 */
public class AnnotationHandler extends DefaultXMLElementHandler {

    public AnnotationHandler(XMLProcessor proc,
                             QName qname,
                             XMLElementHandler parent)
    {
        super(proc,qname,parent);
    }

}
