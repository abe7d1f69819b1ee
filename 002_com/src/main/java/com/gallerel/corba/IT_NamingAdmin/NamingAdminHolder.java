/*
 * Streamable holder for a NamingAdmin reference, used where an out or inout argument needs a
 * mutable slot. _read, _write and _type all defer to NamingAdminHelper, so value may be null or a
 * narrowed stub after a read.
 */
package com.gallerel.corba.IT_NamingAdmin;

final public class NamingAdminHolder
    implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_NamingAdmin.NamingAdmin value;

    public NamingAdminHolder()
    {
    }

    public NamingAdminHolder(com.gallerel.corba.IT_NamingAdmin.NamingAdmin initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = NamingAdminHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        NamingAdminHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NamingAdminHelper.type();
    }
}
