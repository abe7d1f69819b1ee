package com.gallerel.management.gencfggui.data;

import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;

import org.omg.CORBA.ORB;

/**
 * A RootConfigScope placeholder node of the tree.
 */
public class RootScopePlaceholder extends Placeholder {
    // Public Data members
    public RootConfigScope value;
    /**
     * type and writable describe the root repository, and orb is kept with the root.
     */
    public String type;
    public boolean writable;
    public ORB orb;
}
