package com.gallerel.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A class used for logging in the framework. Depends on a system
 * property "loggingFlags", which defines what logging flags are turned on. For
 * example, to turn on logging for workflow and process manager only,
 * define the value of the property as <code>WORKFLOW:PROCESS</code>. If this
 * property is not defined, no logging flags are turned on.
 * <p>
 * The property can be set on the JVM command line: <blockquote>
 * <pre>
 *   java -Dmyservice.debug=true -DloggingFlags=TRANHANDLER:BIZHANDLER
 * </pre>
 * </blockquote><p>
 * There are 2 ways to turn on/off logging per component:
 * <ul>
 * <li>component can derive it's class from this class and call inherited function start the logging.
 * <li>component can call static function <code>println(COMPONENT_CATEGORY, ...)</code> to log a string.
 * 	   <code>COMPONENT_CATEGORY</code> is category of the component module.
 * </ul>
 */
public class Debug {

	/**
	 * Stays null until the first setFlag call; flagTurnedOn treats null as "no flags on". Entries
	 * are never removed, and duplicates are kept.
	 */
	private static Vector vActiveFlags = null;

	// These are the debug flags that can be turned on for logging.
	public static final String DEBUG_FLAG_WORKFLOW = "WORKFLOW";
	public static final String DEBUG_FLAG_PROCESS = "PROCESS";
	public static final String DEBUG_FLAG_TASK = "TASK";
	public static final String DEBUG_FLAG_ADAPTERSRV = "ADAPTERSRV";
	public static final String DEBUG_FLAG_TASKDETAIL = "TASKDETAIL";
	public static final String DEBUG_FLAG_WFDETAIL = "WFDETAIL";
	public static final String DEBUG_FLAG_ENCRYPT = "ENCRYPT";
	public static final String DEBUG_FLAG_DECREPT = "DECREPT";
	public static final String DEBUG_FLAG_SIGN = "SIGN";
	public static final String DEBUG_FLAG_XMLPARSER = "XMLPARSER";
	public static final String DEBUG_FLAG_ADAPTER = "ADAPTER";
	public static final String DEBUG_FLAG_CONVERTER = "CONVERTER";
	public static final String DEBUG_FLAG_TRANHANDLER = "TRANHANDLER";
	public static final String DEBUG_FLAG_BIZHANDLER = "BIZHANDLER";

	public static final String DEBUG_STATE_START = "START";
	public static final String DEBUG_STATE_END = "END";

	// --------------- Date time handling ---------------

	// use a static shared instance for better performance
	private final static SimpleDateFormat defaultDateTime;
	private static long lastTime = 0;
	private static String lastDateTimeString = null;

	// only build a new timestamp string if it's more than 1 sec old
	private final static int MILLISEC_PER_SEC = 1000;
	
	// Set debug flags up in static init
	static {
		// If loggingFlags is not set, the StringTokenizer in parseFlags throws on the null and is
		// caught here, so no flags are on. This block runs before the block at the end of the
		// class, so it must not use instance_ or defaultDateTime.
		try {
			// turn on logging flags.	
			String flags = System.getProperty("loggingFlags");
			setFlags(flags);
		} catch (Exception e) {
			// ignored, so that class initialization never fails
		}
	}

	/**
	 * True only when the property "<componentName>.debug" equals "true", ignoring case; a missing
	 * or other value gives false.
	 */
	public static boolean getSysDebugValue(String componentName) {
		return new Boolean(System.getProperty(componentName+".debug")).booleanValue();
	}

	/**
	 * Shared instance used by the static println methods.
	 */
	private final static Debug instance_;
	/**
	 * Logs a message prefixed with the current date/time and thread name.
	 */
	public static void println(String lineToPrint) {
		instance_.printlnx(lineToPrint);
	}

	/**
	 * Logs a message prefixed with a category, a timestamp and the thread name.
	 * The message is always logged; callers that want to honour the logging
	 * flags should check <code>isLoggingTurnedOn(flag)</code> once and reuse
	 * the result:
	 *            <blockquote>
	 *            <code>
	 *    boolean bLoggingTASK = Debug.isLoggingTurnedOn(Debug.DEBUG_FLAG_TASK);<br>
	 *        ...<br>
	 *    if (bLoggingTASK) Debug.println(Debug.DEBUG_FLAG_TASK, lineToPrint);<br>
	 *    if (bLoggingTASK) Debug.println(Debug.DEBUG_FLAG_TASK, lineToPrint);<br>
	 *            </code>
	 *            </blockquote>
	 * @param RootCategory
	 *            the category shown at the head of the message.
	 * @param lineToPrint
	 *            the text to log.
	 */

	public static void println(String RootCategory, String lineToPrint) {
		// This writes the raw epoch milliseconds (the "<ts:" field), not the formatted date from
		// getCurrentDateTimeString.
		instance_.printlnx(RootCategory, lineToPrint);
	}
	
	/**
	 * For example, ("TASK", 7, "done") logs "<TASK><ts:...><ThreadId:[main]> <ProcessID> 7 done".
	 */
	public static void println(String RootCategory, int processID, String lineToPrint) {
		println(RootCategory,
					" <ProcessID> " + processID + " " +
					lineToPrint
					);
	}
	
	public static void println(String RootCategory, String debugState, int debugID, String lineToPrint) {
		println(RootCategory, debugState, new Integer(debugID).toString(), lineToPrint);
	}
	
	public static void println(String RootCategory, String debugState, long debugID, String lineToPrint) {
		println(RootCategory, debugState, new Long(debugID).toString(), lineToPrint);
	}

	/**
	 * Writes a message with category, state and id to System.out.
	 */
	public static void println(String RootCategory, String debugState, String debugID, String lineToPrint) {
		instance_.printlnx(RootCategory, debugState, debugID, lineToPrint);
	}
	
	public static void println(String RootCategory, String debugState, String lineToPrint) {
		instance_.printlnx(RootCategory, debugState, lineToPrint);
	}

	/**
	 * A convenience routine meant to put Class Name in the debugging record.
	 */
	public static void println(Object thisObj, String lineToPrint) {
		// Only the simple name is used, so com.x.Foo logs as "Foo"; a nested class keeps its '$',
		// as in "Outer$Inner". A null thisObj throws NullPointerException.
		String categoryString = getTrimmedClassName(thisObj);
		println(categoryString, lineToPrint);
	}

	private static String getTrimmedClassName(Object thisObj) {
		String category = thisObj.getClass().getName();
		int dotPos = category.lastIndexOf('.');
		String categoryString;
		if (dotPos != -1) {
			categoryString = category.substring(dotPos + 1);
		} else {
			// no dot in class's name (probably the same as package name) - just use the whole class name as category
			categoryString = category;
		}
		return categoryString;
	}

	// parse logging flags from System property
	private static void parseFlags(String sFlags) {
		// Empty tokens are skipped and each token is trimmed, so " WORKFLOW :: TASK " turns on
		// "WORKFLOW" and "TASK". A null sFlags throws NullPointerException.
		StringTokenizer strTok = new StringTokenizer(sFlags, ":");
		int nTokens;

		nTokens = strTok.countTokens();

		if (nTokens == 0) {
			return;
		}

		for (int i = 0; i < nTokens; i++) {
			setFlag(strTok.nextToken().trim());
		}
	}

	private static boolean flagTurnedOn(String flag) {
		if (vActiveFlags == null) {
			return false;
		}

		// Linear scan with exact, case-sensitive matching, so "task" does not match "TASK".
		for (Enumeration eFlags = vActiveFlags.elements(); eFlags.hasMoreElements();) {
			if (((String) eFlags.nextElement()).equals(flag)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Sets the String of flags.
	 */
	public static void setFlags(String sFlags){
		parseFlags(sFlags);
	}

	/**
	 * Sets a flag.
	 */
	public static void setFlag(String aFlag){
		// Flags are only ever appended; calling setFlags again adds to the current set and never
		// replaces it.
		if (vActiveFlags == null) {
			vActiveFlags = new Vector();
		}

		vActiveFlags.addElement(aFlag);
	}

	/**
	 * Return a boolean result indicating whether the flag is turned on.
	 */
	public static boolean isLoggingTurnedOn(String flag){
		if (flagTurnedOn(flag)) return true;
		
		return false;
	}
	
	/**
	 * Returns, for each given flag, whether it is turned on.
	 */
	public static boolean[] isLoggingTurnedOn(String[] flag){
		// results[i] belongs to flag[i]. An empty array gives an empty result.
		boolean[] results = new boolean[flag.length];
		for (int i = 0;i<flag.length;i++)
			results[i] = flagTurnedOn(flag[i]); 
		
		return results;
	}

	/**
	 * Prints a human-readable stack trace to stderr. Stack trace will be shown
	 * whether or not stderr is redirected to a file.
	 */
	public static void printStackTrace(Throwable thisError) {
		// The header and trace are built in memory and written with one println, so lines from
		// other threads cannot fall between them.
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer, true);
		printWriter.println(currentTimeAndThreadId());
		thisError.printStackTrace(printWriter);
		printWriter.close();
		System.err.println(writer.toString());
	}

	/**
	 * Dumps the current stack trace to stderr.
	 */
	public static void dumpStack() {
		dumpStack(null);
	}

	/**
	 * Dumps the current stack trace to stderr.
	 * 
	 * @param message
	 *            Message to be shown at the head of the stack
	 */
	public static void dumpStack(String message) {
		if (message == null) {
			message = "Stack trace";
		}
		// The new Exception records the current call stack, so the trace shows where dumpStack was
		// called from.
		printStackTrace(new Exception(message));
	}

	// returns a timestamp string. only build a new timestamp string if it's
	// more than 1 sec old
	public static String getCurrentDateTimeString() {
		String output = null;
		long currentTime = System.currentTimeMillis();

		// lastTime starts at 0, so the first call always formats a new string. After that, a new
		// string is built only once per whole second.
		if (currentTime - lastTime < MILLISEC_PER_SEC) {
			output = lastDateTimeString;
		} else {
			try {
				output = defaultDateTime.format(new Date(currentTime));
				lastDateTimeString = output;
				// Rounded down to the start of the second so the cache runs out exactly when the
				// shown second changes. For example, a call at 12345 ms sets lastTime to 12000,
				// and calls up to 12999 ms reuse the string.
				lastTime = (currentTime / MILLISEC_PER_SEC) * MILLISEC_PER_SEC;
			} catch (Throwable e) {
				System.err.println("Error Getting Timestamp: " + e.toString());
				// lastTime and the cached string are left unchanged, so the next call tries to
				// format again.
				output = "??/??/?? ??:??:??";
			}
		}

		// The raw milliseconds are always appended, so the exact time is still shown when the date
		// part comes from the cache, e.g. "12/31/10 23:59:59 1293839999000".
		return output + " " + currentTime;
	}

	// returns a string containing the current timestamp and thread name
	public static String currentTimeAndThreadId() {
		return "<" + getCurrentDateTimeString() + " [" + Thread.currentThread().getName() + "]>";
	}

	/**
	 * A protected constructor, so that only its subclasses can access
	 * directly.
	 */
	protected Debug() {
		// does nothing
	}


	/**
	 * Instance component.
	 */
	public void printlnx(String lineToPrint) {
		logWithDateTimeNThread(lineToPrint);
	}
	
	/**
	 * Instance component.
	 */
	public void printlnx(String RootCategory, String lineToPrint) {

		logWithTimeNThread(RootCategory, lineToPrint);
	}
	
	/**
	 * Instance component.
	 * It supports a wide range of integer type, (int, short, long int, etc)
	 */
	public void printlnx(String RootCategory, String debugState, 
						long debugID, 
						String lineToPrint ) {
		// Goes through the static println, which writes with the shared instance_ and not this
		// object.
		println(RootCategory, debugState, new Long(debugID).toString(), lineToPrint);
	}
	
	/**
	 * Instance component.
	 */
	public void printlnx(String RootCategory, String debugState, 
						String debugID, 
						String lineToPrint ) {
		// <LoginDialog><State:START><Id:12345678><ts:xxxxxxx><ThreadId:[main]>...
		logWithTimeNThread(RootCategory + 
						"><State:" + debugState + 
						"><Id:" + debugID + 
						"",
						lineToPrint);
	}
	
	/**
	 * Instance component.
	 */
	public void printlnx(String RootCategory, String debugState, 
						String lineToPrint ) {
		// <LoginDialog><State:START><ts:xxxxxxx><ThreadId:[main]>...
		logWithTimeNThread(RootCategory + 
						"><State:" + debugState + 
						"",
						lineToPrint);
	}
	
	/** 
	 * the format is like this:
	 * 		<1283781993143 [main]>.....
	 */
	private void logWithTimeNThread(String lineToPrint) {
		log("<" + System.currentTimeMillis() +
			" [" + Thread.currentThread().getName() + "]>" +
			lineToPrint);
	}

	/**
	 * The format should look like this:
	 * <RootCategory><ts:xxxxxx><ThreadId:[main]>...
	 */
	private void logWithTimeNThread( String RootCategory, String lineToPrint) {
		log("<" + RootCategory
				+ "><ts:" + System.currentTimeMillis()
				+ "><ThreadId:[" + Thread.currentThread().getName() + "]>"
				+ lineToPrint);
	}

	/**
	 * The format should look like this:
	 * 		<12/31/10 23:59:59 xxxxxx [main]>...
	 */
	private void logWithDateTimeNThread(String lineToPrint) {
		log(currentTimeAndThreadId() + lineToPrint);
	}
	
	/**
	 * The format should look like this:
	 * <RootCategory> <12/31/10 23:59:59 xxxxxx [main]>...
	 */
	private void logWithDateTimeNThread(String RootCategory, String lineToPrint) {
		log("<" + RootCategory + "> " + currentTimeAndThreadId() + lineToPrint);
	}
	
	/**
	 * Provide an entry point for output.
	 * @param lineToPrint the text to write
	 */
	protected void log(String lineToPrint) {
		// All instance output passes through here, so a subclass can send it elsewhere by
		// overriding this method.
		System.out.println(lineToPrint);
	}

	static {
		// Runs after the flag-setting block above, because static initializers run in the order
		// they appear.
		defaultDateTime = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		instance_ = new Debug();
	}
}
