package com.gallerel.corba.trading.trader;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import org.omg.CORBA.Any;
import org.omg.IOP.CodecPackage.FormatMismatch;
import org.omg.IOP.CodecPackage.InvalidTypeForEncoding;

/** This class provides common journal-file handling shared
 *  by the trader's databases.
 */

abstract class AbstractDB_impl implements AbstractDB
{
  protected org.omg.CORBA.ORB   orb_;      // ORB reference
  private org.omg.IOP.Codec     cdrCodec_; // CDR Codec in Java form

  /**
   * Held between begin() and end() to serialise journal access; every begin must be paired with
   * end.
   */
  private RWLock                lock_ = new RWLock();

  // We use three log files:
  //    o logFile_ is the log file being used at run time
  //    o logFileNew_ is the db file while it is being compacted
  //    o logFileBackup_ is the previous db file, kept while the
  //      compacted one takes its place.
  protected String                logFile_, logFileNew_, logFileBackup_;

  protected java.io.FileOutputStream    os_; // The trader's db file

  protected EventLog logger_;

  /**
   * Cleared after compaction, so a later updateJournal returns at once until initDatabase sets it
   * again.
   */
  protected boolean                     update_; // Set to true once writes on database begin
  /**
   * While true, writeLog skips flushing; set only while compaction rewrites the whole database.
   */
  protected boolean                     noflush_;

  /** Constructor: Set up the ORB and Logger references and
   *  get reference to the passed ORB's CDR codec
   */
  AbstractDB_impl(org.omg.CORBA.ORB orb)
  {
    orb_ = orb;

    update_ = false;
    noflush_ = false;

    //
    // Obtain the event logger.
    //
    try
    {
      logger_ = EventLogHelper.narrow(
        orb_.resolve_initial_references("IT_EventLog")
        );
    }
    catch (org.omg.CORBA.ORBPackage.InvalidName in)
    {
      System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
      throw new org.omg.CORBA.INTERNAL();
    }

    // Get a CDR Codec
    try
    {
      org.omg.IOP.CodecFactory factory =
        org.omg.IOP.CodecFactoryHelper.narrow(
                          orb.resolve_initial_references("CodecFactory")
               );

      // Encoding format 0 with version 1.2.
      org.omg.IOP.Encoding cdr = new org.omg.IOP.Encoding ((short)0, (byte)1, (byte)2);

      cdrCodec_ = factory.create_codec(cdr);
    }
    catch (org.omg.CORBA.ORBPackage.InvalidName in) {
       Any[] toLog = { orb_.create_any() };

       toLog[0].insert_string("CodecFactory");

       logger_.report_message (
                 "IT_TRADER",
                 30,
                 (short) 64,
                 EventMessages.COULD_NOT_GET_INITIAL_REF,
                 toLog
             );

      throw new org.omg.CORBA.INTERNAL();
    }
    catch (org.omg.IOP.CodecFactoryPackage.UnknownEncoding em) {
      logger_.report_message (
                 "IT_TRADER",
                 30,
                 (short) 64,
                 EventMessages.UNKNOWN_CODEC_ENCODING,
                 new Any[0]
             );

      throw new org.omg.CORBA.INTERNAL();
    }
  }

  /** begin, the class implementing this interface on a
   *  particular repository may require the caller to
   *  start a transaction, but this case it just needs
   *  to obtain the reader/writer lock.
   */
  public void begin(int type)
  {
    // Type 0 takes a shared read lock; any other value takes the exclusive write lock.
    if (type == 0) {
      lock_.acquireRead();
    }
    else {
      lock_.acquireWrite();
    }
  }

  /** end, the class implementing this interface on a
   *  particular repository may need to call some
   *  specific commit/rollback functionality.
   *  here it just needs to release the r/w lock.
   */
  public void end()
  {
    lock_.release();
  }

  /** execute, update the queue in some predefined
   *  manner.
   */
  protected abstract void execute(Any operation);

  /** fileExists is the equivalent of calling
   *  the C stat function, except that it simply
   *  returns true if the file exists or false
   *  otherwise.
   */
  protected boolean fileExists(String filename)
  {
    java.io.File myFile = new java.io.File(filename);

    return myFile.exists();
  }

  /** initDatabase will open the database, reading
   *  it into memory and executing each of the items
   *  extracted from the queue. It will also set up
   *  the temporary files used for update/backup and
   *  if all goes well will set the update_ flag.
   */
  protected void initDatabase(String dir, String dbname)
  {
    logFile_       = dir + java.io.File.separator + dbname + ".db";
    logFileNew_    = dir + java.io.File.separator + dbname + ".new";
    logFileBackup_ = dir + java.io.File.separator + dbname + ".bak";

    // Recover as needed.
    if (!fileExists(logFile_) && fileExists(logFileBackup_))
    {
      Any toLog[] = { orb_.create_any() };
      toLog[0].insert_string(logFile_);

      logger_.report_message (
                "IT_TRADER",
                100,
                (short) 16,
                EventMessages.TRADER_DB_NOT_FOUND,
                toLog
            );

      if (!rename(logFileBackup_, logFile_))
      {
        Any toLog3[] = { orb_.create_any(), orb_.create_any() };

        toLog3[0].insert_string(logFileBackup_);
        toLog3[1].insert_string(logFile_);

        logger_.report_message (
                 "IT_TRADER",
                 90,
                 (short) 32,
                 EventMessages.TRADER_DB_RENAME_ERROR,
                 toLog3
             );

        throw new org.omg.CORBA.PERSIST_STORE();
      }
    }

    if (fileExists(logFile_))
    {
      //
      // Open the input file stream.
      //
      java.io.FileInputStream fis = null;
      java.io.BufferedReader  in  = null;

      try
      {
        fis = new java.io.FileInputStream(logFile_);
        in = new java.io.BufferedReader (new java.io.InputStreamReader(fis));
      } 
      catch (java.io.IOException ioe) {

        Any toLog4[] = { orb_.create_any(), orb_.create_any() };

        toLog4[0].insert_string(logFile_);
        toLog4[1].insert_string(ioe.toString());

        logger_.report_message (
                 "IT_TRADER",
                 90,
                 (short) 32,
                 EventMessages.TRADER_DB_OPEN_ERROR,
                 toLog4
             );

        throw new org.omg.CORBA.PERSIST_STORE();
      }

      // Read in each of the lines and execute in succession
      try
      {
        // The version is read only to consume the first record; a mismatch is not acted on.
        readVersion(in);

        Any operation = readAny(in);
        // A null from readAny marks end of file; each record is replayed in write order.
        while (operation != null)
        {
          execute(operation);
          operation = readAny(in);
        }
      }
      catch (java.io.IOException ioe) 
      {
        // On read failure only the raw stream is closed before PERSIST_STORE is thrown.
        try {
          fis.close();
        } catch (java.io.IOException e_ign) {}
        // log message
        Any toLog2[] = { orb_.create_any(), orb_.create_any() };

        toLog2[0].insert_string(logFile_);
        toLog2[1].insert_string(ioe.toString());

        logger_.report_message (
                 "IT_TRADER",
                 90,
                 (short) 32,
                 EventMessages.TRADER_DB_READ_ERROR,
                 toLog2
             );

        throw new org.omg.CORBA.PERSIST_STORE();
      }

      // We have now processed all of the operations extracted
      // from the queue, so close the input stream.
      try {
        fis.close();
      } catch (java.io.IOException e_ign) {}

      // Finally, Open the log file for writing
      openLog();
      
      update_ = true;
    }
    else
    {
      try
      {
        openLog();
        writeVersion();
        update();
        update_ = true;
      }
      catch (java.io.IOException iof_ex)
      {
        Any toLog[] = { orb_.create_any(), orb_.create_any() };
        toLog[0].insert_string(logFile_);
        toLog[1].insert_string(iof_ex.toString());

        logger_.report_message (
                 "IT_TRADER",
                 90,
                 (short) 32,
                 EventMessages.TRADER_DB_INIT_ERROR,
                 toLog);

        throw new org.omg.CORBA.PERSIST_STORE();
      }
    }
  }

  /** openLog, open the database file used for writing
   *  queue operations to disk. We have to open with
   *  the append flag set to true.
   */
  protected void openLog()
  {
    try
    {
      os_ = new java.io.FileOutputStream (logFile_, true);
    }
    catch (java.io.IOException ioe)
    {
      Any toLog4[] = { orb_.create_any(), orb_.create_any() };

      toLog4[0].insert_string(logFile_);
      toLog4[1].insert_string(ioe.toString());

      logger_.report_message (
               "IT_TRADER",
               90,
               (short) 32,
               EventMessages.TRADER_DB_OPEN_ERROR,
               toLog4
           );

      throw new org.omg.CORBA.PERSIST_STORE();
    }
  }

  /** readAny reads the next entry from the input file
   *  and CDR decodes it into an Any.
   */
  protected Any readAny(java.io.BufferedReader in)
    throws java.io.IOException
  {
    // Each record is one line holding the hex form of a CDR-encoded Any; e.g. 4 encoded bytes
    // become an 8-character line.
    String myString;

    // Read the CDR encstring from the log
    if ((myString = in.readLine()) == null)
    {
      return (Any)null;
    }

    // Convert the CDR encstring into a
    // byte array for the call to decode().
    byte[] pinstring = StringAndHexUtility.hexString2Bytes(myString);

    Any pinany = null;

    try {
      pinany = cdrCodec_.decode(pinstring);
    } 
    catch (FormatMismatch fm) {
      // Decode errors surface as IOException so the caller's read-error path handles them.
      throw new java.io.IOException("Format mismatch during CDR Decoding");
    }

    return pinany;
  }

  private boolean readVersion(java.io.BufferedReader in)
    throws java.io.IOException
  {
    org.omg.CORBA.Any any = readAny(in);

    if (any == null)
    {
      return false;
    }

    String version = any.extract_string();
    // Throws if the first record is not a string.
    if (version.equals(AbstractDB_impl.CURRENT_VERSION))
    {
      return true;
    }

    return false;
  }

  /** rename is the equivalent of calling
   *  the C rename function, except that it simply
   *  returns true if the rename succeeds or false
   *  otherwise.
   */
  protected boolean rename(String oldname, String newname)
  {
    java.io.File myFile    = new java.io.File(oldname);
    java.io.File newName   = new java.io.File(newname);

    return (myFile.renameTo(newName));
  }

  /** update must be implemented by subclasses
   *  and generally means they have to walk
   *  the entire data structure, writing it out
   *  as sets of data to the os_ file.
   */
  protected abstract void update() throws java.io.IOException;


  /** updateJournal will compact the journal
   *  file. It will write the database to disk
   *  via a set of insertion operations in a
   *  temporary file. Once the entire queue has
   *  been flushed to disk, it will rename the
   *  old db file to .bak, and the new .new to
   *  .db, then re-open the db file and continue.
   */
  void updateJournal()
  {
    if (update_ == false) 
    {
      return; // Updates have not started, so don't recompact
    }

    // Close the current os_, and open logFileNew_ as the new os_

    try {
      os_.close();
      // Opened without append, so a stale .new from an earlier failed run is overwritten.
      os_ = new java.io.FileOutputStream (logFileNew_);
    }
    catch (java.io.IOException ioe)
    {
      Any toLog4[] = { orb_.create_any(), orb_.create_any() };

      toLog4[0].insert_string(logFileNew_);
      toLog4[1].insert_string(ioe.toString());

      logger_.report_message (
               "IT_TRADER",
               90,
               (short) 32,
               EventMessages.TRADER_DB_OPEN_ERROR,
               toLog4
           );

      throw new org.omg.CORBA.PERSIST_STORE();
    }

    // Suppress flushing after each write while the
    // database is rewritten.
    noflush_ = true;

    // Now call the update method on this object
    // that should write the database to file in
    // the new update file (logfileNew_).

    try {
      try
      {
        writeVersion();
        update();
      }
      catch (java.io.IOException ioe)
      {
        Any toLog4[] = { orb_.create_any(), orb_.create_any() };

        toLog4[0].insert_string(logFileNew_);
        toLog4[1].insert_string(ioe.toString());

        logger_.report_message (
                 "IT_TRADER",
                 90,
                 (short) 32,
                 EventMessages.TRADER_DB_COMPACT_ERROR,
                 toLog4
             );

        throw new org.omg.CORBA.PERSIST_STORE();
      }
    }
    catch (org.omg.CORBA.PERSIST_STORE pex)
    {
      // On failure the old .db is untouched, so it is reopened for appending and the error
      // rethrown.
      noflush_ = false;

      try {
        os_.close();
      } catch (java.io.IOException ex) {}

      openLog();

      throw pex;
    }

    // Now close the update file, turn the noflush_ flag
    // off and rename the current db to .bak and the new
    // one to .db.

    try {
      os_.close();
    } catch (java.io.IOException ex2) {}

    noflush_ = false;

    // Failure here is only logged; the next rename can still replace .db.
    if (!rename(logFile_, logFileBackup_))
    {
      Any toLog3[] = { orb_.create_any(), orb_.create_any() };

      toLog3[0].insert_string(logFile_);
      toLog3[1].insert_string(logFileBackup_);

      logger_.report_message (
                 "IT_TRADER",
                 100,
                 (short) 16,
                 EventMessages.TRADER_DB_RENAME_ERROR,
                 toLog3
             );
    }

    // If this fails, .db may already be .bak, which initDatabase recovers on the next start.
    if (!rename(logFileNew_, logFile_))
    {
      Any toLog3[] = { orb_.create_any(), orb_.create_any() };

      toLog3[0].insert_string(logFileNew_);
      toLog3[1].insert_string(logFile_);

      logger_.report_message (
                 "IT_TRADER",
                 90,
                 (short) 32,
                 EventMessages.TRADER_DB_RENAME_ERROR,
                 toLog3
             );

      throw new org.omg.CORBA.PERSIST_STORE();
    }

    java.io.File backup = new java.io.File(logFileBackup_);
    backup.delete();

    // Open the log file for writing
    openLog();
    // Now reset the update_ flag

    update_ = false;
  }

  /** writeAny will convert an Any into a CDR 
   *  encoded string and write that to the journal
   *  log file.
   */
  protected void writeAny(Any anything)
    throws java.io.IOException
  {
    byte[] pinstring = null;

    try {
      pinstring = cdrCodec_.encode(anything);
    } 
    catch (InvalidTypeForEncoding fm) {
      throw new java.io.IOException("Invalid Type for CDR Encoding");
    }

    // Newline terminates each record, matching readLine in readAny.
    String string = StringAndHexUtility.bytes2HexString(pinstring,pinstring.length);

    os_.write(string.getBytes());
    os_.write('\n');
  }

  /** writeLog writes an operation to the journal
   *  file. It simply takes an Any prepared by the
   *  caller, converts that to a CDR encoded string
   *  and tries to write it to disk.
   * 
   *  If the write fails, the error is logged and
   *  PERSIST_STORE is thrown.
   */
  protected void writeLog(Any anything)
  {
    try
    {
      writeAny(anything);
      // Flushing after every write keeps each operation on disk before the call returns, except
      // during compaction.
      if (noflush_ == false) {
        os_.flush();
      }
    }
    catch(java.io.IOException e)
    {
      Any toLog4[] = { orb_.create_any(), orb_.create_any() };

      toLog4[0].insert_string(logFile_);
      toLog4[1].insert_string(e.toString());

      logger_.report_message (
               "IT_TRADER",
               90,
               (short) 32,
               EventMessages.TRADER_DB_WRITE_ERROR,
               toLog4);

      throw new org.omg.CORBA.PERSIST_STORE();
    }    
  }
  private void writeVersion() throws java.io.IOException
  {
    org.omg.CORBA.Any any = orb_.create_any();
    any.insert_string(AbstractDB_impl.CURRENT_VERSION);
    // Goes through writeLog, so failures become PERSIST_STORE rather than IOException.
    writeLog(any);
  }

  /**
   * Written as the first journal record each time a journal is created or compacted.
   */
  private static final String CURRENT_VERSION = "2.0.0";
}
