/*
 * Keeps one Member struct in the public value field and delegates marshalling to MemberHelper,
 * which handles the object reference first and the member ID string second.
 */
package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Defines a group member data.</p>
 */ 
public final class MemberHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_LoadBalancing.Member value = null;

    public MemberHolder()
    {
    }

    public MemberHolder(com.gallerel.corba.IT_LoadBalancing.Member initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_LoadBalancing.MemberHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // The helper dereferences value.obj and value.id, so value must be set before writing.
        com.gallerel.corba.IT_LoadBalancing.MemberHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_LoadBalancing.MemberHelper.type();
    }
}
