/*
 * Starting iterator state. The first hasNext or next switches to Ready and repeats the same call
 * on the machine, so Ready performs the first cursor advance.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.util.StateMachine;

import java.util.Iterator;

/**
 * BeforeBegin
 */
public class BeforeBegin
    extends BaseIteratorState
{
    public boolean hasNext(StateMachine machine)
    {
        machine.changeState(ReadySingleton.getInstance());
        return ((Iterator) machine).hasNext();
    }

    public Object next(StateMachine machine)
    {
        machine.changeState(ReadySingleton.getInstance());
        return ((Iterator) machine).next();
    }
}
