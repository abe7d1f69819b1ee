package com.gallerel.management.gencfggui.data;

import com.gallerel.corba.IT_ConfigPDK.ConfigContext;

/**
 * A ConfigContext placeholder node of the tree.
 */
public class ContextPlaceholder extends Placeholder {
    // Public Data members
    public ConfigContext value;
    /**
     * level is stored per node, and nothing in this class reads it.
     */
    public int level;

    public String toString() {
        return (name);
    }
}
