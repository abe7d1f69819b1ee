/*
 * Constant interface whose single field holds the transaction policy type number.
 */
package org.omg.CosTransactions;

public interface TRANSACTION_POLICY_TYPE {

	// Fields
	int value = 46;
}
