/*
 * Holder that carries a RecoveryCoordinatorLocator through out and inout parameters, delegating
 * stream reading, writing and the TypeCode to RecoveryCoordinatorLocatorHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class RecoveryCoordinatorLocatorHolder
    implements org.omg.CORBA.portable.Streamable {

    /**
     * Starts as null with the no-argument constructor; _read replaces it and _write sends whatever
     * it currently holds.
     */
    public RecoveryCoordinatorLocator value;

    public RecoveryCoordinatorLocatorHolder() {
    }
  
    public RecoveryCoordinatorLocatorHolder(RecoveryCoordinatorLocator value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = RecoveryCoordinatorLocatorHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type() {
        return RecoveryCoordinatorLocatorHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        RecoveryCoordinatorLocatorHelper.write(_stream,value);
    }
}
