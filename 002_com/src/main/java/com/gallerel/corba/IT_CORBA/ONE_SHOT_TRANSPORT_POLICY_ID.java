/*
 * Holds one int constant, exposed through the implicitly public static final field value.
 */
package com.gallerel.corba.IT_CORBA;

public interface ONE_SHOT_TRANSPORT_POLICY_ID
{
     static final int value = 1230266245;
}
