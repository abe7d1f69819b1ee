/*
 * Creates the element, SAX builder and outputter objects used by this package. Each one is a
 * JDOM-backed class returned through the package's own types, so code that calls these methods is
 * not tied to those classes.
 */
package com.gallerel.common.j2ee.dd;

import com.gallerel.common.j2ee.dd.jdom.JDOMElement;
import com.gallerel.common.j2ee.dd.jdom.JDOMSAXBuilder;
import com.gallerel.common.j2ee.dd.jdom.JDOMXMLOutputter;

public class XMLObjectFactory{
    protected static  Element        getElement(String x) throws ArchiveDDException {
        return new JDOMElement(x);
    }

    protected static  SAXBuilder     getSAXBuilder(boolean validation) throws ArchiveDDException {
        return new JDOMSAXBuilder(validation);
    }

    protected static  com.gallerel.common.j2ee.dd.XMLOutputter  getXMLOutputter(String indentation, boolean header) throws ArchiveDDException {
        return new JDOMXMLOutputter(indentation, header);
    }
}
