/*
 * Base for schema groups that hold an ordered list of child nodes plus occurrence bounds. Children
 * keep insertion order and may repeat, and removeSchemaType drops only the first equal entry.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
* Base class for ChoiceType, AllType, SequenceType
*/
public abstract class ContainerType extends SchemaType
{
    protected List   _schemaTypes;
    /**
     * Bounds are kept as strings defaulting to 1 and are never parsed here, so values such as
     * unbounded pass through unchanged.
     */
    protected String minOccurs = "1";
    protected String maxOccurs = "1";

    public ContainerType(QName QName) {
        super(QName);
        _schemaTypes = new Vector();
    }

    public Iterator getSchemaTypes()
    {
        return _schemaTypes.iterator();
    }

    public void addSchemaType( SchemaType type )
    {
        _schemaTypes.add( type );
    }

    public void removeSchemaType( SchemaType type )
    {
        _schemaTypes.remove( type );
    }

    public int getNumberOfSchemaTypes()
    {
        return _schemaTypes.size();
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
}
