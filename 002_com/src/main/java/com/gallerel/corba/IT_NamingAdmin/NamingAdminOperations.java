/*
 * Declares the operations that _NamingAdminStub forwards, remotely or to a local servant.
 */
package com.gallerel.corba.IT_NamingAdmin;

public interface NamingAdminOperations
{
String name();
String host();
long start_time();
long last_sync_time();
boolean is_master();
void force_sync();
void shutdown();
}
