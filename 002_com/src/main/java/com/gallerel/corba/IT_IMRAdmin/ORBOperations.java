/*
 * Operations of an ORB object: a read-only name, a target_process attribute with a getter and
 * setter, and destroy, which can fail with HasReferences.
 */
package com.gallerel.corba.IT_IMRAdmin;

public interface ORBOperations
{
  String name ();

  // attributes

  com.gallerel.corba.IT_IMRAdmin.Process target_process ();
  void target_process (com.gallerel.corba.IT_IMRAdmin.Process newTarget_process);

  void destroy (com.gallerel.corba.IT_LocationCommon.DestroyType type) throws com.gallerel.corba.IT_LocationCommon.HasReferences;
} // interface ORBOperations
