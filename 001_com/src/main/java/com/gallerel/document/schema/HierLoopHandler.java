/*
 * Rewrites a SAX event stream into hierarchical XML, with events coming either from the
 * NativeConverter (native2xml) or from a namespace-aware XML parse (xml2xml), and passes them on
 * to an indented UTF-8 serializer. Loop elements are the exception: each one is buffered as an
 * HLNode DOM fragment. A state machine spread over startElement, characters and endElement reads
 * the node's ID and parent ID from its first nested elements and checks them. The check reports
 * empty, duplicate or unknown IDs through the converter's schema error handler. Stacked HLNodes
 * form the current ancestor chain, so a node whose parent ID matches a stacked node is written
 * nested inside it. All per-run state lives in fields that reset clears, so one transform must
 * finish before another starts on the same instance.
 */
package com.gallerel.document.schema;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.serializer.OutputPropertiesFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX content handler for:
 * 1. transformations from native to XML
 * 2. transformations from pseudo-hierarchical XML to hierarchical XML.
 */
public class HierLoopHandler extends DefaultHandler
{

    /**
     * When set, SAX failures caught in xml2xml have their stack trace printed before being
     * converted.
     */
    private final static boolean _debug = Debug.getSysDebugValue(HierLoopHandler.class.getName());
    /**
     * True only when the system property holds "true" in any letter case; it then silences the
     * empty, duplicate and unknown-parent ID reports.
     */
    private static final boolean _suppressError = new Boolean(
            System.getProperty(HierLoopHandler.class.getName() + ".suppress_error")
    ).booleanValue();
    private final NativeConverter m_converter;
    private final XdiSchemaError m_xdiErr;
    /**
     * Chain of HLNodes whose start tags have been written but whose end tags have not, with the
     * outermost at index 0 and the innermost on top.
     */
    private final Stack m_stack;
    private ContentHandler m_contentHandler;
    /**
     * XML nesting depth of the element being processed: -1 after reset, 0 after startDocument, so
     * the root element is at level 1.
     */
    private int m_level;
    /**
     * Owner document for every buffered HLNode element, replaced on each reset.
     */
    private Document m_doc;
    private final XdiSchemaErrorHandler m_errorHandler;
    private HLNode m_hlnode; // node currently being assembled
    /**
     * Filled as each ID element closes, so later nodes can be checked for duplicate IDs and for
     * parent IDs that were seen before.
     */
    private final Set m_ids;    // list of encountered IDs
    private String m_nm_loop;   // loop element name
    private boolean m_loop_exact; // true if loop name is matched exactly

    /**
     * Clears all per-run state. Without this, IDs and stacked nodes from an earlier transform
     * would leak into the next one.
     */
    private void reset()
    {
        m_contentHandler = null;
        m_doc = XmlHelper.createDocument();
        m_stack.clear();
        m_ids.clear();
        m_level = -1;
        m_hlnode = null;
        m_state = ST_BASE;
    }

    public HierLoopHandler(NativeConverter converter)
    {
        // ensure base arguments are not null
        if (converter == null)
        {
            throw new IllegalArgumentException(
                    "Argument 'converter' must not be null."
            );
        }

        // initialize
        m_xdiErr = new XdiSchemaError();
        m_converter = converter;
        // Errors found while validating IDs go through the converter's handler, so that handler
        // decides whether they abort the run.
        m_errorHandler = converter.getSchemaErrorHandler();
        m_stack = new Stack();
        m_ids = new HashSet();
        m_nm_loop = "";
        m_loop_exact = true;
    }

    //... Various setup means
    public void setLoopName(String name)
    {
        // Interning lets isLoopName compare exact names by reference.
        m_nm_loop = name.intern();
        m_loop_exact = true;
    }


    public void setLoopNamePrefix(String name)
    {
        // ensure the prefix is not null or empty
        if ((name == null) || (name.length() == 0))
        {
            throw new IllegalArgumentException(
                    "Argument 'name' has to be of positive length."
            );
        }

        // Any element whose local name starts with this prefix is treated as a loop element.
        m_nm_loop = name.intern();
        m_loop_exact = false;
    }

    /**
     * For native-to-xml transformation
     *
     * @param in
     * @param out
     * @throws XdiSchemaException
     * @throws java.io.IOException
     */
    public void native2xml(InputStream in, OutputStream out, String src_name)
            throws XdiSchemaException, IOException
    {
        // The serializer must exist before the converter starts, because the converter drives this
        // handler, which writes to m_contentHandler.
        reset();
        m_contentHandler = createSAXSerializer(out);
        m_converter.native2xml(in, this, src_name);
    }

    /**
     * For xml-to-xml transformation
     *
     * @param in
     * @param out
     * @throws XdiSchemaException
     * @throws java.io.IOException
     */
    void xml2xml(InputStream in, OutputStream out, String src_name)
            throws XdiSchemaException, IOException
    {
        reset();
        try
        {
            final XMLReader reader = XmlHelper.getXMLReader();
            // Namespace processing gives startElement real local names for isLoopName, and prefix
            // reporting keeps the qualified names and xmlns attributes for the output.
            reader.setFeature("http://xml.org/sax/features/namespaces", true);
            reader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
            reader.setContentHandler(this);

            m_contentHandler = createSAXSerializer(out);
            InputSource is = new InputSource(in);
            if (src_name != null)
                is.setSystemId(src_name);
            // Errors from ID validation reach here wrapped in a SAXException, because
            // ContentHandler methods may only throw SAXException.
            reader.parse(is);
        } catch (SAXException se)
        {
            if (_debug)
                se.printStackTrace();
            // A wrapped XdiSchemaException from validation is rethrown as it is; any other parse
            // failure becomes a new schema exception with code 3004.
            if ((se.getException() == null) || !(se.getException() instanceof XdiSchemaException))
            {
                throw (XdiSchemaException) m_xdiErr.createXdiSMTException(
                        3004,
                        null, null, null, se
                );
            }
            throw (XdiSchemaException) se.getException();
        }
    }

    NativeConverter getConverter()
    {
        return m_converter;
    }

    //... ContentHandler implementation
    public final void setDocumentLocator(Locator locator)
    {
        if (m_contentHandler != null)
            m_contentHandler.setDocumentLocator(locator);
    }

    public final void startDocument() throws SAXException
    {
        // ST_DEFAULT has the same value as ST_BASE, so this only restates the initial state; the
        // level starts at 0 so the root element gets level 1.
        m_state = ST_DEFAULT;
        m_level = 0;
        if (m_contentHandler != null)
            m_contentHandler.startDocument();
    }

    public final void endDocument() throws SAXException
    {
        if (m_contentHandler != null)
            m_contentHandler.endDocument();
    }

    public final void startElement(String namespaceURI,
                                   String lcname, String qname, Attributes attrs)
            throws SAXException
    {
        // The level is raised before the state switch, so a new HLNode records the depth of its
        // own loop element.
        m_level += 1;

        switch (m_state)
        {
            // The first element inside a loop element is taken as its header and buffered into the
            // node.
            case ST_LOOP_START:
                m_hlnode.startElement(namespaceURI, lcname, qname, attrs);
                m_state = ST_LOOP_HDR_START;
                break;

            // The first element inside the header is taken as the ID element; its text is
            // collected by characters.
            case ST_LOOP_HDR_START:
                m_hlnode.startElement(namespaceURI, lcname, qname, attrs);
                m_state = ST_LOOP_ID_START;
                break;

            // The next element after the ID closes is taken as the parent-ID element.
            case ST_LOOP_ID_END:
                m_hlnode.startElement(namespaceURI, lcname, qname, attrs);
                m_state = ST_LOOP_PID_START;
                break;

            default:
                // A loop element starts a new buffered node; it goes on the stack only once its
                // parent ID has been read.
                if (isLoopName(lcname))
                {
                    m_hlnode = new HLNode(namespaceURI, qname, attrs, m_level);
                    m_state = ST_LOOP_START;
                } else if (m_stack.size() > 0)
                {
                    HLNode prev = (HLNode) m_stack.get(0);
                    // Compared with the outermost node, an element at the same level is a sibling
                    // of the first loop element, which means the loop run has ended. For example,
                    // loop elements at level 2 followed by a non-loop element at level 2 close
                    // every stacked node first.
                    if (prev.getLevel() == m_level) // originally childless HL-node?
                    {   // finally flush out all pending nodes - level 1 to level 0
                        for (; m_stack.size() > 0;)
                        {
                            prev = (HLNode) m_stack.get(m_stack.size() - 1);
                            prev.finish(m_contentHandler);
                            m_stack.pop();
                        }
                        if (m_contentHandler != null)
                            m_contentHandler.startElement(namespaceURI, lcname, qname, attrs);
                    } else
                    {   // write the element to the topmost node
                        // Any deeper element belongs to the innermost open node's content.
                        prev = (HLNode) m_stack.peek();
                        prev.startElement(namespaceURI, lcname, qname, attrs);
                    }
                } else
                {
                    if (m_contentHandler != null)
                        m_contentHandler.startElement(namespaceURI, lcname, qname, attrs);
                }

                break;
        }
    }

    public final void characters(char[] ch, int start, int length)
            throws SAXException
    {
        // Text inside the ID and parent-ID elements is both kept in the buffered DOM and gathered
        // into the node's ID strings.
        switch (m_state)
        {
            case ST_LOOP_ID_START:
                m_hlnode.characters(ch, start, length);
                m_hlnode.appendId(ch, start, length);
                break;

            case ST_LOOP_PID_START:
                m_hlnode.characters(ch, start, length);
                m_hlnode.appendParentId(ch, start, length);
                break;

            default:
                // Outside ID parsing, text goes to the innermost stacked node, or straight to the
                // output when no node is open.
                if (m_stack.size() > 0)
                {
                    ((HLNode) m_stack.peek()).characters(ch, start, length);
                } else
                {
                    if (m_contentHandler != null)
                    {
                        m_contentHandler.characters(ch, start, length);
                    }
                }
                break;
        }
    }

    public final void endElement(String namespaceURI, String lcname, String qname)
            throws SAXException
    {
        final HLNode parent_node;

        switch (m_state)
        {
            case ST_LOOP_ID_START: // ID element ended - validate the ID
                // finish this element fine first
                m_hlnode.endElement(namespaceURI, lcname, qname);

                // check on ID now
                String valId = m_hlnode.getId();
                try
                {
                    // An empty or missing ID is reported but still added to m_ids, so a second
                    // empty ID is also reported as a duplicate.
                    if (((valId == null) || (valId.length() == 0)) && !_suppressError)
                    {
                        m_errorHandler.error(
                                1803,
                                -1,
                                new String[]{valId}
                        );
                    }

                    if (m_ids.contains(valId) && !_suppressError)
                    {
                        m_errorHandler.error(
                                1801,
                                -1,
                                new String[]{valId}
                        );
                    } else
                    {
                        // For a duplicate, this add only runs when errors are suppressed, and then
                        // it leaves the set unchanged.
                        m_ids.add(valId);
                    }
                } catch (XdiSchemaException se)
                {
                    // Wrapping lets the schema error pass through the SAX callback; xml2xml
                    // unwraps it again.
                    throw new SAXException(se);
                }
                m_state = ST_LOOP_ID_END;
                break;

            case ST_LOOP_PID_START: // orphan HLChildElement or probable parent
                //  finish this element fine first
                m_hlnode.endElement(namespaceURI, lcname, qname);

                // check out if this is indeed a parent
                String parentId = m_hlnode.getParentId();
                // Searches the stack from the top and counts how many nodes sit above the parent.
                // For example, with stack ids [1,2,3] and parent ID "2", len ends at 1. If no
                // match is found, len equals the stack size.
                int size = m_stack.size();
                int len = 0;
                for (; len < size; len += 1)
                {
                    HLNode node = (HLNode) m_stack.get(size - (len + 1));
                    if (node.getId().equals(parentId))
                        break;
                }

                // A non-empty parent ID that matches no open node is an error. A null or empty
                // parent ID falls to the else branch, where len equals the stack size, so every
                // open node is closed and the new node becomes a root.
                if ((len == size) && (parentId != null) && (parentId.length() > 0))
                {   // orphan HLChildElement - report error
                    try
                    {
                        // A parent ID seen before but no longer on the stack means that branch was
                        // already closed (1802); an ID never seen gives 1800.
                        if (m_ids.contains(parentId) && !_suppressError)
                        {
                            m_errorHandler.error(
                                    1802,
                                    -1,
                                    new String[]{
                                            m_hlnode.getParentId(),
                                            m_hlnode.getId()
                                    }
                            );
                        } else
                        {
                            if (!_suppressError)
                                m_errorHandler.error(
                                        1800,
                                        -1,
                                        new String[]{
                                                m_hlnode.getParentId(),
                                                m_hlnode.getId()
                                        }
                                );
                        }
                    } catch (XdiSchemaException se)
                    {
                        throw new SAXException(se);
                    }
                } else
                {   // flush the stack up to the parent
                    // Closes the nodes above the matched parent so that the new node nests
                    // directly inside it. If the error handler returns after an orphan report,
                    // nothing is popped, and the node nests under the current top.
                    for (; len > 0; len -= 1)
                    {
                        HLNode prev = (HLNode) m_stack.pop();
                        prev.finish(m_contentHandler);
                    }
                }

                // push HLNode into the stack
                parent_node = (m_stack.size() > 0) ? (HLNode) m_stack.peek() : null;
                // The parent's buffered header content is written out before the child's start
                // tag, so it comes first inside the parent element.
                m_hlnode.writeHeader(m_contentHandler, parent_node);
                m_stack.push(m_hlnode);

                m_state = ST_DEFAULT;
                break;

            default:
                // Without open nodes, end tags pass straight through to the output.
                if (m_stack.size() == 0) // no HLNodes yet
                {
                    if (m_contentHandler != null)
                        m_contentHandler.endElement(namespaceURI, lcname, qname);
                } else
                {
                    HLNode node = (HLNode) m_stack.get(0);
                    // An element ending above the outermost node's level encloses the whole loop
                    // run, so every open node is closed before its end tag.
                    if (node.getLevel() > m_level)
                    {   // finally flush out all pending nodes
                        for (; m_stack.size() > 0;)
                        {
                            node = (HLNode) m_stack.pop();
                            node.finish(m_contentHandler);
                        }
                        if (m_contentHandler != null)
                            m_contentHandler.endElement(namespaceURI, lcname, qname);
                    } else if (!isLoopName(lcname))
                    {   // write the element to the topmost node
                        node = (HLNode) m_stack.peek();
                        node.endElement(namespaceURI, lcname, qname);
                    }
                }
                break;
        }

        // Lowered after handling, so the level compared above is still the ending element's own
        // depth.
        m_level -= 1;
    }

    //... Helper methods
    private ContentHandler createSAXSerializer(OutputStream out) throws XdiSchemaException
    {
        TransformerHandler th = null;
        try
        {
            SAXTransformerFactory tf = (SAXTransformerFactory)
                    TransformerFactory.newInstance();
            // The handler performs an identity transform, sending received SAX events unchanged
            // into the stream result.
            th = tf.newTransformerHandler(); // may throw TransformerConfigurationException
            ((Transformer) th).setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            ((Transformer) th).setOutputProperty(OutputKeys.INDENT, "yes");
            ((Transformer) th).setOutputProperty(OutputPropertiesFactory.S_KEY_INDENT_AMOUNT, "2");
            th.setResult(new StreamResult(out));
        } catch (TransformerConfigurationException te)
        {
            te.printStackTrace();
            // A serializer that cannot be configured becomes a schema exception with code 3008.
            throw (XdiSchemaException) m_xdiErr.createXdiSMTException(
                    3008,
                    null, null, null, te
            );
        }
        return th;
    }

    private boolean isLoopName(String lcname)
    {
        boolean ret = false;

        if (lcname != null)
        {
            lcname = lcname.intern();
            // Both sides are interned, so reference equality here matches string equality.
            if (m_loop_exact)
                ret = (m_nm_loop == lcname);
            else
                ret = lcname.startsWith(m_nm_loop);
        }

        return ret;
    }

    //... State constants
    private static final int ST_BASE = 0; // virtual "ancestor" state
    /**
     * It has the same value as ST_BASE, so default handling also covers the state set by reset.
     */
    private static final int ST_DEFAULT = ST_BASE + 0; // default state
    private static final int ST_LOOP_START = ST_BASE + 1; // after HLNode start
    private static final int ST_LOOP_HDR_START = ST_BASE + 2; // after HL header started but no content
    private static final int ST_LOOP_ID_START = ST_BASE + 3; // after ID started but before it ends
    private static final int ST_LOOP_ID_END = ST_BASE + 4; // after ID has already ended
    private static final int ST_LOOP_PID_START = ST_BASE + 5; // after parent ID was started
    /**
     * Current position in the loop-header state machine; the ID states only apply while m_hlnode
     * is being parsed.
     */
    private int m_state;

    /**
     * A single hierarchic loop member.
     */
    private class HLNode
    {
        /**
         * Buffers the node's header and content until they can be written at the right nesting
         * depth.
         */
        private final Element m_elem; // HLNode element collecting the node's content
        private final int m_level; // XML nest level this node was started at
        /**
         * Moves down in startElement and up in endElement, so SAX events rebuild the subtree under
         * m_elem.
         */
        private Element m_curElem; // current element which content goes into
        private String m_id = ""; // node ID string (may be of any number of characters)
        private String m_pid = null; // parent node ID string (may be of any number of characters)
        private boolean m_kids_done; // true means children are already written out
        private final Attributes m_attrs; // attributes of the HLNode element

        HLNode(String namespaceURI, String qname, Attributes attrs, int level)
        {
            m_level = level;
            // The element is created without attributes; they are kept separately and only emitted
            // with the start tag in writeHeader.
            m_elem = m_curElem = XMLUtil.createElement(namespaceURI, qname, null, m_doc);
            // Copied because a SAX parser may reuse its Attributes object after startElement
            // returns.
            m_attrs = new AttributesImpl(attrs);
            m_kids_done = false;
        }

        String getId()
        {
            return m_id;
        }

        String getParentId()
        {
            return m_pid;
        }

        void appendId(char[] ch, int start, int length)
        {
            // The ID text may arrive in several chunks and is trimmed after each one. For example,
            // " 12" then "3 " gives "12" and then "123".
            m_id += new String(ch, start, length);
            m_id = m_id.trim();
        }

        void appendParentId(char[] ch, int start, int length)
        {
            String pid = new String(ch, start, length);
            // Stays null until the parent-ID element delivers text, so a node with an empty
            // parent-ID element keeps a null parent ID.
            m_pid = (m_pid != null) ? m_pid + pid : pid;
            m_pid = m_pid.trim();
        }

        int getLevel()
        {
            return m_level;
        }

        void writeHeader(ContentHandler handler, HLNode parent) throws SAXException
        {
            // A root node has no parent whose header needs writing first.
            if (parent != null) // skip for topmost node
                parent.writeKids(handler);
            XMLUtil.startElement(m_elem, m_attrs, handler);
        }

        void finish(ContentHandler handler) throws SAXException
        {
            // Writes any buffered content not yet written, then the end tag, which closes the
            // element writeHeader opened.
            writeKids(handler);
            XMLUtil.endElement(m_elem, handler);
        }

        private void writeKids(ContentHandler handler) throws SAXException
        {
            // Content is written at most once, either when the first child is nested or when the
            // node finishes; the flag is set even if writing fails.
            if (!m_kids_done)
            {
                try
                {
                    final NodeList children = m_elem.getChildNodes();
                    final int nchild = children.getLength();
                    for (int i = 0; i < nchild; i += 1)
                        writeNode(children.item(i), handler);
                } finally
                {
                    m_kids_done = true;
                }
            }
        }

        private void writeNode(Node node, ContentHandler handler)
                throws SAXException
        {
            String namespaceURI = node.getNamespaceURI();
            String lcname = node.getLocalName();
            String qname = node.getNodeName();
            namespaceURI = namespaceURI != null ? namespaceURI : "";
            lcname = lcname != null ? lcname : "";
            qname = qname != null ? qname : "";

            // Only element and text nodes are replayed, recursively in document order; other node
            // types are skipped.
            switch (node.getNodeType())
            {
                case Node.ELEMENT_NODE:
                    Attributes attrs = XMLUtil.createAttributes(node.getAttributes());
                    handler.startElement(namespaceURI, lcname, qname, attrs);
                    NodeList children = node.getChildNodes();
                    for (int i = 0; i < children.getLength(); i += 1)
                    {
                        writeNode(children.item(i), handler);
                    }
                    if (handler != null)
                        handler.endElement(namespaceURI, lcname, qname);
                    break;

                case Node.TEXT_NODE:
                    // Copies the text into a char array because characters accepts only char
                    // arrays.
                    StringBuffer buf = new StringBuffer(node.getNodeValue());
                    final char[] chars = new char[buf.length()];
                    buf.getChars(0, buf.length(), chars, 0);
                    if (handler != null)
                        handler.characters(chars, 0, chars.length);
                    break;
            }
        }

        void startElement(String namespaceURI, String lcname, String qname, Attributes attrs)
        {
            // Adds a child under the current element and descends into it, so that following text
            // and elements nest inside it.
            Element elem = XMLUtil.createElement(namespaceURI, qname, attrs, m_doc);
            m_curElem.appendChild(elem);
            m_curElem = elem;
        }

        void characters(char[] ch, int start, int length)
        {
            final String text = new String(ch, start, length);
            m_curElem.appendChild(m_doc.createTextNode(text));
        }

        void endElement(String namespaceURI, String localName, String qname)
        {
            // Climbs back to the enclosing element; the names are not checked, so it relies on the
            // SAX events being well nested.
            m_curElem = (Element) m_curElem.getParentNode();
        }
    }
}
