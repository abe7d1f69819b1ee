/*
 * Defines one callback method that is handed a plain text message.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public
interface DeploymentCallback 
{
    public void
    report(String message);
}
