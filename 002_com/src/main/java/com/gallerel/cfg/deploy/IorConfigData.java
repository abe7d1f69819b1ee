package com.gallerel.cfg.deploy;

import org.w3c.dom.Element;

/**
 * This is a helper class that encapsulates Ior data.
 */

public class IorConfigData
{
    /**
     * This is the ior data object this configuration belongs to.
     */
    private IorData iorData;
    
    private String store;
    
    private String id;
    
    private String scope;
    
    private String type;
    
    private String prefix;

    /**
     * Reads the configuration from the given descriptor element.
     */
    public IorConfigData(IorData iorData, Element elem)
    {
        this.iorData = iorData;
               
        // Missing attributes or children are stored as whatever Parser returns. Only the type gets
        // a default.
        this.store = Parser.getElementAttribute(elem, "store");
        this.id = Parser.getChildElementValue(elem, "dataId");
        this.scope = Parser.getElementAttribute(elem, "scope");
        this.type = Parser.getChildElementValue(elem, "dataType");
        this.prefix = Parser.getElementAttribute(elem, "prefix");

        // The data type defaults to string if not specified...
        if (this.type == null)
        {
            this.type = "string";
        }
    }

    /**
     * Use this ctor when the IORConfig processing is used independent
     * of a deployment descriptor.
     */
    public IorConfigData(IorData iorData)
    {
        // With this constructor the store is "domain" and the type is "string"; the id, scope and
        // prefix stay null until they are set.
        this.iorData = iorData;
        this.store = "domain";
        this.type = "string";
    }
    
    public IorData getIorData()
    {
        return iorData;
    }
    
    public String getStore()
    {
        return store;
    }
    
    public void setStore(String store)
    {
        this.store = store;
    }
    
    public String getDataId()
    {
        return id;
    }
    
    public void setDataId(String id)
    {
        this.id = id;
    }
    
    public String getScope()
    {
        return scope;
    }
    
    public void setScope(String scope)
    {
        this.scope = scope;
    }

    /**
     * Return the data type of the ior, <code>string</code> by default
     */
    public String getType()
    {
        return type;
    }
    
    /**
     * Set the data type of the ior
     * @param type the data type
     */
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getPrefix()
    {
        return prefix;
    }
    
    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }
}
