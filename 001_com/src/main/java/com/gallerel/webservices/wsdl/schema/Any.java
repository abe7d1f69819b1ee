package com.gallerel.webservices.wsdl.schema;

/**
* Holds an any wildcard defined in the schema. The values are kept as written; an attribute
* left out keeps its schema default (occurs once, strict processing, no namespace list).
*/
public class Any extends SchemaType
{
    /**
     * Kept as written strings: maxOccurs may be unbounded, and no value is checked.
     */
    String minOccurs = "1";
    String maxOccurs = "1";
    String processContents = "strict";
    /**
     * An empty string means no namespace list was given.
     */
    String namespaces = "";

    public Any() {
        // A wildcard has no name.
        super(null);
    }

    public short getType()
    {
        return SchemaType.Any;
    }

    public void setMinOccurs( String value )
    {
        minOccurs = value;
    }

    public String getMinOccurs()
    {
        return minOccurs;
    }

    public void setMaxOccurs( String value )
    {
        maxOccurs = value;
    }

    public String getMaxOccurs()
    {
        return maxOccurs;
    }

    public void setProcessContents( String value )
    {
        processContents = value;
    }

    public String getProcessContents()
    {
        return processContents;
    }

    public void setNamespaces( String value )
    {
        namespaces = value;
    }

    public String getNamespaces()
    {
        return namespaces;
    }
}
