/*
 * Fields shared by the setting classes: type code, id, and the value sent or returned.
 */
package com.gallerel.sequelink.ssp;

public abstract class Setting {

  int type;
  int id;
  Object info;

  public int getId() {
    return id;
  }
}
