/*
 * Extent state with no open iterators: closing does nothing, and the first iterator request
 * switches to Active and repeats the call there.
 */
package com.gallerel.jdo.extent.state;

import com.gallerel.jdo.extent.ExtentState;
import com.gallerel.jdo.util.StateMachine;

import java.util.Iterator;

public class Inactive extends BaseExtentState {
    public void closeAll(StateMachine machine){

    }

    public void close(StateMachine machine, Iterator i){
    }

    public Iterator iterator(StateMachine machine){
        machine.changeState(ActiveSingleton.getInstance());
        return ((ExtentState)machine).iterator();
    }

}
