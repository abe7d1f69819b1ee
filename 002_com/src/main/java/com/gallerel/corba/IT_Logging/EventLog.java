/*
 * Declares the operations of a remote event log. Clients register log streams and per-subsystem
 * filter observers, report an event as one Any or a message as text plus Any parameters, read and
 * change each subsystem's short filter, and call three shutdown operations.
 * register_filter_observer returns a FilterObserverRegistration, which reports the subsystem and
 * observer and offers unregister.
 */
package com.gallerel.corba.IT_Logging;

public interface EventLog extends org.omg.CORBA.Object {
  
  public void register_stream(com.gallerel.corba.IT_Logging.LogStream stream);
  public com.gallerel.corba.IT_Logging.FilterObserverRegistration register_filter_observer(java.lang.String subsystem, com.gallerel.corba.IT_Logging.FilterObserver observer);
  public void report_event(java.lang.String subsystem, int eventId, short priority, org.omg.CORBA.Any eventData);
  public void report_message(java.lang.String subsystem, int eventId, short priority, java.lang.String description, org.omg.CORBA.Any[] parameters);
  public short get_filter(java.lang.String subsystem);
  public void set_filter(java.lang.String subsystem, short filter);
  public void expand_filter(java.lang.String subsystem, short filter);
  public void clear_filter(java.lang.String subsystem);
  public void shutdown_client();
  public void shutdown_server();
  public void shutdown_complete();

}
