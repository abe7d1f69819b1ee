/*
 * Combines the ClusterClient operations with CORBA object and IDL entity typing.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.portable.IDLEntity;

public interface ClusterClient extends ClusterClientOperations, org.omg.CORBA.Object, IDLEntity {} // interface ClusterClient
