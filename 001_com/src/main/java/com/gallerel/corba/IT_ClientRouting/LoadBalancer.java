package com.gallerel.corba.IT_ClientRouting;

/**
 * Object reference type of the IDL interface LoadBalancer.
 */
public interface LoadBalancer extends LoadBalancerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
