/*
 * Base for local log streams: subclasses choose the destination writer, and the shared methods
 * turn an event or a message into one text line and write it. An event is reduced to the
 * repository id of its type code, and a message is expanded by MsgFormat. Both end in report,
 * which builds the timestamp, category, source location and a one-letter priority, then writes the
 * line, adds a newline and flushes.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.LogStream;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

abstract class IosLogStream extends LocalObject implements LogStream {
	public IosLogStream() {
	}

	public String toString() {
		return "IosLogStream";
	}

	public abstract void report_event(
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		org.omg.CORBA.Any event);

	public abstract void report_message(
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		String message,
		org.omg.CORBA.Any params[]);

	/**
	 * Any set bit among the low four gives 'I'; otherwise only the exact values 16, 32 and 64 map
	 * to W, E and F, so 17 yields 'I' while 48 yields '?'.
	 */
	private char get_priority_text(short priority) {
		if ((priority & 0xf) > 0) {
			return 'I';
		} else if (priority == 16) {
			return 'W';
		} else if (priority == (32)) {
			return 'E';
		} else if (priority == (64)) {
			return 'F';
		} else {
			return '?';
		}
	}

	void report_event_to_stream(
		BufferedWriter stream,
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		org.omg.CORBA.Any event) {
		// Stays null when the type code has no id, and the logged line then ends with "null".
		String tc_id = null;
		TypeCode tc = event.type();
		try {
			tc_id = tc.id();
		} catch (BadKind e) {
		}
		report(stream, file_name, category, line_number, priority, timestamp, tc_id);
	}

	void report_message_to_stream(
		BufferedWriter stream,
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		String message,
		org.omg.CORBA.Any params[]) {
		report(
			stream,
			file_name,
			category,
			line_number,
			priority,
			timestamp,
			MsgFormat.format_message(message, params));
	}

	void report(
		BufferedWriter stream,
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		String message) {
		Date date = new Date((long) timestamp * 1000);
		// Date.toString yields six space-separated fields, so the loop body runs once. It keeps
		// the time and year, replaces the month name with its number and gives "HH:mm:ss
		// M/dd/yyyy", with an unpadded month and a two-digit day.
		StringTokenizer tokenizer = new StringTokenizer(date.toString());
		String ts = null;

		while (tokenizer.hasMoreTokens()) {
			String day_of_week = tokenizer.nextToken();
			String month = tokenizer.nextToken();
			String day_of_month = tokenizer.nextToken();
			String time = tokenizer.nextToken();
			String time_zone = tokenizer.nextToken();
			String year = tokenizer.nextToken();
			Calendar now = Calendar.getInstance();
			now.setTime(date);
			int today = now.get(Calendar.MONTH) + 1;
			ts = time + " " + today + "/" + day_of_month + "/" + year;
		}

		String output =
			ts
				+ " ["
				+ category
				+ "] "
				+ "("
				+ file_name
				+ ":"
				+ line_number
				+ ") "
				+ get_priority_text(priority)
				+ " - "
				+ message;

		// Flushing here matters because the callers shown pass in a new writer each time and never
		// flush it themselves; write errors are ignored.
		try {
			stream.write(output);
			stream.newLine();
			stream.flush();
		}
		catch (IOException e) {
		}
	}
}
