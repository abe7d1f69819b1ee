/*
 * Timer handle; equality and hashing come from UID's long value.
 */
package com.gallerel.system;

import java.io.Serializable;

public class TimerID extends UID implements Serializable
{

  public TimerID( long id ) {
    _identifier  = id;
  }
}
