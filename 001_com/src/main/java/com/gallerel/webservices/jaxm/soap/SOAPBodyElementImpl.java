/*
 * Marks a DOM element under a SOAP body as a body element and inherits all behaviour from
 * SOAPElementImpl unchanged.
 */
package com.gallerel.webservices.jaxm.soap;

import javax.xml.soap.SOAPBodyElement;

import org.w3c.dom.Element;

/**
 * Concrete class for SOAPBodyElement.
 *
 * @see javax.xml.soap.SOAPBodyElement
 */
public class SOAPBodyElementImpl extends SOAPElementImpl implements SOAPBodyElement {

    SOAPBodyElementImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
    }
}
