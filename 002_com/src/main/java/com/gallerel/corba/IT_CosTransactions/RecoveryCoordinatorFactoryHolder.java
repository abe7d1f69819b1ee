/*
 * Wraps a RecoveryCoordinatorFactory reference in a public value field so it can be passed as a
 * Streamable, taking reading, writing and the type code from RecoveryCoordinatorFactoryHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class RecoveryCoordinatorFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
    //  instance variables 

     public RecoveryCoordinatorFactory value;

    //  methods 

    // constructors
    public RecoveryCoordinatorFactoryHolder() {}
    public RecoveryCoordinatorFactoryHolder(RecoveryCoordinatorFactory initial) { value = initial; }

    /**
     * Replaces value with what the helper reads, dropping the previous reference.
     */
    public void _read(org.omg.CORBA.portable.InputStream input) { value = RecoveryCoordinatorFactoryHelper.read(input); }
    public void _write(org.omg.CORBA.portable.OutputStream output) { RecoveryCoordinatorFactoryHelper.write(output, value); }
    public org.omg.CORBA.TypeCode _type() { return RecoveryCoordinatorFactoryHelper.type(); }
}
