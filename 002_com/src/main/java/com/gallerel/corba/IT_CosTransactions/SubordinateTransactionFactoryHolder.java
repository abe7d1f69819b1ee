/*
 * Mutable box for a SubordinateTransactionFactory reference that lets it be marshalled as a
 * Streamable, taking every stream operation and the type code from
 * SubordinateTransactionFactoryHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class SubordinateTransactionFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
    //  instance variables 
     public SubordinateTransactionFactory value;

    //  methods 
    // constructors
    public SubordinateTransactionFactoryHolder() {}
    public SubordinateTransactionFactoryHolder(SubordinateTransactionFactory initial) { value = initial; }

    /**
     * Reading replaces value; writing sends whatever value holds at that moment.
     */
    public void _read(org.omg.CORBA.portable.InputStream input) { value = SubordinateTransactionFactoryHelper.read(input); }
    public void _write(org.omg.CORBA.portable.OutputStream output) { SubordinateTransactionFactoryHelper.write(output, value); }
    public org.omg.CORBA.TypeCode _type() { return SubordinateTransactionFactoryHelper.type(); }
}
