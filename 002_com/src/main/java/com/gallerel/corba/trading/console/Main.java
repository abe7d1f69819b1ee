/*
 * Starts the trading console. main names the ORB implementation classes in the system properties,
 * makes sure the argument list carries an -ORBname option, initializes the ORB through ORBManager
 * and hands off to run. run parses a help flag, connects to the trading service by name and opens
 * a console window, returning 0 on success and 1 when no lookup is available or a CORBA system
 * exception is raised. On a nonzero status main destroys the ORB and exits with that status.
 */
package com.gallerel.corba.trading.console;

import com.gallerel.corba.trading.console.util.Connection;
import com.gallerel.util.BooleanOption;
import com.gallerel.util.OptionException;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.GUIOptionFilter;

import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;

/**
 * Main entry point into the trading console.
 */
public class Main {
    static final String bundle_ = "com.gallerel.corba.trading.console.util.AppResources";
    static final String serviceName_ = "TradingService";

    static int run(org.omg.CORBA.ORB orb, String[] args) {
	// parse options
	GUIOptionFilter opt = new GUIOptionFilter();
	BooleanOption helpOption = new BooleanOption('h', "help");
	opt.addOption(helpOption);
	// Resources are loaded before parsing so that usage() can look up its message text.
	AppStandards.init(bundle_);
	try {
	    opt.parse(args);
	} catch (OptionException ex) {
	    System.err.println("Error: " + ex.getMessage());
	    System.err.println();
	    // usage exits the process, so a parse error never reaches the connection step.
	    usage();
	}

	if (helpOption.isDefined()) {
	    usage();
	}

	Connection connection = null;
	try {
	    connection = new Connection(serviceName_);
	    // A null lookup means the service was not reached, so run reports it and returns 1 without
	    // opening a window.
	    if (connection.getLookup() == null) {
		System.out.println(AppStandards.getString("CannotConnectKey"));
		return 1;
	    }

	    ConsoleWindow win = ConsoleWindow.createNewWindow(connection);
	    win.setVisible(true);
	} catch (org.omg.CORBA.SystemException ex) {
	    System.out.println(AppStandards.getString("CannotConnectKey"));
	    return 1;
	}

	return 0;
    }

    public static void main(String[] args) {
	int status = 0;
	org.omg.CORBA.ORB orb = null;

	Properties props = System.getProperties();
	// These are set on the properties object that ORBManager.init receives, so the ORB is built
	// from these classes.
	props.put("org.omg.CORBA.ORBClass", "com.gallerel.corba.art.artimpl.ORBImpl");
	props.put("org.omg.CORBA.ORBSingletonClass", "com.gallerel.corba.art.artimpl.ORBSingleton");

	boolean hasORBname = false;
	String[] newArgs;

	if (args.length != 0) {
	    find_ORBname_label:
	    for (int i = 0; i < args.length; i++) {
		if (args[i].equals("-ORBname")) {
		    hasORBname = true;
		    break find_ORBname_label;
		}
	    }

	    // When -ORBname is already present, the arguments pass through unchanged; otherwise a
	    // default ORB name pair is appended, e.g. [-h] becomes [-h, -ORBname,
	    // iona_utilities.admin].
	    if (hasORBname) {
		newArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
		    newArgs[i] = args[i];
		}
	    } else {
		newArgs = new String[args.length + 2];
		for (int i = 0; i < args.length; i++) {
		    newArgs[i] = args[i];
		}
		newArgs[args.length] = "-ORBname";
		newArgs[args.length + 1] = "iona_utilities.admin";
	    }
	} else {
	    // No args
	    newArgs = new String[2];
	    newArgs[0] = "-ORBname";
	    newArgs[1] = "iona_utilities.admin";
	}

	try {
	    orb = ORBManager.init(newArgs, props);
	    status = run(orb, newArgs);
	} catch (RuntimeException ex) {
	    ex.printStackTrace();
	    status = 1;
	}

	// On a zero status main returns without destroying the ORB, so the opened window can keep
	// running.
	if (status != 0) {
	    if (orb != null) {
		try {
		    orb.destroy();
		} catch (Exception ex) {
		    System.err.println(ex.getMessage());
		    ex.printStackTrace();
		    status = 1;
		}
	    }

	    System.exit(status);
	}
    }

    private static void showError(String errorMessage) {

	new JFrame("");

	//Custom button text
	Object[] options = {"OK"};
	JOptionPane.showOptionDialog(null, errorMessage,
	  "Warning",
	  JOptionPane.DEFAULT_OPTION,
	  JOptionPane.WARNING_MESSAGE,
	  null,
	  options,
	  options[0]);
	System.exit(1);
    }

    private static void usage() {
	System.out.println(AppStandards.getString("UsageKey"));
	System.exit(1);
    }
}
