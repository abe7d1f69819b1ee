/*
 * Field-less user exception whose message is its repository id, optionally followed by a space and
 * a reason.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.UserException;

final public class CallbackNotFound
        extends UserException {
    public CallbackNotFound() {
        super(CallbackNotFoundHelper.id());
    }

    public CallbackNotFound(String $reason) {
        super(CallbackNotFoundHelper.id() + " " + $reason);
    }
}
