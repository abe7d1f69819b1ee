/*
 * Compiles an XDI template document into XDIElement declarations. It is driven either by SAX
 * events from a parser or by compile walking an existing DOM in the same start, children, end
 * order. startElement copies each template element into a private Document, under its name
 * attribute when one is given and with XDI control attributes stripped. It also pushes an Entry
 * recording whether the element is a header. endElement pops that Entry and attaches a copy of the
 * element to its parent. Unless an existing same-name declaration already matches, it adds a new
 * XDIElement to the header or element list. The getters are read afterwards, and state builds up
 * across calls, so getInstance uses a new compiler per template.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.XmlHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;

class XDITemplateCompiler
    implements ContentHandler, LexicalHandler, Constants
{

/*
* ContentHandler methods.
*/
    public void startDocument () throws SAXException
    {
        // Document, DTD, comment, namespace, entity and processing-instruction events carry
        // nothing the declarations need, so they are ignored.
        return;
    }

    public void endDocument () throws SAXException
    {
        return;
    }

    public void startDTD (String name,
                          String publicId,
                          String systemId) throws SAXException
    {
        return;
    }
    
    public void endDTD () throws SAXException
    {
        return;
    }

    public void setDocumentLocator (Locator loc)
    {
        return;
    }
    
    public void comment (char[] ch, int start, int length) throws SAXException
    {
        return;
    }
    
    public void startPrefixMapping (String prefix, String uri) throws SAXException
    {
        return;
    }

    public void endPrefixMapping (String prefix) throws SAXException
    {
        return;
    }
    
    public void startEntity (String name) throws SAXException
    {
        return;
    }

    public void endEntity (String name) throws SAXException
    {
        return;
    }

    public void skippedEntity (String name) throws SAXException
    {
        return;
    }

    public void processingInstruction (String target, String data) throws SAXException
    {
        return;
    }

    /**
     * The element is created under the trimmed value of its name attribute, or under its qname
     * when that attribute is missing or blank. So <segment name="N1"> becomes an element N1, and
     * its declaration is keyed by N1. Each attribute is then passed, trimmed, to attribute, which
     * relies on the Entry just pushed.
     */
    public void startElement (String nsURI,
                              String lname,
                              String qname,
                              Attributes attrs) throws SAXException
    {
        int                       size = (attrs == null) ? 0 : attrs.getLength();
        String                    name = qname;
        
        name = attrs.getValue("name");
        name = (name == null) ? "" : name.trim();
        name = (name.length() == 0) ? qname : name;
        
        startElement(nsURI, name);
        
        String                    value;
        
        for (int i=0; i<size; i++)
        {
            value = attrs.getValue(i);
            value = (value == null) ? "" : value.trim();
            
            attribute(attrs.getURI(i), attrs.getQName(i), value);
        }
        
        return;

    }
    
    /**
     * Counterpart used by the DOM walk. It reads the name attribute from the NamedNodeMap the same
     * way and resolves each attribute's namespace through XMLTransformerUtil.
     */
    protected void startElement (String nsURI,
                                 String lname,
                                 String qname,
                                 NamedNodeMap attrs) throws SAXException
    {
        int                      size = (attrs == null) ? 0 : attrs.getLength();
        Node                     attr = (size == 0) ? null : attrs.getNamedItem("name");
        String                   name = qname;

        if (attr != null)
        {
            name = attr.getNodeValue().trim();
            
            name = (name.length() == 0) ? qname : name;
        }

        startElement(nsURI, name);
        
        String                    value;
        
        for (int i=0; i<size; i++)
        {
            attr = attrs.item(i);
            
            value = attr.getNodeValue();
            value = (value == null) ? "" : value.trim();
            
            attribute(XMLTransformerUtil.getNamespaceURI(attr), attr.getNodeName(), value);
        }
        
        return;

    }
    
    /**
     * An element with a non-empty namespace URI is created namespace-aware, any other without one.
     * The Entry is pushed before any attribute arrives so attribute can mark it. The first element
     * becomes the root of m_doc and must be named transaction_set, after any name attribute
     * override; any other name goes to saxError 1877.
     */
    private void startElement (String nsURI, String qname) throws DOMException, SAXException
    {
        if (nsURI != null && nsURI.length() != 0)
        {
            m_curElem = m_doc.createElementNS(nsURI, qname);
        }
        else
        {
            m_curElem = m_doc.createElement(qname);
        }
        
        Entry                     entry = new Entry();
        
        m_templateElements.push(entry);
        
        entry.m_elem = m_curElem;
        
        if (m_doc.getDocumentElement() == null)
        {
            m_doc.appendChild(m_curElem);
            
            if (!qname.equals("transaction_set"))
            {
                String                    args [] =
                {
                    qname
                };
                
                XMLTransformerError.saxError(1877, args, null);
            }
        }
    
    }
    
    /**
     * Attributes with empty values are dropped, as are all attributes when no element is open.
     */
    private void attribute (String anURI, String qname, String value) throws SAXException
    {
        if (m_curElem == null || value.length() == 0) 
        {
            return;
        }
    
        Entry                     curEntry = (Entry)m_templateElements.peek();
        boolean                   doSetAttr = true;
        
    // Ignore the XDI attributes applied with declaration on elements.
        if (qname.equals("loop")
            || qname.equals("choice")
            || qname.equals("sequence"))
        {
            // A value of true marks the open Entry as a header and keeps the attribute; any other
            // value drops it.
            if (value.equalsIgnoreCase("true"))
                curEntry.m_isHeader = true;
            else
                doSetAttr = false;
        }
        else if (qname.equals("xdiHeader"))
        {
            // xdiHeader=false takes away this element's header status, but the attribute itself is
            // still copied.
            if (value.equalsIgnoreCase("false"))
                curEntry.m_isXDIHeader = false;
        }
        else if (qname.equals("retain"))
        {
            // retain survives only as retain=false; any other value is removed.
            if (!value.equalsIgnoreCase("false"))
                doSetAttr = false;
        }
        else if (qname.equals("name")
            || qname.equals("datatype")
            || qname.equals("used")
            || qname.equals("id"))
        {
            // These four never reach the copied element.
            doSetAttr = false;
        }
        
        if (doSetAttr)
        {
            DOMTreeWalker.setAttribute(anURI, qname, value, m_curElem);
        }
    
        return;
        
    }
    
    /**
     * Children end before their parent, so the popped element already holds its copied children by
     * now. The element is a header only when loop, choice or sequence is true and xdiHeader=false
     * is absent.
     */
    public void endElement (String nsURI,
                            String lname,
                            String qname) throws SAXException
    {
        Entry                     curEntry = (Entry)m_templateElements.pop();
        
        boolean                   isHeader = (curEntry.m_isHeader && curEntry.m_isXDIHeader);
        
        Element                   elem = m_curElem;
        
        if (!m_templateElements.empty())
        {
            Entry                 parentEntry = (Entry)m_templateElements.peek();
            
            m_curElem = parentEntry.m_elem;
            // A header is deep-cloned into its parent, while any other element is copied with its
            // attributes only. So a declaration's element holds its direct children, plus the
            // whole subtree of each header child. The parent becomes the current element again.
            m_curElem.appendChild((Element)elem.cloneNode(isHeader));
        }

        boolean                   isDefined = false;
        boolean                   matchAttrs = false;
        boolean                   matchChildren = false;
        XDIElement                xdiElem;
        
        Iterator                  elemsIter = null;
        
        // A declaration with the same tag name in the same list whose matchDeclaration accepts the
        // element means it is already declared, and nothing is added. Same-name declarations that
        // reject it pass on their matching flags. For example, if an earlier N1 with m_matchAttrs
        // set rejects this N1, the new N1 declaration gets m_matchAttrs and m_doMatchAttrs turns
        // on.
        if (isHeader)
        {
            if (m_headers.size() > 0)
                elemsIter = m_headers.iterator();
        }
        else
        {
            if (m_elemDeclarations.size() > 0)
                elemsIter = m_elemDeclarations.iterator();
        }
        
        String                    dname = elem.getTagName();
        
        if (elemsIter != null)
        {
            while (elemsIter.hasNext())
            {
                xdiElem = (XDIElement)elemsIter.next();
                
                if (dname.equals(xdiElem.m_name))
                {
                    if (xdiElem.matchDeclaration(elem))
                    {
                        isDefined = true;
                        
                        break;
                    }
                    else 
                    {
                    // to decide if the context matching is needed for the element's declaration.
                        if (!matchAttrs && xdiElem.m_matchAttrs)
                            matchAttrs = true;
                        if (!matchChildren && xdiElem.m_matchChildren)
                            matchChildren = true;
                    }
                }
            }
        }
        
    // new element declaration.
        if (!isDefined)
        {
            xdiElem = new XDIElement(elem);

            if (matchAttrs)
            {
                xdiElem.m_matchAttrs = matchAttrs;
                
                if (!m_doMatchAttrs)
                    m_doMatchAttrs = matchAttrs;
            }
            if (matchChildren)
            {
                xdiElem.m_matchChildren = matchChildren;
                
                if (!m_doMatchChildren)
                    m_doMatchChildren = matchChildren;
            }
            
            if (isHeader)
            {
                m_headers.add(xdiElem);
            }
            else
            {
                m_elemDeclarations.add(xdiElem);
            }
            
            // The root ends last. If it produced a new declaration, that becomes the root
            // definition; otherwise m_rootXDIElem stays unset.
            if (elem == m_doc.getDocumentElement())
                m_rootXDIElem = xdiElem;
        }
        
    }
    
    public void ignorableWhitespace (char[] ch, int start, int length) throws SAXException
    {
        return;
    }

    /**
     * Text content plays no part in the declarations.
     */
    public void characters (char[] ch, int start, int length) throws SAXException
    {
        return;
    }
    
/*
* LexicalHandler methods.
*/
    public void startCDATA () throws SAXException
    {
        return;
    }

    public void endCDATA () throws SAXException
    {
        return;
    }

/*
* package methods.
*/
    XDITemplateCompiler()
    {
        // All compilation state lives in these fields. m_doc only serves to create and hold the
        // copied template tree.
        m_elemDeclarations = new ArrayList(5);
        m_headers = new ArrayList(5);
        m_templateElements = new Stack();
        m_doc = XMLTransformerUtil.createDocument();
    }

    /**
     * The parser is set up non-validating and namespace-aware, with prefixed names and xmlns
     * attributes reported, and without loading external DTDs or entities. This object then
     * receives both content and lexical events. If a feature or property cannot be set, the source
     * is closed and config error 1874 is reported with the parser class name.
     */
    void compileTemplate (InputSource src) throws TransformerConfigurationException
    {
        XMLReader                 parser = XMLTransformerUtil.getXMLReader();
        
        try
        {
            parser.setFeature("http://xml.org/sax/features/validation", false);
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        
            parser.setContentHandler(this);
            parser.setProperty("http://xml.org/sax/properties/lexical-handler", this);

        }
        catch (Exception exc)
        {
            XMLTransformerUtil.closeInputSource(src);
            
            String                args [] =
            {
                parser.getClass().getName()
            };
            
            XMLTransformerError.configError(1874, args, exc);
        }

        // parse
        try
        {
            // Parse failures map to config error 1883 with the system id for SAX, 1873 for I/O,
            // and 1841 for DOM errors raised while building the copy tree. One such DOM error is
            // an illegal element name taken from a name attribute. The source is closed in every
            // case.
            parser.parse(src);
        }
        catch (SAXException se)
        {
            String                  args [] =
            {
                src.getSystemId()
            };
            
            XMLTransformerError.configError(1883, args, se);
        }
        catch (IOException ioe)
        {
            XMLTransformerError.configError(1873, null, ioe);
        }
        catch (DOMException dome)
        {
            String                args [] =
            {
                "XDITemplateCompiler[compileTemplate]"
            };
            
             XMLTransformerError.configError(1841, args, dome);
        }
        finally
        {
            XMLTransformerUtil.closeInputSource(src);
        }
    }
    
    /**
     * A null document is reported as input error 1862. The walk starts at the document element, so
     * nodes outside it are not compiled.
     */
    void compileTemplate (Document doc) throws TransformerConfigurationException
    {
        if (doc == null)
        {
            String                     args [] =
            {
                "XDITemplateCompiler[compileTemplate]",
                "doc"
            };
            
            XMLTransformerError.inputError(1862, args);
        }
        
    // normalize to ensure all text are contained in ONE text node per element.
        Element                   root = doc.getDocumentElement();
        
        root.normalize();
        
        try
        {
            compile(root);
        }
        catch (SAXException se)
        {
            String                args [] =
            {
                XmlHelper.nodeToString(doc, null, false)
            };
            
            XMLTransformerError.configError(1883, args, se);
        }
        catch (DOMException dome)
        {
            String                args [] =
            {
                "XDITemplateCompiler[compileTemplate]"
            };
        
             XMLTransformerError.configError(1841, args, dome);
        }
        
    }
    
    /**
     * Only element nodes produce events; text, comments and other node types are skipped, just as
     * the SAX handlers ignore them. Children are compiled before endElement, so each element is
     * complete when it is declared.
     */
    private void compile (Node node) throws TransformerConfigurationException, SAXException
    {
    
        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
            
            final String nsURI  = XMLTransformerUtil.getNamespaceURI(node);
            final String lname = XMLTransformerUtil.getLocalName((Element)node);
            final String qname = node.getNodeName();
            NamedNodeMap              attrs = node.getAttributes();
            
            startElement(nsURI, lname, qname, attrs);
            
            Node child = node.getFirstChild();
            while (child != null)
            {
                compile(child);
                child = child.getNextSibling();
            }
                
            endElement(nsURI, lname, qname);
        }
        
    }

/*
* XDITemplate's access methods.
*/
    XDIElement [] getXDIHeaders ()
    {
        // Returns null rather than an empty array when no headers were declared, and XDITemplate
        // checks for null before reading it.
        XDIElement []             elems = null;
        
        int                       size = (m_headers == null) ? 0 : m_headers.size();
        
        if (size > 0)
        {
            elems = new XDIElement[size];
            
            m_headers.toArray(elems);
        }
        
        return elems;
    }
    
    /**
     * Same null-for-empty rule as getXDIHeaders, applied to ordinary element declarations.
     */
    XDIElement [] getXDIElements ()
    {
        XDIElement [] elems = null;
        
        int size = (m_elemDeclarations == null) ? 0 : m_elemDeclarations.size();
        
        if (size > 0)
        {
            elems = new XDIElement[size];
            
            m_elemDeclarations.toArray(elems);
        }
        
        return elems;
    }
    
    XDIElement getRootElement ()
    {
        return m_rootXDIElem;
    }
    
    boolean doMatchAttrs ()
    {
        return m_doMatchAttrs;
    }

    boolean doMatchChildren ()
    {
        return m_doMatchChildren;
    } 

/*
* private data.
*/
    private List              m_elemDeclarations = null;
    private List              m_headers = null;

    /**
     * Open elements from the root to the current one. The top Entry is the one attribute marks and
     * endElement pops.
     */
    private Stack             m_templateElements = null;

    private Document          m_doc = null;
    private Element           m_curElem = null;

/*
* xdiTemplate's private attributes.
*/
// root element's definition.
    private XDIElement        m_rootXDIElem = null;

    /**
     * Turned on when a new declaration takes on attribute matching from a same-name declaration;
     * m_doMatchChildren does the same for child matching.
     */
    private boolean           m_doMatchAttrs = false;
    private boolean           m_doMatchChildren = false;

    
    /**
     * m_isXDIHeader starts true, so loop, choice or sequence set to true makes the element a
     * header unless xdiHeader=false also appears.
     */
    private class Entry
    {
        Element               m_elem = null;
        boolean               m_isHeader = false;
        boolean               m_isXDIHeader = true;
    }
}
