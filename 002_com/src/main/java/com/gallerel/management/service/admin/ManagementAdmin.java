/*
 * Runs a command-line and interactive administration client for a remote management service
 * reached through CORBA. main sets default ORB class properties when they are unset and starts a
 * local ORB. It then either runs the single command found in the arguments or reads commands line
 * by line from standard input. Every command goes through processCommand, which hands the
 * remaining words to a per-command handler. Handlers reach the remote service and its Information
 * and Control objects through lazily cached static accessors, which exit the process when a
 * reference cannot be obtained.
 */
package com.gallerel.management.service.admin;

import com.gallerel.management.IT_ManagementService.Control;
import com.gallerel.management.IT_ManagementService.FilterDesc;
import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;
import com.gallerel.management.IT_ManagementService.ServerDesc;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import org.omg.CORBA.ORB;

/**
 * Holds only static state, and the private constructor blocks instantiation, so all calls share
 * the same ORB and cached references.
 */
public class ManagementAdmin
{
    private ManagementAdmin()
    {
    }
    
    /**
     * Exits with status 0 after help or a finished run, and with status 1 when the ORB cannot
     * start, a reference cannot be found, or any exception escapes to the outer handler.
     */
    public static void main(String args[])
    {
	try {
	
	    String key = null;
	    String value = null;
	    
	    // check the command line
	    // -help or -h or -?: print the complete usage
	    // -verbose or -v: be verbose (print all exceptions)
	    if ((argIndex(args, "-help") >= 0) ||
	        (argIndex(args, "-h") >= 0) ||
	        (argIndex(args, "-?") >= 0)) {
	        // Option matching is exact and case-sensitive, unlike command words, and help exits
	        // before any ORB exists; because of the else, -v is not examined when a help flag is
	        // present.
	        printUsage();
	        System.exit(0);
	    }
	    else if ((argIndex(args, "-verbose") >= 0) ||
	             (argIndex(args, "-v") >= 0)) {
		// Set before ORB initialization, so a failing init is also reported with its message and
		// stack trace.
		sm_verbose = true;
	    }
	    
	    // set the ORBClass property to make sure
	    // that the ORBSingleton is in fact an ART orb
	    key = "org.omg.CORBA.ORBClass";
	    // These properties must be in place before ORB.init below, which reads them to pick the
	    // implementation classes; a value already given, for example with -D on the java command
	    // line, is kept because only null or empty values are replaced.
	    value = System.getProperty(key);
	    if (value == null || value.length() == 0) {
		value = "com.gallerel.corba.art.artimpl.ORBImpl";
		System.setProperty(key, value);
	    }
	    key = "org.omg.CORBA.ORBSingletonClass";
	    value = System.getProperty(key);
	    if (value == null || value.length() == 0) {
		value = "com.gallerel.corba.art.artimpl.ORBSingleton";
		System.setProperty(key, value);
	    }
	    
	    // create a local orb (useful for resolving CORBA references)
	    try {
		// The whole argument array, command words included, is handed to the ORB, and the null
		// properties leave it configured only by arguments and system properties.
		sm_orb = ORB.init(args, null);
	    } catch (Exception e) {
		// no need to go on, we need the orb in all subsequent operations
		System.err.println("Could not initialize the ORB - terminating");
		if (sm_verbose) {
		    System.err.println("Exception: " + e.getMessage());
		    e.printStackTrace(System.err);
		}
		System.exit(1);
	    }

	    // if there is a command, process it
	    // if not, go to interactive mode
	    int firstCommand = firstCommand(args);
	    // firstCommand scans every argument, so options may come before the command: for -v
	    // threshold show it returns 1. The boolean from processCommand is ignored here because
	    // only one command runs.
	    if (firstCommand >= 0) {
		processCommand(args, firstCommand);
	    }
	    else {
		interactiveMode();
	    }
	    
	    // terminate the ORB
	    if (sm_orb != null) {
		// false means shutdown does not wait for pending requests to complete.
		sm_orb.shutdown(false);
	    }
	    System.exit(0);
	} catch (Exception e) {
	    // Reached by any exception not handled lower down, for example one thrown by the remote
	    // call in ms shutdown.
	    System.err.println("Exception - terminating");
	    if (sm_verbose) {
	        System.err.println("Exception: " + e.getMessage());
	        e.printStackTrace(System.err);
	    }
	    System.exit(1);
	}
    }

    // --------------------------------------------------------------
    // CORBA references
    // --------------------------------------------------------------

    private static ManagementService managementService()
    {
	// Cached after the first successful lookup, so later commands reuse the same reference.
	if (sm_managementService != null) {
	    return sm_managementService;
	}

	try {
	    org.omg.CORBA.Object managementServiceObj =
	            sm_orb.resolve_initial_references("IT_MgmtServiceUser");
	    // The probe call below makes a dead or unusable reference fail here, inside the try, so it
	    // is reported in the same way as a failed lookup.
	    sm_managementService = ManagementServiceHelper.narrow(managementServiceObj);
	    
	    // make sure that the entry point is OK by calling at least one method
	    sm_managementService.server_information();
	} catch (Exception e) {
	    // Clearing the cache matters because narrow may already have stored a reference before the
	    // probe call threw.
	    sm_managementService = null;
	    if (sm_verbose) {
		System.err.println("Exception: " + e.getMessage());
		e.printStackTrace(System.err);
	    }
	}
	
	// Exiting here means callers never get null back and need no null checks.
	if (sm_managementService == null) {
	    System.err.println("Could not find the Management Server - terminating");
	    System.exit(1);
	}
	
	return sm_managementService;
    }

    /**
     * Lazily fetches and caches the Control object from the management service; any failure or a
     * null result ends the process with status 1.
     */
    private static Control control()
    {
	if (sm_control != null) {
	    return sm_control;
	}
	
	try {
	    sm_control = managementService().service_control();
	} catch (Exception e) {
	    sm_control = null;
	    if (sm_verbose) {
		System.err.println("Exception: " + e.getMessage());
		e.printStackTrace(System.err);
	    }
	}
	
	if (sm_control == null) {
	    System.err.println("Could not find the Control interface - terminating");
	    System.exit(1);
	}
	
	return sm_control;
    }

    /**
     * Lazily fetches and caches the Information object that the filter, threshold and severity
     * handlers call; any failure or a null result ends the process with status 1.
     */
    private static Information information()
    {
	if (sm_information != null) {
	    return sm_information;
	}

	try {
	    // The probe in managementService fetched an Information object but did not keep it, so the
	    // first call here is a second remote request.
	    sm_information = managementService().server_information();
	} catch (Exception e) {
	    sm_information = null;
	    if (sm_verbose) {
		System.err.println("Exception: " + e.getMessage());
		e.printStackTrace(System.err);
	    }
	}

	if (sm_information == null) {
	    System.err.println("Could not find the Information interface - terminating");
	    System.exit(1);
	}

	return sm_information;
    }

    // --------------------------------------------------------------
    // high level command processing
    // --------------------------------------------------------------

    private static boolean processCommand(String[] args, int position)
    {
	// Returns false only for exit or a completed ms shutdown, which tells the interactive loop to
	// stop. When no word is left at position, it does nothing and returns true. Words match
	// case-insensitively, and each handler gets the index of the word after the command.
	boolean ret = true;
	
	if (args.length > position) {
	    if ("filter".equalsIgnoreCase(args[position])) {
		ret = processFilter(args, position+1);
	    }
	    else if ("threshold".equalsIgnoreCase(args[position])) {
		ret = processThreshold(args, position+1);
	    }
	    else if ("default_severity".equalsIgnoreCase(args[position])) {
		ret = processDefaultSeverity(args, position+1);
	    }
	    else if ("severity".equalsIgnoreCase(args[position])) {
		ret = processSeverity(args, position+1);
	    }
	    else if ("ms".equalsIgnoreCase(args[position])) {
		ret = processMS(args, position+1);
	    }
	    else if ("help".equalsIgnoreCase(args[position])) {
		printHelp();
	    }
	    else if ("exit".equalsIgnoreCase(args[position])) {
		ret = false;
	    }
	    else {
		System.out.println("Unknown command: " + args[position] + " - see help");
	    }
	}
	
	return ret;
    }

    /**
     * Only the list subcommand exists: it prints a blank line, then one filter name per line.
     * Every branch returns true, so the session continues.
     */
    private static boolean processFilter(String[] args, int position)
    {
	if (args.length <= position) {
	    System.out.println("Missing subcommand - see help");
	    return true;
	}
	else if ("list".equalsIgnoreCase(args[position])) {
	    try {
		String[] result = information().get_filter_names();
		System.out.println();
		for (int i = 0; i < result.length; i++) {
		    System.out.println(result[i]);
		}
	    } catch (Exception e) {
		System.err.println("ERROR - Contacting management service");
	    }
	    return true;
	}
	else {
	    System.out.println("Unknown subcommand: " + args[position] + " - see help");
	    return true;
	}
    }

    /**
     * Words follow at fixed offsets: for threshold show -filter f, position points at show,
     * position+1 at -filter and position+2 at f. The filter name stays logfile when the option is
     * absent or incomplete.
     */
    private static boolean processThreshold(String[] args, int position)
    {
	if (args.length <= position) {
	    System.out.println("Missing subcommand - see help");
	    return true;
	}
	else if ("show".equalsIgnoreCase(args[position])) {
	    String filterName = "logfile";
	    if (args.length > position + 2) {
		if ("-filter".equalsIgnoreCase(args[position + 1])) {
		    filterName = args[position + 2];
		}
	    }

	    // -1 marks both a failed call and a negative answer, and nothing is printed in either
	    // case.
	    short result = -1;
	    try {
		result = information().get_filter_threshold(filterName);
	    } catch (Exception e) {
		result = -1;
	    }
	    if (result >= 0) {
		System.out.println(result);
	    }
	    return true;
	}
	else if ("modify".equalsIgnoreCase(args[position])) {
	    if (args.length <= position + 1) {
		System.out.println("Threshold value missing - see help");
		return true;
	    }
	    
	    short level = -1;
	    try {
		// A non-numeric value or one outside the short range throws and leaves -1, so modify abc
		// and modify 7 both end at the range message below.
		level = Short.parseShort(args[position + 1]);
	    } catch (Exception e) {
		level = -1;
	    }
	    
	    if ((level >= 0) && (level <= 4)) {
		String filterName = "logfile";
		// With modify the value takes position+1, so -filter moves one place right to position+2
		// and its name to position+3.
		if (args.length > position + 3) {
		    if ("-filter".equalsIgnoreCase(args[position + 2])) {
			filterName = args[position + 3];
		    }
		}
		// Any exception from the remote update is dropped, and success prints nothing either.
		try {
		    information().set_filter_threshold(filterName, level);
		} catch (Exception e) {
		}
	    }
	    else {
		System.out.println("The threshold must be in the 0..4 range!");
	    }
	    return true;
	}
	else {
	    System.out.println("Unknown subcommand: " + args[position] + " - see help");
	    return true;
	}
    }

    /**
     * Follows the same word layout and error handling as processThreshold, but reads and writes
     * the default event severity and accepts 0..3 instead of 0..4.
     */
    private static boolean processDefaultSeverity(String[] args, int position)
    {
	if (args.length <= position) {
	    System.out.println("Missing subcommand - see help");
	    return true;
	}
	else if ("show".equalsIgnoreCase(args[position])) {
	    String filterName = "logfile";
	    if (args.length > position + 2) {
		if ("-filter".equalsIgnoreCase(args[position + 1])) {
		    filterName = args[position + 2];
		}
	    }
	    
	    short result = -1;
	    try {
		result = information().get_default_event_severity(filterName);
	    } catch (Exception e) {
		result = -1;
	    }
	    if (result >= 0) {
		System.out.println(result);
	    }
	    return true;
	}
	else if ("modify".equalsIgnoreCase(args[position])) {
	    if (args.length <= position + 1) {
		System.out.println("Severity value missing - see help");
		return true;
	    }
	    
	    short level = -1;
	    try {
		level = Short.parseShort(args[position + 1]);
	    } catch (Exception e) {
		level = -1;
	    }
	    
	    // modify 3 passes, while modify 4 or a negative value prints the range message.
	    if ((level >= 0) && (level <= 3)) {
		String filterName = "logfile";
		if (args.length > position + 3) {
		    if ("-filter".equalsIgnoreCase(args[position + 2])) {
			filterName = args[position + 3];
		    }
		}
		try {
		    information().set_default_event_severity(filterName, level);
		} catch (Exception e) {
		}
	    }
	    else {
		System.out.println("The severity must be in the 0..3 range!");
	    }
	    return true;
	}
	else {
	    System.out.println("Unknown subcommand: " + args[position] + " - see help");
	    return true;
	}
    }

    /**
     * Handles per-event severities. show, modify and remove take an event name at position+1,
     * which pushes the optional -filter pair right: to position+2 and +3 for show and remove, and
     * to position+3 and +4 for modify, whose level sits at position+2.
     */
    private static boolean processSeverity(String[] args, int position)
    {
	if (args.length <= position) {
	    System.out.println("Missing subcommand - see help");
	    return true;
	}
	else if ("list".equalsIgnoreCase(args[position])) {
	    String filterName = "logfile";
	    if (args.length > position + 2) {
		if ("-filter".equalsIgnoreCase(args[position + 1])) {
		    filterName = args[position + 2];
		}
	    }
	    
	    // A null result and an exception both print nothing; otherwise each entry prints as its
	    // event type and severity separated by a space.
	    FilterDesc[] result = null;
	    try {
		result = information().list_event_severity(filterName);
	    } catch (Exception e) {
		result = null;
	    }
	    if (result != null) {
		for (int i = 0; i < result.length; i++) {
		    System.out.println(
		        result[i].event_type + " " +
		        result[i].severity);
		}
	    }
	    return true;
	}
	else if ("show".equalsIgnoreCase(args[position])) {
	    if (args.length <= position + 1) {
		System.out.println("Event name missing - see help");
		return true;
	    }

	    String filterName = "logfile";
	    if (args.length > position + 3) {
		if ("-filter".equalsIgnoreCase(args[position + 2])) {
		    filterName = args[position + 3];
		}
	    }

	    short result = -1;
	    try {
		result = information().get_event_severity(filterName, args[position + 1]);
	    } catch (Exception e) {
		result = -1;
	    }
	    if (result >= 0) {
		System.out.println(result);
	    }
	    return true;
	}
	else if ("modify".equalsIgnoreCase(args[position])) {
	    if (args.length <= position + 1) {
		System.out.println("Event name missing - see help");
		return true;
	    }
	    
	    if (args.length <= position + 2) {
		System.out.println("Severity value missing - see help");
		return true;
	    }
	    
	    short level = -1;
	    try {
		level = Short.parseShort(args[position + 2]);
	    } catch (Exception e) {
		level = -1;
	    }
	    
	    if ((level >= 0) && (level <= 3)) {
		String filterName = "logfile";
		if (args.length > position + 4) {
		    if ("-filter".equalsIgnoreCase(args[position + 3])) {
			filterName = args[position + 4];
		    }
		}
		try {
		    information().set_event_severity(
		        filterName,
		        args[position + 1],
		        level);
		} catch (Exception e) {
		}
	    }
	    else {
		System.out.println("The severity must be in the 0..3 range!");
	    }
	    return true;
	}
	else if ("remove".equalsIgnoreCase(args[position])) {
	    if (args.length <= position + 1) {
		System.out.println("Event name missing - see help");
		return true;
	    }

	    String filterName = "logfile";
	    if (args.length > position + 3) {
		if ("-filter".equalsIgnoreCase(args[position + 2])) {
		    filterName = args[position + 3];
		}
	    }
	    
	    // The remote boolean prints as OK or NOT OK, and an exception is also reported as NOT OK.
	    boolean result = true;
	    try {
		result = information().remove_event_severity(
		    filterName,
		    args[position + 1]);
	    } catch (Exception e) {
		result = false;
	    }
	    System.out.println(result ? "OK" : "NOT OK");
	    return true;
	}
	else {
	    System.out.println("Unknown subcommand: " + args[position] + " - see help");
	    return true;
	}
    }

    /**
     * ms shutdown passes the -hard flag straight to the remote shutdown and returns false, so an
     * interactive session ends. An exception from that call is not caught here and reaches main,
     * which exits with status 1.
     */
    private static boolean processMS(String[] args, int position)
    {
	boolean ret = true;

	if (args.length <= position) {
	    System.out.println("Missing subcommand - see help");
	}
	else if ("shutdown".equalsIgnoreCase(args[position])) {
	    boolean hard = false;
	    if (args.length > position + 1) {
		if ("-hard".equalsIgnoreCase(args[position + 1])) {
		    hard = true;
		}
	    }
	    System.out.println("Shutting down the Management Service...");
	    managementService().shutdown(hard);
	    ret = false;
	}
	else {
	    System.out.println("Unknown subcommand: " + args[position] + " - see help");
	}
	
	return ret;
    }

    /**
     * Reads standard input line by line until end of input, a read error, or a command that
     * returns false.
     */
    private static void interactiveMode()
    {
	InputStreamReader in = new InputStreamReader(System.in);
	BufferedReader bIn = new BufferedReader(in);

	while (true) {
	    System.out.print("ionaadmin.command> ");
	    String line = null;

	    try {
		line = bIn.readLine();
	    } catch (Exception e) {
		line = null;
	    }

	    // readLine yields null at end of input, and a read exception is treated the same way; the
	    // newline leaves the next shell output on a fresh line after the prompt.
	    if (line == null) {
	        System.out.println("");
		return;
	    }

	    // StringTokenizer splits on whitespace, so a blank line gives zero tokens and just
	    // redisplays the prompt, and a name containing spaces cannot be passed as one word.
	    StringTokenizer tok = new StringTokenizer(line);
	    int count = tok.countTokens();
	    if (count <= 0) {
		continue;
	    }
	    String[] args = new String[count];
	    for (int i = 0; i < count; i++) {
		args[i] = tok.nextToken();
	    }

	    if (!processCommand(args, 0)) {
		return;
	    }
	}
    }

    // --------------------------------------------------------------
    // command line processing
    // --------------------------------------------------------------

    private static int argIndex(String[] args, String tag)
    {
	// Returns the index of the first exact, case-sensitive match of tag, or -1 when it is absent
	// or either input is null.
	if (args == null || tag == null) {
	    return -1;
	}

	for (int i = 0; i < args.length; i++) {
	    if (tag.equals(args[i])) {
		return i;
	    }
	}
	
        return -1;
    }

    private static int firstCommand(String[] args)
    {
	// Returns the index of the first argument matching any listed command word, ignoring case, or
	// -1 so main switches to interactive mode. Only the first match counts: for -v severity show
	// help the result is 1.
	if (args == null) {
	    return -1;
	}
	
	for (int i = 0; i < args.length; i++) {
	    if ("agent".equalsIgnoreCase(args[i])) {
		return i;
	    }
	    if ("filter".equalsIgnoreCase(args[i])) {
		return i;
	    }
	    if ("threshold".equalsIgnoreCase(args[i])) {
		return i;
	    }
	    if ("default_severity".equalsIgnoreCase(args[i])) {
		return i;
	    }
	    if ("severity".equalsIgnoreCase(args[i])) {
		return i;
	    }
	    if ("ms".equalsIgnoreCase(args[i])) {
		return i;
	    }
	    if ("help".equalsIgnoreCase(args[i])) {
		return i;
	    }
	    if ("exit".equalsIgnoreCase(args[i])) {
		return i;
	    }
	}

	return -1;
    }

    private static void printUsage()
    {
	// Prints the usage line, then the same command summary that the help command shows.
	System.out.println("USAGE: java ionaadmin.command [command [arguments]]");
	System.out.println("");
	
	printHelp();
    }

    private static void printHelp()
    {
	// The layout shown here mirrors the parsing offsets in the process methods, with -filter
	// placed after the value or event name.
	System.out.println("");
	System.out.println("Event filters:");
	System.out.println("  filter list");
	System.out.println("  threshold ( show |");
	System.out.println("              modify <threshold_value:0..4>)");
	System.out.println("            [-filter <filter_name>]");
	System.out.println("  default_severity ( show |");
	System.out.println("                     modify <severity_value:0..3>)");
	System.out.println("                   [-filter <filter_name>]");
	System.out.println("  severity ( list |");
	System.out.println("             show <event_name> |");
	System.out.println("             modify <event_name> <severity_value:0..3> |");
	System.out.println("             remove <event_name>)");
	System.out.println("           [-filter <filter_name>]");
	System.out.println("");
	System.out.println("Other commands:");
	System.out.println("  ms shutdown [-hard]");
	System.out.println("  help");
	System.out.println("  exit");
    }

    private static void printServerDesc(ServerDesc desc, String head)
    {
	// A null or empty name prints as <UNKNOWN>, so each of the five output lines always has a
	// value.
	String server = desc.orb_name;
	if (server == null || server.length() == 0) {
	    server = "<UNKNOWN>";
	}

	String process = desc.process_name;
	if (process == null || process.length() == 0) {
	    process = "<UNKNOWN>";
	}

	String type;
	// server_type codes 1, 2 and 3 map to short labels; any other code, including 0 or a negative
	// value, prints as other.
	if (desc.server_type == 3) {
	    type = "iPS";
	}
	else if (desc.server_type == 2) {
	    type = "iPAS";
	}
	else if (desc.server_type == 1) {
	    type = "O2K";
	}
	else {
	    type = "other";
	}

	String host = desc.host_name;
	if (host == null || host.length() == 0) {
	    host = "<UNKNOWN>";
	}

	String active;
	if (desc.active) {
	    active = "yes";
	}
	else {
	    active = "no";
	}

	System.out.println("Server name: " + server);
	System.out.println("Process name: " + process);
	System.out.println("Server type: " + type);
	System.out.println("Host name: " + host);
	System.out.println("Active: " + active);
    }

    // --------------------------------------------------------------
    // private members
    // --------------------------------------------------------------

    private static boolean sm_verbose = false;
    /**
     * Created once in main and used by managementService to resolve the initial reference; main
     * shuts it down before a normal exit.
     */
    private static ORB sm_orb = null;
    /**
     * These three caches start null and are filled on first use. They are cleared only when a
     * lookup fails, so after one success a service that later goes away is not looked up again.
     */
    private static ManagementService sm_managementService = null;
    private static Control sm_control = null;
    private static Information sm_information = null;

}
