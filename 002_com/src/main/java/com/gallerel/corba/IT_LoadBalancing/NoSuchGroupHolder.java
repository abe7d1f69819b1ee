/*
 * Wraps a NoSuchGroup in the public value field so NoSuchGroupHelper can stream it; the exception
 * travels as its repository ID string alone.
 */
package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when accessing a group that doesn't exist.</p>
 */ 
public final class NoSuchGroupHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_LoadBalancing.NoSuchGroup value = null;

    public NoSuchGroupHolder()
    {
    }

    public NoSuchGroupHolder(com.gallerel.corba.IT_LoadBalancing.NoSuchGroup initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_LoadBalancing.NoSuchGroupHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_LoadBalancing.NoSuchGroupHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        // Returns the helper's stored exception TypeCode, which is built through ORB.init() on the
        // first request.
        return com.gallerel.corba.IT_LoadBalancing.NoSuchGroupHelper.type();
    }
}
