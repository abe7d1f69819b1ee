/*
 * Callbacks for changes to the trader model, grouped for service types, offers, proxies and links,
 * plus one for the repository. Types and links are identified by name, offers and proxies by id,
 * and each group's plural removal method takes no argument.
 */
package com.gallerel.corba.trading.console.util;

/**
    Listener interface for the Trader Model.

    @see TraderModelAdapter
 */
public interface TraderModelListener
{
    public void typeAdded(String name);
    public void typeModified(String name);
    public void typeRemoved(String name);
    public void typesRemoved();

    public void offerAdded(String id);
    public void offerModified(String id);
    public void offerRemoved(String id);
    public void offersRemoved();

    public void proxyAdded(String id);
    public void proxyRemoved(String id);
    public void proxiesRemoved();

    public void linkAdded(String name);
    public void linkModified(String name);
    public void linkRemoved(String name);
    public void linksRemoved();

    public void repositoryModified();
}
