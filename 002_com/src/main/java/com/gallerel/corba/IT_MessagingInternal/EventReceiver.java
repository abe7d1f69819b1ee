/*
 * Remote object type combining the receive operation with CORBA object behaviour.
 */
package com.gallerel.corba.IT_MessagingInternal;

import org.omg.CORBA.portable.IDLEntity;

public interface EventReceiver extends EventReceiverOperations, org.omg.CORBA.Object, IDLEntity {

}
