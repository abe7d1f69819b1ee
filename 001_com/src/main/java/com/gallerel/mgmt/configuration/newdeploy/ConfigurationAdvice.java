/*
 * Interface for asking whether a keyed configuration value may be added and for fetching further
 * additions for that key.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.ConfigurationValue;

import java.util.Collection;

public interface ConfigurationAdvice
{
  public boolean request_addition(int key, ConfigurationValue cfg_val) throws DeployerException;

  public Collection request_further_additions(int key);
}
