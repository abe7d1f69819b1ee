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

/**
 * Abstract base implementation for FPS databases.
 *
 * Updates are appended to the database store as text records in the form
 * of serialized CORBA Anys (CDR encoded data expressed as a Hex string).
 *
 * Each database is rebuilt when a reaper thread periodically compacts it.
 *
 * The rebuild writes a "header" record (the database version) and then
 * each "needed" update record. It relies on being able to persist all
 * data required to re-build the database state via just those records.
 */
abstract class AbstractDB_impl implements AbstractDB, Runnable {
    /**
     * Each database type reads and writes its own journal records, so it is a subclass of this
     * class and implements precompact, execute and update.
     */
    protected ORB   orb_;

    private Codec   cdrCodec_;

    private RWLock  lock_ = new RWLock();

    private int interval_;
    private int counter_;
    private boolean stop_;

    protected String logFile_;
    protected String logFileNew_;
    protected String logFileBackup_;
    protected FileOutputStream os_;
    protected com.gallerel.corba.IT_Logging.EventLog logger_;
    protected boolean update_; // has content been added/removed since update?
    protected boolean noflush_;
    
    AbstractDB_impl (ORB orb, ProxyService ps) {
    orb_ = orb;

    update_ = false;
    noflush_ = false;
    stop_ = false;
    try{
	logger_ = EventLogHelper.narrow(orb_.resolve_initial_references("IT_EventLog"));
    } catch (InvalidName ex) {
	System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);        
        throw new INTERNAL();
    }
    try {
	org.omg.CORBA.Object obj =  orb.resolve_initial_references("CodecFactory");
	CodecFactory codec_factory = CodecFactoryHelper.narrow(obj);
	cdrCodec_ = codec_factory.create_codec(new Encoding((short)0,(byte)1,(byte)2));
    }
    catch (InvalidName ex) {
        Any[] args = {orb_.create_any()};
        args[0].insert_string("CodecFactory");
	logger_.report_message(
			       "IT_FPS",30,(short)64,
			       EventMessages.COULD_NOT_GET_INITIAL_REF,args);
        throw new INTERNAL();
    } catch (UnknownEncoding e) {
        logger_.report_message("IT_FPS",30,
                               (short)64,
                               EventMessages.UNKNOWN_CODEC_ENCODING,new Any[0]);
        throw new INTERNAL();
    }
    counter_ = 0;
    interval_ = ps.configuration().proxy_reaper_interval();
    // The reaper thread exists only when the configured interval is positive; shutdown() checks
    // the same condition before signalling it.
    if (interval_ > 0) new Thread(this).start();
    }

    /**
     * The thread holds this monitor except while inside wait(), so preempt() and shutdown() can
     * only run between passes or during the wait.
     */
    public synchronized void run() 
    {
	while (!stop_) 
	{
	    try 
	    {
		// Interrupts and notify() both end the wait early, so stop_ is checked again before any
		// work is done.
		wait(120000); // 2 minutes between reapings
	    }
	    catch (InterruptedException ex) 
	    {
	    }
	    if (stop_)
	    {
		return;
	    }
	    // precompact() runs on every wakeup, but the journal is rebuilt only after interval_
	    // wakeups that skipped it. For example, interval 3 with 2-minute waits rebuilds on every
	    // fourth wakeup, about every 8 minutes.
	    precompact();
	    if (counter_ < interval_)
	    {
		counter_++;
	    }
	    else
	    {
		// The write lock is released and the counter reset even when updateJournal throws
		// PERSIST_STORE; that failure is already reported and retried after the next interval.
		try {
		    begin(WRITE);
		    updateJournal();
		}
		catch (PERSIST_STORE ex)
		{
		}
		finally
		{
		    end();
		    counter_ = 0;
		}
	    }
	}
    }
    /**
     * Called on every reaper wakeup under this object's monitor but without the database lock;
     * subclasses can poll preempt() to stop long work early.
     */
    protected abstract void precompact();
    
    /**
     * Tells whether the reaper thread has commenced its shutdown sequence
     */
    protected synchronized boolean preempt() 
    {
        return stop_;
    }

    /**
     * Called by owning service in order to shutdown the database.
     */
    public synchronized void shutdown()
    {
        if (interval_ > 0) {
            // If not zero then a background thread is running
            stop_ = true;
            notify();
        }
    }

    // Write lock for modifications, read lock for datastructure access
    public void begin(int kind) {
	// Callers must pair every begin() with exactly one end(), which releases whichever lock this
	// call took.
	if (kind == READ) 
	    lock_.acquireRead();
	else 
	    lock_.acquireWrite();
    }
    public void end() {
    	lock_.release();
    }

    protected void initDatabase(String directory, String filenameprefix)
    {
	// All three paths share one directory and prefix: .db is the live journal, .new is the
	// compaction target and .bak is the previous journal while the swap is in progress.
	logFile_ = directory + File.separator + filenameprefix + ".db";
	logFileNew_ = directory + File.separator + filenameprefix + ".new";
	logFileBackup_ = directory + File.separator + filenameprefix + ".bak";
	    
	// If the .db db does not exist, try to rename the .bak backup.
	if (!fileExists(logFile_) && fileExists(logFileBackup_))
	{
	    Any[] args = {orb_.create_any()};
	    args[0].insert_string(logFile_);
	    logger_.report_message("IT_FPS", 100, (short)16,
				   EventMessages.FPS_DB_NOT_FOUND, args);
	    		    
	    if (!rename(logFileBackup_, logFile_))
	    {
		Any[] args1 = {orb_.create_any(), orb_.create_any()};
		args1[0].insert_string(logFileBackup_);
		args1[1].insert_string(logFile_);
		logger_.report_message("IT_FPS", 90, (short)32,
				       EventMessages.FPS_DB_RENAME_ERROR, args1);
		throw new PERSIST_STORE();
	    }
	}

	if (fileExists(logFile_))
	{
	    FileInputStream fis = null; 
	    BufferedReader r = null;
	    try 
	    {
		fis = new FileInputStream(logFile_);
		r = new BufferedReader(new InputStreamReader(fis));
	    }
	    catch (IOException e) 
	    {
		Any[] args = {orb_.create_any(), orb_.create_any()};
		args[0].insert_string(logFile_);
		args[1].insert_string(e.toString());
		logger_.report_message("IT_FPS", 90,
				       (short)32, 
				       EventMessages.FPS_DB_OPEN_ERROR,
				       args);
		throw new PERSIST_STORE();
	    }                                
	    try {
		// The version record is read and checked, but the result is ignored, so a version mismatch
		// does not stop the replay. A file with no lines at all replays nothing.
		readVersion(r);
		Any a;
		while ((a=readAny(r)) != null)
		{
		    // Each record is replayed through the subclass in file order, so a later record can
		    // change state built by an earlier one.
		    execute(a);
		}
	    }
	    catch (IOException e) 
	    {
		try 
		{ 
		    fis.close(); 
		}
		catch (IOException ex) {}
		Any[] args = {orb_.create_any(), orb_.create_any()};
		args[0].insert_string(logFile_);
		args[1].insert_string(e.toString());
		logger_.report_message("IT_FPS", 90,
				       (short)32, 
				       EventMessages.FPS_DB_READ_ERROR,
				       args);
		throw new PERSIST_STORE();
	    }
            try { fis.close(); } catch (IOException e) {}
	    // New records are appended after the replayed ones. Setting update_ makes the first reaper
	    // pass compact the journal it has just loaded.
	    openLog();
	    update_ = true;
	} else {
	    try 
	    {
		openLog();
		// A fresh journal starts with the version header followed by a dump of the current state,
		// in the same layout compaction writes.
		writeVersion();
		update();
		update_ = true;
	    }
	    catch (IOException e) 
	    {
		Any[] args = {orb_.create_any(), orb_.create_any()};
		args[0].insert_string(logFile_);
		args[1].insert_string(e.toString());
		logger_.report_message("IT_FPS", 90,
				       (short)32, 
				       EventMessages.FPS_DB_INIT_ERROR,
				       args);
		throw new PERSIST_STORE();
	    }                                
	}
    }
    
    protected abstract void execute(Any a);

    void updateJournal() 
    {
	// With update_ false nothing has changed since the last rebuild, so the files are left
	// untouched.
	if (!update_) return; // All current, no update necessary
	    
	try 
	{
	    os_.close();
	    // os_ now points at the .new file, so update() and writeLog() write the compacted image
	    // there instead of appending to the live journal.
	    os_ = new FileOutputStream(logFileNew_);
	}
	catch (IOException e) 
	{
	    Any[] args = {orb_.create_any(), orb_.create_any()};
	    args[0].insert_string(logFileNew_);
	    args[1].insert_string(e.toString());
	    logger_.report_message("IT_FPS", 90,
				   (short)32, 
				   EventMessages.FPS_DB_OPEN_ERROR,
				   args);
	    openLog();
	    throw new PERSIST_STORE();
	}
	// Suppresses the flush after each record until the whole image has been written.
	noflush_ = true;
	try 
	{
	    try 
	    {
		writeVersion();
		update();
	    }
	    catch (IOException e) 
	    {
		Any[] args = {orb_.create_any(), orb_.create_any()};
		args[0].insert_string(logFileNew_);
		args[1].insert_string(e.toString());
		logger_.report_message("IT_FPS", 90,
				       (short)32, 
				       EventMessages.FPS_DB_COMPACT_ERROR,
				       args);
		throw new PERSIST_STORE();
	    }
	}
	catch (PERSIST_STORE ex)
	{
	    noflush_ = false;
	    try { os_.close(); } catch (IOException e) {}
	    // If writing the image fails, the partial .new file is left behind and logging goes back
	    // to appending to the unchanged .db file.
	    openLog(); // append to original log instead
	    throw ex;
	}
	try { os_.close(); } catch (IOException e) {}
	noflush_ = false;
	    
	// The old journal is kept as .bak until .new takes its place, so initDatabase can recover from
	// a crash between the two renames.
	if (!rename(logFile_, logFileBackup_))
	{
	    Any[] args = {orb_.create_any(), orb_.create_any()};
	    args[0].insert_string(logFile_);
	    args[1].insert_string(logFileBackup_);
	    logger_.report_message("IT_FPS", 100, (short)16,
				   EventMessages.FPS_DB_RENAME_ERROR, args);
	    // Continue anyway - this will NOT prevent system from working.
	}
	// If this rename fails after the backup rename succeeded, .bak is renamed back to .db
	// before the append stream is reopened.
	if (!rename(logFileNew_, logFile_))
	{
	    Any[] args = {orb_.create_any(), orb_.create_any()};
	    args[0].insert_string(logFileNew_);
	    args[1].insert_string(logFile_);
	    logger_.report_message("IT_FPS", 90,
				   (short)32, 
				   EventMessages.FPS_DB_RENAME_ERROR, args);
	    if (!fileExists(logFile_))
		rename(logFileBackup_, logFile_);
	    openLog();
	    throw new PERSIST_STORE();
	}
	// Delete backup file as no longer needed.
	new java.io.File(logFileBackup_).delete();
	    
	openLog(); // Reopen original log file not the backup
	// Cleared only after a complete swap; every failure path leaves update_ set, so the next due
	// pass tries again.
	update_ = false;
    }

    protected abstract void update() 
	throws IOException;
	
    protected void openLog() 
    {
	try 
	{
	    // Append to the existing log
	    os_ = new FileOutputStream(logFile_,true);
	}
	catch (IOException e) 
	{
	    Any[] args = {orb_.create_any(), orb_.create_any()};
	    args[0].insert_string(logFile_);
	    args[1].insert_string(e.toString());
	    logger_.report_message("IT_FPS", 90,
				   (short)32, 
				   EventMessages.FPS_DB_OPEN_ERROR,
				   args);
	    throw new PERSIST_STORE();
	}
    }
    
    protected void writeLog(Any a) 
    {
	try 
	{
	    writeAny(a);
	    // Outside compaction every record is flushed at once so it reaches the file before the
	    // caller carries on.
	    if (noflush_) // No flush while compacting - the stream is
	    			  // closed once the whole database is written
		return;
	    os_.flush();
	}
	catch (IOException e) 
	{
	    Any[] args = {orb_.create_any(), orb_.create_any()};
	    args[0].insert_string(logFile_);
	    args[1].insert_string(e.toString());
	    logger_.report_message("IT_FPS", 90,
				   (short)32, 
				   EventMessages.FPS_DB_WRITE_ERROR,
				   args);
	    throw new PERSIST_STORE();
	}
    }
    
    protected boolean fileExists(String file) 
    {
	return new java.io.File(file).exists();
    }

    private static final String FPS_Build = "2.0.0";
    
    private void writeVersion() 
	throws IOException 
    {
	Any a = orb_.create_any();
	a.insert_string(FPS_Build);
	writeLog(a);
    }
	
    private boolean readVersion(BufferedReader reader) 
	throws IOException
    {
	Any a = readAny(reader);
	if (a == null) return false;
	// Throws if the first record does not hold a string.
	return a.extract_string().equals(FPS_Build);
    }
	
    protected void writeAny(Any a) 
	throws IOException 
    {
	byte[] octets = null;
	try 
	{
	    octets = cdrCodec_.encode(a);
	} 
	catch (InvalidTypeForEncoding e) 
	{
	    throw new IOException("Invalid Type for CDR Encoding");
	}
	// One record per line: the CDR bytes as hex text followed by a newline, which is what readAny
	// expects when it uses readLine.
	String s = StringAndHexUtility.bytes2HexString(octets,octets.length);
	os_.write(s.getBytes());
	os_.write('\n');
    }
	
    protected Any readAny(BufferedReader reader) 
	throws IOException 
    {
	byte[] octets = null;
	String s = reader.readLine();
	// End of file returns null, which is how the replay loop in initDatabase ends.
	if (s == null) return null;
	octets = StringAndHexUtility.hexString2Bytes(s);
	Any a = null;
	try 
	{
	    a = cdrCodec_.decode(octets);
	}
	catch (FormatMismatch e) 
	{
	    throw new IOException("Format mismatch during CDR Decoding");
	}
	return a;
    }
	
    /**
     * Returns false rather than throwing; whether an existing target is replaced depends on the
     * platform.
     */
    protected boolean rename(String from, String to) 
    {
	File f1 = new File(from);
	File f2 = new File(to);
	return f1.renameTo(f2);
    }

}
