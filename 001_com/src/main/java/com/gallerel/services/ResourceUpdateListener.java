package com.gallerel.services;

/**
 * Told when a catalogue resource of the type it registered for changes.
 */
public interface ResourceUpdateListener
{
    /**
     * Called with the type and id of the resource that changed.
     */
    public void resourceChangedNotification(String resourceType, String resourceId);
}
