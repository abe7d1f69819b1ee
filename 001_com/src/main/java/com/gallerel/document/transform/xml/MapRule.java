package com.gallerel.document.transform.xml;

import javax.xml.transform.Templates;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <code>MapRule</code> abstract class is a common base class of the 
 * <code>ElementMapRule</code> and <code>AttributeMapRule</code>.
 */

abstract class MapRule implements Constants
{
    /**
     * Document name of the destination node.
     */
    protected String m_destDocName = null;
    /**
     * XPath expression for the destination element or attribute.  
     * Computed from the destination node when not set explicitly.
     */
    protected String m_destXPath = null;
    /**
     * Default value for terminal element or attribute.  If specified, 
     * this value is assigned to an element or attribute when no matching 
     * source value is found.
     */
    protected String m_defaultValue = null;
    /**
     * Optional XSLT script to be applied to the default or mapped value 
     * or to the contents (element or attribute) matched by source path.
     */
    protected String m_xsltScript = null;
    /**
     * Compiled XSLT stylesheet.
     */
    protected Templates m_stylesheet = null;
    /**
     * Source path expression for this address pair.
     */
    protected SourcePath m_srcPath = null;
    /**
     * Loop ancestor is nearest enclosing loop node when the destination 
     * element is under a loop.
     */
    protected Element m_loopAncestor = null;
    /** 
     * Mandatory rule - address pair without default value indicating that 
     * destination element or attribute has mapped value at the end of input
     * processing.
     */
    protected boolean m_isMandatory = false;
    /**
     * Indicating that this address pair represents the last step of a loop
     * node.  Value [true] indicates that the address pairs with loop 
     * reference to a loop node or elements under the loop end at the same 
     * level of the loop node.
     */
    protected boolean m_isLoop = false;

    //************************ abstract method declaration ************************

    /** 
     * Sets reference to the destination node for this map rule. 
     *
     * @param destNode destination element or attribute.
     * @exception DOMException when destination node is not an element or attribute.
     */
    protected abstract void setDestNode(Node destNode) throws DOMException;
    /** 
     * Gets reference to the destination element or attribute.
     *
     * @return reference to the destination element or attribute.
     */
    protected abstract Node getDestNode();
    /**
     * Creates new instance of the <code>MapState</code> class.
     *
     * @param mapHandler the <code>MappingHandler</code> interface.
     * @return newly created <code>MapState</code> class instance.
     */
    protected abstract MapState newMapState(MappingHandler mapHandler);

    /**
     * Sets global node name of the destination document for this address pair.
     *
     * @param docName global node name of the destination document.
     */
    protected void setDestDocName(String docName)
    {
        m_destDocName = docName;
    }

    /**
     * Gets normalized global node name of the destination document.
     *
     * @return normalized global node name of the destination document.
     */
    protected String getDestDocName()
    {
        return m_destDocName;
    }

    /**
     * Sets destination XPath of this address pair.
     *
     * @param destXPath destination XPath expression.
     */
    protected void setDestPath(String destXPath)
    {
        m_destXPath = destXPath;
    }
    
    /**
     * Gets destination XPath operand of this address pair.
     *
     * @return destination XPath.
     */
    protected String getDestPath()
    {
        // The XPath is cached on first use, so it reflects the destination node set at that time.
        if ((m_destXPath == null) && (getDestNode() != null))
            m_destXPath = DOMTreeWalker.getXPath(getDestNode());
        return m_destXPath;
    }
    
    /**
     * Sets default value of this address pair.
     *
     * @param defaultValue default value.
     */
    protected void setDefaultValue(String defaultValue)
    {
        m_defaultValue = defaultValue;
    }
    
    /**
     * Gets default value of this address pair.
     * @return defaultValue default value.
     */
    protected String getDefaultValue()
    {
        return m_defaultValue;
    }
    
    
    /**
     * Sets XSLT script for this address pair.
     *
     * @param xslt XSLT script.
     * @param stylesheet compiled XSLT stylesheet.
     */
    protected void setXSLTScript(String xslt, Templates stylesheet)
    {
        m_xsltScript = xslt;
        m_stylesheet = stylesheet;
    }
    
    /**
     * Gets xsltScript.
     *
     * @return xsltScript
     */
    protected String getXSLTScript()
    {
        return m_xsltScript;
    }

    /**
     * Gets compiled XSLT stylesheet.
     *
     * @return compiled XSLT stylesheet.
     */
    protected Templates getXSLTStylesheet()
    {
        return m_stylesheet;
    }

    /**
     * Sets source path.
     *
     * @param srcPath source path to become the part of this address pair.
     */
    protected void setSourcePath(SourcePath srcPath)
    {
        m_srcPath = srcPath;
    }
    
    /**
     * Gets parsed source path.
     *
     * @return source path.
     */
    protected SourcePath getSourcePath()
    {
        return m_srcPath;
    }

    /**
     * Returns document name of the source node.
     *
     * @return source document name.
     */
    protected String getSourceDocName()
    {
        // These accessors return null when no source path is set, so rules with only a default
        // value are handled.
        if (m_srcPath != null)
            return m_srcPath.getSourceDocName();
        else 
            return null;
    }
    
    /**
     * Returns source XPath.
     *
     * @return source XPath (could be <code>null</code>).
     */
    protected String getSourceXPath()
    {
        if (m_srcPath != null)
            return m_srcPath.getXPath();
        else 
            return null;
    }

    /**
     * Returns source loop reference of the source path.
     *
     * @return source loop reference, or <code>null</code> when there is
     *    no source path.
     */
    protected String getLoopref()
    {
        if (m_srcPath != null)
            return m_srcPath.getLoopref();
        else
            return null;
    }

    /**
     * Sets the loop ancestor for this address pair.
     *
     * @param loopAncestor nearest ancestor is a loop node.
     */
    protected void setLoopAncestor(Element loopAncestor)
    {
        if (m_loopAncestor == null)
            m_loopAncestor = loopAncestor;
    }
    
    /**
     * Gets loop ancestor of this address pair.
     *
     * @return loopAncestor nearest ancestor is a loop node.
     */
    protected Element getLoopAncestor()
    {
        return m_loopAncestor;
    }

    /**
     * Is mandatory rule - address pair without default value indicating that 
     * destination element or attribute has mapped value at the end of input
     * processing.
     *
     * @param isMandatory flag indicating whether address pair is mandatory.
     */
    protected void setMandatory(boolean isMandatory)
    {
        m_isMandatory = isMandatory;
    }

    /**
     * Gets mandatory status of this address pair.
     *
     * @return flag indicating whether address pair is mandatory.
     */
    protected boolean isMandatory()
    {
        return m_isMandatory;
    }

    /**
     * Is loop indicating whether address pair represents the last step of 
     * a chain of elements constitute a loop.
     *
     * @param isLoop flag indicating whether address pair is a loop.
     */
    protected void setLooping(boolean isLoop)
    {
        m_isLoop = isLoop;
    }

    /**
     * Gets loop status of this address pair.
     *
     * @return flag indicating whether address pair is a loop.
     */
    protected boolean isLooping()
    {
        return m_isLoop;
    }

}
