/*
 * Client-side CORBA object type for the broadcaster operations.
 */
package com.gallerel.management.JMXRemote;

public interface NotificationBroadcaster 
    extends NotificationBroadcasterOperations, 
    org.omg.CORBA.Object, 
    org.omg.CORBA.portable.IDLEntity {
}
