/*
 * A contract for reading and writing one numbered persistent field of an instance through its
 * state machine. Each setField overload returns the same type it takes. In FieldHelperImpl that
 * return value is the value written, and the primitive overloads box their argument into the
 * Object form. getField returns the field's current value as an Object.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.util.StateMachine;

public interface FieldHelper {
    boolean setField(StateMachine machine, PersistenceCapableInternal pc, int field, boolean value);

    byte setField(StateMachine machine, PersistenceCapableInternal pc, int field, byte value);

    double setField(StateMachine machine, PersistenceCapableInternal pc, int field, double value);

    float setField(StateMachine machine, PersistenceCapableInternal pc, int field, float value);

    int setField(StateMachine machine, PersistenceCapableInternal pc, int field, int value);

    long setField(StateMachine machine, PersistenceCapableInternal pc, int field, long value);

    short setField(StateMachine machine, PersistenceCapableInternal pc, int field, short value);

    Object setField(StateMachine machine, PersistenceCapableInternal pc, int field, Object value);

    Object getField(StateMachine machine, PersistenceCapableInternal pc, int field);

}
