/*
 * Turns a management event wrapper into an ordered list of SNMP variable bindings for a trap.
 * convertToMIB emits nine fixed bindings from the wrapper and its notification, in OID order .1.1
 * through .1.9 under the enterprise OID. It then appends one binding per convertible property, all
 * under the same property OID. Each property value becomes the text "name : value", with the
 * extract call chosen by its CORBA type kind. The bridge given at construction is used only to
 * report property conversion failures.
 */
package com.gallerel.management.snmp.trap;

import com.gallerel.management.IT_ManagementService.EventWrapper;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.snmp.stack.SnmpInt32;
import com.gallerel.management.snmp.stack.SnmpObjectID;
import com.gallerel.management.snmp.stack.SnmpOctetString;
import com.gallerel.management.snmp.stack.SnmpVarBind;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.TCKind;

/**
 * The MIBConverter class converts an <code>EventWrapper</code> into a list
 * of SNMP variable bindings.
 * <p>
 */
class MIBConverter
{
	/*-----------------------------------------------------------------
	 * PRIVATE CLASS MEMBERS
	 *-----------------------------------------------------------------
	 */
	private SnmpBridge m_bridge     = null;
	/**
	 * Domain name sent as the first binding of every converted event; fixed for the life of this
	 * converter.
	 */
	private String     m_domainName = null;

	/*-----------------------------------------------------------------
	 * PRIMARY METHODS
	 *-----------------------------------------------------------------
	 */
	/**
	 * Constructs a MIBConverter instance
	 */
	MIBConverter(SnmpBridge bridge, String domain)
	{
		// No null check here: a null bridge only surfaces when a property conversion fails and
		// reportMessage is called.
		m_bridge     = bridge;
		m_domainName = domain;
	}


	/*-----------------------------------------------------------------
	 * INSTANCE METHODS
	 *-----------------------------------------------------------------
	 */

	/**
	 * Converts the EventWrapper into a list of SNMP variable bindings
	 */
	ArrayList convertToMIB(EventWrapper anEventWrapper)
	{
		// Raw list; every element is an SnmpVarBind, kept in the order appended below.
		ArrayList varBindList = new ArrayList();

		// Most bindings come from the notification; only severity is read from the wrapper itself.
		RemoteNotification event = anEventWrapper.notification;

		appendStringToList(varBindList, MibOidDB.LOC_DOMAIN_OID,
		        m_domainName);

		// Severity and the sequence number are the two values sent as integers; every other field
		// goes as an octet string.
		appendIntegerToList(varBindList, MibOidDB.SEVERITY_LEVEL_OID,
		        anEventWrapper.severity);

		appendStringToList(varBindList, MibOidDB.EVENT_NAME_OID,
		        event.event_name);

		appendStringToList(varBindList, MibOidDB.EVENT_DESC_OID,
		        event.event_description);

		appendIntegerToList(varBindList, MibOidDB.EVENT_SEQ_NUM_OID,
		        event.event_seq_number);

		// Format timestamp
		Date date = new Date(event.when);
		// SimpleDateFormat with no pattern uses the default pattern for the default locale, so the
		// timestamp text depends on host settings; Date reads event.when as milliseconds since the
		// epoch.
		DateFormat dateFormatter = new SimpleDateFormat();
		appendStringToList(varBindList, MibOidDB.TIMESTAMP_OID,
		        dateFormatter.format(date));

		appendStringToList(varBindList, MibOidDB.AGENT_NAME_OID,
		        event.agent_name);

		appendStringToList(varBindList, MibOidDB.MBEAN_NAME_OID,
		        event.managed_mbean_name);

		appendStringToList(varBindList, MibOidDB.THREADID_OID,
		        event.thread_id);

    	// Property bindings always follow the nine fixed ones; after a conversion failure, only
    	// those converted before it are added.
    	varBindList.addAll(processPropertySeq(event.notification_value));

		return varBindList;
	}

	/**
	 * Returns one string binding per property whose type kind is handled, in array order. For
	 * example, a property named "count" holding a CORBA long 7 yields "count : 7". Kinds matched
	 * by no branch add nothing. Any exception stops the loop and is reported and traced, but the
	 * properties appended so far are still returned; a null array therefore yields an empty list.
	 */
	ArrayList processPropertySeq(Property[] propertySeq)
	{
		ArrayList propertyList = new ArrayList();

		String oidString = MibOidDB.PROPERTY_OID;
		int    typeValue;

		try
		{
			for (int i=0; i<propertySeq.length; i++)
			{
				// The kind code decides which extract call is used; an extract that does not match
				// the Any's type throws BAD_OPERATION.
				typeValue =propertySeq[i].value.type().kind().value();

				if (typeValue == TCKind._tk_short)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Short(propertySeq[i].value.extract_short()).
				                    toString()));
				}
				else if (typeValue == TCKind._tk_ushort)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Short(propertySeq[i].value.extract_ushort()).
				            		toString()));
				}
				else if (typeValue == TCKind._tk_long)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            propertySeq[i].value.extract_long());
				}
				else if (typeValue == TCKind._tk_ulong)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Long(propertySeq[i].value.extract_ulong()).
				            		toString()));
				}
				else if (typeValue == TCKind._tk_float)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Float(propertySeq[i].value.extract_float()).
				                    toString()));
				}
				else if (typeValue == TCKind._tk_double)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Double(propertySeq[i].value.extract_double()).
				                    toString()));
				}
		        else if (typeValue == TCKind._tk_boolean)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Boolean(propertySeq[i].value.extract_boolean()).
				                    toString()));
				}
				else if (typeValue == TCKind._tk_char)
				{
					appendStringToList
				    	(propertyList, oidString, propertySeq[i].name+" : "+
				            (new Character(propertySeq[i].value.extract_char()).
				                    toString()));
				}
				else if (typeValue == TCKind._tk_wchar)
				{
					appendStringToList
				    	(propertyList, oidString, propertySeq[i].name+" : "+
				            (new Character(propertySeq[i].value.extract_wchar()).
				                    toString()));
				}
				else if (typeValue == TCKind._tk_octet)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Byte(propertySeq[i].value.extract_octet()).
				                    toString()));
				}
				else if (typeValue == TCKind._tk_string)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            propertySeq[i].value.extract_string());
				}
				else if (typeValue == TCKind._tk_wstring)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            propertySeq[i].value.extract_wstring());
				}
				else if (typeValue == TCKind._tk_longlong)
				{
					appendStringToList
				    	(propertyList, oidString,
				            propertySeq[i].name+" : "+
				            (new Long(propertySeq[i].value.extract_longlong()).
				                    toString()));
				}
				else if (typeValue == TCKind._tk_ulonglong)
				{
					appendStringToList
				    	(propertyList, oidString, propertySeq[i].name+" : "+
				            (new Long(propertySeq[i].value.extract_ulonglong()).
				                    toString()));
				}
			}
		}
		catch (BAD_OPERATION ex)
		{
		    // BAD_OPERATION gets its own message so the report tells an Any type mismatch apart
		    // from other failures.
		    m_bridge.reportMessage
		        (SnmpEvents.MIB_CONVERT_FAILURE, new Object[]
		            {"CORBA.BAD_OPERATION exception caught during "+
		             "PropertySeq conversion"});

		    Util.traceException(ex);
		}
		catch (Exception ex)
		{
		    m_bridge.reportMessage
		        (SnmpEvents.MIB_CONVERT_FAILURE, new Object[]
		            {"Exception caught during PropertySeq conversion"});

		    Util.traceException(ex);
		}

		// A partial or empty list is returned instead of an exception, so the caller always gets a
		// list.
		return propertyList;
	}

	/**
	 * Pairs the OID with the value as an octet-string binding; used for every binding except the
	 * two integer ones.
	 */
	private void appendStringToList
	    (ArrayList theList, String oidString, String value)
	{
		SnmpObjectID oid = new SnmpObjectID(oidString);
		SnmpOctetString varString = new SnmpOctetString(value);
		SnmpVarBind varBind = new SnmpVarBind(oid, varString);
		theList.add(varBind);
	}

	/**
	 * Same as appendStringToList, but wraps the value as a 32-bit SNMP integer.
	 */
	private void appendIntegerToList
	    (ArrayList theList, String oidString, int value)
	{
		SnmpObjectID oid = new SnmpObjectID(oidString);
		SnmpInt32 varInteger = new SnmpInt32(value);
		SnmpVarBind varBind = new SnmpVarBind(oid, varInteger);
		theList.add(varBind);
	}
}
