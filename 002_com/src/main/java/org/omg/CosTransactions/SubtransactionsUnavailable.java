/*
 * Checked CORBA user exception whose message is the helper's repository id, optionally followed by
 * a space and a reason.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UserException;

public final class SubtransactionsUnavailable extends UserException {

    public SubtransactionsUnavailable() {
        super(SubtransactionsUnavailableHelper.id());
    }

    public SubtransactionsUnavailable(String __why) {
        super((new StringBuffer()).append(SubtransactionsUnavailableHelper.id()).append(" ").append(__why).toString());
    }
}
