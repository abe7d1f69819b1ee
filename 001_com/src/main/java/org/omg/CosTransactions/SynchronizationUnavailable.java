/*
 * CORBA user exception with no fields; its message begins with the repository id from
 * SynchronizationUnavailableHelper.
 */
package org.omg.CosTransactions;

final public class SynchronizationUnavailable extends org.omg.CORBA.UserException {

	// Constructors
	public SynchronizationUnavailable() {

		super(SynchronizationUnavailableHelper.id());
	}

	public SynchronizationUnavailable(final String _reason) {

		// The reason follows the id after one space.
		super(SynchronizationUnavailableHelper.id() + " " + _reason);
	}
}
