/*
 * Wraps a BiDirOfferContext for out and inout parameters; _read, _write and _type delegate to
 * BiDirOfferContextHelper, and _read replaces the held reference.
 */
package org.omg.GIOP;

import org.omg.CORBA.TypeCode;

public final class BiDirOfferContextHolder implements
        org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set by the constructor or by _read; _write passes it to the helper unchanged.
     */
    public org.omg.GIOP.BiDirOfferContext value = null;

    public BiDirOfferContextHolder ()
    {
    }

    public BiDirOfferContextHolder (BiDirOfferContext initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = org.omg.GIOP.BiDirOfferContextHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        org.omg.GIOP.BiDirOfferContextHelper.write (o, value);
    }

    public TypeCode _type ()
    {
        return org.omg.GIOP.BiDirOfferContextHelper.type ();
    }

}
