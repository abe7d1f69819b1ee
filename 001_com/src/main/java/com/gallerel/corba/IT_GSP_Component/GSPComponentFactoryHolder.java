/*
 * Wraps a GSPComponentFactory reference in a mutable Streamable container for out and inout
 * parameters; _read, _write and _type forward to GSPComponentFactoryHelper, which owns the wire
 * format and the cached TypeCode.
 */
package com.gallerel.corba.IT_GSP_Component;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : GSPComponentFactory
 */
public final class GSPComponentFactoryHolder implements Streamable
{
    public GSPComponentFactory value;
    
    /**
     * GSPComponentFactoryHolder constructor
     */
    public GSPComponentFactoryHolder()
    {
        this.value = null;
    }

    /**
     * GSPComponentFactoryHolder constructor
     */
    public GSPComponentFactoryHolder(GSPComponentFactory initial)
    {
        this.value = initial;
    }

    /**
     * Read from marshalling stream
     */
    public void _read(InputStream input)
    {
        // If the helper throws, value keeps its previous reference because the assignment never
        // happens.
        this.value = GSPComponentFactoryHelper.read(input);
    }

    /**
     * Write to marshalling stream
     */
    public void _write(OutputStream output)
    {
        GSPComponentFactoryHelper.write(output, value);
    }

    /**
     * Return the GSPComponentFactory TypeCode
     */
    public TypeCode _type()
    {
        return GSPComponentFactoryHelper.type();
    }

}
