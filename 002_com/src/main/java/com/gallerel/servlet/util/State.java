package com.gallerel.servlet.util;

import java.io.Serializable;

/**
 * States are Serializable so a StateMachine holding them can be serialized too.
 */
public interface State
    extends Serializable
{
    // Interface, all State objects have entry and exit methods
    //
    public void onEntry() throws Exception;

    public void onExit() throws Exception;
}
