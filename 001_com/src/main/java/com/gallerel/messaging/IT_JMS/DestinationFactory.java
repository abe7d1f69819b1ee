/*
 * Combines the DestinationFactory operations with CORBA object and IDL entity typing.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.portable.IDLEntity;

public interface DestinationFactory extends DestinationFactoryOperations, org.omg.CORBA.Object, IDLEntity {} // interface DestinationFactory
