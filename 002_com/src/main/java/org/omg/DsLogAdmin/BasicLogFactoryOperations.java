package org.omg.DsLogAdmin;

/**
 * Operations of the IDL interface BasicLogFactory, as the stub and skeleton carry them.
 */
public interface BasicLogFactoryOperations extends LogMgrOperations {
  /**
   * The assigned id is returned in the holder, not in the result.
   */
  BasicLog create(short logFullAction, long maxSize, org.omg.CORBA.IntHolder id) throws InvalidLogFullAction;

  /**
   * The id is chosen by the caller here.
   */
  BasicLog create_with_id(int id, short logFullAction, long maxSize) throws org.omg.DsLogAdmin.LogIdAlreadyExists, org.omg.DsLogAdmin.InvalidLogFullAction;
}
