/*
 * Appends formatted log lines to a file chosen for each record. The file is either the configured
 * name or, when rolling, that name plus a month-day-year suffix taken from the record's timestamp.
 * Each report call opens the file in read-write mode and seeks to its end, so earlier lines are
 * kept. It then passes a writer over the file's descriptor to the line formatting inherited from
 * IosLogStream, and closes the file.
 */
package com.gallerel.corba.art.eventlog;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;

public class FileLogStream extends IosLogStream {
	public FileLogStream(String filename, boolean roll_file) {
		m_filename = filename;
		m_roll_file = roll_file;
	}

	public String toString() {
		return "FileLogStream";
	}

	public void report_event(
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		org.omg.CORBA.Any event) {
		// The name is worked out on every call, so a rolling log moves to a new file as soon as a
		// record's timestamp falls on a new day.
		String filename = get_filename(timestamp);
		try {
			RandomAccessFile file_stream = new RandomAccessFile(filename, "rw");
			// Seeking to the current length makes every write an append; without it, new lines
			// would overwrite the file from its start.
			file_stream.seek(file_stream.length());
			FileDescriptor fd = file_stream.getFD();
			report_event_to_stream(
				new BufferedWriter(new FileWriter(fd)),
				file_name,
				category,
				line_number,
				priority,
				timestamp,
				event);
			file_stream.close();
		}
		catch (IOException e) {
		}
	}

	public void report_message(
		String file_name,
		String category,
		int line_number,
		short priority,
		int timestamp,
		String message,
		org.omg.CORBA.Any params[]) {
		String filename = get_filename(timestamp);
		try {
			RandomAccessFile file_stream = new RandomAccessFile(filename, "rw");
			file_stream.seek(file_stream.length());
			FileDescriptor fd = file_stream.getFD();
			report_message_to_stream(
				new BufferedWriter(new FileWriter(fd)),
				file_name,
				category,
				line_number,
				priority,
				timestamp,
				message,
				params);
			file_stream.close();
		}
		catch (IOException e) {
		}
	}

	/**
	 * The timestamp is in seconds and is read as a day in the default time zone; month 3, day 7
	 * and a year Y give the suffix ".0307" followed by the four digits of Y.
	 */
	private String get_filename(int timestamp) {
		String filename = null;
		if (m_roll_file) {
			Date current_date = new Date((long) timestamp * 1000);
			Calendar current_calendar = Calendar.getInstance();
			current_calendar.setTime(current_date);
			int day = current_calendar.get(Calendar.DAY_OF_MONTH);
			int month = (current_calendar.get(Calendar.MONTH) % 12) + 1;
			int year = current_calendar.get(Calendar.YEAR);
			filename =
				m_filename
					+ "."
					+ (month < 10 ? "0" : "")
					+ month
					+ (day < 10 ? "0" : "")
					+ day
					+ year;
		} else {
			filename = m_filename;
		}
		return filename;
	}

	String m_filename;
	boolean m_roll_file;
}
