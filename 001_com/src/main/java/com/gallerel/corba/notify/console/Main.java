/*
 * Starts the notification console. main sets the ORB implementation classes through system
 * properties and initialises the ORB. run then parses the options, takes the notification service
 * reference from an IOR file or from the ORB's initial references, checks that it is reachable,
 * and narrows it to the event channel factory types. It then opens the ConsoleWindow and blocks in
 * orb.run(). Every failure path ends the process with status 1, through run's return value,
 * showError or usage.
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
    //Service type
    final static String serviceName_ = "NotificationService";

    public static void main(String[] args)
    {
        Properties props = System.getProperties();
        // These properties must be in place before ORBManager.init, which receives them along with
        // the command line.
        props.put("org.omg.CORBA.ORBClass",          "com.gallerel.corba.art.artimpl.ORBImpl");
        props.put("org.omg.CORBA.ORBSingletonClass", "com.gallerel.corba.art.artimpl.ORBSingleton");

        int status = 0;
        ORB orb = null;

        try
        {
            // Initialize the ORB
            orb = ORBManager.init(args, props);
            status = run(orb, args);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            status = 1;
        }

        // The status is 0 only if run comes back normally after orb.run() returns; any exception
        // escaping init or run gives 1.
        System.exit(status);
    }

    static int run(ORB orb, String[] args)
    {
        GUIOptionFilter opt = new GUIOptionFilter();
        BooleanOption helpOption = new BooleanOption('h', "help");
        BooleanOption versionOption = new BooleanOption('v', "version");
        StringOption fileOption = new StringOption('f', "file");
        opt.addOption(helpOption);
        opt.addOption(versionOption);
        opt.addOption(fileOption);

        try
        {
            // parse returns the arguments it did not consume; on a parse error usage prints the
            // help text and exits with status 1, so execution never continues with partial
            // options.
            args = opt.parse(args);
        }
        catch (OptionException ex)
        {
            System.err.println("Error: " + ex.getMessage());
            System.err.println();
            usage();
        }

        // --version is checked before --help, so when both are given only the version is printed
        // and 0 is returned without contacting the ORB.
        if (versionOption.isDefined())
        {
            System.out.println(Version.product);
            return 0;
        }

        if (helpOption.isDefined())
        {
            // usage exits the process, so --help never reaches the reference lookup below.
            usage();
        }

        OptionException pex = null;


        org.omg.CORBA.Object notifyObj = null;
        if (fileOption.isDefined())
        {
            try
            {
                FileReader r =
                    new FileReader(fileOption.getValue());
                BufferedReader in =
                    new BufferedReader(r);
                // Only the first line of the file is read; it must hold a stringified object
                // reference.
                String ref = in.readLine();
                r.close();
                notifyObj = orb.string_to_object(ref);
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
                // Uses the "NotificationService" initial reference that the ORB was configured
                // with.
                notifyObj = orb.resolve_initial_references
                    (serviceName_);
            }
            catch (InvalidName name)
            {
                showError("No `" + serviceName_ +
                          "' initial reference.");
                return 1;
            }
        }


        boolean exists = true;
        if (notifyObj != null)
        {
            try
            {
                // _non_existent is a remote call; a communication failure or a transient error
                // counts as an unreachable service and is not propagated.
                exists = ! notifyObj._non_existent();
            }
            catch (COMM_FAILURE x)
            {
                exists = false;
            }
            catch (TRANSIENT y)
            {
                exists = false;
            }
        }
        else
        {
            exists = false;
        }

        // A null reference, for example from an empty IOR line, also lands here.
        if (exists == false)
        {
            showError("Couldn't access the Notification Service.");
            return 1;
        }

        EventChannelFactory eventChannelFactory =
            EventChannelFactoryHelper.narrow(notifyObj);
        if (eventChannelFactory == null)
        {
            showError("`" + serviceName_ +
                "' initial reference is not a `IT_NotifyChannelAdmin::EventChannelFactory' reference");
            return 1;
        }

        // The internal factory interface supplies default_filter_factory, whose result goes to the
        // console window together with the ORB.
        com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelFactory eecFactory = 
            com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelFactoryHelper.narrow(eventChannelFactory);

        FilterFactory filterFactory = eecFactory.default_filter_factory();

        FilterFactoryHelper.narrow(filterFactory);

        // After the window is created, orb.run() blocks this thread until the ORB shuts down, and
        // only then does run return 0.
        new ConsoleWindow(orb, eecFactory, filterFactory);

        //And finally let the ORB run...
        orb.run();

        return 0;
    }



    /**
     * Shows a modal warning with a single OK button, then ends the process with status 1 whatever
     * the user picks, so callers never continue past it.
     */
    private static void showError(String errorMessage)
    {
        JFrame frame = new JFrame("");

        Object [] options = { "OK" };
        int selection = JOptionPane.showOptionDialog(null, errorMessage, "Warning", JOptionPane.DEFAULT_OPTION,
            JOptionPane.WARNING_MESSAGE, null, options, options[0]);

        // Exit on errors
        System.exit(1);
    }

    /**
     * Prints the option help to standard output and exits with status 1, also when it was asked
     * for with --help.
     */
    private static void usage()
    {
        System.out.println("Usage: java com.gallerel.CosNotifyConsole.Main [options]");
        System.out.println("" +
            "\n" +
            "Options:\n" +
            "-f, --file FILE   Read the NotificationService IOR from file FILE.\n" +
            "--look CLASS      Specifies the Look & Feel CLASS.\n" +
            "--windows         Shortcut for Windows Look & Feel (if available).\n" +
            "--motif           Shortcut for Motif Look & Feel (if available).\n" +
            "--mac             Shortcut for Macintosh Look & Feel (if available).\n" +
            "-h, --help        Show this message.\n" +
            "-v, --version     Show Orbix E2A Notification Console version."
            );

        System.exit(1);
    }
}
