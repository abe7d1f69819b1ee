/*
 * Declares the operations a NodeDaemon provides: read-only accessors for its identity strings, its
 * start time and three registries, plus ping, two shutdown calls, and two calls that return extra
 * results through holder arguments. Callers of the last two must pass holders; the callee fills
 * them.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

public interface NodeDaemonOperations
{
  String name ();
  String host ();
  String user ();
  String group ();
  String domain_name ();
  long start_time ();
  ProcessRegistry process_registry ();
  ORBStateRegistry orb_state_registry ();
  EndpointRegistry endpoint_registry ();
  void ping ();
  void shutdown (boolean wait_for_completion);
  void shutdown_complete ();
  /**
   * Besides the short result, the call returns an object reference through process_object.
   * Failures come back as CreateProcessFailed or StartProcessFailed.
   */
  short find_endpoint_replica (EndpointReplicaId replica_id, String orb_name, StartUpInformation start_up_info, boolean reactivation, org.omg.CORBA.ObjectHolder process_object) throws CreateProcessFailed,  StartProcessFailed;
  /**
   * host, user, group, process_dynamic_state_registry and server_default_type are holders the
   * callee fills. Five distinct exceptions can end the call.
   */
  void register_process (String orb_name, String process_name, ProcessDynamicState dynamic_state, short process_type, org.omg.CORBA.StringHolder host, org.omg.CORBA.StringHolder user, org.omg.CORBA.StringHolder group, DynamicStateRegistryHolder process_dynamic_state_registry, org.omg.CORBA.ShortHolder server_default_type) throws OrbNameNotExist,  ProcessNotExist,  ProcessInWrongNodeDaemon,  ProcessExist,  OrbNameExist;
}
