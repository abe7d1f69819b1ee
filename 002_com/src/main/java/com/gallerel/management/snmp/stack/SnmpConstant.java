/*
 * Holds byte codes for the SNMP PDU types and int codes for the SNMP v1 generic trap types, for
 * use across the stack.
 */
package com.gallerel.management.snmp.stack;

/**
 * Contains general SNMP constants
 */
public class SnmpConstant
{
	// PDU constants ASN_CONTEXT | ASN_CONSTRUCTOR | (n)
	public static final byte GET_REQUEST        = ( byte ) 0xA0;
	/**
	 * Each PDU code adds its number n to 0xA0, so 0xA1 has n = 1, up to 0xA8 with n = 8. The byte
	 * cast is required because these values exceed 127.
	 */
	public static final byte GETNEXT_REQUEST    = ( byte ) 0xA1;
	public static final byte GET_RESPONSE       = ( byte ) 0xA2;
	public static final byte SET_REQUEST        = ( byte ) 0xA3;
	public static final byte TRAP               = ( byte ) 0xA4;
	public static final byte GETBULK_REQUEST    = ( byte ) 0xA5;
	public static final byte INFORM_REQUEST     = ( byte ) 0xA6;
	public static final byte V2_TRAP            = ( byte ) 0xA7;
	public static final byte V2_REPORT          = ( byte ) 0xA8;

	// general v1 trap types
	public static final int GENERIC_COLDSTART                   = 0;
	/**
	 * The trap types run consecutively from 0, and GENERIC_ENTERPRISE_SPECIFIC (6) marks a trap
	 * whose meaning the enterprise defines.
	 */
	public static final int GENERIC_WARMSTART                   = 1;
	public static final int GENERIC_LINKDOWN                    = 2;
	public static final int GENERIC_LINKUP                      = 3;
	public static final int GENERIC_AUTHENTICATION_FAILURE      = 4;
	public static final int GENERIC_EGP_NEIGHBORLOSS            = 5;
	public static final int GENERIC_ENTERPRISE_SPECIFIC         = 6;

}
