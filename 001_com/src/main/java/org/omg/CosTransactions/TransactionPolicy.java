package org.omg.CosTransactions;

/**
 * 事务策略。
 */

public interface TransactionPolicy extends org.omg.CORBA.Policy {
	/**
	 * 返回 TransactionPolicyValue 值。
	 */
	public short tpv();
}
