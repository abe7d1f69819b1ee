/*
 * Attribute group node with type code 6; setRef stores a second QName alongside the one given to
 * the constructor.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

/**
* Holds Attribute object
*/
public class AttributeGroup extends SchemaType
{
    QName           _ref;

    public AttributeGroup(QName qname)
    {
        super(qname);
    }

    public short getType()
    {
        return 6;
    }

    public void setRef( QName ref )
    {
        _ref = ref;
    }

    public QName getRef()
    {
        return _ref;
    }
}
