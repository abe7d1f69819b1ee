package com.gallerel.management.snmp.trap;

/**
 * The <tt>MibOidDB</tt> class holds the MIB Objects ID
 * in these final static variables.
 * <p>
 */
public class MibOidDB
{
	/*-----------------------------------------------------------------
	 * PRIVATE CONSTRUCTOR
	 *-----------------------------------------------------------------
	 */
	/**
	 * Private contructor
	 */
	private MibOidDB()
	{
	}

	/*-----------------------------------------------------------------
	 * MIB OBJECT IDS
	 *-----------------------------------------------------------------
	 */
	/**
	 * The Enterprise OID ".1.3.6.1.4.1"
	 * for example: .1.3.6.1.4.1.3027.1.3.1
	 */
	public static final String ENTERPRISE_OID     =
		".1.3.6.1.4.1.3027.1.3.1";

	/**
	 * The system uptime
	 */
	public static final String SYS_UPTIME_OID               =
		".1.3.6.1.2.1.1.3.0";

    /**
	 * The snmp trap
	 */
	public static final String SNMP_TRAP_OID               =
		".1.3.6.1.6.3.1.1.4.1.0";

	/**
	 * The location domain name
	 */
	public static final String LOC_DOMAIN_OID               =
		ENTERPRISE_OID + ".1.1";

	/**
	 * The severity level
	 */
	public static final String SEVERITY_LEVEL_OID           =
	    ENTERPRISE_OID + ".1.2";

	/**
	 * The event name
	 */
	public static final String EVENT_NAME_OID               =
	    ENTERPRISE_OID + ".1.3";

	/**
	 * The event description
	 */
	public static final String EVENT_DESC_OID               =
	    ENTERPRISE_OID + ".1.4";

    /**
	 * The event sequence number
	 */
	public static final String EVENT_SEQ_NUM_OID            =
	    ENTERPRISE_OID + ".1.5";

	/**
	 * The timestamp
	 */
	public static final String TIMESTAMP_OID                =
	    ENTERPRISE_OID + ".1.6";

    /**
	 * The agent name
	 */
	public static final String AGENT_NAME_OID               =
	    ENTERPRISE_OID + ".1.7";

	/**
	 * The mbean name
	 */
	public static final String MBEAN_NAME_OID               =
	    ENTERPRISE_OID + ".1.8";

	/**
	 * The thread id
	 */
	public static final String THREADID_OID                 =
	    ENTERPRISE_OID + ".1.9";

	/**
	 * The property Seqeuence value as octet string
	 */
	public static final String PROPERTY_OID                 =
	    ENTERPRISE_OID + ".1.10";

	/**
	 * The critical event Id
	 */
	public static final String IPORTAL_CRITICAL_EVENT_OID   =
	    ENTERPRISE_OID + ".0.1";

	/**
	 * The error event Id
	 */
	public static final String IPORTAL_ERROR_EVENT_OID      =
	    ENTERPRISE_OID + ".0.2";

	/**
	 * The warning event Id
	 */
	public static final String IPORTAL_WARN_EVENT_OID       =
	    ENTERPRISE_OID + ".0.3";

	/**
	 * The information event Id
	 */
	public static final String IPORTAL_INFO_EVENT_OID       =
	    ENTERPRISE_OID + ".0.4";

	/**
	 * Event dispatch table
	 */
	public static final String[] EVENT_ID =
	{
	    IPORTAL_CRITICAL_EVENT_OID,
	    IPORTAL_ERROR_EVENT_OID,
	    IPORTAL_WARN_EVENT_OID,
	    IPORTAL_INFO_EVENT_OID,
	};
}
