package com.gallerel.webservices.jaxm.soap;

import org.w3c.dom.Element;

/**
 * One entry of a fault's detail element.
 */
public class DetailEntryImpl extends SOAPElementImpl implements javax.xml.soap.DetailEntry {

    /**
     * Package-private, so entries are made only in this package, as DetailImpl does when it wraps
     * its child elements.
     */
    DetailEntryImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
    }
}
