/*
 * Schema node with type code 8 that carries one QName value besides its own QName; the value stays
 * null until setValue is called.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

/**
* Holds Simple Facet defined in the schema
*/
public class Facet extends SchemaType
{
    QName  _value;

    public Facet(QName QName) {
        super(QName);
    }

    public void setValue( QName value )
    {
        _value = value;
    }

    public QName getValue()
    {
        return _value;
    }

    public short getType()
    {
        return 8;
    }
}
