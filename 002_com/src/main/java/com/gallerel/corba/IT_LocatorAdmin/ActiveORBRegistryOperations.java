package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered;

/**
 * Registry of active ORBs: observer registration by cookie, lookup by name, and listing.
 */
public interface ActiveORBRegistryOperations {

    // Methods
    /**
     *  Operation register_observer
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    int register_observer(ActiveORBObserver)
     * </pre>
     */
    public int register_observer(ActiveORBObserver target);

    /**
     *  Operation unregister_observer
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    void unregister_observer(int)
     * </pre>
     */
    public void unregister_observer(int cookie)

            throws ObserverNotRegistered;

    /**
     *  Operation find
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    ActiveORB find(String)
     * </pre>
     */
    public ActiveORB find(String name);

    /**
     *  Operation number_of_entries
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    int number_of_entries()
     * </pre>
     */
    public int number_of_entries();

    /**
     *  Operation list
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    ActiveORBEntry[] list()
     * </pre>
     */
    public ActiveORBEntry[] list();

    /**
     *  Operation list_by_process
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    ActiveORBEntry[] list_by_process(String)
     * </pre>
     */
    public ActiveORBEntry[] list_by_process(String process_id);

}
