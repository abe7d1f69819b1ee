package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.PrecisionLogStream;
import com.gallerel.corba.IT_Logging.PrecisionTimestamp;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

/**
 * Base class for log streams that write formatted entries to a writer
 */
abstract class IosLogStream
    extends LocalObject
    implements PrecisionLogStream {


    public IosLogStream() {}


    /**
     * Returns a short identifying string for the class
     */
    public String toString() {

        return "IosLogStream";
    }


    /**
     * This routine returns a one-letter abbreviation of the type of priority
     * passed into it
     */
    private char get_priority_text(final short priority) {

        // Any of the four low INFO bits makes the entry 'I'; the other letters need an exact
        // single bit, so combined masks such as 0x0030 print '?'.
        if (0 < (priority & 0xf))
            return 'I';
        else if (priority == 0x0010)
            return 'W';
        else if (priority == 0x0020)
            return 'E';
        else if (priority == 0x0040)
            return 'F';
        else
            return '?';
    }


    /**
     * This routine reports an event to a writer.  The repository id of the
     * Any passed in is used as the text of the event.
     */
    void report_event_to_stream(
        BufferedWriter writer,
        final String subsystem_id,
        final String file,
        final int line,
        final short priority,
        final PrecisionTimestamp timestamp,
        final Any event_data) {

        /*
         * Extract the event name from the event data contained in the Any
         */
        String event = null;
        TypeCode type_code = event_data.type();
        try {
          // With a TypeCode kind that has no id, event stays null and the entry prints "null" as
          // its text.
          event = type_code.id();
        } catch (BadKind e) {
        }
        this.report(writer, subsystem_id, file, line, priority, timestamp, event);
    }


    /**
     * This routine reports a message to a writer.  % params within the
     * message will be replaced by the text of the Anys in the params array.
     */
    void report_message_to_stream(
        BufferedWriter writer,
        final String subsystem_id,
        final String file,
        final int line,
        final short priority,
        final PrecisionTimestamp timestamp,
        final String message_format,
        final Any[] params) {

        this.report(writer, subsystem_id, file, line, priority, timestamp,
                    MsgFormat.format_message(message_format, params));
    }

    void report(
            BufferedWriter writer,
            final String subsystem_id,
            final String file,
            final int line,
            final short priority,
            final PrecisionTimestamp timestamp,
            final String msg) {
        
        writeStringToFile(construct_string(subsystem_id, file, line,
                                           priority, timestamp, msg), writer);
    }

    String construct_string_from_event(
        final String subsystem_id,
        final String file,
        final int line,
        final short priority,
        final PrecisionTimestamp timestamp,
        final Any event_data) {

        /*
         * Extract the event name from the event data contained in the Any
         */
        String event = null;
        TypeCode type_code = event_data.type();
        try {
          event = type_code.id();
        } catch (BadKind e) {
        }
        return construct_string(subsystem_id, file, line, priority, timestamp, event);
    }


    /**
     * This routine constructs the text of a message.  % params within the
     * message will be replaced by the text of the Anys in the params array.
     */
    String construct_string_from_message(
        final String subsystem_id,
        final String file,
        final int line,
        final short priority,
        final PrecisionTimestamp timestamp,
        final String message_format,
        final Any[] params) {

        return construct_string(subsystem_id, file, line, priority, timestamp,
                                MsgFormat.format_message(message_format, params));
    }

    /**
     * Constructs a String containing the entire message
     */
    String construct_string(
            final String subsystem_id,
            final String file,
            final int line,
            final short priority,
            final PrecisionTimestamp timestamp,
            final String message) {
        
        /*
         * First convert the timestamp into a date time string
         */
        String date_time = null;
        // Only whole seconds come from the timestamp here; the sub-second part is added separately
        // below.
        Date out = new Date(timestamp.seconds * 1000L);
        // Splits Date.toString(), whose output has six space-separated fields in a fixed order:
        // weekday, month, day, time, zone, year; the loop therefore runs once.
        StringTokenizer date_time_string = new StringTokenizer(out.toString());

        while (date_time_string.hasMoreTokens()) {
            final String day_of_week = date_time_string.nextToken();
            final String month = date_time_string.nextToken();
            final String day_of_month = date_time_string.nextToken();
            final String time = date_time_string.nextToken();
            final String time_zone = date_time_string.nextToken();
            
            final String year = date_time_string.nextToken();
            
            final Calendar gc = Calendar.getInstance();
            gc.setTime(out);
            final String month_number = Integer.toString(gc.get(Calendar.MONTH) + 1);
            
            String time_string = time;
            // The all-ones value means no sub-second precision is available; otherwise nanoseconds
            // is printed through the "000" pattern, e.g. 7 gives ".007", while values of 1000 or
            // more print more than three digits.
            if ( 0xffffffff != timestamp.nanoseconds) {
                time_string += "." + millisecond_format.format(timestamp.nanoseconds);
            }

            /*
             * Format date and time
             */
            date_time = time_string + " " + month_number + "/" + day_of_month + 
                "/" + year;
        }
        
        /*
         * Now construct the message
         */
        return (date_time + " " +
                '[' + subsystem_id + ']' + ' ' +
                '(' + file + ':' + line + ')' + ' ' +
                get_priority_text(priority) + " - " + message);        
    }

    void writeStringToFile(final String str,
                           BufferedWriter writer) {
        // Each entry is flushed at once so it reaches the file even if the process stops; write
        // failures are dropped so logging never throws to the caller.
        try {
            writer.write(str);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
        }
    }

    /*
     * Formatter used to indicate number of milliseconds
     */
    private final static DecimalFormat millisecond_format = new DecimalFormat("000");

}
