/*
 * CORBA user exception whose message is its repository id, followed by a space and the reason when
 * one is given.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.UserException;

public final class FilterNotFound extends UserException {
	
    public FilterNotFound() {
	    super(FilterNotFoundHelper.id());
    }

    public FilterNotFound(String _reason) {
	    super(FilterNotFoundHelper.id() + " " + _reason);
    }
}
