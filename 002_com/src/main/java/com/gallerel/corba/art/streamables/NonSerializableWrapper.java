/*
 * Holds any object, serializable or not, inside a Serializable wrapper and returns it unchanged
 * from get_value.
 */
package com.gallerel.corba.art.streamables;

/**
 * Serializable wrapper around an arbitrary object.
 */
class NonSerializableWrapper implements java.io.Serializable
{
    private final java.lang.Object m_val;

    public NonSerializableWrapper(java.lang.Object val)
    {
        m_val = val;
    }
    public java.lang.Object get_value()
    {
        return m_val;
    }
}
