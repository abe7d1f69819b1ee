/*
 * Holds one value of a union keyed by a short discriminator: 0 carries an EstablishContext, 1 a
 * CompleteEstablishContext, 4 a ContextError and 5 a MessageInContext, and any other short is the
 * empty default branch. Each setter overwrites the discriminator and the stored object together.
 * Each getter checks the current discriminator with its branch's private test and throws
 * BAD_OPERATION 12245 on a mismatch before casting. Two-argument setters verify that the given
 * discriminator belongs to the branch and throw 12227 otherwise; SASContextBodyHelper.read fills
 * an instance through them.
 */
package org.omg.CSI;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.portable.IDLEntity;

public final class SASContextBody implements IDLEntity {

    /**
     * A new instance reports discriminator 0, the establish_msg label, but holds no object until a
     * setter runs.
     */
    private short ___discriminator;
    private Object ___value;

    public short discriminator() {
        return ___discriminator;
    }

    private boolean is_establish_msg(short which) {
        return switch (which) {
            case 0 -> true;
            default -> false;
        };
    }

    public boolean is_establish_msg() {
        return is_establish_msg(___discriminator);
    }

    public EstablishContext establish_msg() throws BAD_OPERATION {
        if (!is_establish_msg())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (EstablishContext) ___value;
    }

    public void establish_msg(EstablishContext value) {
        ___discriminator = 0;
        // The object is stored by reference as given; nothing here rejects null.
        ___value = value;
    }

    public void establish_msg(EstablishContext value, short discriminator) {
        // Only 0 passes here, so establish_msg(v, (short) 1) throws 12227 and leaves the union
        // unchanged.
        if (!is_establish_msg(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    private boolean is_complete_msg(short which) {
        return switch (which) {
            case 1 -> true;
            default -> false;
        };
    }

    public boolean is_complete_msg() {
        return is_complete_msg(___discriminator);
    }

    public org.omg.CSI.CompleteEstablishContext complete_msg() throws BAD_OPERATION {
        if (!is_complete_msg())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (org.omg.CSI.CompleteEstablishContext) ___value;
    }

    public void complete_msg(org.omg.CSI.CompleteEstablishContext value) {
        ___discriminator = 1;
        ___value = value;
    }

    public void complete_msg(org.omg.CSI.CompleteEstablishContext value, short discriminator) {
        if (!is_complete_msg(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    private boolean is_error_msg(short which) {
        return switch (which) {
            case 4 -> true;
            default -> false;
        };
    }

    public boolean is_error_msg() {
        return is_error_msg(___discriminator);
    }

    public org.omg.CSI.ContextError error_msg() throws BAD_OPERATION {
        if (!is_error_msg())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (org.omg.CSI.ContextError) ___value;
    }

    public void error_msg(org.omg.CSI.ContextError value) {
        ___discriminator = 4;
        ___value = value;
    }

    public void error_msg(org.omg.CSI.ContextError value, short discriminator) {
        if (!is_error_msg(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    private boolean is_in_context_msg(short which) {
        return switch (which) {
            case 5 -> true;
            default -> false;
        };
    }

    public boolean is_in_context_msg() {
        return is_in_context_msg(___discriminator);
    }

    public org.omg.CSI.MessageInContext in_context_msg() throws BAD_OPERATION {
        if (!is_in_context_msg())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (org.omg.CSI.MessageInContext) ___value;
    }

    public void in_context_msg(org.omg.CSI.MessageInContext value) {
        ___discriminator = 5;
        ___value = value;
    }

    public void in_context_msg(org.omg.CSI.MessageInContext value, short discriminator) {
        if (!is_in_context_msg(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    public void __default() {
        // Short.MAX_VALUE is outside labels 0, 1, 4 and 5, so every branch test returns false
        // afterwards. The stored ShortHolder wraps that same value.
        ___discriminator = Short.MAX_VALUE;
        ___value = new ShortHolder(___discriminator);
    }

    public void __default(short discriminator) {
        // Changes only the discriminator, leaving the previously stored object in place, and
        // accepts any short.
        ___discriminator = discriminator;
    }
}
