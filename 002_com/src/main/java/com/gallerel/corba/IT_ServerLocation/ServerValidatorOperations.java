package com.gallerel.corba.IT_ServerLocation;

/**
 * Operations of the IDL interface ServerValidator, as the stub and skeleton carry them.
 */
public interface ServerValidatorOperations {
  /**
   * location is an out parameter set through its holder. Each failure case has its own checked
   * exception.
   */
  void validate_endpoint(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId endpt_id, String process_name, String orb_name, org.omg.CORBA.ObjectHolder location) throws com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed, com.gallerel.corba.IT_PersistentServer.WrongType, com.gallerel.corba.IT_PersistentServer.InvalidOrbName, com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess, com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;

  /**
   * poaName is an out parameter returned through its holder.
   */
  void validate_process_orb(String process_name, String orb_name, org.omg.CORBA.StringHolder poaName) throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;

  void register_process_orb(String process_name, String orb_name, String host_name) throws com.gallerel.corba.IT_PersistentServer.ProcessExist, com.gallerel.corba.IT_PersistentServer.OrbNameExist;
}
