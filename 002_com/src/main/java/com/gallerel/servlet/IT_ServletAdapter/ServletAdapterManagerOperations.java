/*
 * Declares the lifecycle calls of a ServletAdapterManager, which move it between states and report
 * its current State; each call that changes state can fail with AdapterInactive.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletAdapterManagerOperations
{
    void activate ()
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

    void hold_requests (final boolean wait_for_completion)
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

    void discard_requests (final boolean wait_for_completion)
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

    /**
     * The two flags come in this order, etherealize_objects first, unlike the single flag of the
     * hold and discard calls.
     */
    void deactivate (final boolean etherealize_objects, final boolean wait_for_completion)
        throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.State get_state ();

}
