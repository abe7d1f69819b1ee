package com.gallerel.corba.atli2.ip.cio;

/**
 * The entries every state table uses: no action, and a state fault.
 */
abstract class FSMCommon
{
    /**
     * An anonymous subclass keeps StateChange's default, so the state stays unchanged.
     */
    protected StateChange noAction = new StateChange()
    {
    };

    protected StateChange stateFault = new StateFault();
}
