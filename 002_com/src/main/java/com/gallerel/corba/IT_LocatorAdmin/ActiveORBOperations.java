package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;

/**
 * Local operations of ActiveORB: three read-only attributes and destroy.
 */
public interface ActiveORBOperations {

    // Attributes
    // Attribute name
    public String name();

    // Attribute orb_info
    public ORB orb_info();

    // Attribute process
    public ActiveProcess process();

    // Methods
    /**
     *  Operation destroy
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    void destroy()
     * </pre>
     */
    public void destroy();

}
