/*
 * Holds a compiled XDI template: the declarations for ordinary elements and for header elements,
 * the root declaration, and two flags saying whether any declaration needs attribute or child
 * context matching. getInstance either takes a ready instance from an ObjectSource, or runs
 * XDITemplateCompiler over a DOM or a parsed source and copies its results in. Because the
 * constructor is private, getInstance is how outside code gets an instance. At transform time
 * getXDIElement finds the declaration for an element, and isXDIHeader decides which lists it
 * searches.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.ObjectSource;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class XDITemplate
    implements Constants
{
/*
* debug flag.
*/
    private static final boolean    _debug = Debug.getSysDebugValue("com.gallerel.common.transform.xml");

    /**
     * A null source is reported as input error 1862 before any cast. An ObjectSource is taken as
     * already compiled and only cast; any exception from getObject, or a wrong type, becomes
     * config error 1863. Any other source is compiled with a new compiler. A DOMSource's node is
     * walked directly, while other kinds are turned into an InputSource and parsed with SAX.
     */
    static XDITemplate getInstance (Source xdiTemplateSrc)
        throws TransformerConfigurationException
    {
        if (xdiTemplateSrc == null)
        {
            String                    args [] =
            {
                "XDITemplate[getInstance]",
                "xdiTemplateSource"
            };
            
            XMLTransformerError.inputError(1862, args);
        }

        XDITemplate               xdiTemplate = null;
        
        if (xdiTemplateSrc instanceof ObjectSource)
        {
        // no recompilation is needed.
            ObjectSource              objSrc = (ObjectSource)xdiTemplateSrc;

            try
            {
                xdiTemplate = (XDITemplate)objSrc.getObject();
            }
            catch (Exception exc)
            {
                String            args [] =
                {
                    "XDITemplate[getInstance]", 
                    "xdiTemplateSource",
                    xdiTemplateSrc.toString()
                };
                
                XMLTransformerError.configError(1863, args, exc);
            }
        }
        else
        {
            xdiTemplate = new XDITemplate();
            
            XDITemplateCompiler       compiler = new XDITemplateCompiler();
            
            if (xdiTemplateSrc instanceof DOMSource)
            {
            // compile the DOM directly.
                DOMSource             domSrc = (DOMSource)xdiTemplateSrc;
                // The node must be a whole Document; a DOMSource holding an Element fails this
                // cast with ClassCastException.
                Document              template = (Document)domSrc.getNode();
            
                compiler.compileTemplate(template);
                
                template = null;
            }
            else
            {
                compiler.compileTemplate(XMLTransformerUtil.getInputSource(xdiTemplateSrc));
            }
            
            xdiTemplate = new XDITemplate();

        // copy the compiled declarations into the template.
            xdiTemplate.m_xdiElements = compiler.getXDIElements();
            // The compiler returns null rather than an empty array when a list has no entries, so
            // both arrays may be null here.
            xdiTemplate.m_xdiHeaders = compiler.getXDIHeaders();
            xdiTemplate.m_doMatchAttrs = compiler.doMatchAttrs();
            xdiTemplate.m_doMatchChildren = compiler.doMatchChildren();
            xdiTemplate.m_rootXDIElem = compiler.getRootElement();
        }
        
        return xdiTemplate;

    }

    /**
     * For an XDI source the lookup key is the trimmed name attribute, falling back to the tag name
     * when that attribute is blank or absent (getAttribute then returns an empty string). For
     * other sources the key is always the tag name. The first declaration with that name whose
     * matchDeclaration accepts the element wins, so declaration order matters. For example, <seg
     * name=" N1 " loop="true"> in an XDI source uses key N1 and is searched among the headers
     * only. Null is returned when nothing matches.
     */
    XDIElement getXDIElement (Element elem, boolean isXDISource)
    {
        String                    elemName = "";
        
        if (isXDISource)
        {
        // search xdiTemplate with element's name.
            elemName = elem.getAttribute("name").trim();
        }
        elemName = (elemName.length() == 0) ? elem.getTagName() : elemName;
        
        
    // headers search the XDIHeader list only; others search the element list, then the XDIHeader list.
        int size;
        XDIElement                xdiElem = null;
        
        if (isXDISource && isXDIHeader(elem))
        {
            size = (m_xdiHeaders == null) ? 0 : m_xdiHeaders.length;
            
            for (int i = 0; i<size; i++)
            {
                xdiElem = m_xdiHeaders[i];
                
                if (elemName.equals(xdiElem.m_name) && xdiElem.matchDeclaration(elem, isXDISource))
                {
                    return xdiElem;
                }
            }
        }
        else
        {
            // Like the header array, m_xdiElements may be null when the template compiled no
            // ordinary elements.
            size = (m_xdiElements == null) ? 0 : m_xdiElements.length;
            
            for (int i = 0; i<size; i++)
            {
                xdiElem = m_xdiElements[i];
                
                if (elemName.equals(xdiElem.m_name) && xdiElem.matchDeclaration(elem, isXDISource))
                {
                    return xdiElem;
                }
            }
            
            // An element not flagged as a header may still match a header declaration, so the
            // header list is tried once the element list fails.
            size = (m_xdiHeaders == null) ? 0 : m_xdiHeaders.length;
        
            for (int i = 0; i<size; i++)
            {
                xdiElem = m_xdiHeaders[i];
            
                if (elemName.equals(xdiElem.m_name) && xdiElem.matchDeclaration(elem, isXDISource))
                {
                    return xdiElem;
                }
            }
        }
        
        // A miss is logged only when the system debug flag read at class load is on; the caller
        // gets null either way.
        if (_debug)
        {
            String                args [] =
            {
                XmlHelper.nodeToString(elem, null, false)
            };
            
            Debug.println(XMLTransformerError.getMessage(1813, args));
        }
        
        return null;
    }
/*
* static helpers.
*/
    static boolean isXDIHeader (Element elem)
    {
        // An element counts as a header when any of its loop, choice or sequence attributes equals
        // true, ignoring case. For example, loop="TRUE" qualifies, while loop="yes" or
        // choice="false" does not. Any other attribute is skipped, and an element with no
        // attributes gives false.
        NamedNodeMap              attrs = elem.getAttributes();
        int                       size = (attrs == null) ? 0 : attrs.getLength();
        Node                      attr;

        String                    attrName;
        
        for (int i=0; i<size; i++)
        {
            attr = attrs.item(i);
            attrName = attr.getNodeName();
            
            if ((attrName.equals("loop")
                || attrName.equals("choice")
                || attrName.equals("sequence"))
                && attr.getNodeValue().equalsIgnoreCase("true"))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * The test is exact and case-sensitive, so Name or LOOP are not treated as XDI attributes.
     */
    static boolean isXDIAttribute (String attrName)
    {
    // must be XDI attribute.
        if (attrName.equals("name")
            || attrName.equals("id")
            || attrName.equals("used")
            || attrName.equals("loop")
            || attrName.equals("retain")
            || attrName.equals("sequence")
            || attrName.equals("choice")
            || attrName.equals("datatype")
            || attrName.equals("matchAttributes")
            || attrName.equals("xdiHeader"))
            return true;
        else
            return false;
    }

/*
* template data.
*/
    XDIElement                m_xdiElements [] = null;

    /**
     * Declarations of header elements are kept apart so that a header element is matched only
     * against these.
     */
    XDIElement                m_xdiHeaders [] = null;
    
// root element's definition.
    XDIElement                m_rootXDIElem = null;
    
    /**
     * Copied from the compiler: true when some declaration took on attribute matching, and the
     * next flag likewise for child matching.
     */
    boolean                   m_doMatchAttrs = false;
    boolean                   m_doMatchChildren = false;

    /**
     * Private so that instances come from getInstance, which fills the fields directly.
     */
    private XDITemplate()
    {
    }

}
