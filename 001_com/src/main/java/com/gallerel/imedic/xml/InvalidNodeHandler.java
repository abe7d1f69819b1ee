package com.gallerel.imedic.xml;

/**
 * Called by XmlNodeParser when an element has no matching creater or setter method on the target.
 */
public interface InvalidNodeHandler {
    
    void invalidNodeEvent(XmlNode node) throws XmlDocumentException;
} // end of interface: InvalidNodeHandler
