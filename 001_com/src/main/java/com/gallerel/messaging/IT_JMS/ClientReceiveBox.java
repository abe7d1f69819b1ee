/*
 * Combines the ClientReceiveBox operations with CORBA object and IDL entity typing.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.portable.IDLEntity;

public interface ClientReceiveBox extends ClientReceiveBoxOperations, org.omg.CORBA.Object, IDLEntity {} // interface ClientReceiveBox
