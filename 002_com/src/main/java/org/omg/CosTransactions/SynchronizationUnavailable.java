/*
 * Checked CORBA user exception; its message is the helper's repository id, plus a space and the
 * reason when one is given.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UserException;

public final class SynchronizationUnavailable extends UserException {

    public SynchronizationUnavailable() {
        super(SynchronizationUnavailableHelper.id());
    }

    public SynchronizationUnavailable(String __why) {
        super((new StringBuffer()).append(SynchronizationUnavailableHelper.id()).append(" ").append(__why).toString());
    }
}
