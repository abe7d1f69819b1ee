/*
 * Runs schema-driven validation as a SAX filter. It installs itself as the reader's content
 * handler, turns each element into a Name, and passes start and end events, with the current
 * nesting level, to the SchemaState on top of a shared stack. Definitions come either from a
 * schema, through a new DocumentTransitionDef, or from an existing DefinitionMap whose entry 0 is
 * the document definition. When the downstream content handler is a SchemaHandler, it receives
 * both the ordinary SAX events and, through the states, the schema events.
 */
package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.common.NameTableImpl;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidatorFactoryImpl;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class ContextAnnotator extends XMLFilterImpl {
    private final DocumentTransitionDef docTransDef;
    private final NameTable nameTable;
    private final Stack schemaState;
    /**
     * Element depth: incremented before each start event so the root element is level 1, and
     * decremented after each end event.
     */
    private int level;
    /**
     * Set by setContentHandler only when the handler is a SchemaHandler, otherwise null; states
     * receive it when they are created.
     */
    private SchemaHandler sink;
    /**
     * Character data buffered since the last element boundary, or null when there is none.
     */
    private StringBuffer stringBuf;
    private PrintStream ps;

    public ContextAnnotator(
        XMLReader xmlReader,
        XdiSchema docSchema,
        PrintStream errPrintStream)
        throws SchemaConstraintException {
        super(xmlReader);
        nameTable = new NameTableImpl();
        docTransDef = new DocumentTransitionDef(docSchema, nameTable);
        schemaState = new Stack();
        level = 0;
        sink = null;
        stringBuf = null;
        ps = errPrintStream;
        // From here on, events from the reader flow through this filter.
        xmlReader.setContentHandler(this);
    }

    ContextAnnotator(
        XMLReader xmlReader,
        DefinitionMap defnMap,
        PrintStream errPrintStream)
        throws SchemaConstraintException {
        super(xmlReader);
        nameTable = defnMap.getNameTable();
        // Reuses the name table and definitions of an existing map; the document definition is
        // read from key 0.
        docTransDef = (DocumentTransitionDef) defnMap.get(new Integer(0));
        schemaState = new Stack();
        level = 0;
        sink = null;
        stringBuf = null;
        ps = errPrintStream;
        xmlReader.setContentHandler(this);
    }

    public void setContentHandler(ContentHandler handler) {
        super.setContentHandler(handler);
        if (handler instanceof SchemaHandler) {
            sink = (SchemaHandler) handler;
        } else {
            sink = null;
        }
    }

    private TransitionDef retrieveTransitionDef(int id) {
        return (TransitionDef) docTransDef.getDefinitionMap().get(
                new Integer(id));
    }

    public void startDocument() throws SAXException {
        DatatypeValidatorFactoryImpl dtValFactory =
            new DatatypeValidatorFactoryImpl();
        dtValFactory.expandRegistryToFullSchemaSet();
        TransitionDef transDef = retrieveTransitionDef(0);
        // The root state is built from definition 0 with no parent, at level 0. The stack is
        // handed to it, and later events go to whichever state is on top.
        transDef.createState(
            schemaState,
            null,
            level,
            sink,
            false,
            dtValFactory);
        if (sink != null)
            sink.startDocument();
    }

    public void endDocument() throws SAXException {
        // Prints "Yes!" to the error stream when exactly one state is left on the stack at the end
        // of the document.
        if (schemaState.size() == 1 && ps != null)
            ps.println("Yes!");
        stringBuf = null;
        if (sink != null)
            sink.endDocument();
    }

    public void startElement(
        String namespaceURI,
        String localName,
        String qName,
        Attributes atts)
        throws SAXException {
        // Pending text is flushed first, so it reaches the state for the content before this
        // element. The sink sees startElement before any schema events that the state produces.
        reportAccruedCharacters();
        if (sink != null)
            sink.startElement(namespaceURI, localName, qName, atts);
        Name name;
        // Namespaced elements are keyed by local name and URI; all others by qName.
        if (namespaceURI != null && namespaceURI.length() != 0)
            name = nameTable.createName(localName, namespaceURI);
        else
            name = nameTable.createName(qName);

        // the level provide the whereabout information
        ((SchemaState) schemaState.peek()).postStartEvent(
            name,
            ++level,
            atts,
            false);
    }

    public void endElement(String namespaceURI, String localName, String qName)
        throws SAXException {
        reportAccruedCharacters();

        Name name;
        if (namespaceURI == null || namespaceURI.length() == 0)
            name = nameTable.createName(qName);
        else
            name = nameTable.createName(localName, namespaceURI);

        ((SchemaState) schemaState.peek()).postEndEvent(name, level--);
        // The sink's endElement comes after the state has handled the end, so schema end events
        // precede it.
        if (sink != null)
            sink.endElement(namespaceURI, localName, qName);
    }

    public void characters(char[] ch, int start, int length)
        throws SAXException {
        // Chunks from successive characters calls are joined until the next element boundary.
        if (stringBuf == null)
            stringBuf = new StringBuffer(length);
        stringBuf.append(ch, start, length);

    }

    /**
     * Ignorable whitespace is dropped and not passed downstream.
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
        throws SAXException {
    }

    public void printDefnMap(PrintStream ps) {
        Iterator iter = docTransDef.getDefinitionMap().values().iterator();
        while (iter.hasNext()) {
            ((TransitionDef) iter.next()).printDefn(ps);
        }
    }

    public final DocumentTransitionDef getDocumentTransitionDef() {
        return docTransDef;
    }

    public final DefinitionMap getDefnMap() {
        return docTransDef.getDefinitionMap();
    }

    private void reportAccruedCharacters()
        throws SAXException, SchemaConstraintException {
        // The buffer is handed to the top state and then released, so the text is delivered once.
        if (stringBuf != null) {
            ((SchemaState) schemaState.peek()).postTextData(stringBuf);
            stringBuf = null;
        }
    }

}
