/*
 * Carries an AttributeCollectionI in a public, replaceable field so the struct can travel as a
 * Streamable, for example as an out parameter; _read replaces value with a newly decoded struct
 * and _write sends the current one.
 */
package com.gallerel.management.JMXRemote;

public final class AttributeCollectionIHolder implements org.omg.CORBA.portable.Streamable
{
    public AttributeCollectionI value = null;

    public AttributeCollectionIHolder()
    {
    }

    public AttributeCollectionIHolder(AttributeCollectionI initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = AttributeCollectionIHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        AttributeCollectionIHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AttributeCollectionIHelper.type();
    }
} // class AttributeCollectionIHolder
