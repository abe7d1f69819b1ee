/*
 * A simple type that reports the qualified name of its base primitive type.
 */
package com.gallerel.common.xs;

import com.gallerel.common.util.QName;

public interface SimpleTypeDefinition extends TypeDefinition
{
    public QName getBasePrimitiveType();
}
