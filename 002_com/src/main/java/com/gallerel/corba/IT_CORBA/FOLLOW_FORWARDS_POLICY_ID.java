/*
 * Exposes the follow-forwards policy type number as the int constant value.
 */
package com.gallerel.corba.IT_CORBA;

public interface FOLLOW_FORWARDS_POLICY_ID {
   int value = 1230266214;
}
