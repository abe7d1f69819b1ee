/*
 * A type definition that also reports a short-valued category code.
 */
package com.gallerel.common.xs;

public interface ComplexTypeDefinition extends TypeDefinition
{
    public short getTypeCategory();
}
