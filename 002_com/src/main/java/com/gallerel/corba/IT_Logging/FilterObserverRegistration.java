/*
 * Remote handle that reports a subsystem name and its observer and offers an unregister operation.
 */
package com.gallerel.corba.IT_Logging;

public interface FilterObserverRegistration extends org.omg.CORBA.Object {
  
  public java.lang.String subsystem();
  public com.gallerel.corba.IT_Logging.FilterObserver observer();
  public void unregister();

}
