/*
 * Holds one shared Active state, created at class load and returned by getInstance.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.state;

import com.gallerel.jdo.util.State;

public class ActiveSingleton {

  static State instance = new Active();

  public static State getInstance() {
    return instance;
  }
}
