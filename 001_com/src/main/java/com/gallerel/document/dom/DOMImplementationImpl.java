package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.internal.sax.DefinitionMap;

import java.util.HashMap;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * DOMImplementation of the package: hands out in-memory documents and documents over the
 * binary record storage (ItemAccess) of one schema definition map. One instance per map.
 */
public class DOMImplementationImpl implements DOMImplementation {

    /**
     * Keyed by the map's equals and hashCode; entries are never removed, so every map passed in
     * stays reachable.
     */
    private static final HashMap implementations = new HashMap();
    private static final DOMImplementationImpl plainImplementation =
        new DOMImplementationImpl(null);

    private final DefinitionMap defMap;

    private DOMImplementationImpl(DefinitionMap defMap) {
        this.defMap = defMap;
    }

    /**
     * Returns the implementation bound to the given definition map; a null map gives the
     * schema-less implementation (memory documents only).
     */
    public static DOMImplementationImpl getDOMImplementation(DefinitionMap defMap) {
        // A null map is never stored; every caller shares the one schema-less instance.
        if (defMap == null) {
            return plainImplementation;
        }
        // The lock makes concurrent callers with the same map get the same instance.
        synchronized (implementations) {
            DOMImplementationImpl impl = (DOMImplementationImpl) implementations.get(defMap);
            if (impl == null) {
                impl = new DOMImplementationImpl(defMap);
                implementations.put(defMap, impl);
            }
            return impl;
        }
    }

    DefinitionMap getDefinitionMap() {
        return defMap;
    }

    /** A new, empty in-memory document. */
    public Document createDocument() {
        return new DocumentImpl(this);
    }

    /** A document over the given binary record storage. */
    public Document createDocument(ItemAccess ia) {
        return new DocumentImpl(this, ia);
    }

    public boolean hasFeature(String feature, String version) {
        if (feature == null) {
            return false;
        }
        // A leading "+" is dropped, so "+XML" with "2.0" is true, but "XML" with "3.0" is false.
        if (feature.startsWith("+")) {
            feature = feature.substring(1);
        }
        // A null or empty version matches any supported version.
        boolean anyVersion = version == null || version.length() == 0;
        return (feature.equalsIgnoreCase("Core") || feature.equalsIgnoreCase("XML"))
            && (anyVersion || version.equals("1.0") || version.equals("2.0"));
    }

    public DocumentType createDocumentType(String qualifiedName, String publicId,
                                           String systemId) throws DOMException {
        throw new DomEx(DOMException.NOT_SUPPORTED_ERR,
                        "Document types are not supported", null, 0);
    }

    public Document createDocument(String namespaceURI, String qualifiedName,
                                   DocumentType doctype) throws DOMException {
        // A doctype is rejected before any document is made.
        if (doctype != null) {
            throw new DomEx(DOMException.NOT_SUPPORTED_ERR,
                            "Document types are not supported", null, 0);
        }
        Document doc = createDocument();
        // A null qualified name yields a document with no document element.
        if (qualifiedName != null) {
            doc.appendChild(doc.createElementNS(namespaceURI, qualifiedName));
        }
        return doc;
    }

    public Object getFeature(String feature, String version) {
        return hasFeature(feature, version) ? this : null;
    }
}
