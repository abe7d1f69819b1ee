package com.gallerel.adapter;

/**
 * One adapter handler, as the adapter management service keeps it.
 */
public interface HandlerEntry
{
}
