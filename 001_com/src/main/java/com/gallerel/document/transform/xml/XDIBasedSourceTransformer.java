/*
 * Rebuilds a source XML document as a target document shaped by an XDITemplate, and can also strip
 * such a result back to plain XML. Two routes share the same template lookups. On the whole-DOM
 * route, toXDI walks the source tree recursively. On the SAX route, startElement, endElement and
 * characters keep a stack of Entry records, one per open element, while m_curElem points at the
 * target element now being built. On both routes the root tag fixes the mode once per run: a
 * transaction_set root is copied in document order, and any other root places each child through
 * its parent XDIElement's match and append logic. The static toNonXDI methods walk the other way,
 * dropping header elements and the transaction_set wrapper, renaming elements after their name
 * attribute and leaving out XDI attributes.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XDIBasedSourceTransformer extends XMLSourceTransformer {
    
    /**
     * Supplies the root XDIElement, the per-element mapping lookups and the m_doMatchChildren
     * switch; it must be non-null, because each transform reads its fields directly.
     */
    private XDITemplate                 m_xdiTemplate = null;
    /**
     * Set from the source root's tag, true only for transaction_set, and overwritten at the start
     * of each run; every newElement, getXDIElement and getMatched call in this class receives it.
     */
    private boolean                     m_isXDI = false;
    
    public XDIBasedSourceTransformer(XDITemplate template) {
        super();
        m_xdiTemplate = template;
    }
    
    /**
     * When the template asks for child matching, the source is parsed into a DOM and rewrapped
     * with its original system id before the superclass sees it; otherwise the source passes
     * through unchanged.
     */
    public Document transform(Source docSource)
        throws TransformerException {
        
        if (m_xdiTemplate.m_doMatchChildren) {
            //
            // For the matching algorithm to work, we have to read in the
            // whole doc before we transform it.  Normally we like to
            // transform the doc without reading it in first.
            //
            String systemId = docSource.getSystemId();
            docSource = new com.gallerel.common.transform.DOMSource(
                XMLTransformerUtil.getDOM(docSource), systemId);
        }
        return super.transform(docSource);
    }
    
    /**
     * DOM route: builds the target root from the template's root XDIElement and attaches it before
     * any children. For a transaction_set root, the root's children go straight under it. For any
     * other root, the source root itself must map to an XDIElement; its new element becomes the
     * single child of the target root and receives the rest of the tree. An unmapped root is
     * reported as error 1882 with its tag, and DOM failures as error 1841 with this method's name.
     */
    protected void transform(Element sourceElem)
        throws TransformerException {
        
        // A missing root is reported through the error listener as error 1881.
        if (sourceElem == null) {
            XMLTransformerError.transformError(getErrorListener(), 1881,
                                               null, null);
        }
        
        XDIElement xdiElem = m_xdiTemplate.m_rootXDIElem;
        
        try {
        
            m_isXDI = sourceElem.getTagName().equals("transaction_set");
            Element targetElem = xdiElem.newElement(m_target, null, m_isXDI);
            
            m_target.appendChild(targetElem);
                
            if (m_isXDI) {
                
                toXDI(xdiElem, sourceElem, targetElem);
                
            } else {
                
                XDIElement childXDI =
                    m_xdiTemplate.getXDIElement(sourceElem, m_isXDI);
                if (childXDI == null) {
                    String[] tokens = {sourceElem.getTagName()};
                    XMLTransformerError.transformError(getErrorListener(), 1882,
                                                       tokens, null);
                }
                
                Element childTarget = childXDI.newElement(m_target, sourceElem,
                                                          m_isXDI);
                targetElem.appendChild(childTarget);
                toXDI(childXDI, sourceElem, childTarget);
                
            }
            
        } catch (DOMException dome) {
            String[] tokens = {"XDIBasedSourceTransformer[transform]"};
            XMLTransformerError.transformError(getErrorListener(), 1841,
                                               tokens, dome);
        }
    }
    
    public void startElement(String nsURI, String localName, String qName,
                             org.xml.sax.Attributes attributes)
        throws org.xml.sax.SAXException {
        
        // The parent's entry, or null for the document root, decides whether this element inherits
        // the skip flag.
        Entry parentEntry = m_elements.empty() ? null : (Entry)m_elements.peek();
        
        Entry entry = new Entry();
        // An entry is pushed for every element, skipped or not, so endElement can always pop
        // exactly one.
        m_elements.push(entry);
        
        if (parentEntry != null) {
            entry.m_skipThis = parentEntry.m_skipThis;
        }
        if (entry.m_skipThis) {
            return;
        }
        
        // elem is a detached copy of the source element, used as the lookup key for getXDIElement
        // and as input to newElement; this method never appends it.
        Element elem = null;

        if (nsURI == null || nsURI.length() == 0) {
            elem = m_target.createElement(qName);
        } else {
            elem = m_target.createElementNS(nsURI, qName);
        }

        int size = (attributes == null) ? 0 : attributes.getLength();
        // Only the first element sees a target with no document element, so this block runs once
        // per document and fixes m_isXDI from the root tag.
        if (m_target.getDocumentElement() == null) {
            
            m_isXDI = qName.equals("transaction_set");
            XDIElement xdiElem = m_xdiTemplate.m_rootXDIElem;
            Element targetElem = xdiElem.newElement(m_target, null, m_isXDI);
            m_target.appendChild(targetElem);
            
            // A transaction_set root maps directly to the template root: its entry points at the
            // new target root, and its own attributes are never copied.
            if (m_isXDI) {
                
                entry.m_xdiElem = xdiElem;
                entry.m_targetElem = targetElem;
                m_curElem = targetElem;
                return;
                
            } 
        }
        
        // Values are trimmed and blank ones dropped; for example, a value of two spaces is not
        // set, while " 12 " is set as "12".
        for (int i=0; i<size; i++) {
            String attrValue = attributes.getValue(i);
            attrValue = (attrValue == null) ? "" : attrValue.trim();
            if (attrValue.length() > 0) {
                DOMTreeWalker.setAttribute(attributes.getURI(i),
                                           attributes.getQName(i),
                                           attrValue, elem);
            }
        }
        
        // A mapped element gets its target element, which becomes m_curElem until endElement
        // attaches it to the parent's target; an unmapped one is marked skipped, and its
        // descendants inherit the flag.
        entry.m_xdiElem = m_xdiTemplate.getXDIElement(elem, m_isXDI);
        if (entry.m_xdiElem != null) {
            entry.m_targetElem = entry.m_xdiElem.newElement(m_target, elem,
                                                            m_isXDI);
            m_curElem = entry.m_targetElem;
        } else {
            entry.m_skipThis = true;
        }
    }
    
    public void endElement(String nsURI, String localName, String qName)
        throws org.xml.sax.SAXException {
        
        // A skipped element never changed m_curElem, so on return m_curElem still points at the
        // nearest mapped ancestor's target.
        Entry curEntry = (Entry)m_elements.pop();
        if (curEntry.m_skipThis) {
            return;
        }
        
        try {
            
            // An empty stack means the root is closing. On the transaction_set route m_curElem is
            // already the document element; on the other route it is the root's mapped element,
            // which is attached only now, after its whole subtree is built.
            if (m_elements.empty()) {
                //
                // This is the doc root.
                //
                if (m_curElem != m_target.getDocumentElement()) {
                    m_target.getDocumentElement().appendChild(m_curElem);
                }
                return;
            }
            
            // elem is the finished element's target; m_curElem moves back to the parent's target
            // so the parent's remaining children are built against it.
            Element elem = m_curElem;
            Entry parentEntry = (Entry)m_elements.peek();
            
            m_curElem = parentEntry.m_targetElem;
            // On the transaction_set route children are appended in document order without
            // matching.
            if (m_isXDI) {
                m_curElem.appendChild(elem);
            } else {
                // The parent's map is created lazily for its first mapped child; with load factor
                // 5.0 the table resizes only once it holds more than five entries per bucket.
                if (parentEntry.m_matched == null) {
                    parentEntry.m_matched = new HashMap(5, (float)5.0);
                }
                // getMatched chooses this child's match from the previous sibling's match and the
                // matches seen so far. Only the first element recorded for a match stays in the
                // map, and appendChild then places elem using that match and the previous
                // sibling's target.
                Element newMatch = parentEntry.m_xdiElem.getMatched(m_isXDI,
                    elem, m_curElem, parentEntry.m_prevChildMatch,
                    parentEntry.m_matched, getErrorListener());
                if (! parentEntry.m_matched.containsKey(newMatch) ) {
                    parentEntry.m_matched.put(newMatch, elem);
                }
                parentEntry.m_xdiElem.appendChild(m_curElem, elem, newMatch,
                    parentEntry.m_prevChildTarget, parentEntry.m_prevChildMatch,
                    parentEntry.m_matched);
                // SAX delivers siblings one at a time, so the previous-sibling state lives on the
                // parent's entry.
                parentEntry.m_prevChildMatch = newMatch;
                parentEntry.m_prevChildTarget = elem;
            }
            
        } catch (TransformerException te) {
            // Wrapped because SAX callbacks may only throw SAXException.
            throw new org.xml.sax.SAXException(te);
        }
    }
    
    public void characters(char[] ch, int start, int length)
        throws org.xml.sax.SAXException {
        Entry entry = (Entry)m_elements.peek();
        // Text inside a skipped element is dropped; all other text goes to the superclass handler.
        if (entry.m_skipThis) {
            return;
        }
        
        super.characters(ch, start, length);
    }
    
    /**
     * Copies sourceElem's children under targetElem depth first; any null argument ends the walk.
     * Each mapped child element is created from its XDIElement and placed before its own children
     * are built. Placement is in document order for transaction_set, or through getMatched and
     * appendChild. Non-element nodes are cloned into m_target and appended when cloning returns a
     * node.
     */
    private void toXDI(XDIElement xdiElem, Element sourceElem,
                       Element targetElem)
        throws TransformerException, DOMException {
        
        if (xdiElem == null || sourceElem == null || targetElem == null) {
            return;
        }
        
        Element childSource = null;
        XDIElement childXDI = null;
        Element prevMatch = null;
        Element prevTarget = null;
        Element newMatch = null;
        Element childTarget = null;
        Node child = sourceElem.getFirstChild();
        // Scoped to this one parent: each match returned by getMatched maps to the first child
        // target that produced it.
        Map matched = new HashMap(5, (float)5.0);
        
        while (child != null) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                childSource = (Element)child;
                childXDI = m_xdiTemplate.getXDIElement(childSource, m_isXDI);
                // A child element without an XDI mapping is skipped with its whole subtree.
                // Later siblings, including text, are still copied.
                if (childXDI == null) {
                    child = child.getNextSibling();
                    continue;
                }
                childTarget = childXDI.newElement(m_target, childSource, m_isXDI);
                if (m_isXDI) {
                    targetElem.appendChild(childTarget);
                } else {
                    // prevMatch and prevTarget are null for the first mapped child and then follow
                    // the last placed child, like the per-Entry fields on the SAX route.
                    newMatch = xdiElem.getMatched(m_isXDI, childTarget,
                        targetElem, prevMatch, matched, getErrorListener());
                    if (! matched.containsKey(newMatch) ) {
                        matched.put(newMatch, childTarget);
                    }
                    xdiElem.appendChild(targetElem, childTarget, newMatch,
                        prevTarget, prevMatch, matched);
                    prevMatch = newMatch;
                    prevTarget = childTarget;
                }
                // The child's own mapping drives the next level, where unmapped descendants are
                // dropped in the same way.
                toXDI(childXDI, childSource, childTarget);
            } else {
                Node newChild = DOMTreeWalker.cloneNode(m_target, child);
                if (newChild != null) {
                    targetElem.appendChild(newChild);
                }
            }
            child = child.getNextSibling();
        }
    }
    
    
    public static Document toNonXDI(Document sourceDoc)
        throws TransformerException {
        
        // Runs the reverse conversion with no error listener.
        return toNonXDI(sourceDoc, null);
    }
    
    /**
     * Reports a null document as input error 1862, then rebuilds its document element into a new
     * document.
     */
    public static Document toNonXDI(Document sourceDoc, ErrorListener listener)
        throws TransformerException {
        
        if (sourceDoc == null) {
            String tokens[] =
                {"XDIBasedSourceTransformer[toNonXDI]", "sourceDoc"};
            XMLTransformerError.inputError(1862, tokens);
        }
        
        Document target = XMLTransformerUtil.createDocument();
        Element elem = sourceDoc.getDocumentElement();
        toNonXDI(target, elem, listener);
        
        return target;
    }
    
    /**
     * parent is the target node to append to, either the new Document or an element within it; doc
     * is derived from it for node creation.
     */
    private static void toNonXDI(Node parent, Element elem,
                           ErrorListener listener)
        throws TransformerException {
        
        if (parent == null || elem == null) {
            return;
        }
        
        try {
            
            Document doc = (parent.getNodeType() == Node.DOCUMENT_NODE) ?
                (Document)parent : parent.getOwnerDocument();
            
            Element newElem = null;
            // The output name is the trimmed name attribute, or the tag name when that is blank;
            // DOM getAttribute returns an empty string for a missing attribute, so trim needs no
            // null check.
            String elemName = elem.getAttribute("name").trim();
            elemName = (elemName.length() == 0) ?
                elem.getTagName() : elemName;
            // An element is dropped if its name is transaction_set, or if it is an XDI header
            // without an xdiHeader attribute of false in any letter case.
            if ((elem.getAttribute("xdiHeader").trim()
                 .equalsIgnoreCase("false") ||
                 ! XDITemplate.isXDIHeader(elem)) && !
                 elemName.equals("transaction_set")) {
                newElem = doc.createElement(elemName);
                parent.appendChild(newElem);
                NamedNodeMap attrs = elem.getAttributes();
                int length = (attrs == null) ? 0 : attrs.getLength();
                Node attr = null;
                for (int i=0; i<length; i++) {
                    attr = attrs.item(i);
                    String attrName = attr.getNodeName();
                    // XDI attributes are left out. For others, text up to and including xdiUser.
                    // is cut, so xdiUser.ref becomes ref (index 0 plus the prefix's eight
                    // characters); plain names pass unchanged.
                    if (! XDITemplate.isXDIAttribute(attrName)) {
                        int index = attrName.indexOf("xdiUser.");
                        if (index >= 0) {
                            attrName = new String(attrName.substring(index +
                                "xdiUser.".length()));
                        }
                        newElem.setAttribute(attrName, attr.getNodeValue());
                    }
                }
            } else {
                // XDI headers and the root are dropped; their children move up.
                for (Element childElem = DOMTreeWalker.getFirstChildElement(elem);
                     childElem != null;
                     childElem = DOMTreeWalker.getFirstSiblingElement(childElem)) {
                    // Each child element is converted against this element's parent; text directly
                    // inside a dropped element is never visited, so it is not carried over.
                    toNonXDI(parent, childElem, listener);
                }
                return;
            }
            
            // For a kept element, child elements recurse under newElem and other nodes are cloned
            // into the target document.
            Node child = elem.getFirstChild();
            
            while (child != null) {
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    toNonXDI(newElem, (Element)child, listener);
                } else {
                    Node newChild = DOMTreeWalker.cloneNode(doc, child);
                    if (newChild != null) {
                        newElem.appendChild(newChild);
                    }
                }
                child = child.getNextSibling();
            }
            
        } catch (DOMException e) {
            // Reported through the given listener, which is null when called through the
            // one-argument form.
            String[] tokens = {"XDIBasedSourceTransformer[toNonXDI]"};
            XMLTransformerError.transformError(listener, 1841, tokens, e);
        }
    }
    
    /**
     * Per-element state on the SAX stack: the matched XDIElement and its target, the last placed
     * child's match and target, the child match map, and the skip flag inherited by descendants.
     */
    private class Entry {
        XDIElement m_xdiElem = null;
        Element m_targetElem = null;
        Element m_prevChildMatch = null;
        Element m_prevChildTarget = null;
        Map m_matched = null;
        boolean m_skipThis = false;
    }
    
    /**
     * Reads the source from the first file and the template from the second, then writes the
     * transformed document to the third. Any failure is printed, and each stream that was opened
     * is closed on its own, with close errors ignored.
     */
    public static void main(String[] args) {
        
        if (args.length < 3) {
            System.out.print("Usage: java XDIBasedSourceTransformer ");
            System.out.print("<source file name> <template file name> ");
            System.out.println("<target file name>");
        } else {
            FileInputStream fis1 = null;
            FileInputStream fis2 = null;
            FileOutputStream fos = null;
            try {
                fis1 = new FileInputStream(args[0]);
                fis2 = new FileInputStream(args[1]);
                fos = new FileOutputStream(args[2]);
                
                com.gallerel.common.transform.StreamSource source =
                    new com.gallerel.common.transform.
                    StreamSource(fis1);
                XDITemplate xdiTemplate = XDITemplate.getInstance
                    (new com.gallerel.common.transform.StreamSource(fis2));
                XDIBasedSourceTransformer transformer =
                    new XDIBasedSourceTransformer(xdiTemplate);
                
                Document target = transformer.transform(source);
                com.gallerel.common.util.XmlHelper.writeXML(fos, target);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis1 != null) {
                    try {
                        fis1.close();
                    } catch (Exception ioe){
                    }
                }
                if (fis2 != null) {
                    try {
                        fis2.close();
                    } catch (Exception ioe){
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ioe){
                    }
                }
            }
        }
    }
    
}
