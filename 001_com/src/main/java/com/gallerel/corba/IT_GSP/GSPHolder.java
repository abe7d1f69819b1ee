package com.gallerel.corba.IT_GSP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : GSP
 */
public final class GSPHolder implements Streamable
{
    /**
     * Out or inout argument slot; null until set.
     */
    public GSP value;
    
    /**
     * GSPHolder constructor
     */
    public GSPHolder()
    {
        this.value = null;
    }

    /**
     * GSPHolder constructor
     */
    public GSPHolder(GSP initial)
    {
        this.value = initial;
    }

    /**
     * Read from marshalling stream
     */
    public void _read(InputStream input)
    {
        // Replaces value with the object read from the stream.
        this.value = GSPHelper.read(input);
    }

    /**
     * Write to marshalling stream
     */
    public void _write(OutputStream output)
    {
        GSPHelper.write(output, value);
    }

    /**
     * Return the GSP TypeCode
     */
    public TypeCode _type()
    {
        // Shares the helper's cached typecode.
        return GSPHelper.type();
    }

}
