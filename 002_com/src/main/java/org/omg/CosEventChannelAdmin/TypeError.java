/*
 * Fieldless CORBA user exception whose message is its repository id, plus an optional reason.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.UserException;

final public class TypeError extends UserException {


	public TypeError() {
		super(TypeErrorHelper.id());
	}

	public TypeError(String _reason) {
		super(TypeErrorHelper.id() + " " + _reason);
	}

}
