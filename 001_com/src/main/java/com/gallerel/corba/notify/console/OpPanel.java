package com.gallerel.corba.notify.console;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;

/**
 * Panel which allows an admin operator to be specified.
 */
public final class OpPanel extends DefaultWizardPanel {
    //-----------------------------------------------------------
    // variables
    //-----------------------------------------------------------

    /**
     * And operator.
     */
    private JRadioButton andOpBtn_;

    /**
     * Or operator.
     */
    private JRadioButton orOpBtn_;

    //-----------------------------------------------------------
    // constructors
    //-----------------------------------------------------------

    /**
     * Default constructor.
     */
    public
    OpPanel()
    {
	super("This option specifies the logical operation that is used to combine the results of the admin's filters with the proxies.");

	andOpBtn_ = new JRadioButton("AND OP");
	orOpBtn_ = new JRadioButton("OR OP");
	ButtonGroup buttonGrp = new ButtonGroup();
	
	buttonGrp.add(andOpBtn_);
	buttonGrp.add(orOpBtn_);

	super.addHSpace(this);
	super.addHeader(this, "Select Operation");
	addDescription(this, description_);
	super.addHeader(this, "Please choose:");
	super.addParameter(this, andOpBtn_);
	super.addParameter(this, orOpBtn_);
	super.addHSpace(this);
    }

    //-----------------------------------------------------------
    // public methods
    //-----------------------------------------------------------

    /**
     * Return the location within the help file containing help for the
     * current panel.
     *
     * @return helpfile location.
     */
    public String
    getHelp() {
	return "op_html";
    }

    /**
     * Returns the operator selected.
     * 
     * @return selected operator.
     */
    public InterFilterGroupOperator
    getOperator() {
	// When neither button is selected, OR_OP is returned.
	if (andOpBtn_.isSelected() == true) {
	    return InterFilterGroupOperator.AND_OP;
	}
	else {
	    return InterFilterGroupOperator.OR_OP;
	}
    }

    /**
     * Determine if the AND operator is selected.
     * 
     * @return true if the AND operator is selected, and false otherwise.
     */
    public boolean
    isAndOpSelected() {
	return andOpBtn_.isSelected();
    }

    /**
     * Determine if the OR operator is selected.
     * 
     * @return true if the OR operator is selected, and false otherwise.
     */
    public boolean
    isOrOpSelected() {
	return orOpBtn_.isSelected();
    }

    /**
     * Set the default values for the panel.
     */
    public void
    setDefaults()
    {
	// The button group keeps the two choices exclusive, so selecting AND clears OR.
	andOpBtn_.setSelected(true);
    }
}
