/*
 * Interface that builds a ConfigurationView for a given path.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public interface ConfigurationViewFactory
{
  ConfigurationView createConfigurationView(String path);
}
