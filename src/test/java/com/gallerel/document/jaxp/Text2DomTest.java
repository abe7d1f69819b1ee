package com.gallerel.document.jaxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The package's JAXP builder parses text into the package's own DOM (Text2Dom + SaxHandler over
 * document.dom's memory nodes).
 */
public class Text2DomTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Document parse(String xml) throws Exception {
        File f = tmp.newFile();
        FileOutputStream out = new FileOutputStream(f);
        out.write(xml.getBytes("UTF-8"));
        out.close();
        DocumentBuilder builder = new DocumentBuilderFactoryImpl().newDocumentBuilder();
        return builder.parse(f);
    }

    @Test
    public void buildsTheTreeOfADocument() throws Exception {
        Document doc = parse("<order xmlns:p='urn:p' id='7'><item p:code='A1'>pen</item>"
                             + "<qty>3</qty><note>a &amp; b</note></order>");
        Element order = doc.getDocumentElement();
        assertEquals("com.gallerel.document.dom.DocumentImpl", doc.getClass().getName());
        assertEquals("order", order.getTagName());
        assertEquals("7", order.getAttribute("id"));
        assertEquals(3, order.getChildNodes().getLength());
        Element item = (Element) order.getFirstChild();
        assertEquals("A1", item.getAttributeNS("urn:p", "code"));
        // the entity splits the text into several SAX calls: one Text node results
        Node note = order.getLastChild();
        assertEquals(1, note.getChildNodes().getLength());
        assertEquals("a & b", note.getFirstChild().getNodeValue());
        assertEquals("pen3a & b", order.getTextContent());
        assertNull(order.getParentNode().getParentNode());
    }

    @Test
    public void refusesANodeOfAnotherDocument() throws Exception {
        Document one = parse("<a/>");
        Document two = parse("<b/>");
        try {
            one.getDocumentElement().appendChild(two.createElement("c"));
            fail("node of another document accepted");
        } catch (DOMException e) {
            assertEquals(DOMException.WRONG_DOCUMENT_ERR, e.code);
        }
        assertEquals(0, one.getDocumentElement().getChildNodes().getLength());
    }

    @Test
    public void refusesAnElementAsItsOwnChild() throws Exception {
        Document doc = parse("<a><b/></a>");
        Element b = (Element) doc.getDocumentElement().getFirstChild();
        try {
            b.appendChild(b);
            fail("element appended to itself");
        } catch (DOMException e) {
            assertEquals(DOMException.HIERARCHY_REQUEST_ERR, e.code);
        }
        assertEquals(0, b.getChildNodes().getLength());
        assertEquals(doc.getDocumentElement(), b.getParentNode());
    }

    @Test
    public void removingAnAbsentAttributeChangesNothing() throws Exception {
        Document doc = parse("<order xmlns:p='urn:p' id='7' p:code='A1'/>");
        Element order = doc.getDocumentElement();
        order.removeAttribute("note");
        order.removeAttributeNS("urn:p", "note");
        assertEquals("7", order.getAttribute("id"));
        assertEquals("A1", order.getAttributeNS("urn:p", "code"));
        assertEquals(2, order.getAttributes().getLength());
    }

    @Test
    public void wildcardNamespaceFindsTheLocalNameInEveryNamespace() throws Exception {
        Document doc = parse("<order xmlns:p='urn:p' xmlns:q='urn:q'><p:item/><q:item/>"
                             + "<p:qty/></order>");
        assertEquals(2, doc.getElementsByTagNameNS("*", "item").getLength());
        assertEquals(1, doc.getElementsByTagNameNS("urn:q", "item").getLength());
    }
}
