/*
 * Frame contract: start it running, and tell it when a document has deployed.
 */
package com.gallerel.cfg.configure.common;

public interface CfgFrame
{
    public void run();

    public void deployed(CfgDocument property_document);
}
