/*
 * Carries a FailureData payload as a CORBA user exception whose message begins with the repository
 * id from FailureHelper.
 */
package com.gallerel.corba.IT_ATLI2;

public final class Failure extends org.omg.CORBA.UserException {
    public FailureData data;

    public Failure() {
        super(FailureHelper.id());
    }

    public Failure(FailureData data_) {
        super(FailureHelper.id());
        data = data_;
    }

    public Failure(String $reason, FailureData data_) {
        // The message joins the repository id and the given reason with a single space between
        // them.
        super(FailureHelper.id() + " " + $reason);
        data = data_;
    }
}
