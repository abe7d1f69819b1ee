/*
 * An enum-like type for process states. It has six shared constants with codes 0 to 5, plus
 * IT_ENUM_MAX, which holds Integer.MAX_VALUE as a catch-all. The constructor is private, so the
 * static constants are the only instances, and == works on values obtained through from_int.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The process may be in one of the following states.
 */
public class StateValue
    implements IDLEntity
{

    private        int __value;
    public static final int _CREATING_PROCESS = 0;
    public static final StateValue CREATING_PROCESS = new StateValue(_CREATING_PROCESS);
    public static final int _CREATE_PROCESS_FAILED = 1;
    public static final StateValue CREATE_PROCESS_FAILED = new StateValue(_CREATE_PROCESS_FAILED);
    public static final int _STARTING_PROCESS = 2;
    public static final StateValue STARTING_PROCESS = new StateValue(_STARTING_PROCESS);
    public static final int _START_PROCESS_FAILED = 3;
    public static final StateValue START_PROCESS_FAILED = new StateValue(_START_PROCESS_FAILED);
    public static final int _DIED = 4;
    public static final StateValue DIED = new StateValue(_DIED);
    public static final int _RUNNING = 5;
    public static final StateValue RUNNING = new StateValue(_RUNNING);
    public static final StateValue IT_ENUM_MAX = new StateValue(Integer.MAX_VALUE);

    /**
     * Maps a code to its shared constant. Any code outside 0 to 5, for example 7 or -1, yields
     * IT_ENUM_MAX instead of an error.
     */
    public static StateValue from_int(int value) {
	switch(value) {
	    case _CREATING_PROCESS: return CREATING_PROCESS;
	    case _CREATE_PROCESS_FAILED: return CREATE_PROCESS_FAILED;
	    case _STARTING_PROCESS: return STARTING_PROCESS;
	    case _START_PROCESS_FAILED: return START_PROCESS_FAILED;
	    case _DIED: return DIED;
	    case _RUNNING: return RUNNING;
	    default: return IT_ENUM_MAX;
	}
    }
    public int value() { return __value; }
    private StateValue(int the_value) { this.__value = the_value; }

    /**
     * Returns the same shared constant rather than a copy, so a clone is identical to its
     * original.
     */
    public Object clone() { return from_int(__value); }
}
