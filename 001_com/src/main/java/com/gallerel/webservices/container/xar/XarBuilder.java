package com.gallerel.webservices.container.xar;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds a web-service archive from its description (a properties.xml document): the children
 * of the root element are
 * <ul>
 * <li><code>&lt;property name="..." value="..."/&gt;</code>: a setting of the services,</li>
 * <li><code>&lt;service name="..." class="..." endpoint="/path"/&gt;</code>: a service class
 * served at that path,</li>
 * <li><code>&lt;resource name="..."&gt;text&lt;/resource&gt;</code>: a file packed with them.</li>
 * </ul>
 */
public class XarBuilder {

    private final XarFile _xar;

    public XarBuilder(XarFile xar) {
        _xar = xar;
    }

    /** Replaces the archive's contents with those the document describes. */
    public void rebuild(Document doc) {
        // The old contents go first, so an entry missing from the document is dropped rather than
        // kept.
        _xar.clear();
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            // Text, comments and whitespace between elements are skipped.
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element e = (Element) n;
            String tag = e.getTagName();
            if (tag.equals("property")) {
                // A missing attribute reads as an empty string; a property name given twice keeps
                // the last value.
                _xar.getProperties().setProperty(e.getAttribute("name"), e.getAttribute("value"));
            } else if (tag.equals("service")) {
                _xar.getServices().add(new XarFile.Service(e.getAttribute("name"), e.getAttribute("class"),
                                                           e.getAttribute("endpoint")));
            } else if (tag.equals("resource")) {
                // Stored as the UTF-8 bytes of the element's text.
                _xar.putResource(e.getAttribute("name"), e.getTextContent().getBytes(StandardCharsets.UTF_8));
            } else {
                // The archive was cleared first, so after this it holds only the entries before
                // the unknown element.
                throw new IllegalArgumentException("Unknown element <" + tag + "> in the archive description");
            }
        }
    }
}
