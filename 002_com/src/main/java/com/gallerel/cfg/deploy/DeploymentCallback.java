/*
 * Declares a single callback method, report, which takes one text message.
 */
package com.gallerel.cfg.deploy;

public interface DeploymentCallback {
    public void report(String message);
}
