/*
 * Runs an XDI-based mapping. transform() reports configuration errors unless there is at least one
 * schema source, at most one result and at most one document source. It then builds an XDI
 * template from the first schema source and runs the first document source through an XDI-based
 * source transformer, keeping the output in m_srcDoc. Next it matches the mapping template's
 * source paths against that document and hands the first result to the inherited transform.
 * skipRTFragment and getRTFragmentAttributes filter nodes and attributes while result tree
 * fragments are written, hiding XDI markup unless the target is XDI.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.Result;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerException;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;

import java.io.FileOutputStream;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.AttributesImpl;

class XDIMapHandler extends MappingHandler 
{
    private Document m_srcDoc      = null;
    /**
     * Read once from the map template; decides whether XDI marker attributes and the name
     * attribute reach the output.
     */
    private boolean  m_isXDITarget = false;

    XDIMapHandler(
        XMLTransformer  transformer,
        XDIMapTemplate  mapTemplate)
    {
        super(transformer, mapTemplate);
        m_isXDITarget = mapTemplate.isXDITarget();
    }

    protected Document getDefaultDocument()
        throws DOMException, TransformerException
    {
        // Null until transform(List, List, List, boolean) has set m_srcDoc.
        return m_srcDoc;
    }

    protected Document getSourceDocument(String filename)
        throws TransformerException
    {
        // The filename is ignored, so every requested source document resolves to the single
        // transformed source.
        return m_srcDoc;
    }

    /**
     * Transform the source document based on the XDI template.  In debug
     * output mode the document is dumped to file before and after.
     */
    private Document getSourceDocument(
        XDITemplate xdiTemplate, 
        Source      docSource)
        throws TransformerException
    {
        XDIMapTemplate mapTemplate = (XDIMapTemplate)m_mapTemplate;

        // The debug dump parses the source into a DOM node and replaces docSource with a DOMSource
        // over it, so the transform below works on the same node that was dumped.
        if (m_outputDebug)
        {
            String fname = mapTemplate.getSourceLogFname(null);
            try
            {
                Node srcNode = XMLTransformerUtil.getDOM(docSource);
                docSource  = new DOMSource(srcNode, docSource.getSystemId());
                FileOutputStream fos = new FileOutputStream(fname);
                XmlHelper.writeXML(fos, srcNode);
                fos.close();
            }
            catch(Exception e)
            {
                if (m_debug)
                {
                    Debug.println("XDIMapHandler[getSourceDocument]: error during "+
                               "dumping pre-transformation source document to file \""+
                               fname+"\"");
                    Debug.printStackTrace(e);
                }
            }
        }

        XMLSourceTransformer sTransformer = 
            new XDIBasedSourceTransformer(xdiTemplate);
        sTransformer.setErrorListener(m_listener);
        Document doc = sTransformer.transform(docSource);

        if (m_outputDebug)
        {
            String fname = mapTemplate.getTransformedSourceLogFname(null);
            try
            {
                FileOutputStream fos = new FileOutputStream(fname);
                XmlHelper.writeXML(fos, doc);
                fos.close();
            }
            catch(Exception e)
            {
                if (m_debug)
                {
                    Debug.println("XDIMapHandler[getSourceDocument]: error during "+
                               "dumping source document to file \""+
                               fname+"\"");
                    Debug.printStackTrace(e);
                }
            }
        }

        return doc;
    }

    protected void transform(
        List   docSources, 
        List   schemaSources,
        List   results,
        boolean inDebugMode)
        throws TransformerException
    {
        m_inDebugMode = inDebugMode;

        // Error codes passed here and below identify the configuration problem: 1896 for no
        // schema, 1916 for several results, 1890 for several documents.
        if (schemaSources == null || schemaSources.size() == 0)
            XMLTransformerError.configError(1896, null, null);

        if (results.size() > 1)
        {
            String[] args = new String[1];
            args[0] = getMappingSpecURI();
            XMLTransformerError.configError(1916, args, null);
        }

        if (docSources.size() > 1)
        {
            String[] args = new String[1];
            args[0] = getMappingSpecURI();
            XMLTransformerError.configError(1890, args, null);
        }

        // Only the first schema source is used to build the XDI template.
        Source sDoc = (Source)schemaSources.get(0);
        XDITemplate xdiTemplate =  XDITemplate.getInstance(sDoc);

        sDoc = (Source)docSources.get(0);
        m_srcDoc = getSourceDocument(xdiTemplate, sDoc);

        DOMTreeWalker domWalker = new DOMTreeWalker();
        SourcePath[]  paths     = m_mapTemplate.getMappedSourcePaths(null);

        // The inherited transform(result) reads these match results, so they must be set before
        // the call below.
        m_matchResults = domWalker.getMatched(paths, m_srcDoc);

        Result result = (Result)results.get(0);

        transform(result);
    }

    /**
     * Determine if the specified node should be skipped: nodes of other
     * types, and elements (or nodes whose parent element is one) marked as
     * loop, choice or sequence unless their xdiHeader attribute is false.
     */
    protected boolean skipRTFragment(
        Node node)
    {
        boolean skip = false;
        Element elem = null;

        // An element is tested itself, a text-like node is tested through its parent element, and
        // any other node type, such as a document or attribute node, is always skipped.
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                elem = (Element)node;
                break;
            case Node.TEXT_NODE:
            case Node.ENTITY_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.COMMENT_NODE:
            case Node.PROCESSING_INSTRUCTION_NODE:
            case Node.ENTITY_REFERENCE_NODE:
            case Node.NOTATION_NODE:
            {
                Node parent = node.getParentNode();
                if (parent.getNodeType() == Node.ELEMENT_NODE)
                    elem = (Element)parent;

                break;
            }
            default:
                skip = true;
                break;
        }

        if (!skip && elem != null)
        {
            // Example: a text node inside <group loop="true"> is skipped. Inside <group
            // loop="true" xdiHeader="false"> it is kept. The tests compare attribute values
            // without trimming.
            if (!elem.getAttribute("xdiHeader").equalsIgnoreCase("false") &&
                (elem.getAttribute("loop").equalsIgnoreCase("true") ||
                 elem.getAttribute("choice").equalsIgnoreCase("true") ||
                 elem.getAttribute("sequence").equalsIgnoreCase("true") ) )
            {
                skip = true;
            }
        }

        return skip;
    }

    /**
     * Get the attributes for the specified element.  The name attribute
     * may not exist, if that's the case then it will be given a
     * value of the element's tag name.
     */
    protected AttributesImpl getRTFragmentAttributes(
        Element elem)
        throws DOMException
    {
        AttributesImpl attrs     = new AttributesImpl();
        NamedNodeMap   attrsList = elem.getAttributes();
        int            len       = attrsList == null ? 0 : attrsList.getLength();
        boolean        foundName = false;
        Node           attr      = null;
        boolean        setAttr   = false;
        String         nsURI     = null;
        String         localName = null;
        String         qName     = null;
        String         rep       = "name";
        String         value     = null;

        // Copy the attributes that have a value; the name and XDI
        // attributes are only copied when the target is XDI.
        for (int i = 0; i < len; i++)
        {
            attr    = attrsList.item(i);    
            qName   = attr.getNodeName();
            value   = attr.getNodeValue();
            // Attributes whose values are null or blank are never copied, whatever their name.
            setAttr = value != null && value.trim().length() > 0;

            if (setAttr)
            {
                // foundName is set even when the name attribute is dropped for a non-XDI target.
                // For example, <item name="x"> yields no name attribute at all, rather than one
                // synthesized from the tag name.
                if (!foundName && qName.equals(rep))
                {
                    foundName = true;
                    setAttr   = m_isXDITarget;
                }
                else if (qName.equals("xdiHeader") ||
                         qName.equals("choice") ||
                         qName.equals("sequence")    ||
                         qName.equals("loop")   ||
                         qName.equals("retain")   ||
                         qName.equals("name")   ||
                         qName.equals("datatype"))
                {
                    setAttr = m_isXDITarget;
                }
            }

            if (setAttr)
            {
                nsURI     = XMLTransformerUtil.getNamespaceURI(attr);
                localName = XMLTransformerUtil.getLocalName(attr);
                // The value is copied untrimmed, although only its trimmed form was checked for
                // emptiness.
                attrs.addAttribute(nsURI, localName, qName, "CDATA", value);
            }
        }

        // If the name was not set then set it.
        if (!foundName)
            attrs.addAttribute("", rep, rep, "CDATA", elem.getTagName());

        return attrs;
    }
}
