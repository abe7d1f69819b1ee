/*
 * Models the transaction Status enumeration as a class with one shared instance per state,
 * numbered 0 to 9, plus IT_ENUM_MAX holding Integer.MAX_VALUE. The constructor is private, so
 * from_int and clone return these shared instances and callers can compare statuses with ==.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.portable.IDLEntity;

public class Status implements IDLEntity {
    public final static int _StatusActive = 0;
    public final static Status StatusActive = new Status(_StatusActive);
    public final static int _StatusMarkedRollback = 1;
    public final static Status StatusMarkedRollback = new Status(
            _StatusMarkedRollback);
    public final static int _StatusPrepared = 2;
    public final static Status StatusPrepared = new Status(_StatusPrepared);
    public final static int _StatusCommitted = 3;
    public final static Status StatusCommitted = new Status(_StatusCommitted);
    public final static int _StatusRolledBack = 4;
    public final static Status StatusRolledBack = new Status(_StatusRolledBack);
    public final static int _StatusUnknown = 5;
    public final static Status StatusUnknown = new Status(_StatusUnknown);
    public final static int _StatusNoTransaction = 6;
    public final static Status StatusNoTransaction = new Status(
            _StatusNoTransaction);
    public final static int _StatusPreparing = 7;
    public final static Status StatusPreparing = new Status(_StatusPreparing);
    public final static int _StatusCommitting = 8;
    public final static Status StatusCommitting = new Status(_StatusCommitting);
    public final static int _StatusRollingBack = 9;
    public final static Status StatusRollingBack = new Status(
            _StatusRollingBack);
    /**
     * Not one of the states numbered 0 to 9; from_int returns it for any number outside that
     * range, for example from_int(42) or from_int(-1).
     */
    public final static Status IT_ENUM_MAX = new Status(Integer.MAX_VALUE);

    private Status(final int value) {
        ___value = value;
    }

    /**
     * Returns the shared instance for this value rather than a new object, so
     * StatusCommitted.clone() == StatusCommitted.
     */
    public Object clone() {
        return from_int(___value);
    }

    /**
     * Maps a wire number to its shared instance, for example 3 gives StatusCommitted and 9 gives
     * StatusRollingBack.
     */
    public static Status from_int(final int value) {
        switch (value) {
        case _StatusActive:
            return StatusActive;
        case _StatusMarkedRollback:
            return StatusMarkedRollback;
        case _StatusPrepared:
            return StatusPrepared;
        case _StatusCommitted:
            return StatusCommitted;
        case _StatusRolledBack:
            return StatusRolledBack;
        case _StatusUnknown:
            return StatusUnknown;
        case _StatusNoTransaction:
            return StatusNoTransaction;
        case _StatusPreparing:
            return StatusPreparing;
        case _StatusCommitting:
            return StatusCommitting;
        case _StatusRollingBack:
            return StatusRollingBack;
        default:
            return IT_ENUM_MAX;
        }
    }

    /**
     * This is the number StatusHelper.write puts on the stream.
     */
    public int value() {
        return ___value;
    }

    private int ___value;
}
