package com.gallerel.corba.IT_AppServices;

/**
 * Boxes an ObjectPublisher reference in a public mutable field for use as an out or inout
 * argument. Every Streamable method delegates to ObjectPublisherHelper, so the holder's stream
 * form and TypeCode are exactly the helper's.
 */
public final class ObjectPublisherHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_AppServices.ObjectPublisher value;

    /**
     * value stays null until assigned or read from a stream.
     */
    public ObjectPublisherHolder ()
    {
    }

    public ObjectPublisherHolder (com.gallerel.corba.IT_AppServices.ObjectPublisher initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_AppServices.ObjectPublisherHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_AppServices.ObjectPublisherHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_AppServices.ObjectPublisherHelper.type ();
    }
};
