package com.gallerel.common.transform;

import org.w3c.dom.Node;

/**
 * The DOMResult class represents a DOM Tree Object
 */
public class DOMResult implements Result
{
    /**
     * Both fields stay null until set; nothing is copied or checked, and null is accepted.
     */
    private Node m_node = null;
    private String m_systemId = null;

    /**
     * Construct an empty DOMResult
     */
    public DOMResult()
    {
    }

    /**
     * Construct DOMResult from a Node
     */
    public DOMResult(Node node)
    {
        setNode(node);
    }
    
    /**
     * Construct a DOMResult from a Node and a System ID
     */
    public DOMResult(Node node, String inputSystemId)
    {
        setNode(node);
        setSystemId(inputSystemId);
     }      

    /**
     * Set this DOMResult's Node
     */
    public void setNode(Node node)
    {
        m_node = node;
    }

    /**
     * Get this DOMRsult's Node
     */    
    public Node getNode()
    {
        return m_node;
    }

    /**
     * Set the System Id for this DOMResult
     */
    public void setSystemId(String systemId)            
    {
        m_systemId = systemId;
    }

    /**
     * Get the System Id for this DOMResult
     */
    public String getSystemId()
    {
        return m_systemId;
    }
}
