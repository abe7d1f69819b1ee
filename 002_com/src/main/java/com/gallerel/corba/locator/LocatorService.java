/*
 * Starts the Locator Daemon by building an EntLocatorImpl from the command-line arguments and
 * running it. An exception from either step is printed with its stack trace, and the process exits
 * with status -1.
 */
package com.gallerel.corba.locator;

/**
 * Implements the main() entry point
 * for the Locator Daemon.
 */
public class LocatorService {

    public static void main( String[] args ) {
        try {

            LocatorImpl m_locator = new com.gallerel.corba.locator.enterprise.EntLocatorImpl( args,
                                                     null
                                                     );
            m_locator.run();
        } catch ( Exception ex ) {
            System.out.println("Exceptionm occured starting up Locatorservice : " + ex);
            ex.printStackTrace();
            System.exit(-1);
        }
    }
}
