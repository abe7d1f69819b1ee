/*
 * Sends a shutdown request to a running Management Service and then waits briefly before exiting.
 * It reads an optional flag from the first argument, makes sure the ORB system properties name ORB
 * classes, and initializes an ORB with the command-line arguments. It then resolves the service
 * through the ORB's initial references and calls its shutdown operation.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

/**
 *  Shuts down the Management Service
 *
 */

public class ManagementServerShutdown
{
    /**
     *  Entry point.
     */
    public static void
    main(String args[])
    {
            
        // Only args[0] is inspected, so "-hard" has an effect only when it is the first argument.
        boolean hard = false;
        if (args.length > 0 && 
                ("-help".equals(args[0]) || "-h".equals(args[0]) || "-?".equals(args[0])))
        {
            // Help prints this one line and exits without contacting the service.
            System.out.println("Options: -hard");
            return;
        }
        if (args.length > 0 && "-hard".equals(args[0]))
        {
            hard = true;
        }
        try
        {
            String key = null;
            String value = null;
            
            // Default to the ART ORB classes
            key = "org.omg.CORBA.ORBClass";
            // An ORB class given on the command line with -D is kept; the default is written only
            // when the property is missing or empty, and it must be set before ORB.init, which
            // reads these properties.
            value = System.getProperty(key);
            if (value == null || value.length() == 0)
            {
                value = "com.gallerel.corba.art.artimpl.ORBImpl";
                System.setProperty(key, value);
            }
            key = "org.omg.CORBA.ORBSingletonClass";
            value = System.getProperty(key);
            if (value == null || value.length() == 0)
            {
                value = "com.gallerel.corba.art.artimpl.ORBSingleton";
                System.setProperty(key, value);
            }

            
            // Passing args lets ORB options on the command line configure how initial references
            // are resolved.
            ORB orb = ORB.init(args, null);
            //	Get a ref to Root POA 
            org.omg.CORBA.Object poaObj = orb.resolve_initial_references("RootPOA");
            // The narrowed POA is discarded; the call throws if RootPOA cannot be resolved or
            // narrowed, which ends in the catch block below.
            POAHelper.narrow(poaObj);
            org.omg.CORBA.Object msObj = 
                orb.resolve_initial_references("IT_MgmtServiceUser");
            //  Use the standard "narrow" method of ManagementServiceHelper
            ManagementService ms = ManagementServiceHelper.narrow(msObj);

            // The hard flag is forwarded unchanged to the remote shutdown operation.
            ms.shutdown(hard);

            try
            {
                // Keeps this process alive for 7 seconds after the request returns; an
                // interruption just ends the wait early.
                Thread.currentThread().sleep(7000);
            }
            catch (Exception ex)
            {
                // do nothing
            }
        }
        catch(Exception ex)
        {
            // Every failure, whether resolving references, narrowing or the shutdown call itself,
            // produces this same message and the exception detail is not printed.
            System.err.println("Could not find Management Service");
        }
    }
}
