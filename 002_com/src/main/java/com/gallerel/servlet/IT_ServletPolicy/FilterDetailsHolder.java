/*
 * Streamable box around one FilterDetails value, with each method delegating to
 * FilterDetailsHelper.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class FilterDetailsHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.servlet.IT_ServletPolicy.FilterDetails value;

    public FilterDetailsHolder()
    {
    }

    public FilterDetailsHolder(com.gallerel.servlet.IT_ServletPolicy.FilterDetails initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // Replaces value with a new instance decoded from the stream.
        value = com.gallerel.servlet.IT_ServletPolicy.FilterDetailsHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // A null value fails with NullPointerException when the helper reads its fields.
        com.gallerel.servlet.IT_ServletPolicy.FilterDetailsHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.servlet.IT_ServletPolicy.FilterDetailsHelper.type();
    }

}
