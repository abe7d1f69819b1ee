/*
 * Joins the retention value accessor to the standard CORBA Policy interface.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletRetentionPolicy extends ServletRetentionPolicyOperations, org.omg.CORBA.Policy
{
}
