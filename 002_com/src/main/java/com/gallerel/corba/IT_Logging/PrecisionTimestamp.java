/*
 * Java form of an IDL struct that holds a seconds count and a nanoseconds count as ints.
 */
package com.gallerel.corba.IT_Logging;

public final class PrecisionTimestamp implements org.omg.CORBA.portable.IDLEntity {
  public int seconds;
  public int nanoseconds;
  public PrecisionTimestamp() {  }  
  public PrecisionTimestamp(int seconds, int nanoseconds) {
    this.seconds = seconds;
    this.nanoseconds = nanoseconds;
  }

}
