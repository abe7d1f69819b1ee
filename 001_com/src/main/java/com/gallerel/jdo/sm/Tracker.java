package com.gallerel.jdo.sm;

/**
 * Tracks changes for a field where a field is a collection or map
 */
public interface Tracker
{
}
