/*
 * Keeps a database as a journal file with one record per line: each record is a CORBA Any,
 * CDR-encapsulated by a codec and hex-encoded onto one text line. initDatabase either replays an
 * existing .db file through the subclass's execute, or starts a new file with a version record and
 * the subclass's update, and then leaves an append stream open for writeLog. When the configured
 * reaper interval is positive, the constructor starts a background thread that periodically
 * rewrites the whole journal under the write lock via updateJournal, using .new and .bak files.
 * Callers bracket access with begin and end, and shutdown stops the thread.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.CodecFactoryPackage.UnknownEncoding;
import org.omg.IOP.CodecPackage.FormatMismatch;
import org.omg.IOP.CodecPackage.InvalidTypeForEncoding;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;

/** Captures common functionality for Proxy Store databases. */
abstract class AbstractDB_impl implements AbstractDB, Runnable
{


    /**
     * Supplies the Any instances for log parameters and version records; set once in the
     * constructor.
     */
    protected ORB orb_;

    /** CDR encapsulation codec used for journal records. */
    private org.omg.IOP.Codec cdrCodec_;

    /* Read-write lock guarding database access. */
    private RWLock lock_;

    /** Journal compaction interval, in minutes. */
    private int interval_;

    /** Journal compaction countdown counter, in minutes. */
    private int counter_;

    /**
     * Paths of the live journal, the compaction target and the compaction backup, all built by
     * initDatabase from one home directory and base name, so initDatabase must run before openLog,
     * writeLog or updateJournal.
     */
    protected String logFile_;
    protected String logFileNew_;
    protected String logFileBackup_;
    /**
     * Append stream on the live journal outside compaction; during updateJournal it points at the
     * .new file, so records written through writeLog in that phase land there.
     */
    protected FileOutputStream os_;

    /** Event Log for DB Manager */
    protected com.gallerel.corba.IT_Logging.EventLog logger_;


    /** Whether to continue or stop background thread. */
    private boolean stop_;


    /**
     * Set at the end of initDatabase and cleared by a successful updateJournal; while false,
     * compaction is skipped, and nothing else in this class sets it back to true.
     */
    protected boolean update_;
    /**
     * True only while updateJournal writes the .new file, so writeLog skips its per-record flush
     * during the bulk rewrite; every path out of that phase resets it.
     */
    protected boolean noflush_;


    /**
     * Resolves the event log before the codec so the codec failure paths can report through
     * logger_, while a failure to get the event log can only print to standard output. Both kinds
     * of failure end in INTERNAL, so no instance exists without a logger and a codec.
     */
    AbstractDB_impl(ORB orb, ProxyService fps)
    {
        // Create read-write lock.
        lock_ = new RWLock();

        orb_ = orb;
        update_ = false;
        noflush_ = false;

        // Set wait-stop flag.
        stop_ = false;

        // Get a reference to the IONA Log Mgr.
        try {
            org.omg.CORBA.Object obj =
                    orb_.resolve_initial_references("IT_EventLog");
            logger_ = EventLogHelper.narrow(obj);
        } catch (InvalidName e) {
            System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
            throw new org.omg.CORBA.INTERNAL();
        }

        // Create a CDR encapsulation codec (GIOP 1.2).

        try {
            org.omg.CORBA.Object obj = 
                    orb.resolve_initial_references("CodecFactory");
            CodecFactory codecFactory = CodecFactoryHelper.narrow(obj);
            Encoding encoding = new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 
                    1, (byte) 2);
            cdrCodec_ = codecFactory.create_codec(encoding);
        } catch (InvalidName e) {
            Any[] msgParams = new Any[1];
            msgParams[0] = orb_.create_any();
            msgParams[0].insert_string("CodecFactory");
            logger_.report_message("IT_FPS", 
                                   30, 
                                   (short) 64, 
                                   EventMessages.COULD_NOT_GET_INITIAL_REF, 
                                   msgParams);
            throw new org.omg.CORBA.INTERNAL();
        } catch (UnknownEncoding e) {
            logger_.report_message("IT_FPS", 
                                   30, 
                                   (short) 64, 
                                   EventMessages.UNKNOWN_CODEC_ENCODING, 
                                   new Any[0]);
            throw new org.omg.CORBA.INTERNAL();
        }

        // The thread is started only for a positive interval; with 0 no thread runs, and shutdown
        // then has nothing to stop.
        counter_ = 0;
        Configuration config = fps.configuration();
        interval_ = config.proxy_reaper_interval();
        if (interval_ > 0) {
            new Thread(this).start();
        }
    }


    public void begin(int mode)
    {
        // Mode 0 takes a read lock, any other mode a write lock.
        if (mode == 0) {
            lock_.acquireRead();
        } else {
            lock_.acquireWrite();
        }
    }


    /**
     * Releases the lock taken by the matching begin, whether read or write; each begin needs
     * exactly one end, as run does in its finally block.
     */
    public void end()
    {
        lock_.release();
    }


    /**
     * Subclass hook that applies one replayed record during initDatabase; it receives the records
     * after the version record, in file order.
     */
    protected abstract void execute(Any log);


    protected boolean fileExists(String name)
    {
        File file = new File(name);
        return file.exists();
    }


    /**
     * Builds the three journal paths, repairs the state left when updateJournal had renamed .db to
     * .bak but not yet .new to .db, then either replays or creates the journal. Any I/O failure is
     * reported and becomes PERSIST_STORE. On return os_ appends to the .db file and update_ is
     * true, so the first compaction rewrites the file.
     */
    protected void initDatabase(String home, String base)
    {
        // Example: home /var/fps and base proxies give /var/fps/proxies.db, /var/fps/proxies.new
        // and /var/fps/proxies.bak, joined with the platform separator.
        logFile_ = home + File.separator + base + ".db";
        logFileNew_ = home + File.separator + base + ".new";
        logFileBackup_ = home + File.separator + base + ".bak";

        // A missing .db next to an existing .bak is the gap between the two renames in
        // updateJournal; renaming .bak back restores the journal as it was before that compaction.
        if (!fileExists(logFile_) && fileExists(logFileBackup_)) {
            Any[] msgParams = null;

            msgParams = new Any[1];
            msgParams[0] = orb_.create_any();
            msgParams[0].insert_string(logFile_);
            logger_.report_message("IT_FPS", 
                                   100, 
                                   (short) 16, 
                                   EventMessages.FPS_DB_NOT_FOUND, 
                                   msgParams);

            // A failed restore aborts here; otherwise the code would fall through to the else
            // branch and create a new, empty journal beside the backup.
            if (! rename(logFileBackup_, logFile_)) {
                msgParams = new Any[2];
                msgParams[0] = orb_.create_any();
                msgParams[0].insert_string(logFileBackup_);
                msgParams[1] = orb_.create_any();
                msgParams[1].insert_string(logFile_);
                logger_.report_message(
                        "IT_FPS", 
                        90, 
                        (short) 32, 
                        EventMessages.FPS_DB_RENAME_ERROR, 
                        msgParams);
                throw new org.omg.CORBA.PERSIST_STORE();
            }
        }

        FileInputStream is = null;
        BufferedReader r = null;
        if (fileExists(logFile_)) {
            // Read in existing database.
            try {
                is = new FileInputStream(logFile_);
                r = new BufferedReader(new InputStreamReader(is));	
            } catch (IOException e) {
                Any[] msgParams = new Any[2];
                msgParams[0] = orb_.create_any();
                msgParams[0].insert_string(logFile_);
                msgParams[1] = orb_.create_any();
                msgParams[1].insert_string(e.toString());
                logger_.report_message(
                        "IT_FPS", 
                        90, 
                        (short) 32, 
                        EventMessages.FPS_DB_OPEN_ERROR, 
                        msgParams);
                throw new org.omg.CORBA.PERSIST_STORE();
            }
            try {
                // Consumes the version record first, so execute only sees data records; readAny
                // returns null at end of file, which ends the loop.
                readVersion(r);
                while (true) {
                    Any log = readAny(r);
                    if (log == null) {
                        break;
                    }
                    execute(log);
                }
            } catch (IOException e) {
                // On a read or decode failure the input is closed before PERSIST_STORE; records
                // already passed to execute stay applied.
                try {
                    is.close();	
                } catch (IOException ie) {}
                Any[] msgParams = new Any[2];
                msgParams[0] = orb_.create_any();
                msgParams[0].insert_string(logFile_);
                msgParams[1] = orb_.create_any();
                msgParams[1].insert_string(e.toString());
                logger_.report_message(
                        "IT_FPS", 
                        90, 
                        (short) 32, 
                        EventMessages.FPS_DB_READ_ERROR, 
                        msgParams);
                throw new org.omg.CORBA.PERSIST_STORE();
            }
            try {
                is.close();	
            } catch (IOException e) {}

            // Appends after the replayed records, so the existing journal is kept; update_ is set
            // so the first compaction rewrites it.
            openLog();
            update_ = true;
        } else {
            // Create new database.
            try {
                // A new journal is opened, which creates the file, receives the version record,
                // and then gets the current state from the subclass's update.
                openLog();
                writeVersion();
                update();
                update_ = true;
            } catch (IOException e) {
                Any[] msgParams = new Any[2];
                msgParams[0] = orb_.create_any();
                msgParams[0].insert_string(logFile_);
                msgParams[1] = orb_.create_any();
                msgParams[1].insert_string(e.toString());
                logger_.report_message(
                        "IT_FPS", 
                        90, 
                        (short) 32, 
                        EventMessages.FPS_DB_INIT_ERROR, 
                        msgParams);
                throw new org.omg.CORBA.PERSIST_STORE();
            }
        }
    }


    /**
     * Opens in append mode, so reopening after a replay or a compaction keeps the records already
     * in .db; a failure becomes PERSIST_STORE.
     */
    protected void openLog()
    {
        try {
            os_ = new FileOutputStream(logFile_, true);
        } catch (IOException e) {
            Any[] msgParams = new Any[2];
            msgParams[0] = orb_.create_any();
            msgParams[0].insert_string(logFile_);
            msgParams[1] = orb_.create_any();
            msgParams[1].insert_string(e.toString());
            logger_.report_message(
                    "IT_FPS", 
                    90, 
                    (short) 32, 
                    EventMessages.FPS_DB_OPEN_ERROR, 
                    msgParams);
            throw new org.omg.CORBA.PERSIST_STORE();
        }
    }


    /**
     * Hook called by the background thread on every one-minute wake-up, before the compaction
     * counter is checked and without begin being called.
     */
    protected abstract void precompact();


    /**
     * Reads stop_ under the same monitor on which shutdown sets it, so subclass code can see a
     * pending shutdown.
     */
    protected synchronized boolean preempt()
    {
        return stop_;
    }


    /**
     * Reads one line, hex-decodes it and CDR-decodes the bytes; returns null only at end of file,
     * and a codec FormatMismatch is rethrown as IOException so callers handle a single failure
     * type.
     */
    protected Any readAny(BufferedReader br) throws IOException
    {
        String line = br.readLine();
        if (line == null) {
            return null;
        }

        byte[] cdr = StringAndHexUtility.hexString2Bytes(line);

        Any any = null;
        try {
            any = cdrCodec_.decode(cdr);
        } catch (FormatMismatch e) {
            throw new IOException("Format mismatch during CDR Decoding");
        }
        
        return any;
    }


    /**
     * Returns whether the first record is the string 2.0.0, or false for an empty file; in either
     * case that record is consumed.
     */
    private boolean readVersion(BufferedReader rdr) throws IOException
    {
        Any any = readAny(rdr);
        if (any == null) {
            return false;
        }

        String version = any.extract_string();
        return version.equals("2.0.0");
    }


    /**
     * Reports failure only through the boolean result of File.renameTo, so each caller decides
     * whether a failed rename aborts.
     */
    protected boolean rename(String oldName, String newName)
    {
        File oldFile = new File(oldName);
        File newFile = new File(newName);
        return oldFile.renameTo(newFile);
    }


    /**
     * Runs on the thread started by the constructor and holds this object's monitor except while
     * wait releases it, which is what lets shutdown set stop_ and notify. wait(60000) makes each
     * tick one minute; an interrupt is ignored and the loop rechecks stop_.
     */
    public synchronized void run()
    {
        while (!stop_) {
            try {
                wait(1 * 60 * 1000);
            } catch (InterruptedException e) {}

            // The recheck keeps a shutdown that arrived during the wait from triggering one more
            // precompact or compaction.
            if (!stop_) {
                precompact();

                // Compaction runs once the counter has reached the interval, on wake-up
                // interval+1: with interval 3, wake-ups 1 to 3 raise the counter to 3, wake-up 4
                // compacts, and the counter returns to 0.
                if (counter_ < interval_) {
                    counter_++;
                } else {
                    try {
                        // begin(1) takes the write lock for the whole rewrite; end and the counter
                        // reset are in finally, so they also run after a failed compaction.
                        begin(1);
                        updateJournal();
                    } catch (org.omg.CORBA.PERSIST_STORE e) {
                        // Already reported; the compaction is retried after the next interval.
                    } finally {
                        end();
                        counter_ = 0;
                    }
                }
            }
        }
    }


    /**
     * Only a positive interval started the thread, so only then is the flag set and the waiting
     * thread woken early; notify works because this method holds the monitor that run waits on.
     */
    public synchronized void shutdown()
    {
        if (interval_ > 0) {
            stop_ = true;

            notify();
        }
    }


    /**
     * Subclass hook that writes the complete current state; records written through writeLog go to
     * whatever os_ points at, which is the new .db at creation or the .new file during compaction.
     */
    protected abstract void update() throws IOException;


    /**
     * Writes the version record plus update's output into .new, then swaps the files: .db to .bak,
     * .new to .db, and deletes .bak. Every failure reopens an append stream on .db before throwing
     * PERSIST_STORE, so writeLog still has a stream. It returns at once while update_ is false,
     * and run calls it under the write lock.
     */
    void updateJournal()
    {
        if (!update_) {
            return;
        }

        try {
            os_.close();
            // Opened without the append flag, so a .new file left by an earlier failed compaction
            // is truncated.
            os_ = new FileOutputStream(logFileNew_);
        } catch (IOException e) {
            Any[] msgParams = new Any[2];
            msgParams[0] = orb_.create_any();
            msgParams[0].insert_string(logFileNew_);
            msgParams[1] = orb_.create_any();
            msgParams[1].insert_string(e.toString());
            logger_.report_message(
                    "IT_FPS", 
                    90, 
                    (short) 32, 
                    EventMessages.FPS_DB_OPEN_ERROR, 
                    msgParams); 
            // Restores the append stream on .db, closed just above, before failing.
            openLog();
            throw new org.omg.CORBA.PERSIST_STORE();
        }

        // Suppresses writeLog's per-record flush for the bulk rewrite.
        noflush_ = true;
        try {
            try {
                writeVersion();
                update();
            } catch (IOException e) {
                Any[] msgParams = new Any[2];
                msgParams[0] = orb_.create_any();
                msgParams[0].insert_string(logFileNew_);
                msgParams[1] = orb_.create_any();
                msgParams[1].insert_string(e.toString());
                logger_.report_message(
                        "IT_FPS", 
                        90, 
                        (short) 32, 
                        EventMessages.FPS_DB_COMPACT_ERROR, 
                        msgParams);
                throw new org.omg.CORBA.PERSIST_STORE();
            }
        } catch (org.omg.CORBA.PERSIST_STORE e) {
            noflush_ = false;
            try {
                os_.close();
            } catch (IOException ie){}
            openLog();
            throw e;
        }

        try {
            os_.close();
        } catch (IOException e) {}

        noflush_ = false;

        // A failed backup rename is only reported; the swap still tries to rename .new to .db
        // while the old .db is in place.
        if (!rename(logFile_, logFileBackup_)) {
            Any[] msgParams = new Any[2];
            msgParams[0] = orb_.create_any();
            msgParams[0].insert_string(logFile_);
            msgParams[1] = orb_.create_any();
            msgParams[1].insert_string(logFileBackup_);
            logger_.report_message(
                    "IT_FPS", 
                    100, 
                    (short) 16, 
                    EventMessages.FPS_DB_RENAME_ERROR, 
                    msgParams);
        }

        // If this rename fails after the backup rename succeeded, .bak is renamed back to .db
        // before the append stream is reopened.
        if (!rename(logFileNew_, logFile_)) {
            Any[] msgParams = new Any[2];
            msgParams[0] = orb_.create_any();
            msgParams[0].insert_string(logFileNew_);
            msgParams[1] = orb_.create_any();
            msgParams[1].insert_string(logFile_);
            logger_.report_message(
                    "IT_FPS", 
                    90, 
                    (short) 32,
                    EventMessages.FPS_DB_RENAME_ERROR,
                    msgParams);
            if (!fileExists(logFile_)) {
                rename(logFileBackup_, logFile_);
            }
            openLog();
            throw new org.omg.CORBA.PERSIST_STORE();
        }

        // Reached only after .new has become .db, so the backup is dropped; a .bak left behind is
        // ignored by initDatabase as long as .db exists.
        File file = new File(logFileBackup_);
        file.delete();

        openLog();

        // Cleared so later ticks skip the rewrite.
        update_ = false;
    }


    /**
     * One record per line: the codec output is hex-encoded and ended with a newline, which matches
     * readAny's readLine; InvalidTypeForEncoding becomes IOException.
     */
    protected void writeAny(Any any) throws IOException
    {
        byte[] cdr = null;
        try {
            cdr = cdrCodec_.encode(any);
        } catch (InvalidTypeForEncoding e) {
            throw new IOException("Invalid Type for CDR Encoding");
        }
        String hexstr = StringAndHexUtility.bytes2HexString(cdr, cdr.length);
        os_.write(hexstr.getBytes());
        os_.write('\n');
    }


    /**
     * Appends one record and, outside compaction, flushes it at once; an I/O failure is reported
     * and turned into the unchecked PERSIST_STORE.
     */
    protected void writeLog(Any log)
    {
        try {
            writeAny(log);

            if (!noflush_) {
                os_.flush();
            }
        } catch (IOException e) {
            Any[] msgParams = new Any[2];
            msgParams[0] = orb_.create_any();
            msgParams[0].insert_string(logFile_);
            msgParams[1] = orb_.create_any();
            msgParams[1].insert_string(e.toString());
            logger_.report_message(
                    "IT_FPS", 
                    90, 
                    (short) 32, 
                    EventMessages.FPS_DB_WRITE_ERROR, 
                    msgParams);
            throw new org.omg.CORBA.PERSIST_STORE();
        }
    }


    /**
     * Writes the string 2.0.0 as the first record of a new or compacted journal; readVersion
     * consumes it on the next load.
     */
    private void writeVersion()  throws IOException
    {
        Any any = orb_.create_any();
        any.insert_string("2.0.0");
        writeLog(any);
    }


}
