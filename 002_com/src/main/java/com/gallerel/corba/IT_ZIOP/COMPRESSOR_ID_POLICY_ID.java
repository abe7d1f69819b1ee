/*
 * Holds one IDL integer constant in the static value field for lookup.
 */
package com.gallerel.corba.IT_ZIOP;

public abstract interface COMPRESSOR_ID_POLICY_ID
{
    public static final int value = 1230266248;
}
