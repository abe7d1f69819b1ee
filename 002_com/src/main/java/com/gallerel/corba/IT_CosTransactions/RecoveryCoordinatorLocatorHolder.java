/*
 * Holds a RecoveryCoordinatorLocator reference in a public value field so it can travel as a
 * Streamable, taking every stream operation and the type code from
 * RecoveryCoordinatorLocatorHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class RecoveryCoordinatorLocatorHolder
    implements org.omg.CORBA.portable.Streamable
{
    //  instance variables 

     public RecoveryCoordinatorLocator value;

    //  methods 

    // constructors
    public RecoveryCoordinatorLocatorHolder() {}
    public RecoveryCoordinatorLocatorHolder(RecoveryCoordinatorLocator initial) { value = initial; }

    /**
     * Overwrites value with what the helper reads from the stream.
     */
    public void _read(org.omg.CORBA.portable.InputStream input) { value = RecoveryCoordinatorLocatorHelper.read(input); }
    public void _write(org.omg.CORBA.portable.OutputStream output) { RecoveryCoordinatorLocatorHelper.write(output, value); }
    public org.omg.CORBA.TypeCode _type() { return RecoveryCoordinatorLocatorHelper.type(); }
}
