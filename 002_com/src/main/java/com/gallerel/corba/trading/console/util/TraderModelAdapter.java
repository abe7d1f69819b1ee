/*
 * Empty implementation of every TraderModelListener callback, so a listener can extend it and
 * override only the events it handles. Each method does nothing, so an event that is not
 * overridden is ignored.
 */
package com.gallerel.corba.trading.console.util;

/**
    This adapter class simplifies the use of the Trader Model.

    @see TraderModelListener
 */
public class TraderModelAdapter implements TraderModelListener
{
    public TraderModelAdapter()
    {
    }

    public void typeAdded(String name)
    {
    }

    public void typeModified(String name)
    {
    }

    public void typeRemoved(String name)
    {
    }

    public void typesRemoved()
    {
    }

    public void offerAdded(String id)
    {
    }

    public void offerModified(String id)
    {
    }

    public void offerRemoved(String id)
    {
    }

    public void offersRemoved()
    {
    }

    public void proxyAdded(String id)
    {
    }

    public void proxyRemoved(String id)
    {
    }

    public void proxiesRemoved()
    {
    }

    public void linkAdded(String name)
    {
    }

    public void linkModified(String name)
    {
    }

    public void linkRemoved(String name)
    {
    }

    public void linksRemoved()
    {
    }

    public void repositoryModified()
    {
    }
}
