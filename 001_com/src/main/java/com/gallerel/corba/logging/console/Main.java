/*
 * Starts the logging console. It points the CORBA ORB at a specific implementation, parses the
 * command line, and gets up to three log factories, either from a stringified reference in a file
 * or from the ORB's initial references. Each candidate reference is pinged before it is narrowed,
 * and at least one factory must come out of this. When a notify log factory is found, its default
 * filter factory is also required. The factories go to a ConsoleWindow and the thread then blocks
 * in the ORB's event loop; the error paths shown end the process with status 1.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.util.BooleanOption;
import com.gallerel.util.OptionException;
import com.gallerel.util.StringOption;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.gui.GUIOptionFilter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.DsEventLogAdmin.EventLogFactory;
import org.omg.DsEventLogAdmin.EventLogFactoryHelper;
import org.omg.DsLogAdmin.BasicLogFactory;
import org.omg.DsLogAdmin.BasicLogFactoryHelper;
import org.omg.DsNotifyLogAdmin.NotifyLogFactory;
import org.omg.DsNotifyLogAdmin.NotifyLogFactoryHelper;

/**
 * Entry point for the Logging Service GUI Console.
 *
 */
public final class Main
{
    /**
     * Initial-reference names that run tries in turn when no file is given; a name the ORB does
     * not know is skipped.
     */
    static final String basicLogServiceName_ = "BasicLoggingService";
    static final String eventLogServiceName_ = "EventLoggingService";
    static final String notifyLogServiceName_ = "NotifyLoggingService";


    /**
     * Main entry point.
     *
     * @param argv   command-line arguments.
     *
     */
    public static void
    main(String argv[])
    {
	// Force the ORB implementation classes
	Properties prop = System.getProperties();
	// These system properties are passed to ORBManager.init below, so they must be in place before
	// it runs for the ORB to load these implementation classes.
	prop.put("org.omg.CORBA.ORBClass",
		 "com.gallerel.corba.art.artimpl.ORBImpl");
	prop.put("org.omg.CORBA.ORBSingletonClass",
		 "com.gallerel.corba.art.artimpl.ORBSingleton");

	int status = 0;

	org.omg.CORBA.ORB orb = null;

	// Any exception from ORB setup or from run is printed and becomes exit status 1.
	try
	{
	    orb = ORBManager.init(argv, prop);

	    status = run(orb, argv);
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	    status = 1;
	}

	// run returns only after orb.run() ends or on an early error path, so the status passed here
	// reflects that outcome.
	System.exit(status);
    }


    /**
     * Do a ping to a Logging Service, in order to see
     * if it's alive.
     *
     * @param loggingObj Object  The Logging Service object.
     * @return boolean           Is it alive ?
     */
    private static boolean
    pingService(org.omg.CORBA.Object loggingObj)
    {
	// Returns true only for a non-null reference whose _non_existent() reports false. A
	// communication failure or a transient error counts as not alive, while any other system
	// exception propagates to the caller.
	if (loggingObj != null)
	{
	    try
	    {
		if (!loggingObj._non_existent())
		{
		    return true;
		}
	    }
	    catch (org.omg.CORBA.COMM_FAILURE ex)
	    {}
	    catch (org.omg.CORBA.TRANSIENT exx)
	    {
	    }
	}
	return false;
    }


    /**
     * Do the real work.
     *
     * @param orb   The ORB.
     * @param argv   command-line arguments.
     *
     */
    static int
    run(org.omg.CORBA.ORB orb, String[] argv)
    {
	GUIOptionFilter opt = new GUIOptionFilter();

	BooleanOption help = new BooleanOption('h', "help");
	BooleanOption version = new BooleanOption('v', "version");
	StringOption fileOption = new StringOption('f', "file");

	opt.addOption(help);
	opt.addOption(version);
	opt.addOption(fileOption);

	try
	{
	    argv = opt.parse(argv);
	}
	catch (OptionException ex)
	{
	    // A parse error prints the message and then calls usage, which exits with status 1, so run
	    // never continues with bad options.
	    System.err.println("Error: "+ex.getMessage());
	    System.err.println();

	    usage();
	}

	// --version is checked before --help, so when both are given the version is printed and 0 is
	// returned.
	if (version.isDefined())
	{
	    System.out.println(Version.product);
	    return 0;
	}

	if (help.isDefined())
	{
	    usage();
	}

	BasicLogFactory	basicLogFactory = null;
	EventLogFactory	eventLogFactory = null;
	NotifyLogFactory notifyLogFactory = null;

	org.omg.CORBA.Object loggingObj	= null;
	// With --file, only the first line of the file is read and turned into an object reference,
	// and that single reference must be one of the three factory types.
	if (fileOption.isDefined())
	{
	    BufferedReader in;
	    String ref;

	    try
	    {
		FileReader r = new FileReader(fileOption.getValue());

		in = new BufferedReader(r);
		ref = in.readLine();
		r.close();
		loggingObj = orb.string_to_object(ref);
	    }
	    catch (java.io.IOException e)
	    {
		e.printStackTrace();
		return 1;
	    }

	    // Liveness is checked before narrowing, so an unreachable object ends with a dialog rather
	    // than a narrowing error.
	    if (!pingService(loggingObj))
	    {
		showError("Couldn't access the logging service.");
		return 1;
	    }

	    // Narrowing is tried as basic, then event, then notify factory. Each helper throws
	    // BAD_PARAM on a type mismatch, so only the first type that fits is set and the other two
	    // stay null.
	    try
	    {
		basicLogFactory = BasicLogFactoryHelper.narrow(loggingObj);
	    }
	    catch (org.omg.CORBA.BAD_PARAM e)
	    {
		try
		{
		    eventLogFactory = EventLogFactoryHelper.narrow(loggingObj);
		}
		catch (org.omg.CORBA.BAD_PARAM ee)
		{
		    try
		    {
			notifyLogFactory = NotifyLogFactoryHelper.narrow(loggingObj);
		    }
		    catch (org.omg.CORBA.BAD_PARAM eee)
		    {
		    }
		}
	    }


	    if (basicLogFactory == null &&
		eventLogFactory == null &&
		notifyLogFactory == null)
	    {
		showError("The reference contained in the file \n`" +
			  fileOption.getValue() +
			  "' is not a valid reference.");
		return 1;
	    }
	}
	else
	{
	    // Without --file, the three named initial references are tried independently. A missing or
	    // unreachable one is skipped, but a reachable one of the wrong type ends the program with
	    // a dialog.
	    try
	    {
		loggingObj = orb.resolve_initial_references(basicLogServiceName_);
	    }
	    catch (org.omg.CORBA.ORBPackage.InvalidName e)
	    {
	    }


	    if (pingService(loggingObj))
	    {
		try
		{
		    basicLogFactory = BasicLogFactoryHelper.narrow(loggingObj);
		}
		catch (org.omg.CORBA.BAD_PARAM e)
		{
		    showError("`" +
			      basicLogServiceName_ +
			      "' initial reference is not a `DsLogAdmin::BasicLogFactory' reference");
		    return 1;
		}
	    }

	    try
	    {
		loggingObj = orb.resolve_initial_references(eventLogServiceName_);
	    }
	    catch (org.omg.CORBA.ORBPackage.InvalidName e)
	    {
		loggingObj = null;
	    }

	    if (pingService(loggingObj))
	    {
		try
		{
		    eventLogFactory = EventLogFactoryHelper.narrow(loggingObj);
		}
		catch (org.omg.CORBA.BAD_PARAM e)
		{
		    showError("`" +
			      eventLogServiceName_ +
			      "' initial reference is not a `DsEventLogAdmin::EventLogFactory' reference");
		    return 1;
		}
	    }

	    try
	    {
		loggingObj = orb.resolve_initial_references(notifyLogServiceName_);
	    }
	    catch (org.omg.CORBA.ORBPackage.InvalidName e)
	    {
		// Like the basic and event references, a missing notify initial reference is skipped.
		loggingObj = null;
	    }

	    if (pingService(loggingObj))
	    {
		try
		{
		    notifyLogFactory = NotifyLogFactoryHelper.narrow(loggingObj);
		}
		catch (org.omg.CORBA.BAD_PARAM e)
		{
		    showError("`" +
			      notifyLogServiceName_ +
			      "' initial reference is not a `DsNotifyLogAdmin::NotifyLogFactory' reference");
		    return 1;
		}
	    }


	    if (basicLogFactory == null &&
		eventLogFactory == null &&
		notifyLogFactory == null)
	    {
		showError("Couldn't access the Logging Service.");
		return 1;
	    }
	}

	FilterFactory filterFactory = null;

	// The notify factory is narrowed to the extended interface to get its default filter factory.
	// If that narrow fails, filterFactory stays null and the program ends.
	if (notifyLogFactory != null)
	{
	    try
	    {
		com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactory nlf =
		    com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactoryHelper.narrow(
		    notifyLogFactory);

		filterFactory = nlf.default_filter_factory();
	    }
	    catch (org.omg.CORBA.BAD_PARAM e)
	    {
	    }

	    if (filterFactory == null)
	    {
		showError("Couldn't access the notification filter factory.");
		return 1;
	    }
	}

	// Any of the three factories may be null here, but the checks above guarantee at least one is
	// set.
	new ConsoleWindow(orb,
			  basicLogFactory,
			  eventLogFactory,
			  notifyLogFactory,
			  filterFactory);

	// Blocks the calling thread until the ORB shuts down; only then does run return 0.
	orb.run();

	return 0;
    }


    /**
     * Shows an error and exits.
     *
     * @param msg	error message.
     *
     */
    private static void
    showError(String msg)
    {
	JFrame frame = new JFrame("");

	Object[] options = {"OK"};

	// The dialog is modal with no parent, so System.exit(1) runs only after the user presses OK.
	JOptionPane.showOptionDialog(null,
				     msg,
				     "Warning",
				     JOptionPane.DEFAULT_OPTION,
				     JOptionPane.WARNING_MESSAGE,
				     null,
				     options,
				     options[0]);
	System.exit(1);
    }


    /**
     * Shows usage informations.
     *
     */
    private static void
    usage()
    {
	// Printing usage always ends the process with status 1, even for an explicit --help.
	System.out.println(
	    "Usage: java com.gallerel.corba.logging.console.Main [options]" +
	    "\n" +
	    "\nOptions:" +
	    "\n-f, --file FILE   Read the Basic/Notify Logging Service IOR from file FILE." +
	    "\n--look CLASS      Specifies the Look & Feel CLASS." +
	    "\n--windows         Shortcut for Windows Look & Feel (if available)." +
	    "\n--motif           Shortcut for Motif Look & Feel (if available)." +
	    "\n--mac             Shortcut for Macintosh Look & Feel (if available)." +
	    "\n-h, --help        Show this message." +
	    "\n-v, --version     Show Orbix E2A Telecom Logging Console version."
	    );
	System.exit(1);
    }
}
