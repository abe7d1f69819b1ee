package com.gallerel.jdbcspy;

import java.io.PrintWriter;
import java.sql.SQLException;

import javax.sql.DataSource;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * Extension of SpyLogger for SpyDataSource.
 * <p>
 *   It provides extra support for logging of XAExceptions and
 *   translation of XA return codes (XA_OK, XAER_RMERR etc).
 * </p>
 * 
 * 
 */
public class SpyLoggerForDataSource extends SpyLogger {

	/**
	 * Taken from the DataSource at construction. readConfig sets it only if it is still null.
	 */
	private PrintWriter dsLog;


  /**
   * Control of CEL logging (default=true)
   */
	public boolean logCEL;

	
	public SpyLoggerForDataSource(DataSource dataSource) {
		// getLogWriter may throw. In that case dsLog stays null and the defaults below are not
		// applied.
		try {
			// Init level is that already set in the DataSource
			this.dsLog = dataSource.getLogWriter();
      // Defaults: no line limit, thread names shown, and stream and LOB wrapping off until
      // readConfig changes them.
      this.linelimit = 0;
      this.logTName = true;

			this.logIS = false;
			this.logLobs = false;
			this.logSingleRead = false;
      // logCEL is set here and is not changed by readConfig.
      this.logCEL = true;
		}
		catch (SQLException ex) {
			// No log is available yet, so the error is ignored
		}
	}

	final void enter() {
	}
	
	/**
	 * Intepret the xa.recover(int) flags as a combination of
	 * TMxxxx values.
	 */
	final String flagsToString(int flags) {
		// The output starts with the numeric value, for example "0=TMNOFLAGS".
		StringBuffer buf = new StringBuffer("" + flags + "=");
		// TMNOFLAGS is zero, so it cannot be detected with a bit test and must be handled
		// separately.
		if (flags == javax.transaction.xa.XAResource.TMNOFLAGS) {
			buf.append("TMNOFLAGS");
		}
		else {
			// This is true once a name has been written, so that later names are separated by
			// commas.
			boolean cmfb = false;
			
			// TMREGISTER
			if ((flags&0x1) != 0) {
				if (cmfb) buf.append(',');
				buf.append("TMREGISTER");
				cmfb = true;
			}
			// TMNOMIGRATE
			if ((flags&0x2) != 0) {
				if (cmfb) buf.append(',');
				buf.append("TMNOMIGRATE");
				cmfb = true;
			}

			// TMUSEASYNC
			if ((flags&0x4) != 0) {
				if (cmfb) buf.append(',');
				buf.append("TMUSEASYNC");
				cmfb = true;
			}

			// This flag is intended to allow work to be performed on
			// behalf of a transaction asynchronously.
		  if ((flags&0x80000000) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMASYNC");
			  cmfb = true;
		  }

	    // Denotes that the resource manager is allowed, but not required, to
	    // use a one-phase commit protocol for this branch.
		  if ((flags&javax.transaction.xa.XAResource.TMONEPHASE) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMONEPHASE");
			  cmfb = true;
		  }

	    // Disassociates the caller from a transaction branch. Typically used
	    // in preparation to roll back.
		  if ((flags&javax.transaction.xa.XAResource.TMFAIL) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMFAIL");
			  cmfb = true;
	    }

	    // TMNOWAIT
		  if ((flags&0x10000000) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMNOWAIT");
			  cmfb = true;
	    }

	    // Caller wants to resume a suspended transaction
		  if ((flags&javax.transaction.xa.XAResource.TMRESUME) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMRESUME");
			  cmfb = true;
	    }

	    // Disassociates the caller and marks the transaction branch as
	    // inactive. Typically used in preparation to commit.
		  if ((flags&javax.transaction.xa.XAResource.TMSUCCESS) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMSUCCESS");
			  cmfb = true;
	    }

	    // Temporarily suspends the transaction association of the caller.
		  if ((flags&javax.transaction.xa.XAResource.TMSUSPEND) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMSUSPEND");
			  cmfb = true;
	    }

	    // Caller is starting a recovery scan for Xids in "prepared" or
	    // "heuristically completed" states for the resource.
	    if ((flags&javax.transaction.xa.XAResource.TMSTARTRSCAN) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMSTARTRSCAN");
			  cmfb = true;
	    }

	    // Caller has completed a recovery scan of the resource.
		  if ((flags&javax.transaction.xa.XAResource.TMENDRSCAN) != 0) {
		  	if (cmfb) buf.append(',');
			  buf.append("TMENDRSCAN");
			  cmfb = true;
	    }

			// TMMULTIPLE
			if ((flags&0x400000) != 0) {
				if (cmfb) buf.append(',');
				buf.append("TMMULTIPLE");
				cmfb = true;
			}

			if ((flags&javax.transaction.xa.XAResource.TMJOIN) != 0) {
				if (cmfb) buf.append(',');
				buf.append("TMJOIN");
				cmfb = true;
			}

			// TMMIGRATE
			if ((flags&0x100000) != 0) {
				if (cmfb) buf.append(',');
				buf.append("TMMIGRATE");
				cmfb = true;
			}
		}

		return buf.toString();
	}


	
	/**
	 * Returns null when neither the DataSource nor the config supplied a writer, and then nothing
	 * is logged.
	 */
	protected final PrintWriter getLog() {
		return dsLog;
	}

	final void leave() {
	}

	private void printXaException(XAException xaEx) {
		// Appends the symbolic name of the error code to the exception text.
		println("*** XAException " + xaEx + " " + xaRetCodeToString(xaEx.errorCode) + " ***");
	}


	protected void readConfig(SpyConfigInterface config) {

		// A writer already provided by the DataSource takes precedence over the one in the config.
		if (dsLog == null) {
			dsLog = config.getLogWriter();
		}

		String classnameToLoad = config.getClassnameToLoad();
		if (classnameToLoad != null) {
			// Dynamic load of the class specified.
			try {
				// The class is instantiated only for its side effects, such as driver
				// registration. Any failure is ignored.
				Class.forName(classnameToLoad).newInstance();
			}
			catch (Exception oops) { }
		}

		Boolean tso = config.getLogTimestamp();
		if (tso != null) {
			logTimestamp = tso.booleanValue();
		}

		Integer i = config.getLogInputStreams();
		if (i != null) {
			// Values other than 1, 2 or 3 leave the current stream settings unchanged.
			switch (i.intValue()) {
			case 1: // all
				logIS = true;
				logSingleRead = true;
				break;
			case 2: // none
				logIS = false;
				logSingleRead = false;
				break;
			case 3: // multi
				logIS = true;
				logSingleRead = false;
				break;
			}
		}
		
		Integer j = config.getLogLobs();
		if (j != null) {
			// Values other than 1 or 2 leave logLobs unchanged.
			switch (j.intValue()) {
			case 1: // enable
				logLobs = true;
				break;
			case 2: // disable
				logLobs = false;
				break;
			}
		}

    // Unlike the other settings, this is overwritten on every call, with no null check.
    logTName = config.getLogThreadName();
  
    Integer k = config.getLineLimit();
    if (k != null) {
    	linelimit = k.intValue();
    }
    // A negative limit is treated as 0, which means unlimited.
    if (linelimit < 0) {
        linelimit = 0;
    }
    
	}

	/**
	 * Logs the specified exception chain.
	 */
	public final XAException xaException(Throwable x) {
		XAException x2;
		if (x instanceof XAException) {
			x2 = (XAException)x;
			printXaException(x2);
			printStackTraceOfException(x);
			return (XAException)x2.fillInStackTrace();
		}
		else if (x instanceof RuntimeException) {
			println("***" + x.toString() + "***");
			printStackTraceOfException(x);
			throw (RuntimeException)x.fillInStackTrace();
		}
		else if (x instanceof Error) {
			println("***" + x.toString() + "***");
			printStackTraceOfException(x);
			throw (Error)x.fillInStackTrace();
		}
		else {
			x2 = new XAException(x.toString());
			// A wrapped non-XA failure is reported as a resource manager error, so transaction
			// managers see a defined code.
			x2.errorCode = XAException.XAER_RMERR;
			printXaException(x2);
			printStackTraceOfException(x);
			return x2;
		}
	}



	/*
	 * Prints an XA return code.
	 */
	final String xaRetCodeToString(int ret) {
		// XA_OK and XA_RDONLY come from XAResource. The other codes come from XAException.
		switch (ret) {
		// XA rollback codes
		case XAException.XA_RBROLLBACK:
			return "" + ret + "=XA_RBROLLBACK";
		case XAException.XA_RBCOMMFAIL:
			return "" + ret + "=XA_RBCOMMFAIL";
		case XAException.XA_RBDEADLOCK:
			return "" + ret + "=XA_RBDEADLOCK";
		case XAException.XA_RBINTEGRITY:
			return "" + ret + "=XA_RBINTEGRITY";
		case XAException.XA_RBOTHER:
			return "" + ret + "=XA_RBOTHER";
		case XAException.XA_RBPROTO:
			return "" + ret + "=XA_RBPROTO";
		case XAException.XA_RBTIMEOUT:
			return "" + ret + "=XA_RBTIMEOUT";
		case XAException.XA_RBTRANSIENT:
			return "" + ret + "=XA_RBTRANSIENT";

		// XA error codes
		case XAException.XAER_ASYNC:
			return "" + ret + "=XAER_ASYNC";
		case XAException.XAER_DUPID:
			return "" + ret + "=XAER_DUPID";
		case XAException.XAER_INVAL:
			return "" + ret + "=XAER_INVAL";
			
		// Xid not known by Resource Manager
		case XAException.XAER_NOTA:
			return "" + ret + "=XAER_NOTA";

		case XAException.XAER_OUTSIDE:
			return "" + ret + "=XAER_OUTSIDE";
			
		case XAException.XAER_PROTO:
			return "" + ret + "=XAER_PROTO";

		// Error from RM
		case XAException.XAER_RMERR:
			return "" + ret + "=XAER_RMERR";

		case XAException.XAER_RMFAIL:
			return "" + ret + "=XAER_RMFAIL";

		// Other Java XA Return codes
		case XAResource.XA_OK:
			return "" + ret + "=XA_OK";
			
		case XAException.XA_HEURHAZ:
			return "" + ret + "=XA_HEURHAZ";

		case XAException.XA_HEURCOM:
			return "" + ret + "=XA_HEURCOM";

		case XAException.XA_HEURRB:
			return "" + ret + "=XA_HEURRB";

		case XAException.XA_HEURMIX:
			return "" + ret + "=XA_HEURMIX";

		case XAException.XA_NOMIGRATE:
			return "" + ret + "=XA_NOMIGRATE";

		case XAResource.XA_RDONLY:
			return "" + ret + "=XA_RDONLY";
			
		case XAException.XA_RETRY:
			return "" + ret + "=XA_RETRY";

		}

		// Values not listed above still print their number, followed by "=Unknown".
		return "" + ret + "=Unknown";
	}


	/*
	 * Converts the contents of a Xid into a String for use in log files.
	 */
	final String xidToString(Xid xid) {
		// Formatted as formatId-globalTxId-branchQualifier, with the byte arrays in hex. The Xid
		// must not be null.
		StringBuffer buf = new StringBuffer();
		buf.append(xid.getFormatId()); //int
		buf.append('-');
		buf.append(bytesToString(xid.getGlobalTransactionId())); // byte[]
		buf.append('-');
		buf.append(bytesToString(xid.getBranchQualifier())); // byte[]
		return buf.toString();
	}



}
