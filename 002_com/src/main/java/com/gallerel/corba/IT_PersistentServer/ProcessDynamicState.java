package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ProcessDynamicState:1.0"]
 **/
public interface ProcessDynamicState extends ProcessDynamicStateOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {

}
