/*
 * Declares the operations of a replica group. It exposes its full name and reaches its active
 * replicas by iterator, count, index or profile id. It also returns replica references for a given
 * reference.
 */
package com.gallerel.corba.IT_ClientRouting;

public interface ReplicaGroup extends org.omg.CORBA.Object
{
  String[] full_name ();

  com.gallerel.corba.IT_ClientRouting.ReplicaIterator active_replicas ();

  int active_replica_count ();

  com.gallerel.corba.IT_ClientRouting.Replica get_active_replica_at (int index);

  com.gallerel.corba.IT_ClientRouting.Replica find_active_replica (String profile_id);

  org.omg.CORBA.Object[] get_replica_references (org.omg.CORBA.Object reference);
} // interface ReplicaGroup
