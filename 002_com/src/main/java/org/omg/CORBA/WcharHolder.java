package org.omg.CORBA;

/**
 * Holder for an IDL wchar: like CharHolder, but marshalled as a wide character.
 */
public final class WcharHolder implements org.omg.CORBA.portable.Streamable
{
    public char value;

    public WcharHolder()
    {
    }

    public WcharHolder(char initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = input.read_wchar();
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        output.write_wchar(value);
    }

    public TypeCode _type()
    {
        return ORB.init().get_primitive_tc(TCKind.tk_wchar);
    }
}
