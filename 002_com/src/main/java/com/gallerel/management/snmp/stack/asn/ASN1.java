package com.gallerel.management.snmp.stack.asn;

/**
 * The ASN definition class.<p>
 *
 * THIS CLASS SIMPLY DEFINES ASN DATA TYPES.  IT CAN NOT ENCODE AND
 * DECODE DATA TYPES.<p>
 */
public class ASN1
{
    /*-----------------------------------------------------------------
     * ASN Data Type
     *-----------------------------------------------------------------
     */
    public static final byte  UNIVERSAL         = 0;		    		// 0x00
    /**
     * Class bits occupy the top two bits of a tag byte. Combine by OR with a form and a tag
     * number: SEQUENCE | CONSTRUCTED gives 0x30.
     */
    public static final byte  APPLICATION       = (byte) 0x40;			// 0x40
    public static final byte  CONTEXT           = (byte) 0x80;			// 0x80
    public static final byte  PRIVATE           = (byte) 0xC0;			// 0xC0

    /*-----------------------------------------------------------------
     * ASN Encoding Form
     *-----------------------------------------------------------------
     */
    public static final byte  PRIMITIVE         = 0;		    		// 0x00
    /**
     * Constructed-form bit (bit 6). Primitive form leaves it clear.
     */
    public static final byte  CONSTRUCTED       = (byte) 0x20;			// 0x20

    /*-----------------------------------------------------------------
     * ASN Variable tyes
     *-----------------------------------------------------------------
     */
    public static final byte  INTEGER           = 2;		        	// 0x02
    /**
     * Same value as INTEGER, so either name yields tag 0x02.
     */
    public static final byte  INTEGER32         = 2;					// 0x02
    public static final byte  OCTET_STRING      = 4;		    		// 0x04
    public static final byte  NULL              = 5;		       		// 0x05
    public static final byte  OBJECT_ID         = 6;		    		// 0x06
    public static final byte  SEQUENCE          = 16;        			// 0x10

    /*-----------------------------------------------------------------
     * ASN Type
     *-----------------------------------------------------------------
     */
    public static final byte  IPADDRESS         = 0;					// 0x00
    /**
     * These are bare tag numbers that overlap the universal ones above. They only become distinct
     * once a class is ORed in: APPLICATION | TIMETICKS gives 0x43.
     */
    public static final byte  COUNTER           = 1;					// 0x01
    /**
     * COUNTER and COUNTER32, and likewise GAUGE and GAUGE32, share a number, so they encode
     * identically.
     */
    public static final byte  COUNTER32         = 1;					// 0x01
    public static final byte  GAUGE             = 2;					// 0x02
    public static final byte  GAUGE32           = 2;					// 0x02
    public static final byte  TIMETICKS         = 3;					// 0x03
    public static final byte  OPAQUE            = 4;					// 0x04
    public static final byte  COUNTER64         = 6;					// 0x06
}
