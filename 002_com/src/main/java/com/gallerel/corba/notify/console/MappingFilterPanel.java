package com.gallerel.corba.notify.console;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

/**
 * This class creates the panel with the radiobuttons for setting
 * up a mapping filter.
 */
public final class MappingFilterPanel extends DefaultWizardPanel
{
    /**
     * Lifetime is the preselected choice; setDefaults() selects it and sets the matching unsigned
     * long long type.
     */
    private JRadioButton lifetimeBtn_ = 
	new JRadioButton("Lifetime Mapping Filter");

    private JRadioButton priorityBtn_;

    private ResultToSetField valueFld_;

    private ParameterPair valuePair_;

    /**
     * Create an instance of this class.
     */ 
    public MappingFilterPanel()
    {
	super("Would you like to create a Priority Mapping Filter or a Lifetime Mapping Filter?");

	lifetimeBtn_.addActionListener(new UpdateAction(this));

 	// Both buttons share one listener class, which sets the value field's type to match the
 	// selected kind.
 	priorityBtn_ = new JRadioButton("Priority Mapping Filter");
	priorityBtn_.addActionListener(new UpdateAction(this));

	// This field may change depending on the options
	valueFld_ = new ResultToSetField();
	// The field's expected type changes with the radio choice, so its value is only meaningful
	// after a type is set.
	valuePair_ = new ParameterPair("Default Value to Set",valueFld_);

	// Make them part of the group so that only one can be selected at a time.
	ButtonGroup grp = new ButtonGroup();
	grp.add(lifetimeBtn_);
	grp.add(priorityBtn_);

	// Setup all the display stuff.
        addHSpace(this);
        addHeader(this,"Mapping Filter Type:");
        addDescription(this,description_);
        addHeader(this,"Please choose:");
	addParameter(this,lifetimeBtn_);
	addParameter(this,priorityBtn_);
        addHSpace(this);
	addParameterPair(this,valuePair_);
    }

    /**
     * Get the current state of the lifetimeBtn_ radiobutton.
     * 
     * @return boolean True if the radiobutton is selected, false otherwise.
     */
    public boolean isLifetimeSelected()
    {
	return lifetimeBtn_.isSelected();
    }

    /**
     * Get the current state of the priorityBtn_ radiobutton.
     * 
     * @return boolean True if the radiobutton is selected, false otherwise.
     */
    public boolean isPrioritySelected()
    {
	return priorityBtn_.isSelected();
    }

    /**
     * Set the defaults for the panel.
     */
    public void setDefaults()
    {
	lifetimeBtn_.setSelected(true);
	
	ORB orb = ORB.init();
	// Must match the type UpdateAction picks for the lifetime button, or the defaults would
	// disagree with a later click.
	valueFld_.setDefaultValue(orb.get_primitive_tc(TCKind.tk_ulonglong));
    }

    /**
     * Returns whether this panel is valid, that is whether the
     * default value field holds a valid value.
     *
     * @return boolean the validity of the value field
     */
    public boolean isInputValid()
    {
	return valueFld_.isInputValid();
    }

    /**
     * Get the default value entered for this panel.
     */
    public Any getDefaultValue()
    {
	return valueFld_.getValue();
    }

    /**
     * Get the HTML help page associated with this panel. The returned
     * string corresponds to a help page key.
     *
     * @return the HTML page
     */
    public String getHelp()
    {
	// A key looked up by the help system, not a file path.
	return "mapping_filter_type_htm";
    }

    static class UpdateAction extends AbstractAction
    {
	private final MappingFilterPanel panel;

	UpdateAction(MappingFilterPanel panel)
	{
	    this.panel = panel;
	}

	public void actionPerformed(ActionEvent ae)
	{
	    Object source = ae.getSource();

	    // The no-argument ORB.init() returns the singleton ORB, which is enough for building
	    // primitive TypeCodes.
	    ORB orb = ORB.init();

	    // Any source other than the lifetime button is treated as the priority button, which gets
	    // the short type.
	    if (source == panel.lifetimeBtn_)
		panel.valueFld_.setDefaultValue(orb.get_primitive_tc(TCKind.tk_ulonglong));
	    else
		panel.valueFld_.setDefaultValue(orb.get_primitive_tc(TCKind.tk_short));
	}
    }
}
