/*
 * CORBA user exception with no fields; its message begins with the repository id from
 * SubtransactionsUnavailableHelper.
 */
package org.omg.CosTransactions;

final public class SubtransactionsUnavailable extends org.omg.CORBA.UserException {

	// Constructors
	public SubtransactionsUnavailable() {
		super(SubtransactionsUnavailableHelper.id());
	}

	public SubtransactionsUnavailable(final String _reason) {
		// The reason follows the id after one space.
		super(SubtransactionsUnavailableHelper.id() + " " + _reason);
	}
}
