package com.gallerel.management.gencfggui.data;

/**
 * Parent of all data nodes.
 * contains data common to each node
 */
public class Placeholder {
    // Public Data members

    /**
     * Our name
     */
    public String name;

    /**
     * Sets to true to indicate that we have already been loaded
     */
    public boolean loaded;
}
