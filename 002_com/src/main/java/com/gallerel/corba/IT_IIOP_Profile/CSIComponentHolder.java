/*
 * Carries a CSIComponent as an out or inout parameter. value is null by default. Streaming and the
 * TypeCode come from CSIComponentHelper, so reading and writing end in MARSHAL.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CSIComponentHolder
    implements Streamable
{

    public CSIComponent value;

    public CSIComponentHolder()
    {
    }

    public CSIComponentHolder(CSIComponent value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        // Overwrites value with the helper's result.
        value = CSIComponentHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        CSIComponentHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return CSIComponentHelper.type();
    }
}
