/*
 * A CORBA Policy that adds one operation returning a boolean.
 */
package com.gallerel.corba.IT_CORBA;

public interface FollowForwardsPolicy extends org.omg.CORBA.Policy {
   boolean follow_forwards();
}
