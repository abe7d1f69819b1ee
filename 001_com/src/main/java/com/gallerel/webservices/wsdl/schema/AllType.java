package com.gallerel.webservices.wsdl.schema;

/**
* Holds All Type defined in the schema
*/
public class AllType extends ContainerType
{
    public AllType() {
        super(null);
    }

    public short getType()
    {
        // Type code 11 identifies an all group.
        return 11;
    }
}
