/*
 * A replication failure type with no behavior of its own; each constructor passes its arguments
 * unchanged to the matching AuthManagerException constructor.
 */
package com.gallerel.security.common;

public class ReplicationException extends AuthManagerException {

    // Constructors
    public ReplicationException(String errorMsg) {
        super(errorMsg);
    }

    public ReplicationException(Object source, String errorMsg) {
        super(source, errorMsg);
    }

    public ReplicationException(Object source, String errorMsgID,
                                Object[] messageArgs) {
        super(source, errorMsgID, messageArgs);
    }

    public ReplicationException(Object source, String errorMsg,
                                Throwable originalException) {
        super(source, errorMsg, originalException);
    }

    /**
     * Takes a message ID with its arguments plus a wrapped cause, in that parameter order.
     */
    public ReplicationException(Object source, String errorMsgID,
            Object[] messageArgs, Throwable originalException) {

        super (source, errorMsgID, messageArgs, originalException);
    }

}
