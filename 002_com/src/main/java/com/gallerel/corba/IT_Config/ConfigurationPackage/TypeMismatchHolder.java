/*
 * Wraps a TypeMismatch so it can travel as an out or inout argument. _read and _write delegate to
 * TypeMismatchHelper, and _type reports that helper's cached TypeCode.
 */
package com.gallerel.corba.IT_Config.ConfigurationPackage;

public final class TypeMismatchHolder
    implements org.omg.CORBA.portable.Streamable
{
    public TypeMismatchHolder() { }

    public TypeMismatchHolder(
        com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatchHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatchHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatchHelper.type();
    }

    /**
     * Null until set. _write still works with null because the helper writes only the ID and never
     * touches the value.
     */
    public com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch value;
}
