package com.gallerel.corba.locator;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Implements the main() entry point
 * for the Locator Daemon.
 */
public class LocatorService {

    public static void main( String[] args ) {
        try {

            // The second argument is passed as null; startup depends on the constructor accepting
            // that.
            LocatorImpl m_locator = new com.gallerel.corba.locator.enterprise.EntLocatorImpl( args,
                                                     null
                                                     );

            // "prepare [-publish_to_file=f]" publishes the persistent references of the locator
            // and its node daemon as "name = IOR" lines (to standard output without a file) and
            // exits, as the service daemons do; "run" (or nothing) runs the locator.
            String ior_file_name = null;
            boolean prepare = false;
            for (int i = 0; i < args.length; i++) {
                if (args[i].equals("prepare")) {
                    prepare = true;
                } else if (args[i].startsWith("-publish_to_file")) {
                    ior_file_name = args[i].substring(args[i].indexOf('=') + 1);
                }
            }
            if (prepare) {
                PrintStream print_stream = System.out;
                if (ior_file_name != null && ior_file_name.length() > 0) {
                    print_stream = new PrintStream(new FileOutputStream(ior_file_name));
                }
                print_stream.println("IT_Locator = "
                    + m_locator.getORB().object_to_string(m_locator.objref()));
                print_stream.println("IT_NodeDaemon = "
                    + m_locator.getORB().object_to_string(m_locator.nodeDaemonObjref()));
                print_stream.flush();
                if (print_stream != System.out) {
                    print_stream.close();
                }
                System.exit(0);
            }

            m_locator.run();
        } catch ( Exception ex ) {
            // Any startup exception ends the process with status -1 after printing the stack
            // trace.
            System.out.println("Exceptionm occured starting up Locatorservice : " + ex);
            ex.printStackTrace();
            System.exit(-1);
        }
    }
}
