/*
 * Base for trader stores that persist their state as a journal of CDR-encoded Anys, one hex text
 * line per record, guarded by a read/write lock. initDatabase either replays an existing journal
 * record by record through the subclass's execute, or starts a new one with a version record
 * followed by the subclass's update snapshot. Later changes are appended through writeLog.
 * updateJournal compacts the journal by writing a fresh snapshot to a .new file and swapping it
 * in, keeping a .bak copy until the swap succeeds. The constructor supplies the logger and codec,
 * and initDatabase must run before writeLog because it opens os_.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.fps.impl.RWLock;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.CodecFactoryPackage.UnknownEncoding;
import org.omg.IOP.CodecPackage.FormatMismatch;
import org.omg.IOP.CodecPackage.InvalidTypeForEncoding;
import org.omg.IOP.Encoding;

abstract class AbstractDB_impl implements AbstractDB
{
    protected ORB orb_;
    private Codec cdrCodec_;
    private RWLock lock_ = new RWLock();
    /**
     * Full paths of the live journal (.db), the compaction target (.new) and the backup (.bak),
     * all built in initDatabase.
     */
    protected String logFile_;
    protected String logFileNew_;
    protected String logFileBackup_;
    /**
     * Output stream of the current journal. openLog replaces it with an append stream, and
     * updateJournal points it at the .new file while compacting.
     */
    protected FileOutputStream os_;
    protected EventLog logger_;
    /**
     * Set once initDatabase has loaded or created the journal; updateJournal returns at once while
     * it is false.
     */
    protected boolean update_;
    /**
     * When true, writeLog skips the flush after each record, so a compaction snapshot is written
     * without a flush per record.
     */
    protected boolean noflush_;

    AbstractDB_impl(ORB orb)
    {
        orb_ = orb;
        update_ = false;
        noflush_ = false;
        // Get hold of the logger interface
        try
        {
            // The logger is resolved first because every later error path reports through it. If
            // it cannot be resolved, the constructor only prints a message and throws INTERNAL.
            logger_ = 
                EventLogHelper.narrow(orb_.resolve_initial_references(
                "IT_EventLog"));
        }
        catch (InvalidName ex)
        {
            System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
            throw new INTERNAL();
        }
        
        try 
        {
            // Obtain the CDR codec
            CodecFactory factory = null;
            factory = CodecFactoryHelper.narrow(
                orb.resolve_initial_references("CodecFactory"));
            Encoding encoding = new Encoding((short)0, (byte)1, (byte)2);
            // This codec backs writeAny and readAny. Any failure to obtain it is logged and aborts
            // construction with INTERNAL.
            cdrCodec_ = factory.create_codec(encoding);
        }
        catch (InvalidName ex)
        {
            // Failed to obtain the default codec factory
           Any[] params = {orb_.create_any()};
           params[0].insert_string("CodecFactory");
           logger_.report_message("IT_TRADER",
                    30,
                    (short)64,
                    EventMessages.COULD_NOT_GET_INITIAL_REF, params);            
           throw new INTERNAL();
        }
        catch (UnknownEncoding ex)
        {
            // Unable to obtain requested encoding codec
            logger_.report_message("IT_TRADER",
                    30,
                    (short)64,
                    EventMessages.UNKNOWN_CODEC_ENCODING,
                    new Any[0]);
            throw new INTERNAL();
        }
    } // end of constructor

    /**
     * Any mode other than READ, not only WRITE, takes the exclusive write lock.
     */
    public void begin(int mode) {
	if (mode == READ)
	    lock_.acquireRead();
	else
	    lock_.acquireWrite();
    }

    /**
     * Releases whichever lock begin took, so each begin must be paired with exactly one end.
     */
    public void end() {
	lock_.release();
    }

    /**
     * For dbdir "data" and name "types" on a system whose separator is "/", the paths become
     * data/types.db, data/types.new and data/types.bak.
     */
    protected void initDatabase(String dbdir, String name) {
	// Initialize variables.
	logFile_ = 
	    new StringBuffer().
		append(dbdir).append(File.separator).append(name).
		append(".db").toString();
	logFileNew_ = 
	    new StringBuffer().
		append(dbdir).append(File.separator). append(name).
		append(".new").toString();
	logFileBackup_ = 
	    new StringBuffer().
		append(dbdir).append(File.separator).append(name).
		append(".bak").toString();

	// A .bak without a .db means a compaction stopped after moving the journal aside, so the
	// backup is renamed back before reading. If that rename fails, startup fails with
	// PERSIST_STORE.
	boolean rename = false;
	// If persistence log not present, but backup is,
	// then assume server failed during compaction.
	if (!fileExists(logFile_) && fileExists(logFileBackup_)) {
	    Any[] params = {orb_.create_any()};
	    params[0].insert_string(logFile_);
	    logger_.report_message("IT_TRADER",
		100,
		(short)16,
		EventMessages.TRADER_DB_NOT_FOUND,
		params);
	    rename = rename(logFileBackup_, logFile_);
	    if (!rename) {
		params = new Any[]{orb_.create_any(),
				   orb_.create_any()
		};
		params[0].insert_string(logFileBackup_);
		params[1].insert_string(logFile_);
		logger_. report_message("IT_TRADER",
		    90,
		    (short)32,
		    EventMessages.TRADER_DB_RENAME_ERROR,
		    params);
		throw new PERSIST_STORE();
	    }
	}

	// Read persistence log.
	if (fileExists(logFile_)) {
	    FileInputStream is = null;
	    BufferedReader r = null;
	    try {
		is = new FileInputStream(logFile_);
		r = new BufferedReader(new InputStreamReader(is));
	    } catch (IOException ex) {
		Any[] params = {orb_.create_any(),
				orb_.create_any()};
		params[0].insert_string(logFile_);
		params[1].insert_string(ex.toString());
		logger_. report_message("IT_TRADER",
		    90,
		    (short)32,
		    EventMessages.TRADER_DB_OPEN_ERROR,
		    params);
		throw new PERSIST_STORE();
	    }
	    // The first record is the version string, and every record after it is handed to the
	    // subclass's execute in file order to rebuild state.
	    try {
		// Read version.
		readVersion(r);
		// Execute persistence log.
		Any any = null;
		// readAny returns null at end of file, which ends the replay; a bad hex line or a CDR
		// decode failure surfaces as IOException.
		while ((any = readAny(r)) != null) {
		    execute(any);
		}
	    } catch (IOException ex) {
		try {
		    is.close();
		} catch (IOException e) {
		}
		Any[] params = {orb_.create_any(),
				orb_.create_any()
		};
		params[0].insert_string(logFile_);
		params[1].insert_string(ex.toString());
		logger_.report_message("IT_TRADER",
		    90,
		    (short)32,
		    EventMessages.TRADER_DB_READ_ERROR,
		    params);
		throw new PERSIST_STORE();
	    }
	    try {
		is.close();
	    } catch (IOException e) { 
	    }
	    // The journal is reopened in append mode, so new records follow the replayed ones.
	    openLog();
	    // Allow persistence updates.
	    update_ = true;
	} else {
	    // Initialize new persistence log.
	    try {
		// openLog creates the empty file. The version record goes first so that a later
		// readVersion finds it, then update writes the current state.
		openLog();
		writeVersion();
		update();
		// Allow persistence updates.
		update_ = true;
	    } catch (IOException ex) {
		Any[] params = {orb_.create_any(),
				orb_.create_any()};
		params[0].insert_string(logFile_);
		params[1].insert_string(ex.toString());
		logger_.report_message("IT_TRADER",
		    90,
		    (short)32,
		    EventMessages.TRADER_DB_INIT_ERROR,
		    params);
		throw new PERSIST_STORE();
	    }
	}
    } // end initDatabase()

    protected abstract void execute(Any any);

    void updateJournal() { // Reduce journal size.
	if (!update_)
	    return; // Not updating journal.
	try {
	    os_.close();
	    // The snapshot goes to the .new file, so the live journal stays intact if writing fails.
	    os_ = new FileOutputStream(logFileNew_);
	} catch (IOException ex) {
	    Any[] params = {orb_.create_any(),
			    orb_.create_any()
	    };
	    params[0].insert_string(logFileNew_);
	    params[1].insert_string(ex.toString());
	    logger_. report_message("IT_TRADER",
		90,
		(short)32,
		EventMessages.TRADER_DB_OPEN_ERROR,
		params);
	    // On failure the original journal is reopened for appending, so logging can continue
	    // before the exception propagates.
	    openLog();
	    throw new PERSIST_STORE();
	}
	// Per-record flushing is suppressed while the snapshot is written; the close that follows
	// flushes it.
	noflush_ = true;
	try {
	    try {
		writeVersion();
		update();
	    } catch (IOException ex) {
		Any[] params = {orb_.create_any(),
				orb_.create_any()
		};
		params[0].insert_string(logFileNew_);
		params[1].insert_string(ex.toString());
		logger_. report_message("IT_TRADER",
		    90,
		    (short)32,
		    EventMessages.TRADER_DB_COMPACT_ERROR,
		    params);
		throw new PERSIST_STORE();
	    }
	} catch (PERSIST_STORE ex) {
	    // Fall back to appending to the existing log.
	    noflush_ = false;
	    try {
		os_.close();
	    } catch (IOException e) {
	    }
	    openLog();
	    // Before rethrowing, os_ is restored to the live journal in append mode and flushing is
	    // turned back on.
	    throw ex;
	}
		try {
	    os_.close();
		} catch (IOException e) {
		}
	noflush_ = false;
	// The old journal is moved aside to .bak first, so initDatabase can recover it if the process
	// stops before the .new file takes its place. A failure here is only logged.
	if (!rename(logFile_, logFileBackup_)) {
	    Any[] params = {orb_.create_any(),
			    orb_.create_any()
	    };
	    params[0].insert_string(logFile_);
	    params[1].insert_string(logFileBackup_);
	    logger_. report_message("IT_TRADER",
		100,
		(short)16,
		EventMessages.TRADER_DB_RENAME_ERROR,
		params);
			}
			// If the new journal cannot become .db, the code reopens whichever journal it can, the
			// existing .db or the restored backup, and then throws PERSIST_STORE.
			if (!rename(logFileNew_, logFile_)) {
			    Any[] params = {orb_.create_any(),
				orb_.create_any()
				};
				params[0].insert_string(logFileNew_);
				params[1].insert_string(logFile_);
				logger_. report_message("IT_TRADER",
				    90,
				    (short)32,
				    EventMessages.TRADER_DB_RENAME_ERROR,
				    params);
				if (fileExists(logFile_) || rename(logFileBackup_, logFile_))
				    openLog();
				throw new PERSIST_STORE();
			}
	// The backup is deleted only after the swap has succeeded.
	new File(logFileBackup_).delete();
	openLog();
	update_ = false;
    } // updateJournal()

    protected abstract void update() throws IOException;

    protected void openLog() {
	try {
	    os_ = new FileOutputStream(logFile_, true);
	} catch (IOException ex) {
	    Any[] params = {orb_.create_any(),
			    orb_.create_any()
	    };
	    params[0].insert_string(logFile_);
	    params[1].insert_string(ex.toString());
	    logger_. report_message("IT_TRADER",
		90,
		(short)32,
		EventMessages.TRADER_DB_OPEN_ERROR,
		params);
	    throw new PERSIST_STORE();
	}
    }

    protected void writeLog(Any any) {
	try {
	    writeAny(any);
	    // Each record is flushed right away unless noflush_ is set, so it reaches the file before
	    // writeLog returns.
	    if (!noflush_)
		os_.flush();
	} catch (IOException ex) {
	    Any[] params = {orb_.create_any(),
			    orb_.create_any()
	    };
	    params[0].insert_string(logFile_);
	    params[1].insert_string(ex.toString());
	    logger_. report_message("IT_TRADER",
		90,
		(short)32,
		EventMessages.TRADER_DB_WRITE_ERROR,
		params);
	    throw new PERSIST_STORE();
	}
    }

    protected boolean fileExists(String file) {
	return new File(file).exists();
    }

    /**
     * The version record is an Any holding the string "2.0.0", written as the first line of every
     * new or compacted journal.
     */
    private void writeVersion()
	throws IOException {
	Any any = orb_.create_any();
	any.insert_string("2.0.0");
	writeLog(any);
    }

    private boolean readVersion(BufferedReader r)
	throws IOException {
	// Returns false for an empty file or a different version string. initDatabase calls it only to
	// move past the first record.
	Any any = readAny(r);
	if (null == any) {
	    return false;
	}
	String version = any.extract_string();
	return version.equals("2.0.0");
    }

    // Converts Any to text (hex) and writes to a line.
    protected void writeAny(Any any) throws IOException {
	byte[] data = null;
	try {
	    // An encoding failure is turned into IOException, so callers handle it the same way as a
	    // write error.
	    data = cdrCodec_.encode(any);
	} catch (InvalidTypeForEncoding ex) {
	    throw new IOException("Invalid Type for CDR Encoding");
	}
	// Hex text keeps each record on one line, which lets readAny read it back with readLine.
	String ascii = 
	    StringAndHexUtility.bytes2HexString(data, data.length);
	os_.write(ascii.getBytes());
	os_.write('\n');
    }

    // Reads a line and converts from text (hex) to an Any.
    protected Any readAny(BufferedReader r) throws IOException {
	String line = r.readLine();
	if (null == line)
	    return null;
	byte[] data = StringAndHexUtility.hexString2Bytes(line);
	Any any = null;
	try {
	    any = cdrCodec_.decode(data);
	} catch (FormatMismatch ex) {
	    throw new IOException("Format mismatch during CDR Decoding");
	}
	return any;
    }

    /**
     * File.renameTo reports failure by returning false rather than throwing, which the callers
     * check.
     */
    protected boolean rename(String from, String to) {
	return new File(from).renameTo(new File(to));
    }

}
