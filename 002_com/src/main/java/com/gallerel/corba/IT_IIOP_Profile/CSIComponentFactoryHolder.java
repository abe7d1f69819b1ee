/*
 * Holds a CSIComponentFactory for out and inout parameters. value starts as null. All three
 * Streamable methods delegate to CSIComponentFactoryHelper, so streaming fails with MARSHAL.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CSIComponentFactoryHolder
    implements Streamable
{

    public CSIComponentFactory value;

    public CSIComponentFactoryHolder()
    {
    }

    public CSIComponentFactoryHolder(CSIComponentFactory value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        // Replaces value outright with the helper's result.
        value = CSIComponentFactoryHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        CSIComponentFactoryHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return CSIComponentFactoryHelper.type();
    }
}
