package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CosNotification.Property;

/**
 * This class represents the model for a table of Quality of Service
 * properties visible on the administration console.
 * @see Property
 */
public class QoSPropsTableModel extends OBNotifyTableModel {

	/**
	 * Public contstructor.
	 */
	public QoSPropsTableModel() {
		super(false);
		addColumn("QoS Property");
		addColumn("Value");
	}
	private String resolveOrderVal(Short type) {

		// OrderPolicy and DiscardPolicy share this table. Codes 0 to 5 have names, and any other
		// value shows as "undefined".
		switch (type.intValue()) {
			case 0 :
				return "AnyOrder";
			case 1 :
				return "FifoOrder";
			case 2 :
				return "PriorityOrder";
			case 3 : 
				return "DeadlineOrder";
			case 4 : 
				return "LifoOrder";
			case 5 : 
				return "RejectNewEvents";
			default :
				return "undefined";
		}
	}
	private String resolveReliabilityVal(Short type) {

		switch (type.intValue()) {
			case 0 :
				return "BestEffort";
			case 1 :
				return "Persistent";
			default :
				return "undefined";
		}
	}
	/**
	 * Resolves a corba Any type represented by the specified property
	 * to a Java Object type. 
	 * @param	prop the property whose Any type needs resolving.
	 * @return	a Java Object that is more readable for use in the 
	 *	table model.
	 */
	protected Object resolveVal(Property prop) {
	
		String name = prop.name;
		Object value= null;

		// Each recognised name is read with the Any type it is expected to carry; a mismatched
		// type makes the extract call throw BAD_OPERATION. Unlisted names return null.
		if (name.equals("EventReliability")
			||
			name.equals("ConnectionReliability")) {
	
			value = resolveReliabilityVal(new Short(prop.value.extract_short()));
		}
		else
		if (name.equals("Priority")) {
			value = new Short(prop.value.extract_short());	
		}
		else
		if (name.equals("OrderPolicy")
			||
			name.equals("DiscardPolicy")) {
	
			value = resolveOrderVal(new Short(prop.value.extract_short()));	
		}
		else
		if (name.equals("StartTimeSupported")
			||
			name.equals("StopTimeSupported")) {
			
			value = new Boolean(prop.value.extract_boolean());
		}
		else
		if (name.equals("MaxEventsPerConsumer")
			||
			name.equals("MaximumBatchSize")) {
			
			value = new Integer(prop.value.extract_long());
		}
		else
		if (name.equals("MaxRetries")) {
			// A CORBA ulong maps to a Java int, so counts above Integer.MAX_VALUE display as
			// negative numbers.
			value = new Integer(prop.value.extract_ulong());	
		}
		else
		if (name.equals("PacingInterval")
			||
			name.equals("Timeout")
			||
			name.equals("PullInterval")
			||
			name.equals("RetryTimeout")
			||
			name.equals("MaxRetryTimeout")
			||
			name.equals("RequestTimeout")) {
			
			// These times are unsigned 64-bit values, shown as the millisecond string produced by
			// Util.convertHNanosToStrMillis.
			value = Util.convertHNanosToStrMillis(prop.value.extract_ulonglong());
		}
		else
		if (name.equals("RetryMultiplier")) {
			value = new Double(prop.value.extract_double());
		}
		return value;
	}
	/**
	 * Sets the data according to the specified array of
	 * Quality of Service properties.
	 * @param	props the array of Quality of Service properties 
	 *	used to set the table model "QoS Property" and "Value" 
	 *	columns.
	 */
	public void setData(Property[] props) {
	
		// Each property takes two elements, name then value, so three properties give six
		// elements.
		Vector data = new Vector(props.length*2);

		for (int i=0;i<props.length;i++) {

			Object value = resolveVal(props[i]);
			data.addElement(props[i].name);
			// A name that resolveVal does not recognise gives a null value, shown as "undefined".
			data.addElement(value == null ? "undefined" : value.toString());
		}
		super.setData(data); 
	}
}
