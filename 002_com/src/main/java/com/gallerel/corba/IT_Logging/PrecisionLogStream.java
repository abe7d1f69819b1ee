/*
 * Extends LogStream with reporting operations that also carry a source string and a
 * PrecisionTimestamp. There is an event form with one Any and a message form with a description
 * and Any parameters.
 */
package com.gallerel.corba.IT_Logging;

public interface PrecisionLogStream extends com.gallerel.corba.IT_Logging.LogStream {
  
  public void precision_report_event(java.lang.String subsystem, java.lang.String source, int eventId, short priority, com.gallerel.corba.IT_Logging.PrecisionTimestamp timestamp, org.omg.CORBA.Any eventData);
  public void precision_report_message(java.lang.String subsystem, java.lang.String source, int eventId, short priority, com.gallerel.corba.IT_Logging.PrecisionTimestamp timestamp, java.lang.String description, org.omg.CORBA.Any[] parameters);

}
