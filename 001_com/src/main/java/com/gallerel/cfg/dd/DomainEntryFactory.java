/*
 * Builds DomainEntryImpl objects flagged as service or component, and ranks entries using a fixed
 * table of names. The static block fills asp_entries with each known name's rank. compareEntries
 * looks up the ranks of both names, places names missing from the table after every listed one,
 * and breaks equal ranks by name. isASPEntry, getKeys and getIntegerKey read the same table, which
 * is filled once when the class loads and which none of the shown methods change.
 */
package com.gallerel.cfg.dd;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * This class creates ServiceEntry and ComponentEntry objects.
 */
public class DomainEntryFactory
{
    /**
     * Kind flags passed to the DomainEntryImpl constructor: service entries get 1 and component
     * entries get 2.
     */
    static final int service = 1;
    static final int component = 2;

    static Hashtable asp_entries = new Hashtable();

    /**
     * Rank for names that are not in the table. The static block sets it to one past the last rank
     * handed out, so such names sort after all listed ones.
     */
    static int UNKNOWN;

    static
    {
        int i = 0;
        asp_entries.put( "init", new Integer(i++) );
        asp_entries.put( "init_svcs", new Integer(i++) );
        // i is not incremented here or on the next line, so link, file_core and security all share
        // rank 2. init is 0, init_svcs is 1, cfr is 3, and so on up to demos at 27, which leaves
        // UNKNOWN at 28.
        asp_entries.put( "link", new Integer(i) );
        asp_entries.put( "file_core", new Integer(i) );
        asp_entries.put( "security", new Integer(i++) );
        asp_entries.put( "cfr", new Integer(i++) );
        asp_entries.put( "file_svcs", new Integer(i++) );
        asp_entries.put( "admin", new Integer(i++) );
        asp_entries.put( "tool_corba", new Integer(i++) );
        asp_entries.put( "comet", new Integer(i++) );
        asp_entries.put( "orbixremoting", new Integer(i++) );
        asp_entries.put( "fps", new Integer(i++) );
        asp_entries.put( "management", new Integer(i++) );
        asp_entries.put( "locator", new Integer(i++) );
        asp_entries.put( "node_daemon", new Integer(i++) );
        asp_entries.put( "otstm", new Integer(i++) );
        asp_entries.put( "ifr", new Integer(i++) );
        asp_entries.put( "naming", new Integer(i++) );
        asp_entries.put( "trader", new Integer(i++) );
        asp_entries.put( "basic_log", new Integer(i++) );
        asp_entries.put( "event_log", new Integer(i++) );
        asp_entries.put( "notify_log", new Integer(i++) );
        asp_entries.put( "notify", new Integer(i++) );
        asp_entries.put( "event", new Integer(i++) );
        asp_entries.put( "jms", new Integer(i++) );
        asp_entries.put( "jms_bridge", new Integer(i++) );
        asp_entries.put( "login_server", new Integer(i++) );
        asp_entries.put( "appserver", new Integer(i++) );
        asp_entries.put( "webservctr", new Integer(i++) );
        asp_entries.put( "demos", new Integer(i++) );
        UNKNOWN = i;
    }

    public static ServiceEntry createServiceEntry( String qualified_name,
                                                   DeployNode domain_node,
                                                   DeploymentDescriptor domain )
    {
        return new DomainEntryImpl(qualified_name, domain_node, domain, service);
    }

    public static ServiceEntry createServiceEntry( String qualified_name,
                                                   DeployNode domain_node,
                                                   ServiceEntry container,
                                                   DeploymentDescriptor domain )
    {
        // The new entry is marked as not the master right after it is built.
        DomainEntryImpl replica = new DomainEntryImpl( qualified_name, domain_node, domain, service );
        replica.setMaster( false );
        return replica;
    }

    public static ServiceEntry createServiceEntry( String instance_name,
                                                   ServiceEntry parent,
                                                   DeploymentDescriptor domain)
    {
        // The parent must really be a DomainEntry, or the cast throws ClassCastException.
        return new DomainEntryImpl( instance_name, (DomainEntry) parent, domain, service );
    }

    public static ComponentEntry createComponentEntry( String name,
                                                       DeployNode domain_node,
                                                       DeploymentDescriptor domain )
    {
        return new DomainEntryImpl(name, domain_node, domain, component);
    }

    public static boolean isASPEntry( String name )
    {
        return asp_entries.get( name ) != null;
    }

    /**
     * Hashtable keys come back in no rank order, so callers that need ranked order must sort them
     * with compareEntries.
     */
    public static Enumeration getKeys()
    {
        return asp_entries.keys();
    }

    static Integer getIntegerKey( String name )
    {
        return (Integer) asp_entries.get(name);
    }

    static int compareEntries( DDEntry se1, DDEntry se2 )
    {
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "comparing DomainEntryImpls...." );
        }

        // When both arguments are the same instance, the result is 0 and the table lookups are
        // skipped.
        if ( se1 == se2 )
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "comparison result: same java object instance");
            }
            return 0;
        }

        Integer key1 = getIntegerKey( se1.getName() );
        Integer key2 = getIntegerKey( se2.getName() );

        logger.info( "Comparing DD Entries (" + se1.getName() +
                     ") and (" + se2.getName() + ")" );

        // A missing name gets UNKNOWN (28). For example, trader (16) against an unlisted name
        // gives a negative result, so trader comes first.
        if ( key1 == null )
            key1 = new Integer( UNKNOWN );

        if ( key2 == null )
            key2 = new Integer( UNKNOWN );

        int compare_result = key1.compareTo(key2);

        if ( compare_result == 0 )
        {
            // Ties are broken by name. Link and security both rank 2, and "link" sorts before
            // "security", so the result is negative. Two unlisted names fall back to plain string
            // order.
            compare_result = se1.getName().compareTo( se2.getName() );
        }

        if ( logger.isDebugEnabled() )
        {
            log_comparison_result( se1, se2, compare_result );
        }

        return compare_result;
    }

    private static void log_comparison_result( DDEntry se1,
                                               DDEntry se2,
                                               int result )
    {
        StringBuffer sb = new StringBuffer();
        sb.append( "comparison result: " );
        sb.append( se1.getName() );
        // Only the sign of result picks the phrase, because compareTo may return any magnitude.
        if ( result == 0 )
            sb.append( " equals " );
        else if ( result > 0 )
            sb.append( " comes after " );
        else if ( result < 0 )
            sb.append( " comes before " );
        sb.append( se2.getName() );
        logger.debug( sb.toString() );
    }

    /**
     * Declared after the static block. Static initializers run in textual order, so logger is
     * still null while the table is filled, which is harmless only because that block never logs.
     */
    private static Logger logger =
        Logger.getLogger( DomainEntryFactory.class.getName() );
}
