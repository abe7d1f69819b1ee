/*
 * Common base for schema types: a qualified name and whether the type is simple.
 */
package com.gallerel.common.xs;

import com.gallerel.common.util.QName;

public interface TypeDefinition
{
    public boolean isSimpleType();
    
    public QName getName();
}
