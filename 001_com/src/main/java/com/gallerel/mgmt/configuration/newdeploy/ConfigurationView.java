/*
 * Interface that resolves a path string to a ConfigurationValue.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationValue;

public interface ConfigurationView
{
  ConfigurationValue getValue(String path);
}
