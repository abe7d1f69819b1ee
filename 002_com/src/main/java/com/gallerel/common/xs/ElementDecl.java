/*
 * Read-only view of one declaration: its qualified name, content category, type definition and
 * default value.
 */
package com.gallerel.common.xs;

import com.gallerel.common.util.QName;

/**
 * Element declaration of an XML schema.
 */
public interface ElementDecl
{
    /**
     * Content category codes, numbered 0 to 4, in the form that getTypeCategory returns.
     */
    public static final short TYPE_EMPTY    = 0;
    public static final short TYPE_ANY      = 1;
    public static final short TYPE_MIXED    = 2;
    public static final short TYPE_CHILDREN = 3;
    public static final short TYPE_SIMPLE   = 4;

    public QName getName();
    
    public short getTypeCategory();
    
    public TypeDefinition getTypeDefinition();
    
    public String getDefaultValue();
}
