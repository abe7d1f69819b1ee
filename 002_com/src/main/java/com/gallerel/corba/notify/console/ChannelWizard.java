/*
 * Builds the wizard that adds a supplier admin or a consumer admin to the selected channel. The
 * cards run admin type 0, operator 1, order 2, discard 3, other info 4, OB QoS 5, finish 6. For a
 * supplier admin, nextPanel and backPanel jump between cards 1 and 4 and skip order and discard.
 * finish() maps the admin type to action 2 or 3, which ChannelObject.createChild reads, and
 * appends QoS only from panels up to panelIndex_.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

public final class ChannelWizard extends AbstractWizard {
    
    public ChannelWizard(JFrame parent, ObjectTree tree) {
	super(parent, "Add/Create Admin Wizard", tree);
	JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
	adminPnl_ = new AdminPanel();
	opPnl_ = new OpPanel();
	orderPnl_ = new OrderPanel();
	discardPnl_ = new DiscardPanel();
	otherInfoPnl_ = new OtherInfoPanel();
	obQoSPnl_ = new OBQoSPanel();
	finishPnl_ = new FinishPanel();
	super.addPanel(adminPnl_, "b");
	helpSet.enableHelp(adminPnl_, adminPnl_.getHelp());
	super.addPanel(opPnl_, "h");
	helpSet.enableHelp(opPnl_, opPnl_.getHelp());
	super.addPanel(orderPnl_, "e");
	helpSet.enableHelp(orderPnl_, orderPnl_.getHelp());
	super.addPanel(discardPnl_, "f");
	helpSet.enableHelp(discardPnl_, discardPnl_.getHelp());
	super.addPanel(otherInfoPnl_, "g");
	helpSet.enableHelp(otherInfoPnl_, otherInfoPnl_.getHelp());
	super.addPanel(obQoSPnl_, "n");
	helpSet.enableHelp(obQoSPnl_, obQoSPnl_.getHelp());
	super.addPanel(finishPnl_, "p");	
	pack();
	setResizable(false);
    }
    
    /* (non-Javadoc)
     * @see com.gallerel.corba.notify.console.AbstractWizard#setDefaults()
     */
    public void setDefaults() {
	adminPnl_.setDefaults();
	opPnl_.setDefaults();
	orderPnl_.setDefaults();
	discardPnl_.setDefaults();
	otherInfoPnl_.setDefaults();
	obQoSPnl_.setDefaults();
	// Finish stays disabled until nextPanel reaches the operator card.
	finishBtn_.setEnabled(false);
    }
    
    public void setQoSDefaults()  {
	// The pull interval is offered only for a supplier admin.
	if (adminPnl_.isSupplierAdminSelected()) {
	    obQoSPnl_.setPullIntervalEnabled(true);
	}
	else {
	    obQoSPnl_.setPullIntervalEnabled(false);
	}
    }
    
    protected void backPanel() {
	// Mirrors the forward skip, so Back from the other-info card returns to the operator card, and
	// panelIndex_ is reset to match.
	if ( otherInfoPnl_.isShowing() && adminPnl_.isSupplierAdminSelected() ) {
	    cards_.show(dynamicPnl_,"h");
	    panelIndex_ = 1;
	}
	else {
	    super.backPanel();
	}
		
	// Finish is disabled again whenever Back lands on the admin-type card.
	if ( adminPnl_.isShowing() ) {
	    finishBtn_.setEnabled(false);
	}
    }
	
    protected void nextPanel() {
	/*
	 * If we are on the OperatorPanel and the SupplierAdmin was selected,
	 * skip the OrderPanel and the DiscardPanel
	 */

	if (opPnl_.isShowing() && adminPnl_.isSupplierAdminSelected()) {
	    cards_.show(dynamicPnl_, "g");
	    // panelIndex_ is set by hand because the card is shown directly rather than through
	    // super.nextPanel.
	    panelIndex_ = 4;
	}
	else if (otherInfoPnl_.isShowing()) {
	    // set up the QoS panel for the selected admin type before moving on
	    setQoSDefaults();
	    super.nextPanel();
	}
	else {
	    super.nextPanel();
	}
	// Reaching the operator card enables Finish, so an admin can be created with just a type and
	// an operator.
	if ( opPnl_.isShowing() ) {
	    finishBtn_.setEnabled(true);
	}
    }


    
    protected AbstractObject finish() {
	if ( adminPnl_.isConsumerAdminSelected() ) {
	    results_.setAction(2);
	    // Order and discard QoS are read only for a consumer admin; for a supplier admin those
	    // cards were skipped.
	    if ( panelIndex_ >= 2 )
		results_.appendQoS(orderPnl_.getQoS());
	    if ( panelIndex_ >= 3 )
		results_.appendQoS(discardPnl_.getQoS());
	}
	else {
	    results_.setAction(3);
	}
	results_.setOperator(opPnl_.getOperator());
	if ( panelIndex_ >= 4 )
	    results_.appendQoS(otherInfoPnl_.getQoS());
	if ( panelIndex_ >= 5 )
	    results_.appendQoS(obQoSPnl_.getQoS());
	return tree_.getSelectedObject();
    }
	
	
    public boolean isInputValid() {
	return 
	    discardPnl_.isInputValid() &&
	    otherInfoPnl_.isInputValid() &&
	    obQoSPnl_.isInputValid();
    }
    
    private AdminPanel adminPnl_;
    private OpPanel opPnl_;
    private OrderPanel orderPnl_;
    private DiscardPanel discardPnl_;
    private OtherInfoPanel otherInfoPnl_;
    private OBQoSPanel obQoSPnl_;
    private FinishPanel finishPnl_;
}
