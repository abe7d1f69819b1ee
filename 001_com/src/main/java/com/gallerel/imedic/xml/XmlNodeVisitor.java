/*
 * Double dispatch target: each wrapper's accept calls the visit overload that matches its own
 * class.
 */
package com.gallerel.imedic.xml;

public interface XmlNodeVisitor
{
    void visit (XmlElement node) throws XmlDocumentException;
    void visit (XmlAttribute node) throws XmlDocumentException;
    void visit (XmlNode node) throws XmlDocumentException;

} // end of interface: XmlNodeVisitor
