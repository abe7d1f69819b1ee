/*
 * Wraps a DOM attribute so visitors can dispatch on it as an attribute, reading its name and value
 * from the wrapped Attr node.
 */
package com.gallerel.imedic.xml;

import org.w3c.dom.Attr;

public class XmlAttribute extends XmlNode
{

    public XmlAttribute (Attr attribute)
    {
        super (attribute);
    }


    public String getValue ()
    {
        return ((Attr)getNode ()).getValue ();
    }

    
    public String getName ()
    {
        return ((Attr)getNode ()).getName ();
    }

    
    public void accept (XmlNodeVisitor visitor)
        throws XmlDocumentException
    {
        visitor.visit (this);
    }
    
    
    public String nodePathName ()
    {
        // The bracketed name goes to the parent as a suffix, so the parent's own path is placed
        // before it.
        String name = "[" + getNodeName () + "]";
        return getParentNode ().nodePathName (name);
    }


} // end of class: XmlAttribute
