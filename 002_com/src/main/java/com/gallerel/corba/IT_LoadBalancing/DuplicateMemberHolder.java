/*
 * Wraps a DuplicateMember in the public value field and routes the Streamable read, write and
 * TypeCode calls to DuplicateMemberHelper, whose wire form is just the repository ID string.
 */
package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to join a group using an existing member ID.</p>
 */ 
public final class DuplicateMemberHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_LoadBalancing.DuplicateMember value = null;

    public DuplicateMemberHolder()
    {
    }

    public DuplicateMemberHolder(com.gallerel.corba.IT_LoadBalancing.DuplicateMember initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_LoadBalancing.DuplicateMemberHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // The helper ignores value and writes only the repository ID, so even a null value
        // marshals without error.
        com.gallerel.corba.IT_LoadBalancing.DuplicateMemberHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_LoadBalancing.DuplicateMemberHelper.type();
    }
}
