/*
 * Unnamed schema node with type code 12 that holds one nested node as its kind. The two getKindAs
 * methods cast that node and throw ClassCastException when it is the other type.
 */
package com.gallerel.webservices.wsdl.schema;

/**
* Holds ComplexContent Type defined in the schema
*/
public class ComplexContentType extends SchemaType
{
    SchemaType              kind;

    public ComplexContentType() {
        super(null);
    }

    public short getType()
    {
        return 12;
    }

    public SchemaType getKind()
    {
        return kind;
    }

    public ExtensionType getKindAsExtension()
    {
        return (ExtensionType)kind;
    }

    public TypeRestriction getKindAsRestriction()
    {
        return (TypeRestriction)kind;
    }

    public void setKind( SchemaType type )
    {
        kind = type;
    }
}
