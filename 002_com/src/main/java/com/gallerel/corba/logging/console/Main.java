/*
 * Starts a Swing console for administering CORBA logging services. main sets ORB system
 * properties, makes sure the arguments carry an -ORBname pair, initializes the ORB and hands it to
 * run. run parses the options, then gets up to three log factories (basic, event, notify) in one
 * of two ways: by narrowing one stringified reference read from a file, or by resolving three
 * named initial references. Each reference is checked with pingService before it is narrowed. For
 * a notify factory the default filter factory is also fetched, everything goes to a ConsoleWindow,
 * and run blocks in orb.run; showError and usage end the process with status 1.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.util.BooleanOption;
import com.gallerel.util.OptionException;
import com.gallerel.util.StringOption;
import com.gallerel.util.gui.GUIOptionFilter;

import java.io.BufferedReader;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.DsEventLogAdmin.EventLogFactory;
import org.omg.DsEventLogAdmin.EventLogFactoryHelper;
import org.omg.DsLogAdmin.BasicLogFactory;
import org.omg.DsLogAdmin.BasicLogFactoryHelper;
import org.omg.DsNotifyLogAdmin.NotifyLogFactory;
import org.omg.DsNotifyLogAdmin.NotifyLogFactoryHelper;

/**
 * Offers an Orbix Telecom Logging administration console .
 **/
final public
class Main
{

    /**
     * Returns 0 after printing the version or after the ORB stops running, and 1 when a step fails
     * without exiting; most failures go through showError or usage, which exit by themselves.
     */
    static int
    run( final org.omg.CORBA.ORB orb, String       argv[] )
    {
        final GUIOptionFilter opt = new GUIOptionFilter();
        final BooleanOption  helpOption = new BooleanOption( 'h', "help" );
        final BooleanOption versionOption = new BooleanOption( 'v', "version" );
        final StringOption fileOption = new StringOption( 'f', "file" );

        opt.addOption( helpOption );
        opt.addOption( versionOption );
        opt.addOption( fileOption );

        try {
            // On a bad option the message is printed and usage() exits the process, so nothing
            // runs on a half-parsed argv.
            argv = opt.parse( argv );
        } catch( OptionException ex ) {
            System.err.println( "Error: " + ex.getMessage() );
            System.err.println();
            usage();
        }

        // Checked before --help, so --version wins when both are given.
        if( versionOption.isDefined() ) {
            System.out.println( Version.product );
            return 0;
        }

        // usage() exits with status 1, so --help never reaches the service lookup.
        if( helpOption.isDefined() ) {
            usage();
        }



        // Get the logging factories - either from a file or
        // from ORB initial references.
        BasicLogFactory basicLogFactory = null;
        EventLogFactory eventLogFactory = null;
        NotifyLogFactory notifyLogFactory = null;
        org.omg.CORBA.Object loggingObj = null;


        // The user specifies a file name,
        // -f file_name, or --file file_name.
        //
        if( fileOption.isDefined() ) {

            // Only the first line of the file is taken as the stringified reference; any further
            // lines are ignored.
            try {
                final java.io.FileReader reader =
                    new java.io.FileReader( fileOption.getValue() );
                final BufferedReader in = new BufferedReader( reader );
                final String ref = in.readLine();

                reader.close();

                loggingObj = orb.string_to_object( ref );
            } catch( java.io.IOException e ) {
                e.printStackTrace();
                return 1;
            }


            // The reference must answer before narrowing, so an unreachable service is reported as
            // such and not as a wrong reference type.
            if( ! pingService( loggingObj ) ) {
                showError( "Couldn't access the logging service." );
                return 1;
            }
            else {
                // Each Helper.narrow raises BAD_PARAM when the object does not support that
                // interface, so the nested tries test basic, then event, then notify, and stop at
                // the first that fits; at most one factory is set on this path.
                try {
                    basicLogFactory = BasicLogFactoryHelper.narrow(loggingObj);
                } catch( BAD_PARAM basicEx ) {
                    try {
                        eventLogFactory = EventLogFactoryHelper.narrow(loggingObj);
                    } catch( BAD_PARAM eventEx ) {
                        try {
                            notifyLogFactory = NotifyLogFactoryHelper.narrow(loggingObj);
                        } catch( BAD_PARAM notifyEx ) {
                            // No matter if this fails
                            // as well.
                        }
                    }
                }

                // All three narrows failed: the object answers but is none of the three factory
                // types.
                if( basicLogFactory == null
                    && eventLogFactory == null
                    && notifyLogFactory == null ) {
                    showError("The reference contained in the file \n" +
                              "`" + fileOption.getValue() + "' is not a valid " +
                              "reference.");
                    return 1;
                }
            }
        }

        // Otherwise the user wants to access the service by
        // initial references
        //
        else {
            // Check for Basic Logging Service
            try {
                // The InvalidName handler here does not reset loggingObj, which is still null from
                // its declaration, so pingService then returns false.
                loggingObj = orb.resolve_initial_references(basicLogServiceName_);
            } catch (InvalidName ex) {
                // It's OK if this fails.
            }
            // An absent or silent service is skipped, but a live reference of the wrong type is
            // fatal; the three lookups run independently, so any combination of factories can be
            // found.
            if( pingService( loggingObj ) ) {
                try {
                    basicLogFactory = BasicLogFactoryHelper.narrow(loggingObj);
                } catch (BAD_PARAM ex) {
                    showError("`" + basicLogServiceName_ + "' initial reference is " +
                              "not a `DsLogAdmin::BasicLogFactory' reference");
                    return 1;
                }
            }

            // Check for Event Logging Service
            try {
                // loggingObj still holds the basic reference at this point, so it is cleared on
                // InvalidName; otherwise the basic object would be pinged and narrowed as an event
                // factory.
                loggingObj = orb.resolve_initial_references(eventLogServiceName_);
            } catch (InvalidName ex) {
                // It's OK if this fails.
                loggingObj = null;
            }
            if( pingService( loggingObj ) ) {
                try {
                    eventLogFactory = EventLogFactoryHelper.narrow(loggingObj);
                } catch (BAD_PARAM ex) {
                    showError("`" + eventLogServiceName_ + "' initial reference is " +
                              "not a `DsEventLogAdmin::EventLogFactory' reference");
                    return 1;
                }
            }

            // Check for Notify Logging Service
            try {
                loggingObj = orb.resolve_initial_references(notifyLogServiceName_);
            } catch (InvalidName ex) {
                // Like the basic and event lookups, a missing notify initial reference is skipped.
                loggingObj = null;
            }
            if( pingService( loggingObj ) ) {
                try {
                    notifyLogFactory = NotifyLogFactoryHelper.narrow(loggingObj);
                } catch (BAD_PARAM ex) {
                    showError("`" + notifyLogServiceName_ + "' initial reference is " +
                              "not a `DsNotifyLogAdmin::NotifyLogFactory' reference");
                    return 1;
                }
            }

            // The check covers no reference resolving or none answering a ping.
            if( basicLogFactory == null
                && eventLogFactory == null
                && notifyLogFactory == null ) {
                showError("Couldn't access the Logging Service.");
                return 1;
            }
        }

        // Check for Default Filter Factory, if we need it.
        //
        org.omg.CosNotifyFilter.FilterFactory filterFactory = null;
        // Only notify logs need a filter factory; it comes from the extended factory interface in
        // com.gallerel.corba.IT_NotifyLogAdmin, whose narrow raises BAD_PARAM if the factory lacks
        // it.
        if( notifyLogFactory != null ) {
            try {
                final com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactory factory =
                    com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactoryHelper.narrow(
                        notifyLogFactory );
                filterFactory = factory.default_filter_factory();
            }
            catch( BAD_PARAM ex ) {
                // Reported below.
            }

            // Covers both a failed narrow and a null result; either ends the console, even when
            // basic or event factories were found.
            if( filterFactory == null ) {
                showError("Couldn't access the notification filter factory.");
                return 1;
            }
        }



        // Factories that were not found are passed as null, and filterFactory is null unless a
        // notify factory exists.
        new ConsoleWindow( orb,
                           basicLogFactory, eventLogFactory, notifyLogFactory,
                           filterFactory );


        // Blocks while the ORB runs, so run returns 0 only after the ORB has shut down.
        orb.run();

        return 0;
    }


    /**
     * The exit status is 0 only when run returns 0; any exception escaping ORB setup or run is
     * printed and mapped to 1.
     */
    public static void main(String argv[])
    {
        // Set the ORB class
        //
        final java.util.Properties props = System.getProperties();
        // The standard ORB.init class properties go into the system properties, which are then
        // passed to ORBManager.init.
        props.put( "org.omg.CORBA.ORBClass",
                   "com.gallerel.corba.art.artimpl.ORBImpl" );
        props.put( "org.omg.CORBA.ORBSingletonClass",
                   "com.gallerel.corba.art.artimpl.ORBSingleton" );

        int status = 0;
        org.omg.CORBA.ORB orb = null;

        // init ORB: check whether a -ORBname option is given
        // and modify command line options
        //
        String[] newArgv = null;
        boolean  foundORBname = false;
        // A user-given -ORBname is kept unchanged; otherwise a default name is appended, so
        // newArgv always contains -ORBname.
        if ( argv.length != 0 ) {
            for ( int i=0; i<argv.length; i++ ) {
                if ( argv[i].equals( "-ORBname" ) ) {
                    foundORBname = true;
                    break;
                }
            }

            if ( foundORBname ) {
                newArgv = new String[ argv.length ];
                for ( int i=0; i<argv.length; i++ ) newArgv[i] = argv[i];
            } else {
                // Example: argv {-f, ref.txt} becomes {-f, ref.txt, -ORBname, default name},
                // length 4.
                newArgv = new String[ argv.length + 2 ];
                for ( int i=0; i<argv.length; i++ ) newArgv[i] = argv[i];
                newArgv[ newArgv.length - 2 ] = "-ORBname";
                newArgv[ newArgv.length - 1 ] = "iona_utilities.admin";
            }
        } else {
            newArgv = new String[ 2 ];
            newArgv[0] = "-ORBname";
            newArgv[1] = "iona_utilities.admin";
        }

        // init ORB and run it
        //
        try {
            orb = com.gallerel.util.corba.ORBManager.init( newArgv, props );
            // run gets the extended array, so its option parser also sees the -ORBname pair.
            status = run( orb, newArgv );
        }
        catch( Exception ex ) {
            ex.printStackTrace();
            status = 1;
        }

        // Exits explicitly, which also ends the Swing event thread that would otherwise keep the
        // JVM alive.
        System.exit( status );
    }


    /**
     * True only for a non-null reference whose _non_existent call reports the object alive.
     * COMM_FAILURE and TRANSIENT count as unreachable, and any other exception propagates to the
     * caller.
     */
    private static boolean
    pingService( final org.omg.CORBA.Object loggingObj )
    {
        if( loggingObj != null ) {
            try {
                return !loggingObj._non_existent();
            } catch( org.omg.CORBA.COMM_FAILURE ex ) {
                // Fail silently.
                // We fail because the specified service
                // is not found.
            } catch( org.omg.CORBA.TRANSIENT ex ) {
                // As above.
            }
        }

        return false;
    }


    private static void
    showError( final String errorMessage )
    {
        new JFrame("");

        // Show error stating that a particular logging
        // service is not running.
        final String options[] = { "OK" };
        // With a null parent the dialog is shown on its own; it is modal, and its single OK button
        // is also the default.
        JOptionPane.showOptionDialog
            (
                null,
                errorMessage,
                "Warning",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[0]
            );

        // Every call ends the process with status 1, so callers never continue past showError.
        System.exit(1);
    }


    /**
     * Prints to standard output and exits with status 1, whether reached through --help or a parse
     * error.
     */
    private static void usage() {
        System.out.println( "Usage: java com.gallerel.corba.logging.console.Main [options]\n" +
                            "\n" +
                            "Options:\n" +
                            "-f, --file FILE   Read the Basic/Notify Logging Service IOR from file FILE.\n" +
                            "--look CLASS      Specifies the Look & Feel CLASS.\n" +
                            "--windows         Shortcut for Windows Look & Feel (if available).\n" +
                            "--motif           Shortcut for Motif Look & Feel (if available).\n" +
                            "--mac             Shortcut for Macintosh Look & Feel (if available).\n" +
                            "-h, --help        Show this message.\n" +
                            "-v, --version     Show Orbix Telecom Logging Console version." );
        System.exit( 1 );
    }


    /**
     * Initial reference names tried, in this order, when no -f file is given.
     */
    final static String basicLogServiceName_ = "BasicLoggingService";
    final static String eventLogServiceName_ = "EventLoggingService";
    final static String notifyLogServiceName_ = "NotifyLoggingService";

}
