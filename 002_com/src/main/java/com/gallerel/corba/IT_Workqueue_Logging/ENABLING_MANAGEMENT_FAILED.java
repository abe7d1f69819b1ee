/*
 * Exposes a single IDL integer constant, 2, through the value field.
 */
package com.gallerel.corba.IT_Workqueue_Logging;

public abstract interface ENABLING_MANAGEMENT_FAILED
{
    public static final int value = 2;
}
