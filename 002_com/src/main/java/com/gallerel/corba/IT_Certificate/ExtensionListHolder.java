package com.gallerel.corba.IT_Certificate;

/**
 * Holder for an ExtensionList reference used as an out or inout argument. Streaming and the
 * TypeCode are delegated to ExtensionListHelper, and value stays null until set.
 */
public final class ExtensionListHolder implements org.omg.CORBA.portable.Streamable
{
    public ExtensionList value;

    public ExtensionListHolder()
    {
    }

    public ExtensionListHolder(ExtensionList initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ExtensionListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        ExtensionListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ExtensionListHelper.type();
    }
}
