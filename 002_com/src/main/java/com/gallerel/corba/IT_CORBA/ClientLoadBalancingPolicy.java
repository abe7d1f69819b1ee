/*
 * A CORBA Policy that adds one operation returning a key string.
 */
package com.gallerel.corba.IT_CORBA;

public interface ClientLoadBalancingPolicy extends org.omg.CORBA.Policy {
   String key ();
}
