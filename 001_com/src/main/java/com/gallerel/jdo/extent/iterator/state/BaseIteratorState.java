/*
 * Default iterator state: every iteration and close call throws IllegalStateException, so each
 * subclass overrides only what its state allows. The entry and exit hooks do nothing, and the
 * owner is the machine's user object cast to ExtentInternal.
 */
package com.gallerel.jdo.extent.iterator.state;

import com.gallerel.jdo.extent.ExtentInternal;
import com.gallerel.jdo.extent.iterator.IteratorState;
import com.gallerel.jdo.util.StateMachine;

public class BaseIteratorState implements IteratorState {
    /**
     * Set by setMachine; getOwner fails with NullPointerException until then.
     */
    StateMachine machine;

    public void onEntry(){

    }

    public void onExit(){

    }

    public void setMachine(StateMachine machine){
        this.machine = machine;
    }

    public StateMachine getMachine(){
        return machine;
    }

    public boolean hasNext(){
        throw new IllegalStateException();
    }

    public Object next(){
        throw new IllegalStateException();
    }

    public void remove(){
        throw new IllegalStateException();
    }

    public void close(){
        throw new IllegalStateException();
    }

    public ExtentInternal getOwner(){
        return (ExtentInternal) getMachine().getMachineUserObject();
    }
}
