/*
 * Exposes the client load balancing policy type number as the int constant value.
 */
package com.gallerel.corba.IT_CORBA;

public interface CLIENT_LOAD_BALANCING_POLICY_ID {
   int value = 1230266235;
}
