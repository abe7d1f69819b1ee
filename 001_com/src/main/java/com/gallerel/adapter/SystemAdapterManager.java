package com.gallerel.adapter;

/**
 * Manages the system adapters of one application, as the service adapter service hands them out.
 */
public interface SystemAdapterManager
{
}
