package com.gallerel.webservices.wsdl.processors;

import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.util.NSScope;

import java.io.InputStream;
import java.util.Stack;

import org.apache.xml.utils.TreeWalker;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Superclass of the SAX driven processors. The processor is the first content handler of the
 * parser (or of the DOM tree walker); element handlers take over through setXMLContentHandler.
 * It also keeps the stack of namespace scopes that prefixes are resolved against.
 */
public abstract class XMLProcessor extends Processor implements ContentHandler
{
    /** SAX reader, created by the subclass on its first parse */
    protected XMLReader _parser;
    /** walker over a DOM tree, used instead of the reader when _dom_processing is set */
    protected TreeWalker _treeWalker;
    /**
     * Decides which event source setXMLContentHandler switches: the tree walker or the SAX reader.
     */
    protected boolean _dom_processing = false;
    /** set once the document turns out to be a schema */
    protected boolean _schema_processor = false;
    protected Locator _locator;

    /** handler that receives the events now */
    ContentHandler _xml_content_handler = this;
    /** pushed namespace scopes, innermost last */
    Stack _ns_stack = new Stack();

    public XMLProcessor(Model model, InputStream input_stream)
    {
        // The superclass takes the stream first, then the model.
        super(input_stream, model);
    }

    /**
     * Sends the following events to the handler: the reader's (or walker's) content handler is
     * switched to it.
     */
    public void setXMLContentHandler(ContentHandler handler)
    {
        _xml_content_handler = handler;
        // A handler that takes over mid-document gets the locator already received, so it can
        // still report line and column.
        if (handler != null && _locator != null)
        {
            handler.setDocumentLocator(_locator);
        }
        // In DOM mode only the walker is switched, even if a reader exists. Without one, only the
        // field changes.
        if (_dom_processing)
        {
            if (_treeWalker != null)
                _treeWalker.setContentHandler(handler);
        }
        else if (_parser != null)
        {
            _parser.setContentHandler(handler);
        }
    }

    public ContentHandler getXMLContentHandler()
    {
        return _xml_content_handler;
    }

    public boolean isSchemaProcessor()
    {
        return _schema_processor;
    }

    public void pushNS(NSScope scope)
    {
        _ns_stack.push(scope);
    }

    public void popNS()
    {
        // Popping an empty stack is ignored, so an extra pop never throws.
        if (!_ns_stack.isEmpty())
            _ns_stack.pop();
    }

    /**
     * Resolves a prefix ("" for the default namespace) against the pushed scopes, innermost
     * first, then against the model's scope. Returns null for an unknown prefix.
     */
    public String getURIForPrefix(String prefix)
    {
        // Innermost scope first, so an inner declaration shadows an outer one. Example: outer
        // binds x to u1 and inner binds x to u2; x resolves to u2.
        for (int i = _ns_stack.size() - 1; i >= 0; i--)
        {
            String uri = ((NSScope)_ns_stack.elementAt(i)).getNamespace(prefix);
            if (uri != null)
                return uri;
        }
        // The xml prefix is fixed, but it is checked after the pushed scopes, so a scope that
        // binds xml overrides it.
        if ("xml".equals(prefix))
            return "http://www.w3.org/XML/1998/namespace";
        if (_model != null && _model.getNSScope() != null)
            return _model.getNSScope().getNamespace(prefix);
        return null;
    }

    public void setDocumentLocator(Locator locator)
    {
        _locator = locator;
    }

    /**
     * These callbacks do nothing. Events that arrive before a handler takes over are dropped
     * unless a subclass overrides them.
     */
    public void startDocument() throws SAXException
    {
    }

    public void endDocument() throws SAXException
    {
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
    }

    public void endPrefixMapping(String prefix) throws SAXException
    {
    }

    public void startElement(String uri, String localName, String qName, Attributes atts)
        throws SAXException
    {
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
    {
    }

    public void processingInstruction(String target, String data) throws SAXException
    {
    }

    public void skippedEntity(String name) throws SAXException
    {
    }
}
