package org.omg.CosTradingRepos;

/**
 * Object reference type of the IDL interface ServiceTypeRepository.
 */
public interface ServiceTypeRepository extends ServiceTypeRepositoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
