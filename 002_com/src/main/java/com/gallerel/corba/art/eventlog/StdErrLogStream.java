/*
 * Sends event and message reports to standard error by passing a writer over System.err to
 * report_event_to_stream or report_message_to_stream. The integer-time variants wrap event_time in
 * a PrecisionTimestamp with 0 as its second value and delegate to the precision variants. Both
 * kinds of call therefore produce their output the same way.
 */
package com.gallerel.corba.art.eventlog;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;

public class StdErrLogStream 
    extends IosLogStream {
    public String toString() {
        return "StdErrLogStream";
    }
    
    public void precision_report_event(
        String id,
        String name, 
        int subsystem_id, 
        short severity,
        com.gallerel.corba.IT_Logging.PrecisionTimestamp event_time, 
        org.omg.CORBA.Any stream_data) {

        // A new BufferedWriter around System.err is built on each call; what is written, and when
        // it is flushed, is left to report_event_to_stream.
        BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(System.err));
        report_event_to_stream(wr, id, name, subsystem_id, severity, event_time,
            stream_data);
    }
    
    public void report_event(
        String id, 
        String name, 
        int subsystem_id, 
        short severity,
        int event_time, 
        org.omg.CORBA.Any stream_data) {

        // event_time becomes the first PrecisionTimestamp field and the second is fixed at 0, then
        // the call is forwarded to the precision variant.
        com.gallerel.corba.IT_Logging.PrecisionTimestamp t =
            new com.gallerel.corba.IT_Logging.PrecisionTimestamp(event_time, 0);
        precision_report_event(id, name, subsystem_id, severity, t, stream_data);
    }

    public void precision_report_message(
        String id,
        String name, 
        int subsystem_id, 
        short severity,
        com.gallerel.corba.IT_Logging.PrecisionTimestamp event_time, 
        String format_string, 
        org.omg.CORBA.Any[] parameters) {

        // A fresh writer is built per call here as well; the format string and parameters go to
        // report_message_to_stream unchanged.
        BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(System.err));
        report_message_to_stream(wr, id, name, subsystem_id, severity, event_time,
            format_string, parameters);
    }
                     
    public void report_message(
        String id, 
        String name, 
        int subsystem_id, 
        short severity,
        int event_time, 
        String format_string, 
        org.omg.CORBA.Any[] parameters) {

        // Same conversion as report_event, with 0 as the second timestamp value.
        com.gallerel.corba.IT_Logging.PrecisionTimestamp t =
            new com.gallerel.corba.IT_Logging.PrecisionTimestamp(event_time, 0);
        precision_report_message(id, name, subsystem_id, severity, t, 
            format_string, parameters);
    }
}
