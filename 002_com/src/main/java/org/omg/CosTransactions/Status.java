/*
 * Models a transaction status as a closed set of shared instances, each wrapping an int code from
 * 0 to 9, so codes can be sent as plain numbers and turned back into objects. from_int maps a code
 * to its instance, which lets callers compare statuses by identity. Any code outside 0 to 9 maps
 * to the IT_ENUM_MAX instance. clone also goes through from_int, so it returns the shared object
 * rather than a copy.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.portable.IDLEntity;

public class Status implements IDLEntity {

    public static final int _StatusActive = 0;

    public static final int _StatusMarkedRollback = 1;

    public static final int _StatusPrepared = 2;

    public static final int _StatusCommitted = 3;

    public static final int _StatusRolledBack = 4;

    public static final int _StatusUnknown = 5;

    public static final int _StatusNoTransaction = 6;

    public static final int _StatusPreparing = 7;

    public static final int _StatusCommitting = 8;

    public static final int _StatusRollingBack = 9;

    public static final Status StatusActive = new Status(_StatusActive);

    public static final Status StatusMarkedRollback = new Status(_StatusMarkedRollback);

    public static final Status StatusPrepared = new Status(_StatusPrepared);

    public static final Status StatusCommitted = new Status(_StatusCommitted);

    public static final Status StatusRolledBack = new Status(_StatusRolledBack);

    public static final Status StatusUnknown = new Status(_StatusUnknown);

    public static final Status StatusNoTransaction = new Status(_StatusNoTransaction);

    public static final Status StatusPreparing = new Status(_StatusPreparing);

    public static final Status StatusCommitting = new Status(_StatusCommitting);

    public static final Status StatusRollingBack = new Status(_StatusRollingBack);

    /**
     * Catch-all result of from_int for codes with no named status; its own code is outside 0 to 9,
     * so from_int(IT_ENUM_MAX.value()) also returns it.
     */
    public static final Status IT_ENUM_MAX = new Status(2147483647);

    private int ___value;

    /**
     * Never returns null or throws; for example 3 yields StatusCommitted and 42 falls to the
     * default and yields IT_ENUM_MAX.
     */
    public static Status from_int(int value) {
        switch(value) {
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

    public int value() {
        return ___value;
    }

    /**
     * Private, so the only instances are the eleven constants above, which keeps identity
     * comparison between statuses meaningful.
     */
    private Status(int value) {
        ___value = value;
    }

    /**
     * Because every instance is one of the constants, from_int of its own code returns that same
     * object, so a clone is == to the original.
     */
    public Object clone() {
        return from_int(___value);
    }

}
