/*
 * Wraps an IT_NamingContextExt reference in a public mutable field so it can be passed as an out
 * or inout argument. Marshalling and the typecode all come from IT_NamingContextExtHelper, so
 * _read leaves value as null or a narrowed reference.
 */
package com.gallerel.corba.IT_Naming;

final public class IT_NamingContextExtHolder
    implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_Naming.IT_NamingContextExt value;

    public IT_NamingContextExtHolder()
    {
    }

    public IT_NamingContextExtHolder(com.gallerel.corba.IT_Naming.IT_NamingContextExt initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = IT_NamingContextExtHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        IT_NamingContextExtHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return IT_NamingContextExtHelper.type();
    }
}
