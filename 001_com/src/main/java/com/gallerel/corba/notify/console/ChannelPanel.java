package com.gallerel.corba.notify.console;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 *  WizardPanel used to enter number of consumer and suppliers associated with a channel
 */
public final class ChannelPanel extends DefaultWizardPanel {
	/**
	 * Indexes into props_; each Property is stored at its own slot, so the array order is
	 * consumers, suppliers, queue length.
	 */
	private static final int	MAX_CONSUMERS = 0;
	private static final int	MAX_SUPPLIERS = 1;
	private static final int	MAX_QUEUE_LENGTH = 2;

	/**
	 *  Constructor
	 */
    public ChannelPanel() {
		super("The following Admin Properties define the maximum number of Consumers and/or Suppliers " +
				"and the maximum number of events which are permitted per Event Channel.");

        // Each NumberField gets a label, then the default, maximum and minimum taken from
        // DefaultAdmin.
        consumersFld_ = new NumberField("Max Consumers", DefaultAdmin._MaxConsumers,
												 		DefaultAdmin._MaxMaxConsumers,
												 		DefaultAdmin._MinMaxConsumers);

        suppliersFld_ = new NumberField("Max Suppliers", DefaultAdmin._MaxSuppliers,
												 		DefaultAdmin._MaxMaxSuppliers,
												 		DefaultAdmin._MinMaxSuppliers);

        queueLengthFld_ = new NumberField("Max Queue Length", DefaultAdmin._MaxQueueLength,
															  DefaultAdmin._MaxMaxQueueLength,
															  DefaultAdmin._MinMaxQueueLength);

        consumersPair_ = new ParameterPair("Max Consumers", consumersFld_);
        suppliersPair_ = new ParameterPair("Max Suppliers", suppliersFld_);
        queueLengthPair_ = new ParameterPair("Max Queue Length", queueLengthFld_);

		// Components are added in this order, so the header, description and the three pairs
		// appear top to bottom as listed.
		super.addHSpace(this);
		super.addHeader(this, "Admin Properties:");
		DefaultWizardPanel.addDescription(this, description_);
		super.addHeader(this, "Enter required values:");
		super.addParameterPair(this, consumersPair_);
		super.addParameterPair(this, suppliersPair_);
		super.addParameterPair(this, queueLengthPair_);
	}

	/**
	 *  Returns the properties which have been set on this wizard
	 *  @return an array of Property structs.
	 */
    public Property[] getAdmin() {
		// A fresh Any is needed for each Property, since every Property keeps a reference to the
		// Any it was built with; the later blocks call create_any again for that reason.
		ORB orb = ORB.init();
		Any any = orb.create_any();

		try {
			// Integer.parseInt rejects empty or non-numeric text and values outside the int range;
			// in that case the slot keeps whatever it held before, which is null on the first
			// call.
			any.insert_long(Integer.parseInt(consumersFld_.getText()));
			props_[MAX_CONSUMERS] = new Property("MaxConsumers", any);
		} catch (NumberFormatException e) {
			System.err.println("value is not a valid long");
		}

		try {
			any = orb.create_any();
			any.insert_long(Integer.parseInt(suppliersFld_.getText()));
			props_[MAX_SUPPLIERS] = new Property("MaxSuppliers", any);
		} catch (NumberFormatException e) {
			System.err.println("value is not a valid long");
		}

		try {
			any = orb.create_any();
			any.insert_long(Integer.parseInt(queueLengthFld_.getText()));
			props_[MAX_QUEUE_LENGTH] = new Property("MaxQueueLength", any);
		} catch (NumberFormatException e) {
			System.err.println("value is not a valid long");
		}

		// The same array is returned on every call, so callers share it and later calls overwrite
		// its entries.
		return props_;
	} // end getAdmin()

	/**
	 *  Returns the href to the help page associated with this Wizard.
	 *  @return the href.
	 */
    public String getHelp() { return "admin_props_html"; }

	/**
	 *  Returns an indication of whether or not this Wizard has data to offer
	 *  @return true if there are parameters associated with this Wizard
	 */
    public boolean hasParameters() {
		// True while at least one of the three pairs is visible.
		return (	(consumersPair_.isVisible()) ||
					(suppliersPair_.isVisible()) ||
					(queueLengthPair_.isVisible()) );
	}

	/**
	 *  Returns an indication of whether or not all fields on this Wizard contain valid data.
	 *  @return true if all fields are valid
	 */
    public boolean isInputValid() {
		return (	(consumersFld_.isInputValid()) &&
					(suppliersFld_.isInputValid()) &&
					(queueLengthFld_.isInputValid()) );
	}

	/**
	 *  Sets all fields to their default values
	 */
    public void setDefaults() {
		// "0" is written into every field instead of the defaults that were passed to the
		// NumberField constructors.
		consumersFld_.setText("0");
		suppliersFld_.setText("0");
		queueLengthFld_.setText("0");
	}

	/**
	 *  Sets the Max Consumers fields with the specified value
	 *  @param prop the Property containing the field value
	 */
    public void setMaxConsumers(Property prop) {
		// extract_long expects the Any to hold a CORBA long; the value is written back into the
		// field as decimal text.
		consumersFld_.setText(	String.valueOf(prop.value.extract_long()) );
	}

	/**
	 *  Sets the Max Queue Length fields with the specified value
	 *  @param prop the Property containing the field value
	 */
    public void setMaxQueueLength(Property prop) {
		queueLengthFld_.setText( String.valueOf(prop.value.extract_long()) );
	}

	/**
	 *  Sets the Max Suppliers fields with the specified value
	 *  @param prop the Property containing the field value
	 */
    public void setMaxSuppliers(Property prop) {
		suppliersFld_.setText(	String.valueOf(prop.value.extract_long()) );
	}

	private NumberField consumersFld_, suppliersFld_, queueLengthFld_;
	private ParameterPair consumersPair_, suppliersPair_, queueLengthPair_;
	private Property[] props_ = new Property [3];
}
