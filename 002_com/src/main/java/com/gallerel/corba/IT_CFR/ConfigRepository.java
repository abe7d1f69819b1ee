package com.gallerel.corba.IT_CFR;

/**
 * Signature interface of the interface ConfigRepository; its operations are declared in ConfigRepositoryOperations.
 */
public interface ConfigRepository extends ConfigRepositoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ConfigRepository
