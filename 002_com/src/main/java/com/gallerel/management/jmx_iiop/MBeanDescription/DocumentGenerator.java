package com.gallerel.management.jmx_iiop.MBeanDescription;

import javax.management.MBeanServer;
import javax.management.ObjectInstance;

/**
 * generates textual documents for understanding the MBeans.
 * Currently only XML is supported.
 */

public class DocumentGenerator
 {
	public static final short XML_DOCUMENT=0x1;


	/**
	 * Dispatches on the requested kind; only XML_DOCUMENT is handled, and any other value throws
	 * instead of returning null.
	 */
	public static String generateDocument(short documentType, String agentID, MBeanServer m,ObjectInstance mbean) throws UnsupportedDocumentKind		{
		String 	d=null;

		switch (documentType)
		{	case XML_DOCUMENT:
				d=XMLDocumentGenerator.generateDocument(agentID,m,mbean);
				break;
			default:
				throw new UnsupportedDocumentKind("Document type "+(documentType)+" is not supported.");
		} // end switch

		return d;
	}


}
