/*
 * CORBA object type exposing the filter operations to remote clients.
 */
package com.gallerel.management.JMXRemote;

public interface NotificationFilter 
    extends NotificationFilterOperations, 
    org.omg.CORBA.Object, 
    org.omg.CORBA.portable.IDLEntity {
}
