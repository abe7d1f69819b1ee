/*
 * Boxes a Resource reference for use as a Streamable, taking stream reads, writes and the type
 * code from ResourceHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class ResourceHolder
    implements org.omg.CORBA.portable.Streamable
{
    //  instance variables 
     public Resource value;

    //  methods 
    // constructors
    public ResourceHolder() {}
    public ResourceHolder(Resource initial) { value = initial; }

    /**
     * Each read replaces value outright.
     */
    public void _read(org.omg.CORBA.portable.InputStream input) { value = ResourceHelper.read(input); }
    public void _write(org.omg.CORBA.portable.OutputStream output) { ResourceHelper.write(output, value); }
    public org.omg.CORBA.TypeCode _type() { return ResourceHelper.type(); }
}
