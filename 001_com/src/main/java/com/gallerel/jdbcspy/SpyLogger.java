package com.gallerel.jdbcspy;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Date;
import java.util.Properties;

/**
 * 
 * Class shared between SpyDriver (SpyLoggerForDriver) and
 * SpyDataSource (SpyLoggerForDataSource).
 * 
 * Provides a layer on SpyConfig by providing methods to
 * obtain the java.io.PrintWriter to which log messages are
 * written and to read information from SpyConfig.
 * 
 * Provides miscellaneous methods for printing to the log.
 * 
 */
public abstract class SpyLogger {

  /**
   * When true, streams and readers passed in or read back are wrapped so their reads are logged.
   */
  public    boolean  logIS;
  public    boolean  logSingleRead;
	/**
	 * When true, Blob and Clob values passed in or read back are wrapped so their use is logged.
	 */
	public    boolean  logLobs;
  /**
   * A value of 0 means no limit. The readConfig implementations clamp negative values to 0.
   */
  protected int      linelimit;
  protected boolean  logTName;
  protected boolean  logTimestamp;



	/**
	 * Converts a byte array into a hex String.
	 */
	final String bytesToString(byte[] b) {
		if (b == null) return "null";

		int bLength = b.length;
		//
		// Bound the number of bytes converted by the line limit in order not to flood the log
		if (linelimit != 0) {
			// With a limit, the byte count is capped at half the limit, because each byte becomes
			// two hex digits. For example, 100 bytes with a limit of 80 gives min(100, 40) = 40
			// bytes, which is 80 characters.
			bLength = Math.min(bLength, linelimit/2);
		}

		StringBuffer buf = new StringBuffer(bLength * 2);
		for (int i = 0; i < bLength; i++) {
			// The high nibble is emitted first, so the byte 0x3C becomes "3C".
			buf.append(Digits[(b[i] >> 4) & 0x0F]);
			buf.append(Digits[b[i] & 0x0F]);
		}
		return buf.toString();
	}

	
	/**
	 * Called on entry to a logged operation.
	 */
	abstract void enter();



	
	/**
	 * May return null. Every print path checks for null and then writes nothing.
	 */
	abstract protected PrintWriter getLog();

  /**
   * Converts an int array into a String.
	 */
	final String intArrayToString(int[] a) {
		if (a == null) return "null";
		StringBuffer buf = new StringBuffer();
		buf.append('{');
		int aLength = a.length;
		// This is the index of the last element, so no comma follows it. An empty array gives
		// "{}".
		int k = aLength - 1;
		for (int i = 0; i < aLength; i++) {
			buf.append(a[i]);
			if (i < k) buf.append(',');
		}
		buf.append('}');
		return buf.toString();
	}

  

	/**
	 * Called on exit from a logged operation.
	 */
	abstract void leave();


	/**
	 * If the parameter is an InputStream, Reader, BLOB or
	 * CLOB then wrap it in a SpyInputStream, SpyReader, SpyBlob or SpyClob.
	 */
	final Object loggedInputObject(Object o) {
		// Wrapping happens only when the matching flag is set. Otherwise the argument is returned
		// unchanged.
		if (o instanceof java.io.InputStream) {
			if (logIS && (! (o instanceof SpyInputStream)))
				o = new SpyInputStream((java.io.InputStream)o, this);
		}
		else if (o instanceof java.io.Reader) {
			if (logIS && (! (o instanceof SpyInputStream)))
				o = new SpyReader((java.io.Reader)o, this);
		}
		else if (o instanceof java.sql.Blob) {
			if (logLobs && (! (o instanceof SpyInputStream)))
				o = new SpyBlob((java.sql.Blob)o, this);
		}
		else if (o instanceof java.sql.Clob) {
			if (logLobs && (! (o instanceof SpyInputStream)))
				o = new SpyClob((java.sql.Clob)o, this);
		}

		return o;
	}

	
	/**
	 * If the retrieved object is an InputStream, Reader, BLOB or
	 * CLOB then wrap it in a SpyInputStream, SpyReader, SpyBlob or SpyClob.
	 * <p> The level of logging is controlled by settings logIS and logLobs.
	 */
	final Object loggedRetrievedObject(Object o) {
		// Unlike loggedInputObject, values read back are wrapped without checking whether they are
		// already wrapped.
		if (o instanceof java.io.InputStream) {
			if (logIS) o = new SpyInputStream((java.io.InputStream)o, this);
		}
		else if (o instanceof java.io.Reader) {
			if (logIS) o = new SpyReader((java.io.Reader)o, this);
		}
		else if (o instanceof java.sql.Blob) {
			if (logLobs) o = new SpyBlob((java.sql.Blob)o, this);
		}
		else if (o instanceof java.sql.Clob) {
			if (logLobs) o = new SpyClob((java.sql.Clob)o, this);
		}

		return o;
	}


	/**
	 * Prints the errors in an SQLException chain.
	 */
	final void printSqlException(SQLException x) {
		// Walks the whole chain via getNextException. Each link is logged on its own line, and a
		// null argument logs nothing.
		while (x != null) {
			// Batch failures also log the per-statement update counts, which may be null and then
			// print as "null".
			if (x instanceof java.sql.BatchUpdateException){
				println("" + x + 
				  " getUpdateCounts()=" + intArrayToString(((java.sql.BatchUpdateException)x).getUpdateCounts()) +
					" ErrorCode=" + x.getErrorCode() + " SQLState=" + x.getSQLState());
			}
			else
				println("" + x + " ErrorCode=" + x.getErrorCode() + " SQLState=" + x.getSQLState());
				
			x = x.getNextException();
		}
	}


	/**
	 * Prints the chain of warnings.
	 */
	final void printSqlWarning(SQLWarning x) {
		while (x != null) {
			println(x.toString());
			x = x.getNextWarning();
		}
	}


	/**
	 * Prints a stack trace to the log if its enabled.
	 */
	final void printStackTraceOfException(Throwable x) {
		// No stack trace is printed when there is no log writer.
		PrintWriter logWriter = getLog();
		if (logWriter != null) {
			x.printStackTrace(logWriter);
			logWriter.flush();
		}
	}


	/**
	 * Prints the specified message to the log and flushes the log.
	 */
	public final void println(String msg) {
		PrintWriter logWriter = getLog();
		if (logWriter == null) {
			return;
		}

    // Calculate prefix
		String threadName = "";
		// Builds the optional "(threadName)" part of the prefix.
		if (logTName) {
			threadName = "(" + Thread.currentThread().getName() + ")";
		}



		StringBuffer tsbuf = new StringBuffer(25);

		// Builds the optional "(yyyy/MM/dd HH:mm:ss.mmm)" timestamp. Each field is zero-padded to
		// a fixed width so log lines align.
		if (logTimestamp) {
			Date now = new Date();
				tsbuf.append('(');
			tsbuf.append(now.getYear() + 1900);
			tsbuf.append('/');
			int month = now.getMonth() + 1;
			if (month < 10) tsbuf.append('0');
			tsbuf.append(month);
			tsbuf.append('/');
			int date = now.getDate();
			if (date < 10) tsbuf.append('0');
			tsbuf.append(date);
			tsbuf.append(' ');
			int hours = now.getHours();
			if (hours < 10) tsbuf.append('0');
			tsbuf.append(hours);
			tsbuf.append(':');
			int minutes = now.getMinutes();
			if (minutes < 10) tsbuf.append('0');
			tsbuf.append(minutes);
			tsbuf.append(':');
			int seconds = now.getSeconds();
			if (seconds < 10) tsbuf.append('0');
			tsbuf.append(seconds);
			tsbuf.append('.');
			// Milliseconds within the current second
			int millis = (int) (now.getTime() % 1000);
			if (millis < 100) tsbuf.append('0');
			if (millis < 10) tsbuf.append('0');
			tsbuf.append(millis);
			tsbuf.append(')');
		}



	  String prefix;
	  // A leading newline is moved in front of the prefix, so a blank line precedes the prefixed
	  // line instead of splitting it.
	  if (msg.startsWith("\n")) {
		  msg = msg.substring(1);
		  prefix = "\nspy" + threadName + tsbuf + ">> ";
	  }
  	else {
		  prefix = "spy" + threadName + tsbuf + ">> ";
	  }

  	

   	String line = prefix + msg;
   	// A line over the limit is cut to limit-1 characters and ".." is appended. For example, with a
   	// limit of 10, a 15-character line becomes 9 characters plus "..", which is 11.
   	if (linelimit > 0 && line.length() > linelimit) {
  		line = line.substring(0,linelimit-1) + "..";
   	}

		logWriter.println(line);
		// Flushing after every line keeps the log complete even if the process dies.
		logWriter.flush();
	}


	/**
	 * Reads property information from SpyConfig
	 * <p> Valid for SpyLoggerForDriver and SpyLoggerForDataSource
	 */
	protected abstract void readConfig(SpyConfigInterface config);


	public void setOptions(Properties p) {

		SpyConfigInterface config = null;
		// If "configclass" is set, it names a SpyConfigInterface implementation with a public
		// no-argument constructor. Otherwise SpyConfig is used.
		String configclass = p.getProperty("configclass");
		try {
			if (configclass != null) {
				// Dynamic load of the class specified.
				// If this fails we end up in the catch block below
				config = (SpyConfigInterface) Class.forName(configclass).newInstance();
			}
			else {
				config = new SpyConfig();
			}
			// Properties must be set before readConfig runs, because readConfig only reads from
			// the config.
			config.setProperties(p);
			// Here we check for some standard properties
			this.readConfig(config);
		}
		catch (Exception e) {
			// Configuration errors are silently ignored
		}
	}


	/**
	 * Logs the specified exception chain.
	 */
	public final SQLException sqlException(Throwable x) {
		// SQLExceptions and other checked throwables are returned for the caller to throw.
		// RuntimeExceptions and Errors are rethrown here.
		SQLException x2;
		if (x instanceof SQLException) {
			x2 = (SQLException)x;
			printSqlException(x2);
			printStackTraceOfException(x);
			// fillInStackTrace replaces the original trace with the current one. The original
			// trace has already been printed above.
			return (SQLException)x2.fillInStackTrace();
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
			// Only the message of a non-SQL checked throwable is carried over. The original is not
			// attached as a cause.
			x2 = new SQLException(x.toString());
			printSqlException(x2);
			printStackTraceOfException(x);
			return x2;
		}
	}


	/**
	 * Converts a String array into a String.
	 */
	final String stringArrayToString(String[] a) {
		if (a == null) return "null";
		StringBuffer buf = new StringBuffer();
		buf.append('{');
		int aLength = a.length;
		int k = aLength - 1;
		for (int i = 0; i < aLength; i++) {
			buf.append(a[i]);
			if (i < k) buf.append(',');
		}
		buf.append('}');
		return buf.toString();
	}


	private final char[] Digits =
	{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


}
