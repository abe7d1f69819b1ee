/*
 * Base SAX handler for a tree of per-element handlers. Each handler maps child element names to
 * sub-handlers; startElement switches the processor's active content handler to the matching
 * sub-handler, and endElement switches back to the enclosing one when that sub-handler's own
 * element closes. Namespace prefixes reported by startPrefixMapping gather in a local scope, are
 * pushed to the processor at the next start tag and are popped at the matching end tag. A
 * per-handler stack holds one entry for each start tag, so pushes and pops stay paired. Attribute
 * values holding prefixed names are turned into QName objects through the processor's prefix
 * mappings.
 */
package com.gallerel.webservices.wsdl.handlers;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.NSScope;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

public abstract class XMLElementHandler extends org.xml.sax.helpers.DefaultHandler
{
    /**
     * Name of the element this handler owns; null for a top-level handler, which endElement treats
     * differently.
     */
    protected com.gallerel.common.util.QName _qname;
    /**
     * Handler that becomes active again once this handler's element ends.
     */
    protected XMLElementHandler _enclosing;
    protected XMLProcessor _processor;
    protected NodeImpl _container;
    protected ResourceResolver _resolver = null;
    protected Locator _locator = null;
    /**
     * Maps a child element QName to the handler that takes over when that element starts.
     */
    protected HashMap _content_handlers = new HashMap();

    String _target_namespace;
    /**
     * Namespace prefixes declared on the current element, pushed to the processor at the next
     * start tag and popped at the matching end tag.
     */
    NSScope _local_scope = new NSScope();
    /**
     * One entry per start tag seen by this handler: the scope pushed to the processor, or null
     * when none was pushed.
     */
    Stack _pushed = new Stack();

    public XMLElementHandler getEnclosingHandler()
    {
        return _enclosing;
    }
    
    public void addHandler( com.gallerel.common.util.QName qname, XMLElementHandler handler)
    {
        _content_handlers.put( qname, handler);
    }

    public void removeHandler( com.gallerel.common.util.QName qname)
    {
        _content_handlers.remove( qname);
    }

    public XMLElementHandler getHandler( com.gallerel.common.util.QName qname)
    {
        return (XMLElementHandler)_content_handlers.get( qname);
    }
    
    public void setDocumentLocator( Locator locator)
    {
        _locator = locator;
    }
    
    abstract public void setNodeCallback( NodeImpl node);

    /**
     * Top-level constructor: _qname and _enclosing stay null, so getTargetNamespace returns only
     * the value given here.
     */
    public XMLElementHandler( XMLProcessor processor, String targetNamespace)
    {
        _processor = processor;
        _qname = null;
        _enclosing = null;
        _target_namespace = targetNamespace;
    }

    public XMLElementHandler( XMLProcessor processor, com.gallerel.common.util.QName qname, XMLElementHandler enclosing)
    {
        _processor = processor;
        _qname = qname;
        _enclosing = enclosing;
        // Copied when the handler is built, so later changes to the enclosing handler's namespace
        // are not seen; enclosing must not be null.
        _target_namespace = enclosing.getTargetNamespace();
    }

    public ResourceResolver getResolver()
    {
        return _resolver;
    }

    public void setResolver( ResourceResolver resolver)
    {
        _resolver = resolver;
    }

    public NodeImpl getContainer()
    {
        return _container;
    }

    public NSScope getNSScope()
    {
        return _local_scope;
    }
    
    /**
     * Pops the entry for the element now ending. The processor is popped only if that start tag
     * pushed a scope, and the scope is then emptied.
     */
    public void clearScope()
    {
        NSScope pushed = _pushed.isEmpty() ? null : (NSScope)_pushed.pop();
        if ( pushed != null)
        {
            getProcessor().popNS();
            pushed.clear();
        }
    }

    public void setContainer( NodeImpl container)
    {
        _container = container;
    }

    public void setQName( com.gallerel.common.util.QName qname)
    {
        _qname = qname;
    }

    public XMLProcessor getProcessor()
    {
        return _processor;
    }

    public void startPrefixMapping(java.lang.String prefix, java.lang.String uri)
        throws org.xml.sax.SAXException
    {
         // SAX reports prefix mappings before the start tag they belong to, so they collect here
         // until startElement pushes them.
         _local_scope.addNS(prefix, uri);
    }

    abstract public void startUnknownElement( com.gallerel.common.util.QName qname, org.xml.sax.Attributes attributes)
        throws XMLElementHandlerException;
    

    abstract public void endUnknownElement( com.gallerel.common.util.QName qname)
        throws XMLElementHandlerException;

    abstract public void startKnownElement( com.gallerel.common.util.QName qname, org.xml.sax.Attributes attributes)
        throws XMLElementHandlerException;

    abstract public void endKnownElement( com.gallerel.common.util.QName qname)
        throws XMLElementHandlerException;

    public java.lang.String getTargetNamespace()
    {
        // Falls back through enclosing handlers until a non-null namespace is found; it returns
        // null when no handler in the chain has one.
        return _target_namespace == null ? _enclosing != null ? _enclosing.getTargetNamespace() : _target_namespace : _target_namespace;
    }

    public void setTargetNamespace( java.lang.String targetNamespace)
    {
        _target_namespace = targetNamespace;
    }

    /**
     * Left empty because prefixes are popped per element in endElement through clearScope.
     */
    public void endPrefixMapping(java.lang.String prefix)
        throws org.xml.sax.SAXException
    {
    }
    
    /**
     * An unprefixed value takes the target namespace, then the default-namespace mapping, then "".
     * A prefixed value uses the processor's mapping, for example "tns:Order" with tns bound to
     * urn:x gives (urn:x, Order). An unbound prefix only logs a warning and yields a QName with a
     * null namespace.
     */
    public com.gallerel.common.util.QName attributeQName( java.lang.String name, org.xml.sax.Attributes attributes)
    {
        String tmp = attributes.getValue( name);
        if ( tmp == null)
            return null;
        
        int offset = tmp.indexOf(':');
        com.gallerel.common.util.QName result = null;
        String namespace = null;
        if ( offset == -1)
        {   //no namespace-prefix
            namespace = getTargetNamespace();
            if (namespace == null)
            {
                namespace = getProcessor().getURIForPrefix( "");
                if ( namespace == null)
                {
                    System.out.println( "WARNING! the value of attribute type=\"" + tmp + "\" has not got a destination namespace");
                    namespace = "";
                }
            }
            result = new com.gallerel.common.util.QName( namespace, tmp);
        }
        else
        {   //prefix found - search uri
            String prefix = tmp.substring( 0, offset);
            namespace = getProcessor().getURIForPrefix( prefix);
            if ( namespace == null)
                System.out.println( "WARNING! prefix '" + prefix + "' does not have a corresponding uri");
            result = new com.gallerel.common.util.QName( namespace, tmp.substring(offset + 1));
        }
        return result;
    }

    public com.gallerel.common.util.QName attributeQNameDefaultNS( java.lang.String name, org.xml.sax.Attributes attributes)
    {
        String tmp = attributes.getValue( name);
        if ( tmp == null)
            return null;
        else
            return stringToQNameDefaultNS(tmp);
    }
    
    /**
     * Like attributeQName but ignores the target namespace: an unprefixed name takes the
     * default-namespace mapping, or "" if there is none.
     */
    public com.gallerel.common.util.QName stringToQNameDefaultNS( String s)
    {
        int offset = s.indexOf(':');
        com.gallerel.common.util.QName result = null;
        String namespace = null;

        if ( offset == -1)
        {   //no namespace-prefix
            namespace = getProcessor().getURIForPrefix( "");
            if ( namespace == null)
            {
                System.out.println( "WARNING! the value of attribute type=\"" + s + "\" has not got a destination namespace");
                namespace = "";
            }
            result = new com.gallerel.common.util.QName( namespace, s);
        }
        else
        {   //prefix found - search uri
            String prefix = s.substring( 0, offset);
            namespace = getProcessor().getURIForPrefix( prefix);
            if ( namespace == null)
                System.out.println( "WARNING! prefix '" + prefix + "' does not have a corresponding uri");
            result = new com.gallerel.common.util.QName( namespace, s.substring(offset + 1));
        }
        return result;
    }
    
    public void startElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes)
        throws org.xml.sax.SAXException
    {
        // The scope is pushed before dispatch so that the handler's start callback can already
        // resolve prefixes declared on this very element.
        boolean pushed = !_local_scope.isEmpty();
        if ( pushed)
            getProcessor().pushNS( _local_scope);
        // Always pushes, pushing null when there is nothing to pop, so that endElement pops
        // exactly one entry per element.
        _pushed.push( pushed ? _local_scope : null);
            
        com.gallerel.common.util.QName qname = new com.gallerel.common.util.QName( uri, localName);
        
        XMLElementHandler handler = getHandler( qname);

        if ( handler != null)
        {
            // From here on the processor sends events to the child handler until that handler's
            // own element ends.
            getProcessor().setXMLContentHandler( handler);
            try
            {
                handler.startKnownElement( qname, attributes);
            }
            catch (XMLElementHandlerException e)
            {
                // Handler errors become SAXParseException with the current locator, so the parser
                // reports where they occurred.
                throw new SAXParseException( e.getMessage(), _locator, e);
            }
        }
        else
        {
            try
            {
                startUnknownElement( qname, attributes);
            }
            catch ( XMLElementHandlerException e)
            {
                throw new SAXParseException( e.getMessage(), _locator, e);
            }
        }
        // The pushed scope now lives on the stack, so a fresh one is started; otherwise later
        // declarations would be added to a scope already on the processor.
        if ( pushed)
            _local_scope = new NSScope();
    }

    public void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName)
        throws org.xml.sax.SAXException
    {
        // Balances entries pushed by this handler's startElement for elements nested inside its
        // own.
        clearScope();
        com.gallerel.common.util.QName qname = new com.gallerel.common.util.QName( uri, localName);

        // This handler's own element has closed: control goes back to the enclosing handler before
        // endKnownElement runs.
        if ( _qname != null && _qname.equals( qname))
        {
            XMLElementHandler handler = (XMLElementHandler)getProcessor().getXMLContentHandler();
            getProcessor().setXMLContentHandler( _enclosing);
            try
            {
                handler.endKnownElement( qname);
                // The start tag of this element was recorded on the enclosing handler's stack,
                // because the enclosing handler dispatched it, so its entry is popped there.
                _enclosing.clearScope();
            }
            catch (XMLElementHandlerException e)
            {
                throw new SAXParseException( e.getMessage(), _locator, e);
            }
        }
        else if ( _qname == null && _processor.isSchemaProcessor())
        {
            try
            {
                XMLElementHandler handler = (XMLElementHandler)getProcessor().getXMLContentHandler();
                handler.endKnownElement( qname);
            }
            catch (XMLElementHandlerException e)
            {
                throw new SAXParseException( e.getMessage(), _locator, e);
            }        
        }
        else
        {
            try
            {
                endUnknownElement( qname);
            }
            catch ( XMLElementHandlerException e)
            {
                throw new SAXParseException( e.getMessage(), _locator, e);
            }
        }
    }
}
