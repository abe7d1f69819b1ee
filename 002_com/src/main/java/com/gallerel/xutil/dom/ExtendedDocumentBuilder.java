package com.gallerel.xutil.dom;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A namespace-aware DOM builder that validates documents against W3C XML
 * schemas held as class path resources. Schemas are mapped to the document's
 * default namespace or to other namespaces; a schema that imports or
 * includes another by its file name gets the mapped resource. Validation is
 * on by default; any validation error fails the parse.
 */
public class ExtendedDocumentBuilder {

    /**
     * JAXP schema properties; they are set only when validating against schemas.
     */
    private static final String JAXP_SCHEMA_LANGUAGE =
        "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    private static final String JAXP_SCHEMA_SOURCE =
        "http://java.sun.com/xml/jaxp/properties/schemaSource";
    private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    private boolean validating = true;
    // schema resources, the default namespace's first
    private final List schemaResources = new ArrayList();
    // schema file name -> resource
    private final Map schemaNames = new HashMap();

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    /**
     * Validates the document's default namespace against the schema resource.
     */
    public void mapDefaultNamespaceToSchemaResource(String resource) {
        // Index 0 puts this schema first in the schemaSource array. A later call puts its resource
        // ahead of the earlier one.
        schemaResources.add(0, resource);
    }

    /**
     * Validates elements of <code>namespace</code> against the schema
     * resource, which other schemas refer to as <code>schemaName</code>.
     */
    public void mapNamespaceToSchemaResource(String namespace, String schemaName, String resource) {
        // schemaName is matched against the last path segment of an import's or include's system
        // id. Mapping the same schemaName twice keeps the last resource.
        schemaResources.add(resource);
        schemaNames.put(schemaName, resource);
    }

    public Document parse(InputStream in) throws SAXException, IOException {
        // A new builder for each parse, so settings changed since the last parse take effect.
        return newBuilder().parse(in);
    }

    private DocumentBuilder newBuilder() throws SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // With validation off or no schema mapped, the document is parsed without any validation,
        // DTDs included.
        boolean schemas = validating && !schemaResources.isEmpty();
        factory.setValidating(schemas);
        if (schemas) {
            factory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
            String[] sources = new String[schemaResources.size()];
            for (int i = 0; i < sources.length; i++) {
                // Each resource is looked up here, so a missing one fails with SAXException before
                // any input is read.
                sources[i] = resourceURL((String) schemaResources.get(i)).toExternalForm();
            }
            factory.setAttribute(JAXP_SCHEMA_SOURCE, sources);
        }
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // Wrapped so callers only handle SAXException and IOException.
            throw new SAXException(e);
        }
        builder.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
                if (systemId == null) {
                    return null;
                }
                // Example: a system id ending in "schemas/common.xsd" gives "common.xsd". An id
                // with no slash is used whole.
                String name = systemId.substring(systemId.lastIndexOf('/') + 1);
                String resource = (String) schemaNames.get(name);
                if (resource == null) {
                    // Null lets the parser resolve the system id itself.
                    return null;
                }
                return new InputSource(resourceURL(resource).toExternalForm());
            }
        });
        builder.setErrorHandler(new ErrorHandler() {
            // Warnings are ignored.
            public void warning(SAXParseException e) {
            }

            public void error(SAXParseException e) throws SAXException {
                // Thrown instead of recorded, so the first validation error ends the parse.
                throw e;
            }

            public void fatalError(SAXParseException e) throws SAXException {
                throw e;
            }
        });
        return builder;
    }

    private static URL resourceURL(String resource) throws SAXException {
        // A name without a leading '/' is looked up relative to this class's package.
        URL url = ExtendedDocumentBuilder.class.getResource(resource);
        if (url == null) {
            throw new SAXException("schema resource not found: " + resource);
        }
        return url;
    }
}
