/*
 * Builds a DOM tree from SAX content and lexical events, acting as its own ContentHandler and
 * LexicalHandler. Output goes into the node held by a DOMResult: a document receives top-level
 * nodes directly, and any other node becomes the parent of everything appended. If the DOMResult
 * holds no node, a new document is created and stored back into it. A stack of open elements
 * decides where each node goes, so start and end element events must arrive balanced.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMResult;

import java.util.Stack;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

class DOMResultHandler extends ResultHandler implements ContentHandler, LexicalHandler
{
    private Document    m_doc = null;
    /**
     * Holds the open elements with the innermost on top; appendNode adds each node under the top
     * element.
     */
    private Stack       m_elements = null;

    DOMResultHandler(DOMResult  domResult)
    {
        setSystemId(domResult.getSystemId());
        m_elements = new Stack();

        Node    resultNode = domResult.getNode();

        if (resultNode != null)
        {
            m_doc = (resultNode.getNodeType() == Node.DOCUMENT_NODE) ?
                            (Document) resultNode :
                            resultNode.getOwnerDocument();
            // A non-document node is pushed as the base parent, so output nests under it instead
            // of under the document.
            if (resultNode.getNodeType() != Node.DOCUMENT_NODE)
            {
                m_elements.push(resultNode);
            }
        }
        else
        {
            // The new document is stored back so the caller can read the result from the same
            // DOMResult.
            m_doc = XMLTransformerUtil.createDocument();
            domResult.setNode(m_doc);
        }
        setContentHandler(this);
        setLexicalHandler(this);
    }

    /**
     * Drops the references to the document and the stack, so events arriving afterwards find no
     * document.
     */
    protected void cleanUp()
    {
        m_elements = null;
        m_doc = null;
    }

    ////////////////////////////////////////////////////////////////////////
    // ContentHandler methods
    ////////////////////////////////////////////////////////////////////////

    public void startDocument() throws SAXException
    {
    }

    public void endDocument() throws SAXException
    {
        // Normalizing merges the adjacent text nodes that separate characters calls created.
        if (m_normalizeText)
        {
            m_doc.getDocumentElement().normalize();
        }
    }

    /**
     * A doctype node is created only for a Xerces DocumentImpl, through its createDocumentType;
     * for any other Document the DTD event is ignored.
     */
    public void startDTD(String name, String publicId, String systemId)
        throws SAXException
    {
        try
        {
            if (m_doc instanceof DocumentImpl)
            {
                DocumentImpl            impl = (DocumentImpl) m_doc;
                DocumentType            docType =
                    ((CoreDocumentImpl) impl).createDocumentType(name, publicId, systemId);

                ((NodeImpl) impl).appendChild(docType);
            }
        }
        catch (DOMException e)
        {
            // DOM failures are rethrown as SAXException so they travel through the SAX interface.
            throw new SAXException(e);
        }
    }

    public void endDTD() throws SAXException
    {
    }

    public void setDocumentLocator(Locator locator)
    {
    }

    public void comment(char[] ch, int start, int length)
        throws SAXException
    {
        try
        {
            appendNode(m_doc.createComment(new String(ch, start, length)));
        }
        catch (DOMException e)
        {
            throw new SAXException(e);
        }
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
    }

    public void endPrefixMapping(String prefix) throws SAXException
    {
    }

    /**
     * The entity reference is appended but not pushed, so text reported before endEntity lands
     * beside it, not inside it.
     */
    public void startEntity(String name) throws SAXException
    {
        try
        {
            appendNode(m_doc.createEntityReference(name));
        }
        catch (DOMException e)
        {
            throw new SAXException(e);
        }
    }

    public void endEntity(String name) throws SAXException
    {
    }

    public void skippedEntity(String name) throws SAXException
    {
    }

    public void processingInstruction(String target, String data)
        throws SAXException
    {
        try
        {
            appendNode(m_doc.createProcessingInstruction(target, data));
        }
        catch (DOMException e)
        {
            throw new SAXException(e);
        }
    }

    public void startElement(String nsURI,
                             String localName,
                             String qName,
                             Attributes attributes)
        throws SAXException
    {
        try
        {
            Element elem;

            // Without a namespace a plain DOM Level 1 element is made; otherwise createElementNS
            // keeps the prefix taken from qName.
            if (nsURI == null || nsURI.length() == 0)
            {
                elem = m_doc.createElement(qName);
            }
            else
            {
                elem = m_doc.createElementNS(nsURI, qName);
            }
            appendNode(elem);
            // The element is pushed after being appended, so later child nodes attach to it.
            m_elements.push(elem);

            int length = attributes.getLength();

            for (int i = 0; i < length; i++)
            {
                // Each attribute is set from its namespace URI, qualified name and value; the
                // local name is not passed.
                DOMTreeWalker.setAttribute(attributes.getURI(i),
                                           attributes.getQName(i),
                                           attributes.getValue(i),
                                           elem);
            }
        }
        catch (DOMException e)
        {
            throw new SAXException(e);
        }
    }

    public void endElement(String nsURI, String localName, String qName)
        throws SAXException
    {
        // Pops without comparing names, so the caller must keep start and end events balanced.
        m_elements.pop();
    }

    public void ignorableWhitespace(char[] ch, int start, int length)
        throws SAXException
    {
        // Inside CDATA, whitespace is kept as a CDATA section; outside it becomes a text node
        // unless normalization drops it.
        if (m_inCDATASection)
        {
            appendNode(m_doc.createCDATASection(new String(ch, start, length)));
        }
        else if (!m_normalizeText)
        {
            appendNode(m_doc.createTextNode(new String(ch, start, length)));
        }
    }

    public void characters(char[] ch, int start, int length)
        throws SAXException
    {
        if (m_inCDATASection)
        {
            appendNode(m_doc.createCDATASection(new String(ch, start, length)));
        }
        else
        {
            // Trimming applies to each call's chunk. For example, ch = "  ab " with start 0 and
            // length 5 becomes start 2 and length 2, giving "ab". An all-whitespace chunk reaches
            // length 0 and adds nothing.
            if (m_normalizeText)
            {
                while (length > 0 && XMLTransformerUtil.isWhitespace(ch[start]))
                {
                    start++;
                    length--;
                }
                while (length > 0 && XMLTransformerUtil.isWhitespace(ch[start + length - 1]))
                {
                    length--;
                }
            }
            if (length > 0)
            {
                appendNode(m_doc.createTextNode(new String(ch, start, length)));
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // LexicalHandler methods
    ////////////////////////////////////////////////////////////////////////

    public void startCDATA() throws SAXException
    {
        // The flag sends characters and ignorable whitespace to CDATA section nodes until endCDATA
        // clears it.
        m_inCDATASection = true;
    }

    public void endCDATA() throws SAXException
    {
        m_inCDATASection = false;
    }

    ////////////////////////////////////////////////////////////////////////
    // Methods for adding nodes to the result tree.
    ////////////////////////////////////////////////////////////////////////

    private void appendNode(Node node) throws DOMException
    {
        // An empty stack means the node becomes a top-level child of the document.
        if (m_elements.empty())
        {
            m_doc.appendChild(node);
        }
        else
        {
            Node elem = (Node) m_elements.peek();

            elem.appendChild(node);
        }
    }
}
