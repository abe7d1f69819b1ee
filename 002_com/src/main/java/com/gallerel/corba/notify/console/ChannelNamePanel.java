/*
 * Wizard page that lets the user either name the new channel or leave the naming to the system.
 * The checkbox controls whether the name field can be edited and whether it must be filled in.
 */
package com.gallerel.corba.notify.console;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class ChannelNamePanel extends DefaultWizardPanel 
    implements ItemListener
{
    public ChannelNamePanel() {
	super("You may specify a meaningful name for the new Channel, "
	      +"or you may use a system assigned name");
	usersupplied_.addItemListener(this);

	name_ = new JTextField();
	// Starts read-only to match the unticked box; itemStateChanged unlocks it when the box is
	// ticked.
	name_.setEditable(false);

	super.addHSpace(this);
	super.addHeader(this, "Named Channels:");
	DefaultWizardPanel.addDescription(this, description_);
	super.addParameter(this, usersupplied_);
	super.addParameterPair(this, new ParameterPair("Name",name_)); 
    }

    public String getName() { return name_.getText(); }

    public String getHelp(){
	return "named_html";
    }
    public boolean isUserSupplied() { return usersupplied_.isSelected(); }
	   
    public boolean isInputValid() {
	String tmp = name_.getText();
	// Valid when the box is unticked, or when it is ticked and the text is not empty; a ticked box
	// with "" fails.
	return ( !usersupplied_.isSelected() || null != tmp && !tmp.equals("") );
    }

    /* (non-Javadoc)
     * @see com.gallerel.corba.notify.console.AbstractWizard#setDefaults()
     */
    public void setDefaults(){
    	// Only the text is cleared; the checkbox keeps its state.
    	name_.setText("");
    }    
    
    public void itemStateChanged(ItemEvent e) { 
	name_.setEditable(usersupplied_.isSelected());
    }
    
    private JCheckBox usersupplied_ = 
	new JCheckBox("Use user supplied name");
    private JTextField name_;
    
}
