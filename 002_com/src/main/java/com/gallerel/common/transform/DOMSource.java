package com.gallerel.common.transform;

import com.gallerel.common.util.Convertible;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.xalan.transformer.TransformerIdentityImpl;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The DOMSource class represents a DOM Tree Object
 *
 */
public class DOMSource
implements  Source,
            Convertible
{
    private Node m_node = null;
    private String m_systemId = null;    
    private String m_version = null;

    /**
     * Construct an empty DOMSource
     */    
    public DOMSource()
    {
    }

    /**
     * Construct a DOMSource from a Node.  This DOMSource will have no system
     * ID
     */
    public DOMSource(Node node)
    {
        setNode(node);
    }

    /**
     * Construct a DOMSource from a Node and add a System Id to this DOMSource
     */    
    public DOMSource(Node node, String inputSystemId)
    {
        setNode(node);
        setSystemId(inputSystemId);
    }

    /**
     * Construct aDOMSource from a DOMSource
     */    
    DOMSource(javax.xml.transform.dom.DOMSource source)
    {
        // Only the node and system id carry over; the version stays null.
        setNode(source.getNode());
        setSystemId(source.getSystemId());
    }
    
    /**
     * Set the Node of this DOMSource
     */    
    public void setNode(Node node)
    {
        m_node = node;
    }

    /**
     * Get the Node of this DOMSource
     */    
    public Node getNode()
    {
        return m_node;
    }

    /**
     * Set the System Id for this DOMSource
     */    
    public void setSystemId(String systemId)
    {
        m_systemId = systemId;
    }

    /**
     * Get the System Id for this DOMSource
     */    
    public String getSystemId()
    {
        return m_systemId;
    }

    /**
     * Set a version string for this Source.  This version string may be used by
     * by Cache implementations to determine whether a Source is stale or not.
     * For the DOMSource, the version should not be set
     */
    public void setVersion(String version)
    {
        m_version = version;
    }

    /**
     * Get the version string for this Source
     */
    public String getVersion()
    {
        return m_version;
    }

    /**
     * Convert this DOMSource to an InputSource
     */    
    public InputSource toInputSource()
    {
        InputSource is = null;
        
        // Without a node the result is null, not an empty document.
        if(m_node != null)
        {
            try
            {
                javax.xml.transform.Transformer trans =
                    new TransformerIdentityImpl();
                // Serialized as UTF-8 so the bytes match the encoding named in the output
                // declaration.
                trans.setOutputProperty("encoding", "UTF-8");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                javax.xml.transform.stream.StreamResult sr =
                    new javax.xml.transform.stream.StreamResult(baos);
                trans.transform(
                    new javax.xml.transform.dom.DOMSource(m_node), sr);
    
                baos.close();
                byte[] b = baos.toByteArray();
                is = new InputSource(new ByteArrayInputStream(b));
                // The public id is not set; this class keeps none.
                is.setSystemId(getSystemId());
            }
            catch(Exception e)
            {
                // Runtime exceptions pass through; checked ones, such as a TransformerException,
                // make this method return null.
                if (e instanceof RuntimeException)
                {
                    throw (RuntimeException)e;
                }
    
                is = null;
            }
        }
        
        return is;
    }
        
    /**
     * Convert this DOMSource into a Transformer Source
     */ 
    public javax.xml.transform.Source toSource()
    {
        javax.xml.transform.dom.DOMSource ds = null;
        
        if(m_node != null)
        {
            // Null when there is no node, so callers must check.
            ds = new javax.xml.transform.dom.DOMSource(m_node, getSystemId());
        }

        return ds;
    }
}
