/*
 * User exception whose message is its repository id, with an optional reason added after a space.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.UserException;

final public class CallbackNotFound extends UserException {
	public CallbackNotFound() {
		super(CallbackNotFoundHelper.id());
	}

	public CallbackNotFound(String _reason) {
		super(CallbackNotFoundHelper.id() + " " + _reason);
	}
}
