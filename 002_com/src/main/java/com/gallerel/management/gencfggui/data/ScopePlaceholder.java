package com.gallerel.management.gencfggui.data;

import com.gallerel.corba.IT_ConfigPDK.ConfigScope;

/**
 * A ConfigScope placeholder node of the tree.
 */
public class ScopePlaceholder extends Placeholder {
    // Public Data members
    public ConfigScope value;
    /**
     * level is stored per node, and nothing in this class reads it.
     */
    public int level;

    public String toString() {
        return (name);
    }
}
