/*
 * Queries a CORBA management service for its registered agents and their server MBeans, and checks
 * whether a named MBean's attribute text contains a given value. Every public method shares the
 * static ORB in sm_ORB, which is created on first use by whichever method runs first and then
 * reused. Progress and errors go through pushEvent, which hands them to the listener set by
 * setActionListener or prints them to stdout. The two find methods locate the service, walk its
 * agents, wrap each Agent and MBean with a round-trip timeout via createTimedAgent and
 * createTimedMBean, and delegate the final check to attributeContains.
 */
package com.gallerel.imedic.lib.mgmt;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.MBeanHelper;
import com.gallerel.management.JMXRemote.Query;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/**
 * This Class contains a static algorithms to support the TestMS.java implementation
 * 
 */
public class MSUtils
{
    /**
     * Lists the agents registered with the management service together with
     * the names of their server MBeans.
     * 
     * @return the agent and MBean names, or null on failure.
     */
    public static String[] listASPAgents()
    {

        // Stays null when anything before the array copy throws, so callers see null on failure
        // rather than an empty array.
        String[] result = null;

        // Set which specific ORB class and properties to be used
        System.setProperty( "org.omg.CORBA.ORBClass",
                            "com.gallerel.corba.art.artimpl.ORBImpl" );
        // ORB.init reads these properties, so they only take effect on the first call while sm_ORB
        // is still null; later calls reuse the cached ORB.
        System.setProperty( "org.omg.CORBA.ORBSingletonClass",
                            "com.gallerel.corba.art.artimpl.ORBSingleton" );

        // Redirect stderr so we can catch any messages from ORB about
        // invalid ORBs and pass them on
        PrintStream defaultErr = System.err;
        // Sends anything the ORB writes to stderr through pushEvent, so the listener sees ORB
        // complaints alongside the progress messages. Only println(String) and write(byte[], int,
        // int) are overridden.
        PrintStream ps = new PrintStream( defaultErr )
        {
            // If the ORB tries to print a line to stderr
            @Override
            public void println( String x )
            {
                pushEvent( x );
            }

            // If the ORB tries to write bytes to stderr
            @Override
            public void write( byte[] b, int offset, int length )
            {
                // Bytes are decoded with the platform default charset, and each write call becomes
                // one event.
                pushEvent( new String( b, offset, length ) );
            }
        };
        // This replaces stderr for the whole JVM, not just this thread, until the original stream
        // is put back just before the return.
        System.setErr( ps );

        try
        {
            // Initialize the local ORB
            if( sm_ORB == null )
            {
                pushEvent( Constants.RESOURCE.getString( "ms.orb.init" ) );
                // Null arguments and properties leave ORB.init to pick the implementation from the
                // system properties set above; the result is cached for all other methods here.
                sm_ORB = ORB.init( (String[])null, null );
            }

            // Resolve for the management server
            pushEvent( Constants.RESOURCE.getString( "ms.resolve" ) );
            // The service is found through the ORB's initial references by a fixed name, whereas
            // findMBeanAttributeValue walks the naming service instead.
            org.omg.CORBA.Object objRef = sm_ORB.resolve_initial_references( "IT_MgmtServiceUser" );
            ManagementService ms = ManagementServiceHelper.narrow( objRef );
            pushEvent( Constants.RESOURCE.getString( "ms.info.ref" ) );
            Information info = ms.server_information();

            // Get all registered agents
            pushEvent( Constants.RESOURCE.getString( "ms.list.agent" ) );
            String[] agents = null;
            if( info != null )
            {
                // The stringified reference of the service is logged as a diagnostic aid.
                pushEvent( "\nIOR = " + sm_ORB.object_to_string( ms ) + "\n" );
                try 
                {
                    // If this call throws, agents stays null; the exception is only logged and the
                    // method carries on.
                    agents = info.list_registered_agents();
                    Object xmlstring = info.get_domain_info();
                    pushEvent( "\nxmlstring = " + xmlstring + "\n" );
                } 
                catch(Exception e)
                { 
                    pushEvent( "\nlist_registered_agents exception :\n" + e );
                }
                
                pushEvent( "\nDone\n" );
            }
            else
            {
                pushEvent( "\nInfo object was NULL\n" );
            }
            // When no agent list was obtained, agents is null and this length access throws, which
            // sends control to the outer catch so the method returns null.
            pushEvent( Constants.RESOURCE.getString( "ms.count.agent" )
                       + ": " + agents.length );

            // One flat list holding each agent name followed by its new MBean names. Agent names
            // are always added, while an MBean name is skipped if the list already holds that
            // string.
            Vector allAgentsAndMBeans = new Vector();
            for( int i = 0; i < agents.length; i++ )
            {
                pushEvent( Constants.RESOURCE.getString( "ms.agent.name" )
                           + ": " + agents[i] );
                allAgentsAndMBeans.addElement( agents[i] );

                try
                {
                    // Any failure for one agent is logged by the catch below and the loop moves
                    // on, so one unreachable agent does not lose the rest.
                    Agent agent = info.get_agent( agents[i] );

                    // Start a new query
                    Query query = agent.new_query_context();
                    pushEvent( Constants.RESOURCE.getString( "ms.query" )
                               + " " + agents[i] + "..." );
                    try
                    {
                        // Selects MBeans in any domain whose object name includes type=Server; the
                        // second argument is passed as an empty string.
                        String[] allMBeans = query.query_names( "*:type=Server,*", "" );

                        if( allMBeans != null )
                        {
                            for( int j = 0; j < allMBeans.length; j++ )
                            {
                                // try to strip out a name=
                                String mbeanName = allMBeans[j];
                                // Example: "dom:type=Server,name=srv1,port=9" becomes
                                // "srv1,port=9" after the prefix and then "srv1" at the comma.
                                // Names with no "name=" part are skipped.
                                int nameIndex = mbeanName.indexOf( "name=" );
                                if( nameIndex >= 0 )
                                {
                                    mbeanName = mbeanName.substring( nameIndex + 5 );
                                    int commaIndex = mbeanName.indexOf( "," );
                                    if( commaIndex >= 0 )
                                    {
                                        mbeanName = mbeanName.substring( 0, commaIndex );
                                    }

                                    if( !allAgentsAndMBeans.contains( mbeanName ) )
                                    {
                                        pushEvent( "MBean name: " + mbeanName );
                                        allAgentsAndMBeans.addElement( mbeanName );
                                    }
                                }
                            }
                        }
                    }
                    catch( Exception rex )
                    { /* Ignore */    }
                    // This sits outside the inner try, so the query context is released even when
                    // query_names throws.
                    query.destroy();

                }
                catch( Exception qex )
                {
                    pushEvent( Constants.RESOURCE.getString( "ms.query.exception" )
                               + ": " + qex );
                    qex.printStackTrace();
                }
            }

            // The vector is copied into a String array in insertion order, agents and MBeans
            // interleaved.
            result = new String[allAgentsAndMBeans.size()];
            for( int i = 0; i < allAgentsAndMBeans.size(); i++ )
            {
                result[i] = (String)allAgentsAndMBeans.elementAt( i );
            }
        }
        catch( Exception ex )
        {
            pushEvent( Constants.RESOURCE.getString( "ms.list.agent.exception" )
                       + ": " + ex );
            ex.printStackTrace();
            pushEvent( Constants.RESOURCE.getString( "ms.no.agent" ) );
        }
 
        // Put back the old stderr stream
        System.setErr( defaultErr );
        return result;
    } // listASPAgents()

    /**
     * Returns the check result from the first agent whose lookup and attribute check complete
     * without an exception, even if that result is false, so later agents are then not tried.
     * Per-agent exceptions are swallowed and the next agent is tried. The result is false when
     * every agent fails or the service cannot be reached. Unlike listASPAgents, stderr is not
     * redirected here.
     */
    public static boolean findASPMBeanAttributeValue( String mbeanName,
                                                      String attrName,
                                                      String attrValue )
    {
        String[] result = null;

        // Set which specific ORB class and properties to be used
        System.setProperty( "org.omg.CORBA.ORBClass",
                            "com.gallerel.corba.art.artimpl.ORBImpl" );
        System.setProperty( "org.omg.CORBA.ORBSingletonClass",
                            "com.gallerel.corba.art.artimpl.ORBSingleton" );

        try
        {
            // Initialize the local ORB
            if( sm_ORB == null )
            {
                pushEvent( Constants.RESOURCE.getString( "ms.orb.init" ) );
                sm_ORB = ORB.init( (String[])null, null );
            }

            // Resolve for the management server
            pushEvent( Constants.RESOURCE.getString( "ms.resolve" ) );
            org.omg.CORBA.Object objRef = sm_ORB.resolve_initial_references( "IT_MgmtServiceUser" );
            ManagementService ms = ManagementServiceHelper.narrow( objRef );
            Information info = ms.server_information();

            // Get all registered agents
            String[] agents = info.list_registered_agents();
            // A null agent list throws here and ends in the outer catch, which returns false.
            pushEvent( Constants.RESOURCE.getString( "ms.count.agent" )
                       + ": " + agents.length );

            for( int i = 0; i < agents.length; i++ )
            {
                try
                {
                    pushEvent( Constants.RESOURCE.getString( "ms.agent.name" )
                               + ": " + agents[i] );

                    Agent agent = info.get_agent( agents[i] );
                    pushEvent( Constants.RESOURCE.getString( "ms.clone.agent" )
                               + ": " + agents[i] );
                    // With the timeout policy, a hung agent fails the call after TIMEOUT seconds
                    // instead of blocking the loop; if the override cannot be built, the plain
                    // agent comes back.
                    agent = createTimedAgent( agent );

                    // Start a new query
                    pushEvent( Constants.RESOURCE.getString( "ms.query" )
                               + ": " + agents[i] );
                    Query query = agent.new_query_context();
                    // The MBean is looked up in a fixed domain with a pattern built from the name,
                    // for example mbeanName "srv1" gives "*,name=srv1".
                    MBean mbean = query.get_mbean( "iPAS", "*,name=" + mbeanName );
                    query.destroy();
                    mbean = createTimedMBean( mbean );
                    // Returns from the first agent that gets this far, so a false result here does
                    // not try the remaining agents.
                    return attributeContains( mbean, attrName, attrValue );
                }
                catch( Exception mex )
                { /* Ignore */    }
            }

            result = agents;
        }
        catch( Exception ex )
        {
            pushEvent( Constants.RESOURCE.getString( "ms.list.agent.exception" )
                       + ": " + ex );
            ex.printStackTrace();
            return false;
        }

        return false;
    } // findASPMBeanAttributeValue()

    /**
     * Same search as findASPMBeanAttributeValue, but the service is located through the naming
     * service: the root context, then the "IT_ManagementService" context, then its "Local" entry.
     * Exceptions from the outer lookup are logged without a stack trace.
     */
    public static boolean findMBeanAttributeValue( String mbeanName,
                                                   String attrName,
                                                   String attrValue )
    {

        // Set which specific ORB class and properties to be used
        System.setProperty( "org.omg.CORBA.ORBClass",
                            "com.gallerel.corba.art.artimpl.ORBImpl" );
        System.setProperty( "org.omg.CORBA.ORBSingletonClass",
                            "com.gallerel.corba.art.artimpl.ORBSingleton" );

        try
        {
            // Initialize the local ORB
            if( sm_ORB == null )
            {
                pushEvent( Constants.RESOURCE.getString( "ms.orb.init" ) );
                sm_ORB = ORB.init( (String[])null, null );
            }

            // Resolve for the name service
            pushEvent( Constants.RESOURCE.getString( "ns.resolve" ) );
            org.omg.CORBA.Object objRef = sm_ORB.resolve_initial_references( "NameService" );
            NamingContext namingContext = NamingContextHelper.narrow( objRef );

            // Resolve for the management server
            NameComponent[] msPath = new NameComponent[1];
            pushEvent( Constants.RESOURCE.getString( "ms.resolve" ) );
            // A single-component name with an empty kind; the same array is reused for the nested
            // lookup below.
            msPath[0] = new NameComponent( "IT_ManagementService", "" );
            objRef = namingContext.resolve( msPath );
            NamingContext msContext = NamingContextHelper.narrow( objRef );
            pushEvent( Constants.RESOURCE.getString( "get.local" ) );
            // Resolved relative to the management service context, not the root context.
            msPath[0] = new NameComponent( "Local", "" );
            // Resolve for the local management server
            objRef = msContext.resolve( msPath );
            ManagementService ms = ManagementServiceHelper.narrow( objRef );
            Information info = ms.server_information();

            // Get all registered agents
            String[] agents = info.list_registered_agents();
            pushEvent( Constants.RESOURCE.getString( "ms.count.agent" )
                       + ": " + agents.length );

            for( int i = 0; i < agents.length; i++ )
            {
                try
                {
                    pushEvent( Constants.RESOURCE.getString( "ms.agent.name" )
                               + ": " + agents[i] );

                    Agent agent = info.get_agent( agents[i] );
                    pushEvent( Constants.RESOURCE.getString( "ms.clone.agent" )
                               + ": " + agents[i] );
                    agent = createTimedAgent( agent );

                    // Start a new query
                    Query query = agent.new_query_context();
                    pushEvent( Constants.RESOURCE.getString( "ms.query" ) );
                    MBean mbean = query.get_mbean( "iPAS", "*,name=" + mbeanName );
                    query.destroy();
                    mbean = createTimedMBean( mbean );
                    return attributeContains( mbean, attrName, attrValue );
                }
                catch( Exception mex )
                { /* Ignore */    }
            }
        }
        catch( Exception ex )
        {
            pushEvent( Constants.RESOURCE.getString( "ms.list.agent.exception" )
                       + ": " + ex );
            return false;
        }

        return false;
    } // findMBeanAttributeValue()

    /**
     * Fetches the attribute and turns it into text by reflectively calling a static
     * getAttrStr(AttributeType) on the first of three helper classes that loads. It then reports
     * whether that text contains "name=" + attrValue. The match is a plain substring, so "srv1"
     * also matches text holding "name=srv10". If no helper loads or the call fails, the text stays
     * empty and the result is false.
     */
    public static boolean attributeContains( MBean mbean,
                                             String attrName,
                                             String attrValue )
        throws Exception
    {
        // Exceptions from the remote call propagate to the caller; the find methods catch them per
        // agent.
        AttributeType attr = mbean.get_managed_attribute( attrName );

        Class[] paramClasses = new Class[1];
        try
        {
            // If this load fails, the entry stays null; the getMethod call below then throws, is
            // ignored, and the result becomes false.
            paramClasses[0] = Class.forName( "com.gallerel.management.JMXRemote.AttributeType" );
        }
        catch( Exception strClassEx )
        { /* Ignore */    }

        // Load the GUIUtils class used to dump attribute contents
        Class utilClass = null;
        try
        {
            // The candidates are tried in this order, and the first class that loads is used.
            utilClass = Class.forName( "com.gallerel.management.util.GUIUtils" );
        }
        catch( Exception classEx )
        {
            try
            {
                utilClass = Class.forName( "com.gallerel.management.ipacommon.util.GUIUtils" );
            }
            catch( Exception classEx2 )
            {
                try
                {
                    utilClass = Class.forName( "com.gallerel.management.common.util.GUIUtils" );
                }
                catch( Exception classEx3 )
                { /* Ignore */ }
            }
        }
        pushEvent( Constants.RESOURCE.getString( "ms.util.class" )
                   + ": " + utilClass );

        // Get content of the attribute
        String attrString = new String();
        if( utilClass != null )
        {
            try
            {
                Method getAttrStr = utilClass.getMethod( "getAttrStr", paramClasses );
                AttributeType[] paramValues = new AttributeType[1];
                paramValues[0] = attr;
                // getAttrStr is static, so the receiver passed to invoke is null.
                attrString = (String)getAttrStr.invoke( null, paramValues );
            }
            catch( Exception ex )
            { /* Ignore */    }
        }

        return( attrString.indexOf( "name=" + attrValue ) >= 0 );
    } // attributeContains()

    /**
     * The listener receives every later pushEvent message from all callers, since it is static;
     * passing null brings back stdout printing.
     */
    public static void setActionListener( ActionListener actionListener )
    {
        sm_actionListener = actionListener;
    } // setActionListener()

    /**
     * Create a timed Agent CORBA object from the supplied Agent CORBA object
     * 
     * @param agent Agent CORBA object.
     * @return New Agent CORBA object with timeout policy set.
     */
    public static Agent createTimedAgent( Agent agent )
    {
        // Null in gives null out, without initialising the ORB.
        if( agent == null )
        {
            return null;
        }

        Agent result = null;
        try {
            if (sm_ORB == null)
            {
                pushEvent (Constants.RESOURCE.getString ("ms.orb.init"));
                sm_ORB = ORB.init ((String[]) null, null);
            }
            // CORBA TimeBase counts in 100-nanosecond units, so TIMEOUT 1 gives 1 * 10,000,000
            // units, which is one second.
            long expiry = (TIMEOUT * 10000000);
            Any timeout = sm_ORB.create_any();
            // The timeout is inserted as an unsigned long long, the type CORBA uses for its time
            // values.
            timeout.insert_ulonglong( expiry );
            Policy[] policies = new Policy[1];
            // 32 is the relative round-trip timeout policy type
            policies[0] = sm_ORB.create_policy( 32, timeout );
            // ADD_OVERRIDE keeps the reference's existing policies and adds this one on a new
            // reference, which is then narrowed back to Agent.
            org.omg.CORBA.Object anObj = agent._set_policy_override( policies, SetOverrideType.ADD_OVERRIDE );
	    result = AgentHelper.narrow( anObj );
        } catch (Exception ex) {
            ex.printStackTrace ();
        }

        // Falls back to the untimed reference when any step failed, so a non-null input always
        // yields a usable Agent.
        if( result == null )
        {
            result = agent;
        }
        
        return result;
    } // createTimedAgent()

    /**
     * Create a timed MBean CORBA object from the supplied MBean CORBA object
     * 
     * @param mbean MBean CORBA object.
     * @return New MBean CORBA object with timeout policy set.
     */
    public static MBean createTimedMBean( MBean mbean )
    {
        if( mbean == null )
        {
            return null;
        }

        MBean result = null;
        try
        {
            if( sm_ORB == null )
            {
                pushEvent( Constants.RESOURCE.getString( "ms.orb.init" ) );
                sm_ORB = ORB.init( (String[])null, null );
            }

            // Same timeout as for agents: TIMEOUT seconds expressed in 100-nanosecond units.
            long expiry = (TIMEOUT * 10000000);
            Any timeout = sm_ORB.create_any();
            timeout.insert_ulonglong( expiry );
            Policy[] policies = new Policy[1];
            // 32 is the relative round-trip timeout policy type
            policies[0] = sm_ORB.create_policy( 32,
    	            timeout );
            org.omg.CORBA.Object anObj = mbean._set_policy_override( policies, SetOverrideType.ADD_OVERRIDE );
	    result = MBeanHelper.narrow( anObj );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        // Falls back to the untimed reference when any step failed, so a non-null input always
        // yields a usable MBean.
        if( result == null )
        {
            result = mbean;
        }
        return result;
    } // createTimedMBean()

    /**
     * Each message becomes an ActionEvent with the message as both source and command string and
     * id 1, delivered synchronously on the calling thread.
     */
    private static void pushEvent( String eventString )
    {
        // Did we register an action listener to use
        if( sm_actionListener != null )
        {
            sm_actionListener.actionPerformed(
                new ActionEvent(eventString, 1, eventString)
            );
        }
        else
        {
            // Log the event to stdout...just as a debugging aid, if anything.
            // At this level we can't translate, so just print it out raw.
            System.out.println( eventString );
        }
    } // pushEvent()

    /**
     * Shared by all methods and created lazily on first use; no code here shuts it down.
     */
    public static ORB sm_ORB = null;

    public static ActionListener sm_actionListener = null;

    // Round-trip timeout for CORBA calls, in seconds
    public static int TIMEOUT = 1;

} // MSUtils
