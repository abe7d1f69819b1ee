package com.gallerel.common.transform;

/**
 * The ObjectSource holds an object
 */
public class ObjectSource
implements  Source
{
    /**
     * Protected so subclasses can read it directly; any object, including null, is held as given
     * with no conversion. Unlike ByteArraySource this class does not declare Serializable.
     */
    protected Object m_object = null;
    private String m_systemId = null;
    private String m_version = null;
    
    /**
     * Construct an empty ObjectSource
     */
    public ObjectSource()
    {
    }

    /**
     * Construct an ObjectSource with an Object
     */
    public ObjectSource(Object object)
    {
        setObject(object);
    }

    /**
     * Construct an ObjectSource with an Object and a System Id
     */
    public ObjectSource(Object object, String inputSystemId)
    {
        setObject(object);
        setSystemId(inputSystemId);
    }

    /**
     * Set the Object in this ObjectSource
     */
    public void setObject(Object object)
    {
        m_object = object;
    }

    /**
     * Get the Object in this ObjectSource
     */
    public Object getObject()
    {
        return m_object;
    }
    
    /**
     * Set the System Id for this ObjectSource
     */
    public void setSystemId(String systemId)
    {
        m_systemId = systemId;
    }

    /**
     * Get the System Id for this ObjectSource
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
}
