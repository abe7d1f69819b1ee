package com.gallerel.corba.IT_AppServices;

/**
 * Boxes an ActionModifiers reference in a public mutable field so it can be passed as an out or
 * inout argument. _read, _write and _type delegate to ActionModifiersHelper, so the holder's
 * stream form and TypeCode match the helper's exactly.
 */
public final class ActionModifiersHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_AppServices.ActionModifiers value;

    /**
     * value stays null until assigned or read from a stream.
     */
    public ActionModifiersHolder ()
    {
    }

    public ActionModifiersHolder (com.gallerel.corba.IT_AppServices.ActionModifiers initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_AppServices.ActionModifiersHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_AppServices.ActionModifiersHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_AppServices.ActionModifiersHelper.type ();
    }
};
