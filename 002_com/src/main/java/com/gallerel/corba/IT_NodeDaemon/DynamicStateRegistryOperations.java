/*
 * Declares the five registry calls that the POA skeleton dispatches to and that a servant must
 * implement: adding and removing endpoint replicas, adding and removing ORB names, and setting an
 * activation flag for an ORB name. Each call can throw only its listed IDL user exceptions.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.WrongType;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ObjectHolder;

public interface DynamicStateRegistryOperations
{
    /**
     * ior and epr_desc_id are out parameters. The caller passes empty holders, and the
     * implementation fills their value fields, which the skeleton then writes into the reply.
     */
    void register_endpoint_replica(EndpointReplica epr, ObjectHolder ior, IntHolder epr_desc_id) throws DynamicRegistrationNotAllowed, WrongType, InvalidOrbName, OrbNameNotExist, OrbInWrongProcess, ProcessNotExist, ProcessInWrongNodeDaemon;
    void unregister_endpoint_replica(EndpointReplicaId epr) throws EndpointReplicaNotRegistered;
    void register_orb(String orb) throws OrbNameExist;
    void unregister_orb(String orb) throws OrbNameNotExist;
    void orb_can_activate(String orb, boolean accept) throws OrbNameNotExist;
}
