package com.gallerel.webservices.wsdl.schema;

/**
* Holds Choice Type defined in the schema
*/
public class ChoiceType extends ContainerType
{
    public ChoiceType() {
        super(null);
    }

    public short getType()
    {
        // Type code 10, which ComplexType checks to detect a choice.
        return 10;
    }
}
