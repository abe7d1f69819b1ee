package com.gallerel.adapter;

/**
 * One setting of an adapter handler, as the adapter management service keeps it.
 */
public interface HandlerProperty
{
}
