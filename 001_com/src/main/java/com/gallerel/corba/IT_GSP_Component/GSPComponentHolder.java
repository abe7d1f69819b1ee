package com.gallerel.corba.IT_GSP_Component;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : GSPComponent
 */
public final class GSPComponentHolder implements Streamable
{
    /**
     * Out or inout argument slot; null until set.
     */
    public GSPComponent value;
    
    /**
     * GSPComponentHolder constructor
     */
    public GSPComponentHolder()
    {
        this.value = null;
    }

    /**
     * GSPComponentHolder constructor
     */
    public GSPComponentHolder(GSPComponent initial)
    {
        this.value = initial;
    }

    /**
     * Read from marshalling stream
     */
    public void _read(InputStream input)
    {
        // Replaces value with the object read from the stream.
        this.value = GSPComponentHelper.read(input);
    }

    /**
     * Write to marshalling stream
     */
    public void _write(OutputStream output)
    {
        GSPComponentHelper.write(output, value);
    }

    /**
     * Return the GSPComponent TypeCode
     */
    public TypeCode _type()
    {
        // Shares the helper's cached typecode.
        return GSPComponentHelper.type();
    }

}
