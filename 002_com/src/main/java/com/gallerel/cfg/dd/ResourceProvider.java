package com.gallerel.cfg.dd;

/**
 * interface which is implemented by entities who want to resolve resource paths
 * (such as feature containers (whose class paths locate the feature definition) 
 * or external resource directories).
 */

public interface ResourceProvider {

  /**
   * resolves an abstract resource path (such as "directory.bindir").
   * 
   * @param path the path which is to be resolved.
   * 
   * @return the resolved resource name.
   */
  public String resolveResource(String path);
}
