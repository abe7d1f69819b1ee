package com.gallerel.corba.notify.console;

import javax.swing.JComboBox;

import org.omg.CosNotifyChannelAdmin.ClientType;

/**
 * This class represents the panel used to choose the event type
 * of a proxy.
 */
public final class ProxyPanel extends DefaultWizardPanel {

	/**
	 * These indices must match the positions in options_, since the is...Selected methods compare
	 * the combo index against them.
	 */
	private static final int	ANY		   = 0;
	private static final int	STRUCTURED = 1;
	private static final int	SEQUENCE   = 2;
    
    private JComboBox 		clientTypeBox_;
    private ParameterPair	clientTypePair_;

	private String[] options_ = {"Any Event", "Structured Event", "Sequence Event"};

    /**
     * Public constructor.  Creates a new proxy panel.
     */
    public ProxyPanel() {
		super("What event type would you like to use for this proxy?");
		    
		clientTypeBox_  = new JComboBox(options_);
		clientTypePair_= new ParameterPair("Event Type", clientTypeBox_);

		super.addHSpace(this);
		super.addHeader(this, "Proxy Specification");
		DefaultWizardPanel.addDescription(this, description_);
		super.addHeader(this, "Please choose:");
		super.addParameterPair(this, clientTypePair_); 
    }
	/**
	 * Returns the client type from the combo box.
	 * @return	the client type.
	 */
	public ClientType getClientType() {
		int clientTypeIndex = clientTypeBox_.getSelectedIndex();
		// The combo index is passed straight to ClientType.from_int, so options_ must stay in
		// ClientType order: ANY_EVENT, STRUCTURED_EVENT, SEQUENCE_EVENT (0, 1, 2).
		return ClientType.from_int(clientTypeIndex);
	}
	/**
	 * Returns the name of the html help file
	 * associated with this panel.
	 * return the name of the html help file.
	 */
	public String getHelp() {
		return "proxy_specification_htm";
	}
	/**
	 * Checks to see if "Any Event" type is selected.
	 * @return	true if "Any Event" is selected.
	 */
	public boolean isAnySelected() {
		return clientTypeBox_.getSelectedIndex()==ANY;
	}
	/**
	 * Checks to see if "Sequence Event" type is selected.
	 * @return	true if "Sequence Event" is selected.
	 */
	public boolean isSequenceSelected() {
		return clientTypeBox_.getSelectedIndex()==SEQUENCE;
	}
	/**
	 * Checks to see if "Structured Event" type is selected.
	 * @return	true if "Structured Event" is selected.
	 */
	public boolean isStructuredSelected() {
		return clientTypeBox_.getSelectedIndex()==STRUCTURED;
	}
	/** 
	 * This method sets the default to any event.
	 */
	public void setDefaults() {
		clientTypeBox_.setSelectedIndex(ANY);
	}
}
