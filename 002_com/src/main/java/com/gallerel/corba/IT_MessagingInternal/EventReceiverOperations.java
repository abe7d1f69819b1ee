/*
 * Declares the one receive operation, taking an event Any and returning a boolean.
 */
package com.gallerel.corba.IT_MessagingInternal;

public interface EventReceiverOperations {
    boolean receive(org.omg.CORBA.Any event);

}
