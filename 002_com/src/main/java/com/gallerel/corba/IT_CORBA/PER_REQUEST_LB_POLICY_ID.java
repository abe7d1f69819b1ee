/*
 * Holds one int constant in the implicitly static field value.
 */
package com.gallerel.corba.IT_CORBA;

public interface PER_REQUEST_LB_POLICY_ID
{
       static final int value = 1230266262;
}
