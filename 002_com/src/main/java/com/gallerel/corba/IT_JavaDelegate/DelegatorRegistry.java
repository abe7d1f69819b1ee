package com.gallerel.corba.IT_JavaDelegate;

/**
 * The delegators the ORB asks, in turn, when it connects an object.
 */
public interface DelegatorRegistry extends org.omg.CORBA.LocalInterface
{
    /**
     * Adds a delegator to the ones asked in turn.
     */
    void register_delegator(Delegator delegator);

    /**
     * Removes it, so it is no longer asked.
     */
    void unregister_delegator(Delegator delegator);
} // interface DelegatorRegistry
