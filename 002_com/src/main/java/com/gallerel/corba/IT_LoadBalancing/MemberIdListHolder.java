/*
 * Carries a String[] of member IDs in the public value field; MemberIdListHelper encodes it as an
 * unsigned count followed by each ID string in array order.
 */
package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>List of member identifiers.</p>
 */ 
public final class MemberIdListHolder implements org.omg.CORBA.portable.Streamable
{
    public String[] value = null;

    public MemberIdListHolder()
    {
    }

    public MemberIdListHolder(String[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // Allocates a new array sized by the count read, so a count of 2 yields two elements
        // filled from the next two strings.
        value = com.gallerel.corba.IT_LoadBalancing.MemberIdListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_LoadBalancing.MemberIdListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_LoadBalancing.MemberIdListHelper.type();
    }
}
