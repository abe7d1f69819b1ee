package com.gallerel.common.transform;

import com.gallerel.common.util.Convertible;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

import org.xml.sax.InputSource;

/**
 * The ByteArraySource class holds a byte array 
 */
public class ByteArraySource
implements  Source,
            Serializable,
            Convertible
{
    private String m_publicId = null;
    private String m_systemId = null;
    private String m_version = null;
    private byte[] m_byteArray = null;
    
    /**
     * Construct an empty ByteArraySource with no byte array, public id or
     * system id
     */
    public ByteArraySource()
    {
    }
    
    /**
     * Construct an empty ByteArraySource with no byte array and the 
     * specified system id
     */    
    public ByteArraySource(String inputSystemId)
    {
        setSystemId(inputSystemId);
    }
 
    /**
     * Construct a ByteArraySource from a byte[]
     */
    public ByteArraySource(byte[] byteArray)
    {
        setBytes(byteArray);
    }
    
    /**
     * Construct a ByteArraySource from a byte[] and a system id
     */
    public ByteArraySource(byte[] byteArray, String inputSystemId)
    {
        setBytes(byteArray);
        setSystemId(inputSystemId);
    }

    /**
     * Set the byte array
     */
    public void setBytes(byte[] byteArray)
    {
        // The array is kept by reference, so later changes by the caller show through in every
        // stream.
        m_byteArray = byteArray;
    }

    /**
     * Get the byte array
     */    
    public byte[] getBytes()
    {
        return m_byteArray;
    }

    /**
     * Get an input stream for the byte array
     */
    public InputStream getInputStream()
    {
        // Each call gives a fresh stream at offset 0, so the source can be read more than once; a
        // null array fails here with NullPointerException.
        return new ByteArrayInputStream(m_byteArray);
    }

    /**
     * Set the public id for this Source
     */
    public void setPublicId(String publicId)
    {
        m_publicId = publicId;
    }

    /**
     * Get the public id for this Source
     */
    public String getPublicId()
    {
        return m_publicId;
    }

    /**
     * Set the system id for this Source
     */
    public void setSystemId(String systemId)
    {
        m_systemId = systemId;
    }

    /**
     * Get the system id for this Source
     */
    public String getSystemId()
    {
        return m_systemId;
    }

    /**
     * Set a version string for this Source.  This version string may be used 
     * by Cache implementations to determine whether a Source is stale or not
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
     * Convert this Source to an InputSource
     */
    public InputSource toInputSource()
    {        
        // No encoding is set, so the parser works it out from the bytes.
        InputSource io = new InputSource(getInputStream());
        io.setSystemId(this.getSystemId());
        io.setPublicId(this.getPublicId());
        return io;    
    }

    /**
     * Convert this Source to a Transformer Source
     */    
    public javax.xml.transform.Source toSource()
    {
        javax.xml.transform.stream.StreamSource ss =
            new javax.xml.transform.stream.StreamSource(getInputStream());
        ss.setSystemId(this.getSystemId());
        ss.setPublicId(this.getPublicId());
        return ss;
    }
}
