package org.omg.CORBA;

/**
 * Holder for an IDL wstring: like StringHolder, but marshalled as a wide string.
 */
public final class WstringHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set or read; _read replaces it with the next wide string from the stream.
     */
    public String value;

    public WstringHolder()
    {
    }

    public WstringHolder(String initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = input.read_wstring();
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        output.write_wstring(value);
    }

    public TypeCode _type()
    {
        return ORB.init().get_primitive_tc(TCKind.tk_wstring);
    }
}
