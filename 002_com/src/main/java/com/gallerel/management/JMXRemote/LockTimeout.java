/*
 * CORBA object reference type for a lock-timeout callback.
 */
package com.gallerel.management.JMXRemote;

public interface LockTimeout extends LockTimeoutOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface LockTimeout
