/*
 * Holds a NoSuchMember in the public value field and forwards each Streamable call to
 * NoSuchMemberHelper, whose encoding is a single repository ID string with no members.
 */
package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to access a member that doesn't exist.</p>
 */ 
public final class NoSuchMemberHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_LoadBalancing.NoSuchMember value = null;

    public NoSuchMemberHolder()
    {
    }

    public NoSuchMemberHolder(com.gallerel.corba.IT_LoadBalancing.NoSuchMember initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // The helper reads and discards that string, so value becomes a new exception without any
        // reason text.
        value = com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_LoadBalancing.NoSuchMemberHelper.type();
    }
}
