/*
 * Log stream that writes each formatted line to standard error. Both report methods wrap
 * System.err in a fresh buffered writer on each call. They rely on the inherited report step
 * flushing after the line, so every line is pushed out before its writer is dropped.
 */
package com.gallerel.corba.art.eventlog;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;

public class StdErrLogStream extends IosLogStream {
	public StdErrLogStream() {
	}

	public String toString() {
		return "StdErrLogStream";
	}

	public void report_event(
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		org.omg.CORBA.Any event) {
		report_event_to_stream(
			new BufferedWriter(new OutputStreamWriter(System.err)),
			file_name,
			category,
			line_number,
			priority,
			timestamp,
			event);
	}

	public void report_message(
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		String message,
		org.omg.CORBA.Any params[]) {
		report_message_to_stream(
			new BufferedWriter(new OutputStreamWriter(System.err)),
			file_name,
			category,
			line_number,
			priority,
			timestamp,
			message,
			params);
	}
}
