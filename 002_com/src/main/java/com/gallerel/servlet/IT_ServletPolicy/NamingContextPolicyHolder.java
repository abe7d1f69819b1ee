/*
 * Streamable holder that keeps one NamingContextPolicy in its public value field. _type returns
 * NamingContextPolicyHelper's cached TypeCode, and _read and _write forward to helper methods that
 * throw MARSHAL.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class NamingContextPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy value;

    public NamingContextPolicyHolder()
    {
    }

    /**
     * Stores the reference as given, including null.
     */
    public NamingContextPolicyHolder(com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        // Once the helper has built the TypeCode, this returns the same instance on every call.
        return com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicyHelper.type();
    }

}
