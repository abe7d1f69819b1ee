/*
 * Exposes the leasing policy identifier as one int constant named value.
 */
package com.gallerel.corba.IT_Leasing;

public interface LEASING_POLICY_ID
{
    int value = 1230266218;
}
