/*
 * Publishes one IDL integer constant through the interface's static value field.
 */
package com.gallerel.corba.IT_ZIOP;

public abstract interface COMPRESSION_ENABLING_POLICY_ID
{
    public static final int value = 1230266247;
}
