/*
 * Carries a String[] of group IDs in the public value field and marshals it through
 * GroupListHelper as a count followed by that many strings.
 */
package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>List of group identifiers.</p>
 */ 
public final class GroupListHolder implements org.omg.CORBA.portable.Streamable
{
    public String[] value = null;

    public GroupListHolder()
    {
    }

    public GroupListHolder(String[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_LoadBalancing.GroupListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // value must be non-null, since the helper reads value.length; an empty array writes only
        // a zero count.
        com.gallerel.corba.IT_LoadBalancing.GroupListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_LoadBalancing.GroupListHelper.type();
    }
}
