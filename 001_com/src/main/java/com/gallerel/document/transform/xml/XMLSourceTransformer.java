package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerException;

import java.io.IOException;
import java.util.Stack;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the source transformers: reads a source document, either as SAX events from a parsed
 * stream or from a DOM element, and builds the target document from it. Subclasses decide in
 * startElement/endElement (SAX) and transform(Element) (DOM) which target element is current;
 * character data, CDATA sections and processing instructions go into the current target element.
 */
public abstract class XMLSourceTransformer extends DefaultHandler implements LexicalHandler {

  /**
   * The target document being built.
   */
  protected Document m_target = null;

  /**
   * Listener told about errors; when null, errors are thrown.
   */
  protected ErrorListener m_listener = null;

  /**
   * Per-element state of the subclass, one entry per open source element.
   */
  protected Stack m_elements = null;

  /**
   * The target element that receives content.
   */
  protected Element m_curElem = null;

  // Inside a CDATA section of the source
  private boolean m_inCDATA = false;

  // Text node the last character data went into, and the element depth at that time, so that
  // character data split into several chunks is joined again
  private Text m_lastText = null;
  /**
   * -1 while no text has been written.
   */
  private int m_lastTextDepth = -1;

  // Whitespace-only character data held back until it is known whether more text follows it
  // in the same element, together with the element, depth and last child at that time
  private String m_pendingSpace = null;
  private Element m_pendingElem = null;
  private Node m_pendingLast = null;
  private int m_pendingDepth = -1;

  protected XMLSourceTransformer() {
  }

  public void setErrorListener(ErrorListener listener) {
    m_listener = listener;
  }

  public ErrorListener getErrorListener() {
    return m_listener;
  }

  /**
   * Transforms the source document into a new target document.
   *
   * @param docSource a DOMSource (document or element) or a stream source
   * @return the target document
   */
  public Document transform(Source docSource) throws TransformerException {
    if (docSource == null) {
      String[] tokens = {"XMLSourceTransformer[transform]", "docSource"};
      XMLTransformerError.inputError(1862, tokens);
    }

    m_target = XMLTransformerUtil.createDocument();
    m_elements = new Stack();
    m_curElem = null;
    m_inCDATA = false;
    m_lastText = null;
    // Cleared per call so one transformer can be reused; the other pending fields are only read
    // while m_pendingSpace is set.
    m_pendingSpace = null;

    if (docSource instanceof DOMSource) {
      Node node = ((DOMSource)docSource).getNode();
      // Any node other than a document must be an element, or the cast fails.
      Element root = (node != null && node.getNodeType() == Node.DOCUMENT_NODE) ?
        ((Document)node).getDocumentElement() : (Element)node;
      transform(root);
    } else {
      transform(XMLTransformerUtil.getInputSource(docSource));
    }

    return m_target;
  }

  /**
   * Transforms a DOM source rooted by the element.
   *
   * @param sourceElem root element of the source
   */
  protected abstract void transform(Element sourceElem) throws TransformerException;

  /**
   * Transforms a source document by parsing it with this object as content and lexical handler.
   *
   * @param input the source document
   */
  protected void transform(InputSource input) throws TransformerException {
    XMLReader parser = XMLTransformerUtil.getXMLReader();
    try {
      parser.setFeature("http://xml.org/sax/features/validation", false);
      parser.setFeature("http://xml.org/sax/features/namespaces", true);
      // Prefixes on, so xmlns attributes reach startElement; external DTDs are not loaded.
      parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                        false);
      parser.setContentHandler(this);
      parser.setErrorHandler(this);
      parser.setProperty("http://xml.org/sax/properties/lexical-handler", this);
    } catch (SAXException e) {
      // Closed here because the parse below, with its finally, is never reached.
      XMLTransformerUtil.closeInputSource(input);
      String[] tokens = {parser.getClass().getName()};
      XMLTransformerError.configError(1874, tokens, e);
    }

    try {
      parser.parse(input);
    } catch (SAXException saxe) {
      // Parse errors go to the listener; read errors are configuration errors.
      XMLTransformerError.transformError(m_listener, 1884, null, saxe);
    } catch (IOException ioe) {
      XMLTransformerError.configError(1873, null, ioe);
    } finally {
      XMLTransformerUtil.closeInputSource(input);
    }
  }

  /**
   * Adds character data to the current target element. Whitespace that only stands between
   * elements is dropped.
   */
  public void characters(char[] ch, int start, int length) throws SAXException {
    // Content before the first target element, and empty chunks, are dropped.
    if (m_curElem == null || length <= 0) {
      return;
    }
    String value = new String(ch, start, length);
    try {
      // Each CDATA chunk becomes its own section; clearing m_lastText keeps later text out of it.
      if (m_inCDATA) {
        m_curElem.appendChild(m_target.createCDATASection(value));
        m_lastText = null;
        return;
      }
      int depth = m_elements.size();
      // Joining needs the same depth and element, with the last text still the last child. An
      // element or processing instruction appended in between starts a new text node. Chunks "ab"
      // and "cd" give one node "abcd".
      boolean continues = m_lastText != null && depth == m_lastTextDepth &&
        m_lastText.getParentNode() == m_curElem && m_curElem.getLastChild() == m_lastText;
      if (continues) {
        // A continuation is appended even when it is only whitespace.
        m_lastText.appendData(value);
      } else if (value.trim().length() > 0) {
        // Held whitespace is put back only before text in the same place: " " then "x" gives " x".
        if (pendingMatches(depth)) {
          value = m_pendingSpace + value;
        }
        m_pendingSpace = null;
        m_lastText = m_target.createTextNode(value);
        m_lastTextDepth = depth;
        m_curElem.appendChild(m_lastText);
      } else {
        // Whitespace-only chunks gather while nothing else enters the element. If a child is added
        // or the element changes first, the held whitespace is never written, so "<a> <b/></a>"
        // gets no text.
        m_pendingSpace = pendingMatches(depth) ? m_pendingSpace + value : value;
        m_pendingElem = m_curElem;
        m_pendingLast = m_curElem.getLastChild();
        m_pendingDepth = depth;
      }
    } catch (DOMException e) {
      throw new SAXException(e);
    }
  }

  private boolean pendingMatches(int depth) {
    return m_pendingSpace != null && m_pendingElem == m_curElem && m_pendingDepth == depth &&
      m_curElem.getLastChild() == m_pendingLast;
  }

  /**
   * Adds character data given as a string (DOM sources).
   */
  protected void characters(String value) throws SAXException {
    if (value != null) {
      characters(value.toCharArray(), 0, value.length());
    }
  }

  /**
   * Ignorable whitespace is dropped.
   */
  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
  }

  public void processingInstruction(String target, String data) throws SAXException {
    try {
      // Processing instructions outside the root go to the document.
      Node parent = (m_curElem != null) ? (Node)m_curElem : (Node)m_target;
      parent.appendChild(m_target.createProcessingInstruction(target, data));
    } catch (DOMException e) {
      throw new SAXException(e);
    }
  }

  // LexicalHandler
  public void startCDATA() throws SAXException {
    m_inCDATA = true;
  }

  public void endCDATA() throws SAXException {
    m_inCDATA = false;
  }

  public void startDTD(String name, String publicId, String systemId) throws SAXException {
  }

  public void endDTD() throws SAXException {
  }

  public void startEntity(String name) throws SAXException {
  }

  public void endEntity(String name) throws SAXException {
  }

  /**
   * Comments, DTD and entity events add nothing to the target.
   */
  public void comment(char[] ch, int start, int length) throws SAXException {
  }
}
