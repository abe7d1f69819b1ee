package com.gallerel.common.xmlutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Helpers for building, reading and writing DOM documents. Element lookups
 * look at the direct child elements only, by tag name.
 */
public final class XmlUtil
{
    /**
     * Only static helpers; no instances.
     */
    private XmlUtil()
    {
    }

    /**
     * A new namespace-aware document builder.
     */
    private static DocumentBuilder getBuilder(boolean validate)
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With namespaces on, getNodeName gives the qualified name, so tag names looked up
            // below must carry any prefix used in the document.
            factory.setNamespaceAware(true);
            factory.setValidating(validate);
            return factory.newDocumentBuilder();
        }
        catch (ParserConfigurationException e)
        {
            // The checked configuration error becomes unchecked; only its message is kept, not the
            // cause.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** A new empty document. */
    public static Document createDocument()
    {
        return getBuilder(false).newDocument();
    }

    public static Document loadDocument(File file)
        throws IOException, SAXException
    {
        return getBuilder(false).parse(file);
    }

    public static Document loadDocument(String fileName)
        throws IOException, SAXException
    {
        return loadDocument(new File(fileName));
    }

    public static Document loadDocument(InputStream in, boolean validate)
        throws IOException, SAXException
    {
        // Validation is against the document's own DTD and happens only when validate is true; the
        // file and string forms never validate.
        return getBuilder(validate).parse(in);
    }

    public static Document loadDocument(Reader reader, boolean validate)
        throws IOException, SAXException
    {
        return getBuilder(validate).parse(new InputSource(reader));
    }

    /** Writes the document, indented, to the file. */
    public static void saveDocument(Document doc, String fileName)
        throws IOException
    {
        // The file is created or truncated before anything is written, so a failed write can leave
        // a partial file; finally still closes the stream.
        OutputStream out = new FileOutputStream(fileName);
        try
        {
            write(doc, new StreamResult(out), true, true);
        }
        finally
        {
            out.close();
        }
    }

    /**
     * The node as XML text.
     *
     * @param declaration true to start with the XML declaration
     * @param indent      true to indent nested elements
     */
    public static String toString(Node node, boolean declaration, boolean indent)
    {
        StringWriter writer = new StringWriter();
        try
        {
            write(node, new StreamResult(writer), declaration, indent);
        }
        catch (IOException e)
        {
            // A StringWriter does not fail, so an IOException here can only be a wrapped
            // transformer error, rethrown unchecked.
            throw new IllegalStateException(e.getMessage());
        }
        return writer.toString();
    }

    private static void write(Node node, Result result, boolean declaration, boolean indent)
        throws IOException
    {
        try
        {
            // A new transformer on every call; the indent width is left to the transformer's
            // default.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The flag is inverted because the output property asks whether to omit the
            // declaration.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, declaration ? "no" : "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            transformer.transform(new DOMSource(node), result);
        }
        catch (TransformerException e)
        {
            // Only the message is carried over, so callers see IOException for every transform
            // failure.
            throw new IOException(e.getMessage());
        }
    }

    /** The document element. */
    public static Element getRoot(Document doc)
    {
        return doc.getDocumentElement();
    }

    /**
     * A new element appended to <code>parent</code>, or made the document
     * element when <code>parent</code> is null.
     */
    public static Element createElement(Document doc, Element parent, String name)
    {
        Element element = doc.createElement(name);
        if (parent == null)
        {
            // A document holds one document element; calling this with a null parent on a document
            // that already has one fails in DOM.
            doc.appendChild(element);
        }
        else
        {
            parent.appendChild(element);
        }
        return element;
    }

    /** A new element holding the text <code>value</code>, appended as above. */
    public static Element createElement(Document doc, Element parent, String name, String value)
    {
        Element element = createElement(doc, parent, name);
        // A null value leaves the element empty instead of adding an empty text node.
        if (value != null)
        {
            element.appendChild(doc.createTextNode(value));
        }
        return element;
    }

    /** A new element appended to <code>parent</code>. */
    public static Element createElement(Element parent, String name)
    {
        // parent must not be null here, since its owner document is needed.
        return createElement(parent.getOwnerDocument(), parent, name);
    }

    /**
     * Appends <code>child</code> to <code>parent</code>; a node of another
     * document is imported (deeply) first. Returns the appended node.
     */
    public static Node appendChild(Node parent, Node child)
    {
        // A Document has no owner document of its own, so it is taken as the owner itself.
        Document owner = (parent instanceof Document) ? (Document) parent : parent.getOwnerDocument();
        if (child.getOwnerDocument() != owner)
        {
            // The import is a deep copy; the original node stays in its own document, and the copy
            // is what gets appended and returned.
            child = owner.importNode(child, true);
        }
        return parent.appendChild(child);
    }

    public static Node insertBefore(Node parent, Node newChild, Node refChild)
    {
        return parent.insertBefore(newChild, refChild);
    }

    /**
     * Removes <code>child</code> from its parent (which lies under
     * <code>root</code>); a null child is ignored.
     */
    public static void removeNode(Node root, Node child)
    {
        // A node with no parent is already detached and is left as it is.
        if (child != null && child.getParentNode() != null)
        {
            child.getParentNode().removeChild(child);
        }
    }

    /** The first child node, or null. */
    public static Node getFirstChild(Node node)
    {
        return node.getFirstChild();
    }

    /** The text held by the element (its text content), or null for none. */
    public static String getNodeValue(Element element)
    {
        if (element == null)
        {
            return null;
        }
        // getTextContent joins the text of all descendants, so text inside nested elements is
        // included; an empty element gives "".
        return element.getTextContent();
    }

    /** The first child element with the name, or null. */
    public static Element getChild(Element parent, String name)
    {
        // Only direct children are searched, in document order, and the first match wins.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName()))
            {
                return (Element) n;
            }
        }
        return null;
    }

    /**
     * The first child element with the name whose attribute
     * <code>attrName</code> equals <code>attrValue</code>, or null.
     */
    public static Element getChildWithAttribute(Element parent, String name,
                                                 String attrName, String attrValue)
    {
        Element[] children = getChildren(parent, name);
        for (int i = 0; i < children.length; i++)
        {
            // A null attrValue matches nothing, and a child without the attribute never matches
            // because getAttribute returns null for it.
            if (attrValue != null && attrValue.equals(getAttribute(children[i], attrName)))
            {
                return children[i];
            }
        }
        return null;
    }

    /** All child elements. */
    public static Element[] getChildren(Element parent)
    {
        return getChildren(parent, null);
    }

    /** The child elements with the name (all of them for a null name). */
    public static Element[] getChildren(Element parent, String name)
    {
        List list = new ArrayList();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(n.getNodeName())))
            {
                list.add(n);
            }
        }
        // A snapshot: changing the array does not change the document, and later DOM edits do not
        // show in it.
        return (Element[]) list.toArray(new Element[list.size()]);
    }

    /** The child elements with the name, as a Vector. */
    public static Vector getVectorOfChildren(Element parent, String name)
    {
        Vector result = new Vector();
        Element[] children = getChildren(parent, name);
        for (int i = 0; i < children.length; i++)
        {
            result.add(children[i]);
        }
        return result;
    }

    /** The attribute value, or null when the attribute is absent. */
    public static String getAttribute(Element element, String name)
    {
        // DOM's getAttribute returns "" for a missing attribute; hasAttribute keeps an empty value
        // apart from an absent one.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** The attribute value, or "" when the attribute is absent. */
    public static String getAttribute1(Element element, String name)
    {
        return element.getAttribute(name);
    }

    /**
     * True when the attribute is "true", "yes" or "T" (any case); false when
     * it is absent or anything else.
     */
    public static boolean getBoolAttribute(Element element, String name)
    {
        String value = getAttribute(element, name);
        // Only these spellings count; "1" or "on" reads as false.
        return value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes")
                                 || value.equalsIgnoreCase("T"));
    }

    /** The attribute as an int; -1 when absent or not a number. */
    public static int getIntAttribute(Element element, String name)
    {
        // The long is narrowed without a check; "4294967297" (2^32 + 1), for example, comes back
        // as 1. A stored "-1" reads the same as an absent attribute.
        return (int) getLongAttribute(element, name);
    }

    /** The attribute as a long; -1 when absent or not a number. */
    public static long getLongAttribute(Element element, String name)
    {
        String value = getAttribute(element, name);
        if (value == null)
        {
            return -1;
        }
        try
        {
            // Surrounding blanks are trimmed, so " 42 " reads as 42.
            return Long.parseLong(value.trim());
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    /** Sets the attribute; a null value removes it. */
    public static void setAttribute(Element element, String name, String value)
    {
        if (value == null)
        {
            element.removeAttribute(name);
        }
        else
        {
            element.setAttribute(name, value);
        }
    }

    public static void setAttribute(Element element, String name, int value)
    {
        element.setAttribute(name, String.valueOf(value));
    }

    public static void setAttribute(Element element, String name, long value)
    {
        element.setAttribute(name, String.valueOf(value));
    }

    public static void setAttribute(Element element, String name, boolean value)
    {
        element.setAttribute(name, String.valueOf(value));
    }

    public static void removeAttribute(Element element, String name)
    {
        element.removeAttribute(name);
    }

    /**
     * The place in the document where a parse error was found, as
     * " (line L, column C)", or "" for other errors.
     */
    public static String getShortErrorMessage(Exception ex)
    {
        if (ex instanceof SAXParseException)
        {
            SAXParseException spe = (SAXParseException) ex;
            // Gives only the position, with a leading space, for appending to a message the caller
            // already has.
            return " (line " + spe.getLineNumber() + ", column " + spe.getColumnNumber() + ")";
        }
        return "";
    }
}
