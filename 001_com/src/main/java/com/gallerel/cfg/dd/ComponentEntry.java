package com.gallerel.cfg.dd;

/**
 * Implementations of this interface represent generic ASP components.<p>
 * Component entries are basic building-blocks used by deployment descriptors.
 * A given application server platform is able to provide specific processing
 * upon addition of these components in the deployment descriptor.
 */

public interface ComponentEntry extends DDEntry
{
    /**
     * Generic component stem name ...
     */
    public final String stem = "asp.component";
}
