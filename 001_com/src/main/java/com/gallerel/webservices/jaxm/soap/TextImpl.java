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
        // Comments are wrapped as Text too, so the wrapped node may be a Comment.
        return node instanceof Comment;
    }
     
    /* Retrieves the value of the current <CODE>Text</CODE> node.
     * @return The current String value
     */
    public String getValue() {
        // Works for any CharacterData node, comments included.
        return ((CharacterData)node).getData();
    }

    // org.w3c.dom.CharacterData and org.w3c.dom.Text, on the wrapped DOM node
    public int getLength() {
        return ((org.w3c.dom.CharacterData) node).getLength();
    }
    public java.lang.String getData() throws org.w3c.dom.DOMException {
        return ((org.w3c.dom.CharacterData) node).getData();
    }
    /**
     * Edits go straight to the wrapped DOM node.
     */
    public void setData(java.lang.String a0) throws org.w3c.dom.DOMException {
        ((org.w3c.dom.CharacterData) node).setData(a0);
    }
    public java.lang.String substringData(int a0, int a1) throws org.w3c.dom.DOMException {
        return ((org.w3c.dom.CharacterData) node).substringData(a0, a1);
    }
    public void appendData(java.lang.String a0) throws org.w3c.dom.DOMException {
        ((org.w3c.dom.CharacterData) node).appendData(a0);
    }
    public void insertData(int a0, java.lang.String a1) throws org.w3c.dom.DOMException {
        ((org.w3c.dom.CharacterData) node).insertData(a0, a1);
    }
    public void deleteData(int a0, int a1) throws org.w3c.dom.DOMException {
        ((org.w3c.dom.CharacterData) node).deleteData(a0, a1);
    }
    public void replaceData(int a0, int a1, java.lang.String a2) throws org.w3c.dom.DOMException {
        ((org.w3c.dom.CharacterData) node).replaceData(a0, a1, a2);
    }
    /**
     * These Text methods cast to org.w3c.dom.Text. A Comment is CharacterData but not Text, so for
     * a comment they throw ClassCastException while the methods above still work.
     */
    public org.w3c.dom.Text splitText(int a0) throws org.w3c.dom.DOMException {
        return ((org.w3c.dom.Text) node).splitText(a0);
    }
    public boolean isElementContentWhitespace() {
        return ((org.w3c.dom.Text) node).isElementContentWhitespace();
    }
    public java.lang.String getWholeText() {
        return ((org.w3c.dom.Text) node).getWholeText();
    }
    public org.w3c.dom.Text replaceWholeText(java.lang.String a0) throws org.w3c.dom.DOMException {
        return ((org.w3c.dom.Text) node).replaceWholeText(a0);
    }
}
