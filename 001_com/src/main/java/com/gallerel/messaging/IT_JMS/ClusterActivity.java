/*
 * Combines the ClusterActivity operations with CORBA object and IDL entity typing.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.portable.IDLEntity;

public interface ClusterActivity extends ClusterActivityOperations, org.omg.CORBA.Object, IDLEntity {} // interface ClusterActivity
