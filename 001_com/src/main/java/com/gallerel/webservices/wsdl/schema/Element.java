/*
 * Element node with type code 3 that records its type both as a name with a ref flag and as a
 * separate definition object. It also holds occurrence bounds as strings, plus nullable, abstract,
 * qualified and local flags.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

import java.util.Hashtable;

/**
* Holds Element defined in the schema
*/
public class Element extends SchemaType
{
    SchemaType              _type_def;
    QName                   _type_name;
    boolean                 _is_ref;
    boolean                 _nullable;
    Hashtable               _facets;
    /**
     * Qualified and local both default to false and are set independently; neither setter changes
     * the other.
     */
    boolean                 _qualified = false;
    boolean                 _local = false;
    /**
     * Both bounds default to 1. ComplexType.isLiteralArray treats any maxOccurs other than exactly
     * 1, including null, as repeating.
     */
    String                  minOccurs = "1";
    String                  maxOccurs = "1";
    boolean                 _abstract = false;

    public Element(QName QName) {
        super(QName);
        _facets = new Hashtable();
    }

    public short getType()
    {
        return 3;
    }

    public void setDef( SchemaType definition )
    {
        _type_def = definition;
    }

    public SchemaType getDef()
    {
        return _type_def;
    }

    /**
     * The name and ref flag are replaced together; the definition set by setDef is not touched.
     */
    public void setTypeName( QName qname, boolean ref )
    {
        _type_name = qname;
        _is_ref = ref;
    }

    public QName getTypeName()
    {
        return _type_name;
    }

    public boolean isRef()
    {
        return _is_ref;
    }

    public void setNullable( boolean value )
    {
        _nullable = value;
    }

    public boolean isNullable()
    {
        return _nullable;
    }

    public boolean isAbstract()
    {
        return _abstract;
    }

    public void setAbstract( boolean value )
    {
        _abstract = value;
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
    
    public void setQualified( boolean value )
    {
        _qualified = value;    
    }
    
    public boolean isQualified()
    {
        return _qualified;
    }
    
    public void setLocal( boolean value )
    {
        _local = value;    
    }
    
    public boolean isLocal()
    {
        return _local;
    }
}
