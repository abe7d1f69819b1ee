/*
 * System exception for incompatible code sets. The constructors that take no completion status use
 * minor code 0 and COMPLETED_MAYBE, and the no-argument one also passes an empty reason.
 */
package org.omg.CORBA;

public final class CODESET_INCOMPATIBLE extends SystemException {

    public CODESET_INCOMPATIBLE() {
        this("");
    }

    public CODESET_INCOMPATIBLE(int minor, CompletionStatus completed) {
        super(null, minor, completed);
    }

    public CODESET_INCOMPATIBLE(String reason) {
        super(reason, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public CODESET_INCOMPATIBLE(String reason, int minor, CompletionStatus completed) {
        super(reason, minor, completed);
    }
}
