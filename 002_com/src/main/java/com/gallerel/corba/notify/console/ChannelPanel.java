/*
 * Wizard page holding three numeric admin limits for a channel: maximum consumers, maximum
 * suppliers and maximum queue length. getAdmin parses each field and packs it as a CORBA long in a
 * Property at a fixed slot of a three-element array that is reused between calls. The setMax
 * methods work the other way and show a Property's long value in its field.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

public final class ChannelPanel extends DefaultWizardPanel {
    
    public ChannelPanel() {
	super("The following Admin Properties define the maximum number of Consumers and/or Suppliers "+
	      "and the maximum number of events which are permitted per Event Channel.");
	consumersFld_ = new NumberField("Max Consumers",
					DefaultAdmin._MaxConsumers, 
					DefaultAdmin._MaxMaxConsumers, 
					DefaultAdmin._MinMaxConsumers);
	suppliersFld_ = new NumberField("Max Suppliers",
					DefaultAdmin._MaxSuppliers, 
					DefaultAdmin._MaxMaxSuppliers, 
					DefaultAdmin._MinMaxSuppliers);
	queueLengthFld_ = new NumberField("Max Queue Length",
					  DefaultAdmin._MaxQueueLength, 
					  DefaultAdmin._MaxMaxQueueLength, 
					  DefaultAdmin._MinMaxQueueLength);
	
	consumersPair_ = new ParameterPair("Max Consumers", consumersFld_);
	suppliersPair_ = new ParameterPair("Max Suppliers", suppliersFld_);
	queueLengthPair_ = new ParameterPair("Max Queue Length",queueLengthFld_);

	super.addHSpace(this);
	super.addHeader(this, "Admin Properties:");
	DefaultWizardPanel.addDescription(this, description_);
	super.addHeader(this, "Enter required values:");
	super.addParameterPair(this, consumersPair_);
	super.addParameterPair(this, suppliersPair_);
	super.addParameterPair(this, queueLengthPair_);
    }

    public Property[] getAdmin(){
        // ORB.init() with no arguments returns the singleton ORB, which is enough to create Any
        // values.
        ORB orb = ORB.init();
        Any any = orb.create_any();
	try {
	    // For example, text "100" becomes a long Any and Property("MaxConsumers", 100) in slot 0.
	    // Text "abc" throws before the slot is written, so the slot keeps its previous value (null
	    // on the first call) and only a message is printed.
	    any.insert_long(
		Integer.parseInt(consumersFld_.getText()));
	    props_[MAX_CONSUMERS] = 
		new Property("MaxConsumers", any);
	}
	catch (NumberFormatException exp) { 
	    System.err.println("value is not a valid long");
	}
	try {
	    // A fresh Any for each property stops the properties from sharing one Any and overwriting
	    // each other's values.
	    any = orb.create_any();
	    any.insert_long(
		Integer.parseInt(suppliersFld_.getText()));
	    props_[MAX_SUPPLIERS] = 
		new Property("MaxSuppliers", any);
	}
	catch (NumberFormatException exp) { 
	    System.err.println("value is not a valid long");
	}
	try {
	    any = orb.create_any();
	    any.insert_long(
		Integer.parseInt(queueLengthFld_.getText()));
	    props_[MAX_QUEUE_LENGTH] = 
		new Property("MaxQueueLength", any);
	}
	catch (NumberFormatException exp) { 
	    System.err.println("value is not a valid long");
	}
	// The same array is returned on every call, so a caller that holds an earlier result sees
	// later writes.
	return props_;
    }

    public void setMaxConsumers(Property prop) { 
	// extract_long expects the Any to hold a long; any other type raises the CORBA BAD_OPERATION
	// exception.
	consumersFld_.setText(String.valueOf(prop.value.extract_long()));    
    }
    
    public void setMaxSuppliers(Property prop) { 
	suppliersFld_.setText(String.valueOf(prop.value.extract_long()));
    }
    
    public void setMaxQueueLength(Property prop) { 
	queueLengthFld_.setText(String.valueOf(prop.value.extract_long()));
    }
    
    public boolean isInputValid() {
	return 
	    consumersFld_.isInputValid() &&
	    suppliersFld_.isInputValid() &&
	    queueLengthFld_.isInputValid();
    }
    
    public boolean hasParameters() {  
	return
	    consumersPair_.isVisible() ||
	    suppliersPair_.isVisible() ||
	    queueLengthPair_.isVisible();
	}

    /* (non-Javadoc)
     * @see com.gallerel.corba.notify.console.AbstractWizard#setDefaults()
     */
    public void setDefaults(){
        // Resets every field to "0", whatever DefaultAdmin constants were passed at construction.
        consumersFld_.setText("0");
        suppliersFld_.setText("0");
        queueLengthFld_.setText("0");
    }    
    
    public String getHelp(){
	return "admin_props_html";
    }
    
    /**
     * Slot indices into props_; they fix the order of the returned properties.
     */
    private static final int MAX_CONSUMERS = 0;
    private static final int MAX_SUPPLIERS = 1;
    private static final int MAX_QUEUE_LENGTH = 2;

    private NumberField consumersFld_;
    private NumberField suppliersFld_;
    private NumberField queueLengthFld_;
    private ParameterPair consumersPair_ ;
    private ParameterPair suppliersPair_ ;
    private ParameterPair queueLengthPair_ ;

    private Property props_[] = new Property[3];
}
