/*
 * Defines one int constant, value, three above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_SecMechanismsPolicy
{

    public static final int value = 1230266252;
}
