/*
 * CORBA object type that joins the listener operations with CORBA object and IDL entity roles.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.IDLEntity;

public interface NotificationListener
	extends NotificationListenerOperations, org.omg.CORBA.Object, IDLEntity
{
}
