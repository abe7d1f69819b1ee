/*
 * CORBA object type whose operations all come from RecoveryCoordinatorFactoryOperations.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface RecoveryCoordinatorFactory extends RecoveryCoordinatorFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
