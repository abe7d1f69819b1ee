/*
 * Streamable wrapper that carries one FormLoginConfig in its public value field and hands all
 * marshalling to FormLoginConfigHelper.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class FormLoginConfigHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig value;

    public FormLoginConfigHolder()
    {
    }

    public FormLoginConfigHolder(com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // Overwrites any previous value with a freshly built instance; the old object is not
        // modified.
        value = com.gallerel.servlet.IT_ServletPolicy.FormLoginConfigHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.servlet.IT_ServletPolicy.FormLoginConfigHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        // Returns the same cached TypeCode that the helper gives.
        return com.gallerel.servlet.IT_ServletPolicy.FormLoginConfigHelper.type();
    }

}
