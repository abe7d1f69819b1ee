/*
 * Writes each event or message to a plain file by reopening it on every call, appending at its end
 * and closing it again, so no file handle is held between records. The whole-second entry points
 * wrap their time in a PrecisionTimestamp with a zero sub-second part and forward to the precision
 * variants. Those variants pick the file name from the record's own seconds and pass a writer over
 * the file to the inherited report_*_to_stream formatters.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.PrecisionTimestamp;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;

import org.omg.CORBA.Any;

public class FileLogStream extends IosLogStream
{

    // This class implements a file based PrecisionLogStream for
    // writing formatted events/messages to a file, optionally
    // rolling over to a new file per day.
    //

    String                      m_filename;
    /**
     * When true, each record's file name gets a date suffix derived from the record's timestamp,
     * so records land in one file per calendar day.
     */
    boolean                     m_roll_file;

    public FileLogStream(String filename, boolean roll_file)
    {
        m_filename = filename;
        m_roll_file = roll_file;
    }
    
    public String toString()
    {
        return "FileLogStream";
    }


    /**
     * Forwards to precision_report_event, so both entry points share one file-handling path.
     */
    public void report_event(java.lang.String appid,
                             java.lang.String subsystem, int msgid,
                             short severity, int timestamp_seconds,
                             Any data)
    {

        PrecisionTimestamp ts = new PrecisionTimestamp(timestamp_seconds, 0);

        precision_report_event(appid, subsystem, msgid,
                               severity, ts,
                               data);
    }


    /**
     * Opening in "rw" mode creates the file if it is missing, and seeking to the current length
     * makes every write an append. The FileWriter shares the descriptor of the RandomAccessFile,
     * so closing f closes the underlying file. An IOException drops the record without notice.
     */
    public void precision_report_event(java.lang.String appid,
                                       java.lang.String subsystem, int msgid,
                                       short severity, PrecisionTimestamp timestamp_seconds,
                                       Any data)
    {
        String actual_filename = get_filename(timestamp_seconds.seconds);
        try
        {
            RandomAccessFile f = new RandomAccessFile(actual_filename, "rw");
            f.seek(f.length());
            FileDescriptor fd = f.getFD();
            BufferedWriter log_output = new BufferedWriter(new FileWriter(fd));

            report_event_to_stream(log_output, appid, subsystem, msgid,
                                   severity, timestamp_seconds,
                                   data);
            f.close();
        }
        catch(IOException ex)
        {
        }
    }


    public void report_message(java.lang.String appid,
                               java.lang.String subsystem, int msgid,
                               short severity, int timestamp_seconds,
                               java.lang.String message, Any[] arguments)
    {
        PrecisionTimestamp ts = new PrecisionTimestamp(timestamp_seconds, 0);
        precision_report_message(appid, subsystem, msgid,
                                 severity, ts,
                                 message, arguments);
    }

    /**
     * Same open, append and close sequence as precision_report_event, applied to a formatted
     * message.
     */
    public void precision_report_message(java.lang.String appid,
                                         java.lang.String subsystem, int msgid,
                                         short severity, PrecisionTimestamp timestamp_seconds,
                                         java.lang.String message, Any[] arguments)
    {
        String actual_filename = get_filename(timestamp_seconds.seconds);

        try
        {
            RandomAccessFile f = new RandomAccessFile(actual_filename, "rw");
            f.seek(f.length());
            FileDescriptor fd = f.getFD();

            BufferedWriter log_output = new BufferedWriter(new FileWriter(fd));

            report_message_to_stream(log_output, appid, subsystem, msgid,
                                     severity, timestamp_seconds,
                                     message, arguments);

            f.close();
        }
        catch(IOException ex)
        {
        }

    }
    

    /**
     * Uses the default time zone to turn the record's seconds into a calendar date, so the day
     * boundary follows local time. For example, month index 2 and day 7 append ".0307" followed by
     * the year's digits. Without rolling, the fixed name is returned.
     */
    private String get_filename(int timestamp_seconds)
    {
        Calendar calendar = null;
        if (m_roll_file)
        {
            Date date = new Date((long)timestamp_seconds * 1000);

            calendar = Calendar.getInstance();

            calendar.setTime(date);
            int m_day = calendar.get(Calendar.DAY_OF_MONTH);

            //  Calendar month numbers start at Zero....
            int m_month = calendar.get(Calendar.MONTH);
            // Calendar.MONTH is always 0 to 11, so the modulo leaves it in range and adding one
            // gives 1 to 12.
            m_month %= 12;
            m_month += 1;

            int m_year = calendar.get(Calendar.YEAR);

            StringBuffer filename_buffer = new StringBuffer(m_filename);
            filename_buffer.append(".");
            if (m_month < 10) filename_buffer.append("0");
            filename_buffer.append(m_month);
            if (m_day < 10) filename_buffer.append("0");
            filename_buffer.append(m_day);
            filename_buffer.append(m_year);

            return filename_buffer.toString();
        }

        return m_filename;
    }

}
