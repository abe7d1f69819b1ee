package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ManagementException;

import java.util.List;

/**
 * This interface represent a constructed attribute type.  Each class that
 * represents a constructed attribute type must implement this interface.
 */
public interface ConstructedAttribType
{
    /**
     * Deactivates only this attribute type and does not touch any nested attribute types.
     */
    public void destroy_individual()
        throws ManagementException;

    /**
     * Returns the attribute types nested directly inside this one.
     */
    public List get_all_local_ATs();

    /**
     * When true, this type is destroyed during a tree walk only if force is set.
     */
    public void explicit_destroy_required(boolean explicit_required);

    public boolean explicit_destroy_required();

    public void lock(boolean lock);

    public boolean is_locked();
}
