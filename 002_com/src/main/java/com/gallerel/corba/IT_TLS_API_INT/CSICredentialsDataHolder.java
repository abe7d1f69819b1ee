/*
 * Streamable holder for a CSICredentialsData out or inout argument. _read replaces value with a
 * newly built struct from CSICredentialsDataHelper, and _write and _type delegate to the same
 * helper.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class CSICredentialsDataHolder
    implements org.omg.CORBA.portable.Streamable
{

    public CSICredentialsData value;

    public CSICredentialsDataHolder()
    {
    }

    public CSICredentialsDataHolder(final CSICredentialsData _value)
    {
         value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = CSICredentialsDataHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        CSICredentialsDataHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return CSICredentialsDataHelper.type();
    }

}
