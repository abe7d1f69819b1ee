/*
 * Extends the standard policy operations with value, which reports the retention setting as a
 * ServletRetentionPolicyValue.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletRetentionPolicyOperations
    extends org.omg.CORBA.PolicyOperations
{
    com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue value ();

}
