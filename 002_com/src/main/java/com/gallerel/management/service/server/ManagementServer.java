package com.gallerel.management.service.server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import org.omg.CORBA.TRANSIENT;

/**
 *  Implements the main entry point for the management service server.
 *
 */

public class ManagementServer
{
    private ManagementServer()
    {
        // do nothing
    }

    /**
     *  The main entry point.
     */
    public static void main(String args[])
    {
        String javaVersion = System.getProperty("java.version");
        // Lexical compare, not numeric: a positive result means the version string sorts before
        // "1.3", e.g. "1.2.2". "1.10" would also sort before it and trigger the warning.
        int javaResult = "1.3".compareTo(javaVersion);
        if (javaResult > 0)
        {
            System.err.println("WARNING - Unsupported java version: " + javaVersion);
        }
        //
        // If args contains -help, -h, -? then print help.
        //
        if (argIndex(args, "-help") >= 0
        ||  argIndex(args, "-h") >= 0
        ||  argIndex(args, "-?") >= 0)
        {
            printHelp();
            return;
        }
        //
        // If args contains -version, -v then print version.
        //
        if (argIndex(args, "-version") >= 0
        ||  argIndex(args, "-v") >= 0)
        {
            printVersion();
            return;
        }
        
        try
        {
            //
            // Optionally set MGMT_DOMAIN_NAME
            //
            if (System.getProperty("ORBdomain_name") != null)
            {
                System.setProperty(MGMT_DOMAIN_NAME, System.getProperty("ORBdomain_name"));
            }
            else if (argIndex(args, "-ORBdomain_name") >= 0)
            {
                // argValue reads the next element, so a trailing "-ORBdomain_name" with no value
                // throws ArrayIndexOutOfBoundsException, which the general catch below swallows.
                String domainName = argValue(args, "-ORBdomain_name");
                System.setProperty(MGMT_DOMAIN_NAME, domainName);
            }
            
            
            //
            // Initialize the app manager.
            //
            m_appManager = new AppManager();
            // Must be called before init(args), which receives the full argument array.
            m_appManager.notRunningAsJavaGenericServer();
            if (!m_appManager.init(args))
            {
                return;
            }
    
            //
            // If args contains prepare then output the initial reference references
            // otherwise run the ORB.
            //
            if (argIndex(args, "prepare") >= 0)
            {
                m_appManager.outputInitialReferenceIORs();
                return;
            }
            else
            {
                if (!m_appManager.run())
                {
                    // the ORB's threads would keep a failed server alive
                    System.exit(1);
                }
            }
        }
        catch (TRANSIENT transientException)
        {
            throw transientException;
        }
        catch (java.lang.Exception ex)
        {
            ManagementUtil.traceException(ex);
        }
        return;
    }

    /**
     * Get the machine-local hostname part of the IP address.
     * @return Machine-local hostname (String)
     */
	public static String getLocalHostName() {
    	InetAddress iaddr = null;
    	String hostname = "localhost";
    
    	try
    	{
    		// If the local host cannot be resolved, "localhost" is kept.
    		iaddr = InetAddress.getLocalHost();
    		hostname = iaddr.getHostName();
    	}
    	catch (UnknownHostException ue)
    	{
    		// Use major default of "localhost" declared earlier
    	}

		// Split off the dotted parts, keep the first one (hostname).
		StringTokenizer sthost = new StringTokenizer(hostname,".",false); 
    	int c = sthost.countTokens();
    	if ( c > 1 )
			hostname = sthost.nextToken();
		return hostname;
    }
	
    /**
     *  Parses the main args. Returns index of match else -1.
     */
    static int argIndex(String[] args, String arg)
    {
        // Exact, case-sensitive match; returns the first index only, so duplicates after it are
        // ignored.
        if (args == null || arg == null)
        {
            return -1;
        }
        for (int i = 0; i < args.length; i++)
        {
            if (arg.equals(args[i]))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     *  Parses the main args. Returns the argument following the match else null.
     */
    static String argValue(String[] args, String arg)
    {
        if (args == null || arg == null)
        {
            return null;
        }
        for (int i = 0; i < args.length; i++)
        {
            if (arg.equals(args[i]))
            {
                // Assumes a value follows the match; a match in the last position throws
                // ArrayIndexOutOfBoundsException.
                return args[i + 1];
            }
        }
        return null;
    }

    /**
     *  Prints help to the console.
     */
    private static void printHelp()
    {
        System.out.println("Progress Software - Management Server");
        System.out.println("");
        System.out.println("  Arguments:");
        System.out.println("    -?, -h and -help displays this information");
        System.out.println("    -silent and -s disables error messages");
    }

    /**
     *  Prints version to the console.
     */
    private static void printVersion()
    {
        System.out.println("Progress Software - Management Server");
        System.out.println("");
        System.out.println("  Version: 6.0");
    }

    private static AppManager m_appManager = null;

    public static final String IONA_SERVICES = "iona_services";
    public static final String MS_ORBNAME = "management";
    public static final String SERVER_ORBNAME = "server";
    public static final String IT_MGMT_PORT = "mgmt_port";
    public static final String IT_MGMT_WEB_PORT = "web_port";
    public static final String IT_MGMT_SECURE_PORT = "secure_port";
    public static final String DOMAIN_NAME = "domain_name";
    private static final String MGMT_DOMAIN_NAME = "MGMT_DOMAIN_NAME";
    /**
     * Evaluates to "iona_services.management".
     */
    public static final String ORB_ID_AND_NAME =
        ManagementServer.IONA_SERVICES + "." + ManagementServer.MS_ORBNAME;

    public static final String CORBALOC_KEY = "IT_ManagementService";
    public static final String USER_SUBKEY = "User";
    public static final String REGISTRATION_SUBKEY = "Registration";
    public static final String SECURITY_SUBKEY = "Security";

    public static final String EVENT_LOG_SUBSYSTEM_NAME = "IT_MGMT_SVC";
    public static final String LOGFILE_FILTER_NAME = "logfile";

    public static final String REPEATED_EVENT_NAME = "com.gallerel.management.event.repeated";
    
    public static final String NODE_MANAGER_PORT = "3200";
    public static final String NODE_MANAGER_KEY = "initial_references:IT_NodeManager:reference";
    public static final String NODE_MANAGER_NODE_NAME_KEY = "node_manager:iiop:host";
    public static final String NODE_MANAGER_NODE_PORT_KEY = "node_manager:iiop:port";

    public static final String AGENT_TYPE = "type=Domain";
    public static final String SERVER_NAME = "Management Server";
    public static final String PROCESS_NAME = "Management Server Process";
}
