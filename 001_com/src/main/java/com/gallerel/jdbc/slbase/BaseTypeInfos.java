/*
 * Stores BaseTypeInfo entries in insertion order and gives zero-based access by position.
 */
package com.gallerel.jdbc.slbase;

import java.util.Vector;

public class
    BaseTypeInfos
{

    Vector typeInfos = new Vector();

    // Set methods.

    public void
        add(BaseTypeInfo pTypeInfo)
    {
        typeInfos.addElement(pTypeInfo);
    }

    // Get methods.

    public int
        count()
    {
        return typeInfos.size();
    }

    public BaseTypeInfo
        get(int pColumnIndex)
    {
        return (BaseTypeInfo)typeInfos.elementAt(pColumnIndex);
    }

    /**
     * Replaces the entry at a position and returns the one it held; the new value is not
     * type-checked, so a later get casts whatever was stored.
     */
    public Object
        set (
            int pColumnIndex,
            Object pCell)
    {
        Object object = typeInfos.elementAt(pColumnIndex);
        typeInfos.setElementAt(pCell, pColumnIndex);
        return object;
    }
}
