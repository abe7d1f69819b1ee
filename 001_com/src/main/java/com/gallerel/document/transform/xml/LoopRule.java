package com.gallerel.document.transform.xml;

import java.util.List;

import org.w3c.dom.Element;

/** 
 * <code>LoopRule</code> is destination loop node mapping rule.
 */      

class LoopRule implements Constants
{
    /**
     * Reference to the destination element. 
     */
    private Element m_element = null;
    /**
     * XPath expression representing element's location in document 
     * instance.
     */
    private String m_destPath = null;
    /**
     *  Source path with loop reference.
     */
    private SourcePath m_looprefPath = null;
    /** 
     * Array of mapping rules assigned to  elements under the loop node.
     */
    private MapRule[] m_looprefMapRules = null;
    /**
     *  Flag for loop reference indicating [TRUE] when address pairs with
     *  loop reference exist.
     */
    private boolean m_processLoopref = false;
    /**
     * MinOccurs is minimum number of times a loop node must occur in the 
     * destination document.
     */
    private int m_minOccurs = 1;
    /**
     * MaxOccurs is maximum number of times a loop node may occur in the 
     * destination document.
     */
    private int m_maxOccurs = Integer.MAX_VALUE;

    void setElement(Element elem)
    {
        m_element = elem;
    }

    Element getElement()
    {
        return m_element;
    }

    void setDestPath(String destPath)
    {
        m_destPath = destPath;
    }
    
    /**
     * The XPath is computed from the element on first call and cached, so a later setElement does
     * not change it; call setDestPath or set the element before the first read.
     */
    String getDestPath()
    {
        if (m_destPath == null)
            m_destPath = DOMTreeWalker.getXPath (m_element);
            
        return m_destPath;
    }

    void setMinOccurs(int minOccurs)
    {
        m_minOccurs = minOccurs;
    }

    int getMinOccurs()
    {
        return m_minOccurs;
    }

    void setMaxOccurs(int maxOccurs)
    {
        m_maxOccurs = maxOccurs;
    }

    int getMaxOccurs()
    {
        return m_maxOccurs;
    }

    /**
     * The first non-null path is kept as is; each later path narrows it to the common loop path
     * shared with the current one, and a null common path leaves the current one unchanged.
     */
    void setLooprefPath(SourcePath looprefPath)
    {
        if (m_looprefPath == null)
            m_looprefPath = looprefPath;
        else if (looprefPath != null)
        {
            SourcePath commonPath = m_looprefPath.getCommonLoopPath(looprefPath);
            if (commonPath != null)
                m_looprefPath = commonPath;
        }
    }
    SourcePath getLooprefPath()
    {
        return m_looprefPath;
    }

    /**
     * A null or empty list leaves both the array and the processLoopref flag untouched, so a flag
     * set by an earlier call stays true.
     */
    void setLooprefMapRules(List mapRules)
    {
        int size = (mapRules == null) ? 
            0 : mapRules.size();
        if (size > 0)
        {
            m_looprefMapRules = new MapRule[size];
            mapRules.toArray(m_looprefMapRules);
            m_processLoopref = true;
        }
    }

    MapRule[] getLooprefMapRules()
    {
        return m_looprefMapRules;
    }
        
    boolean processLoopref()
    {
        return m_processLoopref;
    }
    
    /**
     * Renders the rule as an XML-like fragment, self-closed when there are no loop-reference
     * rules, otherwise with one looprefEntry child per rule.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n  <").append("loopRule")
            .append(" ").append("destPath")
                   .append("=\"").append(getDestPath()).append('"')
            .append(" ").append("minOccurs")
                   .append("=\"").append(m_minOccurs).append('"')
            .append(" ").append("maxOccurs")
                   .append("=\"").append(m_maxOccurs).append('"')
            .append(" ").append("processLoopref")
                   .append("=\"").append(m_processLoopref).append('"');
        
        int size = (m_looprefMapRules == null) ? 0 : m_looprefMapRules.length;
        if (size > 0)
        {
            sb.append(">");
            MapRule mapRule;
            for (int i=0; i < size; i++)
            {
                mapRule = m_looprefMapRules[i];
                // print a loop-ref address pair
                sb.append("\n    <").append("looprefEntry")
	            .append(" ").append("destpath")
	                   .append("=\"").append(mapRule.getDestPath()).append('"')
                    .append(" ").append("loopref")
	                   .append("=\"").append(mapRule.getLoopref()).append('"');
                sb.append("/>");
            }
            sb.append("\n  </").append("loopRule").append(">");
        }
        else 
            sb.append("/>");
            
        return sb.toString();
    }
}
