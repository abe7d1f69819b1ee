package com.gallerel.jdo.enhancer.metadata;

import java.util.Stack;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;

/**
 * Builds the metadata tree from SAX events. The stack holds the object for each open element, and
 * each child element casts the stack top to the parent type it expects.
 */
class JdoDocumentHandler implements DocumentHandler {
    final Metadata metadata;
    /**
     * Every element pushes exactly one entry, even unknown ones that push their name, so each
     * endElement pop stays balanced.
     */
    final Stack element = new Stack();
    
    /**
     * Constructor for JdoDocumentHandler.
     * Sole constructor
     */
    JdoDocumentHandler(Metadata metadata) {
        this.metadata = metadata;
    }
    
    // Implementation of org.xml.sax.DocumentHandler

    /**
     * Receive notification of character data.
     *
     * Character data is ignored.
     *
     * @param ch The characters from the XML document.
     * @param start The start position in the array.
     * @param length The number of characters to read from the array.
     * @see #ignorableWhitespace
     * @see org.xml.sax.Locator
     */
    public void characters(char[] ch, int start, int length)
    {
    }

    /**
     * Receive notification of the end of the document.
     *
     */
    public void endDocument()
    {
    }

    /**
     * Receive notification of the end of an element.
     *
     * @param name The element type name
     */
    public void endElement(String name)
    {
        // Relies on startElement having pushed one entry for every element.
        element.pop();
    }

    /**
     * Receive notification of ignorable whitespace in element content.
     *
     * @param ch The characters from the XML document.
     * @param start The start position in the array.
     * @param length The number of characters to read from the array.
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
    {
    }


    /**
     * Receive notification of a processing instruction.
     *
     * The Parser will invoke this method once for each processing instruction
     * found: note that processing instructions may occur before or after the
     * main document element.
     *
     * @param target The processing instruction target.
     * @param data The processing instruction data, or null if none was
     *		      supplied.
     */
    public void processingInstruction(String target, String data)
    {
    }

    /**
     * Receive an object for locating the origin of SAX document events.
     *
     * @param locator An object that can return the location of
     *                any SAX document event.
     */
    public void setDocumentLocator(Locator locator) {
    }

    /**
     * Receive notification of the beginning of the document.
     *
     */
    public void startDocument() {
    }

    /**
     * The structure must nest as package, then class, then field. A class outside a package, or an
     * extension under an unknown element, fails with ClassCastException or EmptyStackException.
     */
    public void startElement(String name, AttributeList attributes) {

        if (name.equals("package")) {
            PackageMetadata m = new PackageMetadataImpl(metadata, attributes);
            metadata.setPackage(m);
            element.push(m);
        } else if (name.equals("class")) {
            PackageMetadata parent = (PackageMetadata)element.peek();
            ClassMetadata m = new ClassMetadataImpl(parent, attributes);
            parent.setClassMetadata(m);
            element.push(m);
        } else if (name.equals("field")) {
            ClassMetadata parent = (ClassMetadata)element.peek();
            FieldMetadata m = new FieldMetadataImpl(parent, attributes);
            parent.setField(m);
            element.push(m);
        } else if (name.equals("extension")) {
            // what to do with extensions that are children of package?
            Extensible parent = (Extensible)element.peek();
            // The extension is stored on its parent at once. It is pushed only so that its end tag
            // has something to pop.
            Extension e = new ExtensionImpl(attributes);
            parent.setExtension(e.getVendorName(),
                                e.getKey(),
                                e.getValue());
            element.push(e);
        } else if (name.equals("collection")) {
            FieldMetadata parent = (FieldMetadata)element.peek();
            CollectionMetadata m = new CollectionMetadataImpl(parent, attributes);
            parent.setCollectionMetadata(m);
            element.push(m);
        } else if (name.equals("map")) {
            FieldMetadata parent = (FieldMetadata)element.peek();
            MapMetadata m = new MapMetadataImpl(parent, attributes);
            parent.setMapMetadata(m);
            element.push(m);
        } else {
            element.push(name);
        }
    }
}
