package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.TransformerException;

import java.util.List;

import org.w3c.dom.Element;

/**
 * <code>LoopState</code> tracks destination loop node state.
 */

class LoopState
{
    /**
     * Reference to the internal loop rule.  Loop rule consists of the 
     * destination loop node and its mapping rules for address pairs 
     * with loop reference.
     */
    private LoopRule m_loopRule = null;
    /**
     * Source loop nodes matched by the source loop path.
     */
    private Element[] m_loopElems = null;
    /**
     * Current context where walker searches for source attribute nodes
     * assigned to elements under the loop node.
     */
    private Element m_context = null;
    /**
     *  Source path with loop reference defined for this loop state.
     */
    private SourcePath m_looprefPath = null;
    /**
     * Current position in the source loop context nodes.  Set to -1 when 
     * current loop path does not contain loop reference (loop node context 
     * is not changing).
     */
    private int m_loopIndex = -1;
    /**
     * Current loop node instance being processed.
     */ 
    private int m_curInstance = 1;
    /**
     * Total instances of the loop node.  Initialized to default value of -1.
     * When set to a value greater than 0, indicates loop node multiplicity
     * is known.
     */
    private int m_totalInstances = -1;

    /**
     * The loop rule must not be null; getElement, getDestPath and checkLoopState dereference it
     * without a check.
     */
    LoopState(LoopRule loopRule)
    {
        m_loopRule = loopRule;
    }

    Element getElement()
    {
        return m_loopRule.getElement();
    }

    LoopRule getLoopRule()
    {
        return m_loopRule;
    }

    String getDestPath()
    {
        return m_loopRule.getDestPath();
    }

    int getCurrentInstance()
    {
        return m_curInstance;
    }
    
    /**
     * Zero or negative counts are ignored, so a known multiplicity is never cleared back to
     * unknown here.
     */
    void setTotalInstances(int instances)
    {
        if (instances > 0)
            m_totalInstances = instances;
    }

    int getTotalInstances()
    {
        return m_totalInstances;
    }

    /**
     * Sets current context for this loop state.
     *
     * @param context current context.
     */
    void setContext(Element context)
    {
        m_context = context;
    }

    /**
     * Tracks source loop nodes returned for a loop path.  
     * List <code>contextNodes</code> is not null only when source loop 
     * path contains loop reference.
     *
     * @param srcPath source path pointing to source loop nodes.
     * @param contextNodes list of matching source loop nodes to be 
     *     be iterated through.
     */
    void setLoopContextNodes(SourcePath srcPath, List contextNodes)
    {
        if (contextNodes != null)
        {
            m_loopIndex = 0;
            int size = contextNodes.size();
            m_loopElems = new Element[size];
            contextNodes.toArray(m_loopElems);
            
            if ((m_totalInstances < 0) && (size > 0))
                m_totalInstances = size;
            m_looprefPath = srcPath;
        }
    }

    /**
     * Returns number of nodes in the loop context.
     *
     * @return number of nodes in the loop context.
     */
    int numOfLoopNodes()
    {
        return (m_loopElems == null) ? 0 : m_loopElems.length;
    }

    /**
     *  Returns source path of the current loop context.
     *
     * @return source path of the loop context or <code>null</code> if 
     *    source loop path does not containt loop reference.
     */
    SourcePath getContextPath()
    {
        return m_looprefPath;
    }

    /**
     * Gets current source context node.
     *
     * @return the current loop context element, or the context set by
     *    <code>setContext</code> when no loop node is current.
     */    
    Element getCurrentContext()
    {
        // A null context node list with the index at 0 cannot occur here, because the index only
        // becomes non-negative together with the array.
        Element curContext = m_context;
        if ((m_loopIndex >= 0) && (m_loopIndex < m_loopElems.length))
            curContext = m_loopElems[m_loopIndex];
            
        return curContext;
    }

    /**
     * Updates current instance at element start.
     * Context index is incremented when is changing.
     */
    void updateLoopState() throws TransformerException
    {
        m_curInstance++;
        if ((m_loopIndex >= 0) && (m_loopElems.length > 1))
            m_loopIndex++;
    }

    /**
     * Verifies loop occurences against minOccurs and maxOccurs of the loop rule.
     * The method is called at the loop end tag.
     *
     * @param listener error listener to report transformation errors.
     */
    void checkLoopState(ErrorListener listener) throws TransformerException
    {
        int maxOccurs = m_loopRule.getMaxOccurs();
        int minOccurs = m_loopRule.getMinOccurs();

        // Zero or unknown occurrences count as one, since the end tag was reached. Example:
        // maxOccurs 3 and 5 instances report error 1817; minOccurs 2 and 1 instance raise the
        // count to 2.
        if (m_totalInstances < 1)
            m_totalInstances = 1;

        if (m_totalInstances > maxOccurs)
        {
            String[] tokens = {
                String.valueOf(maxOccurs),
                m_loopRule.getDestPath() };
            XMLTransformerError.transformError(listener, 1817,
                    tokens, null);
        }
        else if ((minOccurs >= 1) && (m_totalInstances < minOccurs))
            m_totalInstances = minOccurs;
    }
}
