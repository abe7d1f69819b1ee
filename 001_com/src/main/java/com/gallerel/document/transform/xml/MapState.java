package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.TransformerException;

import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <code>MapState</code> represents the base class for internal states of 
 * <code>ElementState</code> and <code>AttributeState</code>.
 * <p>
 * This class takes care of all processes involved in matching a list of nodes 
 * to the destination node for loop and non-loop destination element or 
 * attribute. 
 */ 

abstract class MapState implements Constants
{
    /**
     * Reference to the destination node for this map state. 
     */
    protected Node m_destNode = null;
    /**
     * Mapped result for this map state.
     */
    protected Object m_mappedResult = null;
    /**
     * Single matched node.
     */
    private Node m_matchedNode = null;
    /**
     * Array of matched nodes for this state.
     */
    private Node[] m_matchedNodes = null;
    /**
     * Total number of matched nodes passed to <code>setMatchedNodes</code>.
     */
    private int m_totalMatched = -1; // default as uninitialized
    /**
     * List position of matched nodes.
     */
    private int m_matchIndex = -1; // default as uninitialized
        
    /** 
     * Sets reference to the destination node for this map state.
     *
     * @param destNode destination node (element or attribute).
     */
    protected void setDestNode(Node destNode)
    {
        m_destNode = destNode;
    }
    
    /** 
     * Gets reference to the destination node for this map state. 
     * @return reference to the destination node for this address pair or
     *         <code>null</code> for synthesized state.
     */
    protected Node getDestNode()
    {
        return m_destNode;
    }

    /**
     * Gets the XPath of this map state.  Destination XPath is returned if 
     * this state is synthesized.
     *
     * @return destination XPath of this address pair.
     */
    protected String getDestPath()
    {
        // A synthesized state has no rule and falls back to the XPath of its node, and it may
        // return null when neither is present.
        String destPath = null;
        if (getMapRule() != null)
            destPath = getMapRule().getDestPath();
        else if (m_destNode != null)
            destPath = DOMTreeWalker.getXPath(m_destNode);
        return destPath;
    }

    /** 
     * Gets reference to the map rule for this map state. 
     * @return reference to the map rule or <code>null</code> if none.
     */
    protected MapRule getMapRule()
    {
        // Subclasses return their rule; the base returns null, which marks a synthesized state
        // throughout this class.
        return null;
    }
    
    /**
     * Gets loop ancestor of this address pair.
     *
     * @return loopAncestor nearest ancestor is a loop node or <code>null</code>.
     */
    protected Node getLoopAncestor()
    {
        MapRule mapRule = getMapRule();
        return (mapRule == null) ? null : mapRule.getLoopAncestor();
    }


    protected boolean hasLoopref()
    {
        return (getMapRule() == null) ? 
            false : getMapRule().getLoopref() != null;
    }

    
    //************************** mapped result methods ***************************
    /**
     * Sets mapped result of this map state.
     *
     * @param mapResult mapped result of this map state.
     */
    protected void setMapResult(Object mapResult)
    {
        m_mappedResult = mapResult;
    }
    
    /**
     * Gets mapped result of this map state.
     *
     * @return mapResult mapped result value.
     */
    protected Object getMapResult()
    {
        return m_mappedResult;
    }
        
    //******************* matched node methods ************************************
    /** 
     * Sets array of matched nodes for this map rule.
     *
     * @param matchedNodes List of matched source nodes.
     */
    protected  void setMatchedNodes(List matchedNodes)
    {
        // An array is kept only for more than one match under a loop or loop reference; otherwise
        // only the first node is kept. An empty list throws from get(0), while null leaves the
        // single node unset.
        m_totalMatched = (matchedNodes == null) ? 
            0 : matchedNodes.size();
        if (keepsMatchedArray())
        {
            m_matchedNodes = new Node[m_totalMatched];
            matchedNodes.toArray(m_matchedNodes);
            m_matchIndex = 0;
        }
        else if (matchedNodes != null)
            m_matchedNode = (Node)matchedNodes.get(0);
    }

    /**
     * Whether the matched nodes are kept in the array: more than one match under a loop or loop
     * reference.
     */
    private boolean keepsMatchedArray()
    {
        boolean isLoop = (getMapRule() == null) ?
            false : getMapRule().isLooping();
        return (m_totalMatched > 1) && (hasLoopref() || isLoop);
    }

    /** 
     * Verifies match under the loop ancestor context.
     *
     * @param node source node to be verified.
     * @param loopContext context for relative loop path.
     * @return <code>true</code> when node lies within the loop context.
     */
    private boolean matches(Node node, Element loopContext)
    {
        boolean isMatched = false;

        // get the owner element of the matching source node
        Element elem = (node.getNodeType() == Node.ELEMENT_NODE) ?
            (Element) node : ((Attr)node).getOwnerElement();
            
        if ((loopContext == null) || // top level loop
            (loopContext == elem) || // within the loop context
            // in loop included node?
            XMLTransformerUtil.isDescendant(loopContext, elem))
            isMatched = true;

        return isMatched;
    }
        
    /**
     * Gets current context node.
     * Context nodes are matched source nodes.
     *
     * @param loopContext loop context.
     * @return current source attribute or <code>null</code> if no next 
     *   source node is found.
     */
    protected Node getCurrentContext(Element loopContext)
    {
        Node context = null;
        // destination loop node does not have address pair without loop reference
        if ((m_matchIndex < 0) && !hasLoopref())
            context = m_matchedNode;
        else if (m_matchedNode != null)
        {
            if (matches(m_matchedNode, loopContext))
                context = m_matchedNode;
        }
        else if (m_matchIndex >= 0)
        {    
            Node node;
            Node firstNode = null;
            // find a node matching the loop context element
            while (context == null)
            {
                if (m_matchIndex == m_totalMatched)
                    m_matchIndex = 0;

                node = m_matchedNodes[m_matchIndex];
                if (firstNode == null)
                    firstNode = node;
                else if (node == firstNode)
                    // looped back to the first node
                    break;

                if (matches(node, loopContext))
                    context = node;
                m_matchIndex++;
            }
        }
        return context;
    }
    
    protected int getTotalMatched(Element loopContext)
    {
        int num = 0;
        Node node;
        boolean single = !keepsMatchedArray();
        int limit = single ? Math.min(m_totalMatched, 1) : m_totalMatched;
        for (int i=0; i < limit; i++)
        {
            // A single match, or the first match of a rule without loop or loop reference, lives
            // in m_matchedNode, not the array; the uninitialized count of -1 yields 0.
            if (single)
                node = m_matchedNode;
            else
                node = m_matchedNodes[i];
                
            if (matches(node, loopContext))
                num++;
        }
        return num;
    }
    
    protected boolean skipThis()
    {
        return (getMapResult() == null);
    }
    
    protected boolean skipChild(Node child)
    {
        return true;
    }
        
    protected boolean hasMappedResult()
    {
        return (getMapResult() != null);
    }

    protected void processMapState(MappingHandler mapHandler)
        throws TransformerException
    {
        if (getMapRule() != null)
            mapHandler.handleMapping(this);
    }

    /** 
     * Checks for mandatory object at the end of input processing.
     * @throws TransformerException when mandatory object has not been found.
     */
    protected void checkMapState(ErrorListener listener)
        throws TransformerException
    {
        MapRule mapRule = getMapRule();
        if ((mapRule != null) && mapRule.isMandatory() && 
            (getMapResult() == null))
        {
            String[] tokens = { getDestPath() };
            XMLTransformerError.transformError(listener, 1901,
                    tokens, null);
        }
    }

    protected void resetMatchState()
    {
        // Rewinds the round-robin scan to the first node; -1, meaning no array, is left unchanged.
        if (m_matchIndex > 0)
            m_matchIndex = 0;
    }

    /**
     * Resets mapping state.
     */
    protected void reset()
    {
        m_mappedResult = null;
    }
}
