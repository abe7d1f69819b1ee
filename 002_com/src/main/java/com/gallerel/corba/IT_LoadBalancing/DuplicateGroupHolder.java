/*
 * Holds one DuplicateGroup in a public field and hands each Streamable call to
 * DuplicateGroupHelper, so reading, writing and typing all follow that helper's encoding of a
 * single repository ID string.
 */
package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to create a group with an existing group ID.</p>
 */ 
public final class DuplicateGroupHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_LoadBalancing.DuplicateGroup value = null;

    public DuplicateGroupHolder()
    {
    }

    public DuplicateGroupHolder(com.gallerel.corba.IT_LoadBalancing.DuplicateGroup initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // Always yields a fresh exception with no detail text, because the helper reads the string
        // and discards it.
        value = com.gallerel.corba.IT_LoadBalancing.DuplicateGroupHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_LoadBalancing.DuplicateGroupHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_LoadBalancing.DuplicateGroupHelper.type();
    }
}
