package org.omg.CORBA;

/**
 * Holder for an NVList out parameter. An NVList is a pseudo object and has no wire form, so the
 * holder only carries the reference; reading or writing it refuses with MARSHAL.
 */
public final class NVListHolder implements org.omg.CORBA.portable.Streamable
{
    public NVList value;

    /**
     * The value stays null until it is assigned.
     */
    public NVListHolder()
    {
    }

    public NVListHolder(NVList initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        throw new MARSHAL();
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        throw new MARSHAL();
    }

    public TypeCode _type()
    {
        // The type query refuses as well, so this holder supplies no TypeCode.
        throw new MARSHAL();
    }
}
