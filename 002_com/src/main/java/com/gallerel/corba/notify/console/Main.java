/*
 * Entry point of the notification console. main sets the ORB implementation classes in the system
 * properties, adds an ORB name argument when missing, starts the ORB and calls run. run parses
 * options, gets the notification service reference from a file or from the initial references,
 * checks it can be reached, narrows it to the internal channel factory, takes its default filter
 * factory and opens the console window before entering the ORB loop. Failures end the process with
 * a non-zero status, directly or through showError, which exits.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactoryHelper;
import com.gallerel.util.BooleanOption;
import com.gallerel.util.OptionException;
import com.gallerel.util.StringOption;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.gui.GUIOptionFilter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNotifyChannelAdmin.EventChannelFactory;
import org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper;
import org.omg.CosNotifyFilter.FilterFactory;

public final class Main
{
    /**
     * Used both to resolve the initial reference and in the error text shown when narrowing fails.
     */
    static final String serviceName_ = "NotificationService";

    static int run(ORB orb, String args[])
    {
        GUIOptionFilter opt = new GUIOptionFilter();

        BooleanOption helpOption    = new BooleanOption('h',"help");
        BooleanOption versionOption = new BooleanOption('v',"version");
        StringOption  fileOption    = new StringOption('f',"file");

        opt.addOption(helpOption);
        opt.addOption(versionOption);
        opt.addOption(fileOption);

        try
        {
            // On a parse error usage() ends the process with status 1, so run never goes on with
            // arguments it could not parse.
            args = opt.parse(args);
        }
        catch (OptionException ex)
        {
            System.err.println("Error: "+ex.getMessage());
            System.err.println();
            usage();
        }

        // Version is checked before help, so with both options only the version is printed and run
        // returns 0.
        if (versionOption.isDefined())
        {
            System.out.println(Version.product);
            return 0;
        }

        if (helpOption.isDefined())
        {
            usage();
        }

        // Read the Service IOR from the input
        // or get it from the initial references.
        //
        org.omg.CORBA.Object notifyObj = null;
        if (fileOption.isDefined())
        {
            try
            {
                FileReader r        = new FileReader(fileOption.getValue());
                BufferedReader in   = new BufferedReader(r);
                // Only the first line of the file is read; it must hold the stringified object
                // reference.
                String ref          = in.readLine();
                r.close();
                notifyObj           = orb.string_to_object(ref);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return 1;
            }
        }
        else
        {
            try
            {
                 notifyObj = orb.resolve_initial_references(serviceName_);
            }
            catch (InvalidName ex)
            {
                showError("No `NotificationService' initial reference.");
                return 1;
            }
        }

        // Check to see if we can connect to the notification service.
        //
        boolean exists = true;
        if (notifyObj != null)
        {
            try
            {
                // COMM_FAILURE and TRANSIENT mean the object could not be reached and are treated
                // exactly like an object that no longer exists.
                exists = ! notifyObj._non_existent();
            }    
            catch (COMM_FAILURE ex)
            {
                exists = false;
            }
            catch (TRANSIENT ex)
            {
                exists = false;
            }
         }
         else
         {
             exists = false;
         }

         if ( ! exists )
         {
             showError("Couldn't access the Notification Service.");
             return 1;
         }

        // The object reference needs to be narrowed to an
        // EventChannelFactory.
        //
        EventChannelFactory eventChannelFactory = EventChannelFactoryHelper.narrow(notifyObj);
        if (eventChannelFactory == null)
        {
            showError("`"+serviceName_+"' initial reference is not a `IT_NotifyChannelAdmin::EventChannelFactory' reference");
            return 1;
        }

        com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelFactory eecFactory =
            com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelFactoryHelper.narrow(eventChannelFactory);

        // Get the FilterFactory using the IT_ extensions
        // to the OMG interface
        //
        FilterFactory filterFactory = eecFactory.default_filter_factory();
        FilterFactoryHelper.narrow(filterFactory);

        // The window is created first; orb.run then blocks the calling thread until the ORB shuts
        // down, and only then does run return 0.
        new ConsoleWindow(orb, eecFactory, filterFactory);
        orb.run();

        return 0;
    }


    public static void main(String args[])
    {
        Properties props = System.getProperties();

        // These entries must be in props before ORBManager.init receives them, so that the ORB and
        // ORB singleton named here are the classes created.
        props.put("org.omg.CORBA.ORBClass",          "com.gallerel.corba.art.artimpl.ORBImpl");
        props.put("org.omg.CORBA.ORBSingletonClass", "com.gallerel.corba.art.artimpl.ORBSingleton");

        // Add the -ORBname flag if it is missing
        boolean hasORBname = false;

        String newArgs[];

        // Only an exact "-ORBname" counts. Example: args {"-f","ref.txt"} become
        // {"-f","ref.txt","-ORBname", default name}, length 4; args already holding the flag are
        // copied unchanged; no args give just the two-element pair.
        if ( args.length != 0 ) {
            for(int i=0; i<args.length; i++)
            {
                if ( args[i].equals("-ORBname") ) {
                    hasORBname = true;
                    break;
                }
            }

            if ( hasORBname ) {
                newArgs = new String[args.length];
                for(int i=0; i<args.length; i++)
                    newArgs[i] = args[i];

            } else {
                newArgs = new String[args.length+2];
                for(int i=0; i<args.length; i++)
                    newArgs[i] = args[i];
                newArgs[args.length] = "-ORBname";
                newArgs[args.length+1] = "iona_utilities.admin";
            }

        } else {
            newArgs = new String[2];
            newArgs[0] = "-ORBname";
            newArgs[1] = "iona_utilities.admin";
        }

        int status = 0;
        ORB orb = null;
        try
        {
            // Any exception from ORB setup or from run, including CORBA system exceptions, prints
            // its trace and sets status 1.
            orb = ORBManager.init(newArgs, props);
            status = run(orb, newArgs);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            status = 1;
        }

        // The process exits with run's status, which also ends any Swing threads still running.
        System.exit(status);
    }

    /**
     * Shows a modal warning with a single OK button and then exits with status 1, so code after a
     * call to it in run is not reached.
     */
    private static void showError(String errorMessage)
    {
        new JFrame("");
        Object [] options = { "OK" };

        JOptionPane.showOptionDialog(null,
                                     errorMessage,"Warning",
                                     JOptionPane.DEFAULT_OPTION, 
                                     JOptionPane.WARNING_MESSAGE, 
                                     null, options, options[0]);

        System.exit(1);
    }

    /**
     * Prints the option summary and exits with status 1, also when help was asked for explicitly.
     */
    private static void usage()
    {
        System.out.println(
            "Usage: java com.gallerel.CosNotifyConsole.Main [options]\n"+
            "\n"+
            "Options:\n"+
            "-f, --file FILE   Read the NotificationService IOR from file FILE.\n"+
            "--look CLASS      Specifies the Look & Feel CLASS.\n"+
            "--windows         Shortcut for Windows Look & Feel (if available).\n"+
            "--motif           Shortcut for Motif Look & Feel (if available).\n"+
            "--mac             Shortcut for Macintosh Look & Feel (if available).\n"+
            "-h, --help        Show this message.\n"+
            "-v, --version     Show Orbix Notification Console version.");

            System.exit(1);
    }
}
