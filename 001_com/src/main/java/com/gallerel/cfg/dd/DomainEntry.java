package com.gallerel.cfg.dd;

/** The DomainEntry interface defines additional methods for
 * accessing the attributes of a node in a deployment.
 *
 * @see DomainEntryFactory
 */
public interface DomainEntry extends ServiceEntry
{
    /** @return true if the DomainEntry is a component.
     */
    boolean isComponent();

    /** @return true if the DomainEntry is a service.
     */
    boolean isService();
}
