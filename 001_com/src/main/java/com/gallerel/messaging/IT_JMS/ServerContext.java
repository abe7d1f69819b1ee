/*
 * Remote object reference type for the single server lookup operation.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.portable.IDLEntity;

public interface ServerContext
    extends ServerContextOperations, org.omg.CORBA.Object, IDLEntity
{
}
