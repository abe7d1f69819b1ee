package com.gallerel.corba.IT_Activation;

/**
 * Object reference type of the IDL interface ProcessMonitor.
 */
public interface ProcessMonitor extends ProcessMonitorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
