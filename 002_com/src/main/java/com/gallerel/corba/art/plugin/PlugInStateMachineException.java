package com.gallerel.corba.art.plugin;

/**
 * A plug-in state change that the plug-in state machine does not allow.
 */
public class PlugInStateMachineException extends Exception
{
    public PlugInStateMachineException(String msg)
    {
        // Only a message is kept; no cause exception is chained here.
        super(msg);
    }
}
