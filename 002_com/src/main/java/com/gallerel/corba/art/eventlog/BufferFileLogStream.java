/*
 * Buffers formatted log entries in memory and appends them to a file in batches. Each report
 * method formats its entry with the inherited string builders, adds it to the buffer under the
 * lock from mutex(), then calls check_time_and_updatefile with the entry's own seconds. That check
 * calls write_file when the interval and the element count have both been reached, once shutdown()
 * has been called, or, with rolling on, when the entry's calendar day differs from the stored one.
 * write_file picks the target file through get_filename and empties the buffer.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.PrecisionTimestamp;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import org.omg.CORBA.Any;

/**
 * A BufferedFileLogStream. This stream will hold events and messages "in stock"
 * and dump the whole lot to disk once a given amount of time has
 * passed and a certain number of events/messages has been received,
 * on shutdown, or when the log file rolls over to a new day.
 *
 */
public class BufferFileLogStream extends IosLogStream {
 
  ////////////////////////////////// ////////////////////////////////////////
  //
  // Constructors
  //

  //------------------------------------------------------------------------
  public BufferFileLogStream(String filename, boolean roll_file, long log_interval, long log_elements) { 
    m_filename = filename;
    m_roll_file = roll_file;

    m_log_interval = log_interval;
    m_log_elements = log_elements;

    m_buffer_log = new java.util.Vector();

    // The stored day names the first rolled file and the stored time starts the first interval;
    // Calendar.MONTH counts from zero, so adding one gives 1 to 12.
    java.util.Date current_date = new java.util.Date();
    java.util.Calendar cal = java.util.Calendar.getInstance();
    cal.setTime(current_date);
    m_last_log_time = current_date.getTime();
    m_last_log_date = cal.get(java.util.Calendar.DATE);
    m_last_log_month = (cal.get(java.util.Calendar.MONTH) % 12) + 1;
    m_last_log_year = cal.get(java.util.Calendar.YEAR);

    m_roll_file_log = new java.util.Vector();

    m_shutting_down = false;
 
    // Lock object guarding the buffer.
    m_mutex = new Object();

  } // ~BufferFileLogStream


  ////////////////////////////////// ////////////////////////////////////////
  //
  // Public Methods
  //

  //------------------------------------------------------------------------
  public String toString() {
    return "BufferFileLogStream";
  } // ~toString


  ////////////////////////////////// ////////////////////////////////////////
  //
  // LogStreamInterface methods
  //

  //------------------------------------------------------------------------
  public void 
  precision_report_event(String appid, String subsystem, int event, short priority, PrecisionTimestamp timestamp, Any event_data) {

    String event_string = construct_string_from_event(appid, subsystem, event, priority, timestamp, event_data);

    synchronized(mutex()) {
      m_buffer_log.addElement(event_string);
    }

    // The day comparison uses this entry's timestamp, not the clock, so an entry stamped on a new
    // day triggers the roll.
    check_time_and_updatefile(timestamp.seconds);
  } // ~precision_report_event


  //------------------------------------------------------------------------
  public void 
  report_event(String appid, String subsystem, int event, short priority, int timestamp, Any event_data) {
    // Whole-second timestamps get a zero fraction and follow the precision path.
    precision_report_event(appid, subsystem, event, priority, 
                           new PrecisionTimestamp(timestamp, 0), event_data);
  } // ~report_event [legacy]


  //------------------------------------------------------------------------
  public void 
  precision_report_message(String appid, String subsystem, int event, short priority, PrecisionTimestamp timestamp, String description, Any[] params) {

    String message_string = construct_string_from_message(appid, subsystem, event, priority, timestamp, description, params);

    synchronized(mutex()) {
      m_buffer_log.addElement(message_string);
    }

    check_time_and_updatefile(timestamp.seconds);
  } // ~precision_report_message

  //------------------------------------------------------------------------
  public void 
  report_message(String appid, String subsystem, int event, short priority, int timestamp, String description, Any[] params) {
    precision_report_message(appid, subsystem, event, priority, 
                             new PrecisionTimestamp(timestamp, 0), 
                             description, params);
  } // ~report_message [legacy]
  

  ////////////////////////////////// ////////////////////////////////////////
  //
  // Private Methods
  //

  //------------------------------------------------------------------------
  private void check_time_and_updatefile(int timestamp_seconds) {
    boolean log_time = false;
    boolean log_size = false;
    boolean dump_file = false;

    java.util.Date current_date = new java.util.Date();
    // Both sides are milliseconds, so m_log_interval is in milliseconds.
    if (current_date.getTime() - m_last_log_time >= m_log_interval) log_time = true;

    if (m_buffer_log.size() >= m_log_elements) log_size = true;

    if (m_roll_file) {
      // Multiplying by 1000L widens to long first, so large second counts do not overflow int.
      java.util.Date event_date = new java.util.Date(timestamp_seconds * 1000L);
      java.util.Calendar cal = java.util.Calendar.getInstance();
      cal.setTime(event_date);
      int date = cal.get(java.util.Calendar.DATE);
      int month = (cal.get(java.util.Calendar.MONTH) % 12) + 1;
      int year = cal.get(java.util.Calendar.YEAR);
      // A change in any of day, month or year means a new day; m_rolling_file_now then tells
      // write_file to split the buffer between two files.
      if (m_last_log_date != date || m_last_log_month != month || m_last_log_year != year) {
        dump_file = true;
        m_rolling_file_now = true;
      }
    }


    // Time and size must both be met: with an interval of 60000 and 100 elements, 150 entries
    // after 30 seconds stay buffered, and the first report after 60 seconds writes them all.
    if ((log_time && log_size) || m_shutting_down || dump_file) {
      write_file();
    }

  } // ~check_time_and_updatefile

  //------------------------------------------------------------------------
  private String get_filename(boolean next) {
    String filename = null;

    // Month and day are zero-padded to two digits, so month 3 and day 7 give ".0307" followed by
    // the year.
    if (m_roll_file) {
      int date, month, year;

      // With next false the stored day's name is returned; with next true the current date is read
      // and stored, so later writes use the new day's name.
      if (!next) {
        date  = m_last_log_date;
        month = m_last_log_month;
        year  = m_last_log_year;
      }
      else {
        java.util.Date current_date = new java.util.Date();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(current_date);
        date  = cal.get(java.util.Calendar.DATE);
        month = (cal.get(java.util.Calendar.MONTH) % 12) + 1;
        year  = cal.get(java.util.Calendar.YEAR);
        m_last_log_date = date;
        m_last_log_month = month;
        m_last_log_year = year;
      }

      // Rolled files are named <filename>.MMDDYYYY
      filename = m_filename + "." +
                 ((month < 10) ? "0" : "") + month + 
                 ((date < 10) ? "0" : "") + date +
                 year;
    }
    else {
        filename = m_filename;
    }

    return filename;
  }

  //------------------------------------------------------------------------
  private void write_file() {
    try
    {
      RandomAccessFile  random_access_file = null;
      String filename = null;

      
      // Holding the lock from the first write through removeAllElements stops other threads adding
      // entries that the clear would then discard unwritten.
      synchronized(mutex()) {
        int i = 0;
        int buffer_size = m_buffer_log.size();

        if (buffer_size >= 1) {
          filename = get_filename(false);
          // Opening with "rw" and seeking to the length creates the file or appends to it.
          random_access_file = new RandomAccessFile(filename, "rw");
          random_access_file.seek(random_access_file.length());
          FileDescriptor temp_fd = random_access_file.getFD();
          BufferedWriter m_file = new BufferedWriter (new FileWriter(temp_fd));
  

          // The loop stops one short, leaving i at buffer_size-1: with 5 entries, indexes 0 to 3
          // are written here and index 4 below; with 1 entry the loop is skipped and i is 0.
          for (i=0; i<buffer_size-1; i++) {
            writeStringToFile((String)m_buffer_log.elementAt(i), m_file);
          }

          // When rolling, the last entry goes to the new day's file.
          if (m_rolling_file_now) {
            // The entry that caused the roll was appended last and carries the new day, so it
            // alone goes to the file from get_filename(true), which also moves the stored day
            // forward.
            m_file.close();
            filename = get_filename(m_rolling_file_now);
            random_access_file = new RandomAccessFile(filename, "rw");
            random_access_file.seek(random_access_file.length());
            temp_fd = random_access_file.getFD();
            m_file = new BufferedWriter (new FileWriter(temp_fd));
          }
          writeStringToFile((String)m_buffer_log.elementAt(i), m_file);
          m_file.close();
        }

        m_buffer_log.removeAllElements();
      }

      // The interval restarts when a write finishes; an IOException skips this and the clear, so
      // the entries stay buffered for the next write.
      m_last_log_time = (new java.util.Date()).getTime();

    }
    catch (IOException e) {
    }

  } // ~write_file

  public void shutdown() {
    // The flag stays set, so every later report also writes at once.
    m_shutting_down = true;
    write_file();
  }

   /**
      * Returns the lock guarding the buffer.
      *
      */
  
   protected final Object mutex() {
      return m_mutex;
   }

  ////////////////////////////////// ////////////////////////////////////////
  //
  // Private Members
  //
  String m_filename;

  boolean m_roll_file;
  boolean m_rolling_file_now;
  /**
   * Milliseconds that must pass since the last write.
   */
  long  m_log_interval;
  /**
   * Buffered entry count that must also be reached before a timed write.
   */
  long  m_log_elements;
  private Vector m_buffer_log;
  /**
   * Milliseconds of the last completed write, or of construction.
   */
  long  m_last_log_time;
  /**
   * Day, 1-based month and year of the file now being appended to.
   */
  int m_last_log_date;
  int m_last_log_month;
  int m_last_log_year;

  private Vector m_roll_file_log;


  boolean m_shutting_down;


   /**
    * The lock guarding the buffer.
    *
    */
   
   private final Object m_mutex; 

}
