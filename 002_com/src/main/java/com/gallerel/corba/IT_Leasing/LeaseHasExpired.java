/*
 * User exception with no fields; its message is the helper's repository id, optionally followed by
 * a space and the given text.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.UserException;

public final class LeaseHasExpired extends UserException {
    public LeaseHasExpired() {
        super(LeaseHasExpiredHelper.id());
    }
    public LeaseHasExpired(String s) {
        super(LeaseHasExpiredHelper.id() + " " + s);
    }
}
