package com.gallerel.document.xpath;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.ResourceResolverFactory;
import com.gallerel.common.util.ResourceResolverException;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.common.XdiSMTErrorHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * URI resolver that caches resolved and registered documents.
 *
 */
public class URIResolverDefault implements URIResolver {

    // Pluggable resource resolver
    private ResourceResolver m_resolver = null;

    // Cache of source docs, indexed by systemID and accessed via getSystemID and resolve
    private Vector m_sourceDocs = null;

    // Error handler
    private XPathErrorHandler m_handler = null;

    /**
     * Constructor
     */
    public URIResolverDefault() throws TransformerException {
            try {
                    // A failure to build the resource resolver is reported but leaves m_resolver
                    // null, so later lookups can only hit registered or cached documents.
                    m_resolver = new ResourceResolverFactory().createDefaultResourceResolver();
            } catch (ResourceResolverException e) {
                    getErrorHandler().error(2000,
                            e.getMessage(), null, null);
            }
        m_sourceDocs = new Vector();
    }


    /**
     * Constructor with source documents
     */
    public URIResolverDefault(HashMap sourceDocs) throws TransformerException {
        this();
        registerSource(sourceDocs);
    }


    /**
     * Get the error handler.
     */
    public XPathErrorHandler getErrorHandler() {

        if (m_handler == null) {
            m_handler = new XPathErrorHandler();
        }

        return m_handler;
    }


    /**
      * Pre-processor error handler
      */
      public void setErrorHandler(XdiSMTErrorHandler handler) {
        getErrorHandler().setErrorHandler(handler);
      }


    /**
     * Set the error handler used when generating exceptions.
     */
    public void setErrorHandler(XPathErrorHandler handler) {
        m_handler = handler;
    }


    /**
     * Register a source document directly, with a system URI identifer
     *
     * @param Document the source document to register; must not be null
     * @param String the system URI identifer; must not be null
     */
    public void registerSource(Document doc, String systemID) {

        DOMSource domSource = null;
        int size = 0;

        if (doc == null) {
            getErrorHandler().illegalArgumentError(1101,
                "doc", null, null);
        }

        if (systemID == null) {
            getErrorHandler().illegalArgumentError(1101,
                "systemID", null, null);
        }

        // The size is read before the scan, and a match returns at once, so each system id appears
        // at most once in the cache.
        size = m_sourceDocs.size();
        // System ids are trimmed and interned so that the identity comparison below matches equal
        // strings.
        systemID = systemID.trim().intern();

        // If one exists, replace it with the new one
        for (int i = 0; i < size; i++) {
            domSource = (DOMSource)m_sourceDocs.get(i);
        if (domSource.getSystemId() == systemID) {
                // Re-registering a system id swaps the document in the existing DOMSource, so
                // callers already holding that source see the new node.
                domSource.setNode(doc);
            return;
        }
        }

        // Append a new DOMSource to the Vector of sources
        m_sourceDocs.addElement(new DOMSource(doc, systemID));

    }


    /**
     * Register a HashMap of source documents, indexed by system URI identifer,
     * where the documents are Documents.
     *
     * @param HashMap representing source documents and system URI identifers;
     * can be null
     */
    public void registerSource(HashMap sourceDocs) {

        if (sourceDocs == null || sourceDocs.size() == 0) {
            return;
        }

        Iterator keys  = sourceDocs.keySet().iterator();
        String systemID = null;

        while (keys.hasNext()) {
            systemID = (String)keys.next();
            // Each value is cast to Document; entries are registered in the map's iteration order.
            registerSource((Document)sourceDocs.get(systemID), systemID);
        }
    }


    /**
     * Resolve the absolute URI in the document function.
     *
     * @param href URI of the document
     * @param base URI in order to absolutize URL
     */
    public Source resolve(String href, String base)
            throws TransformerException {

        return resolveDOMSource(href, base);
    }


    /*
     * Resolve the absoluute URI
     */
    public DOMSource resolveDOMSource(String href, String base)
            throws TransformerException {

        // System Id of Document
        String name = null;

        DOMSource domSource = null;

        // Both arguments null is reported as an error; if the handler returns, the lookup goes on
        // with a null name.
        if (href == null && base == null) {
            getErrorHandler().error(1102,
                null, null, null);
        }

        int size = m_sourceDocs.size();

        // The cache key is the combined system id, so the same document reached through different
        // href and base pairs shares one entry only when they combine to the same string.
        name = getSystemId(href, base);
        // Cached system ids are interned and compared by identity
        if (name != null) {
            // Interning makes the identity match against cached ids work; a null name matches only
            // a source cached with a null id.
            name = name.intern();
        }

        // Check if we have resolved this before
        for (int i = 0; i < size; i++) {
            domSource = (DOMSource)m_sourceDocs.get(i);
        if (domSource.getSystemId() == name) {
            return domSource;
        }
        }

        // Attempt to resolve and parse the document, and cache it
        if(m_resolver != null){
        try{
                InputSource input = m_resolver.resolveURI(base,href);
                     Document doc = XmlHelper.parse(input,false);
             domSource = new DOMSource(doc, name);
             m_sourceDocs.addElement(domSource);
                return domSource;
            } catch (Exception e) {
                // Load or parse failures are reported with the exception message; if the handler
                // returns, null is returned and nothing is cached.
                getErrorHandler().error(1000,
                e.getMessage(), null, null);
        }
        }
        return null;
    }


    /**
     * Get a DOM node from a system URI identifier.  This method is
     * a utility to avoid having to deal explicitly with DOM Source
     * objects.  It looks up the known document references and returns
     * the corresponding document node.
     *
     * If a system URI identifier has previously been used in a call to resolve, or
     * if the corresponding document has been registered using the registerSource method,
     * a hit is generated, and the corresponding document node is returned, otherwise
     * the resource resolver is used to load it, and null is returned if that fails.
     *
     * @param String representing the system URI identifier to look up
     * @return Node representing the document node that the identifer maps to, if it is
     * available, otherwise returns null
     */
    public Node getDOMNode(String systemID) throws TransformerException {

        // Passing the id as base with a null href makes getSystemId return it unchanged as the
        // lookup key.
        DOMSource domSource = resolveDOMSource(null, systemID);
        if (domSource == null) {
            return null;
        }

        return domSource.getNode();
    }


    /*
     * Get the system id for a document
     */
    public String getSystemId(Document doc) {
        if (doc == null) {
            return null;
        }

        DOMSource domSource = null;

        int size = m_sourceDocs.size();

         // Check if we can find it
         for (int i = 0; i < size; i++) {
            domSource = (DOMSource)m_sourceDocs.get(i);
            // Documents are matched by identity, so an equal but distinct document is not found.
            if (domSource.getNode() == doc) {
                return domSource.getSystemId();
            }
         }

         return null;
    }


    /*
     * Reset
     */
    public void reset() {
      // Clearing the cache keeps the resource resolver and error handler.
      m_sourceDocs.clear();
    }


    /*
     * Get system id
     */
    private String getSystemId(String href, String base) {
        // A blank href yields the base as the id, even when the base is null.
        if (href == null || href.trim().length() == 0) {
            return base;
        }
        if (base == null || base.trim().length() == 0) {
            return href;
        }
        // An href with a colon after its first character, such as "file:/a.xml", is taken as
        // absolute and used unchanged.
        if (href.indexOf(':') > 0 || href.trim().equals(base.trim())) {
            return href;
        }
        // Backslashes in the base become forward slashes before joining, e.g. "c:\\dir" becomes
        // "c:/dir".
        if (base.indexOf('\\') > -1) {
            base = base.replace('\\', '/');
        }
        // A separator is added only when neither side has one, e.g. base "dir" and href "a.xml"
        // give "dir/a.xml"; if both have one the result keeps a double slash.
        if (!base.endsWith("/") && !href.startsWith("/")) {
            base = base + '/';
        }
        return base + href;
    }
}
