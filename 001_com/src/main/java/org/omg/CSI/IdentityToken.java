/*
 * Holds one value of a discriminated union whose int discriminator picks the branch: 0 absent and
 * 1 anonymous carry a boolean, 2 principal_name, 4 certificate_chain and 8 dn carry a byte array,
 * and every other int selects id, also a byte array. The two private fields form the whole state,
 * and each setter replaces both together. Each getter checks the current discriminator with its
 * branch's private test before casting the stored value. One-argument setters use the branch's own
 * label, while two-argument setters accept any label that branch owns.
 */
package org.omg.CSI;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.IDLEntity;

public final class IdentityToken implements IDLEntity {

    /**
     * Starts at 0 with no stored value, so a branch setter must run before any getter is called.
     */
    private int ___discriminator;
    private Object ___value;

    public int discriminator() {
        return ___discriminator;
    }

    /**
     * Each private test maps a discriminator to its branch. The public form applies it to the
     * current discriminator, and the two-argument setter applies it to a caller-supplied one.
     */
    private boolean is_absent(int which) {
        return switch (which) {
            case 0 -> true;
            default -> false;
        };
    }

    public boolean is_absent() {
        return is_absent(___discriminator);
    }

    public boolean absent() throws BAD_OPERATION {
        // Fails with minor code 12245 when another branch is active. Boolean branches keep their
        // value wrapped in a BooleanHolder, which is unwrapped here.
        if (!is_absent())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return ((BooleanHolder) ___value).value;
    }

    public void absent(boolean value) {
        ___discriminator = 0;
        ___value = new BooleanHolder(value);
    }

    public void absent(boolean value, int discriminator) {
        // A discriminator not owned by this branch, such as 1 passed to the absent setter, is
        // refused with minor code 12227, and the union is left unchanged.
        if (!is_absent(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = new BooleanHolder(value);
    }

    private boolean is_anonymous(int which) {
        return switch (which) {
            case 1 -> true;
            default -> false;
        };
    }

    public boolean is_anonymous() {
        return is_anonymous(___discriminator);
    }

    public boolean anonymous() throws BAD_OPERATION {
        if (!is_anonymous())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return ((BooleanHolder) ___value).value;
    }

    public void anonymous(boolean value) {
        ___discriminator = 1;
        ___value = new BooleanHolder(value);
    }

    public void anonymous(boolean value, int discriminator) {
        if (!is_anonymous(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = new BooleanHolder(value);
    }

    private boolean is_principal_name(int which) {
        return switch (which) {
            case 2 -> true;
            default -> false;
        };
    }

    public boolean is_principal_name() {
        return is_principal_name(___discriminator);
    }

    public byte[] principal_name() throws BAD_OPERATION {
        if (!is_principal_name())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (byte[]) ___value;
    }

    public void principal_name(byte[] value) {
        ___discriminator = 2;
        // The array reference is stored as given, so later changes to the caller's array show
        // through principal_name().
        ___value = value;
    }

    public void principal_name(byte[] value, int discriminator) {
        if (!is_principal_name(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    private boolean is_certificate_chain(int which) {
        return switch (which) {
            case 4 -> true;
            default -> false;
        };
    }

    public boolean is_certificate_chain() {
        return is_certificate_chain(___discriminator);
    }

    public byte[] certificate_chain() throws BAD_OPERATION {
        if (!is_certificate_chain())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (byte[]) ___value;
    }

    public void certificate_chain(byte[] value) {
        ___discriminator = 4;
        ___value = value;
    }

    public void certificate_chain(byte[] value, int discriminator) {
        if (!is_certificate_chain(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    private boolean is_dn(int which) {
        return switch (which) {
            case 8 -> true;
            default -> false;
        };
    }

    public boolean is_dn() {
        return is_dn(___discriminator);
    }

    public byte[] dn() throws BAD_OPERATION {
        if (!is_dn())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (byte[]) ___value;
    }

    public void dn(byte[] value) {
        ___discriminator = 8;
        ___value = value;
    }

    public void dn(byte[] value, int discriminator) {
        if (!is_dn(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    /**
     * The id branch is the default: it owns every int except the five named labels, so 3, -1 and
     * Integer.MAX_VALUE all make is_id true.
     */
    private boolean is_id(int which) {
        return switch (which) {
            case 0, 1, 2, 4, 8 -> false;
            default -> true;
        };
    }

    public boolean is_id() {
        return is_id(___discriminator);
    }

    public byte[] id() throws BAD_OPERATION {
        if (!is_id())
            throw new BAD_OPERATION(12245, CompletionStatus.COMPLETED_NO);
        return (byte[]) ___value;
    }

    public void id(byte[] value) {
        // Integer.MAX_VALUE lies outside the five named labels, so is_id() holds afterwards.
        ___discriminator = Integer.MAX_VALUE;
        ___value = value;
    }

    public void id(byte[] value, int discriminator) {
        // Accepts any id label, so id(bytes, 3) succeeds, while id(bytes, 2) throws 12227 because
        // 2 belongs to principal_name.
        if (!is_id(discriminator))
            throw new BAD_OPERATION(12227, CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }
}
