package com.gallerel.webservices.jaxm.soap;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Node;

/**
 * DOM LS implementation of the Text interfac.
 *
 */
public class TextImpl extends NodeImpl implements javax.xml.soap.Text {
    /*
     * Constructs a new SOAP Text element for use by DOM LS.
     *
     */
    TextImpl(SOAPElementImpl par, Node nd) {
        super(par, nd);
    }
    /**
     * Returns <CODE>true</CODE> if this <CODE>Text</CODE> object represents
     * a comment; returns <CODE>false</CODE> if it does not.
     * @return <CODE>true</CODE> if this <CODE>Text</CODE> object represents
     * a comment; <CODE>false</CODE> if it is not
     */
    public boolean isComment() {
        return node instanceof Comment;
    }
     
    /* Retrieves the value of the current <CODE>Text</CODE> node.
     * @return The current String value
     */
    public String getValue() {
        return ((CharacterData)node).getData();
    }
}
