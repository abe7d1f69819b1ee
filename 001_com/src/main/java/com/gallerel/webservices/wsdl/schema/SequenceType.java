package com.gallerel.webservices.wsdl.schema;

/**
* Holds Sequence Type defined in the schema
*/
public class SequenceType extends ContainerType
{
    public SequenceType() {
        super(null);
    }

    public short getType()
    {
        // The literal code 9, not a named SchemaType constant.
        return 9;
    }
}
