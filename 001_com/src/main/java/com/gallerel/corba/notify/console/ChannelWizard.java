/*
 * Drives a step-by-step dialog that adds an admin object under the node selected in the tree,
 * collecting its operator and QoS settings. The constructor registers seven panels as cards in a
 * fixed order and links each panel except the last to its help page. nextPanel and backPanel skip
 * the order and discard cards when a supplier admin is chosen, and panelIndex_ records the card
 * reached. finish reads that index to decide which panels' QoS go into results_, so only pages the
 * user actually reached contribute.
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

        // The order of addPanel calls sets the card positions 0 to 5 that panelIndex_ and finish
        // rely on: admin, op, order, discard, other info, ob QoS.
        super.addPanel(adminPnl_, "b");
        helpSet.enableHelp(adminPnl_, adminPnl_.getHelp());

        super.addPanel(opPnl_,"h");
        helpSet.enableHelp(opPnl_, opPnl_.getHelp());

        super.addPanel(orderPnl_,"e");
        helpSet.enableHelp(orderPnl_, orderPnl_.getHelp());

        super.addPanel(discardPnl_,"f");
        helpSet.enableHelp(discardPnl_, discardPnl_.getHelp());

        super.addPanel(otherInfoPnl_,"g");
        helpSet.enableHelp(otherInfoPnl_, otherInfoPnl_.getHelp());

        super.addPanel(obQoSPnl_, "n");
        helpSet.enableHelp(obQoSPnl_, obQoSPnl_.getHelp());

        super.addPanel(finishPnl_,"p");
        pack();
        setResizable(false);
	}

    protected void backPanel() {
		// Mirrors the forward skip in nextPanel: for a supplier admin, Back from other info
		// returns straight to op at index 1.
		if( (otherInfoPnl_.isShowing()) && (adminPnl_.isSupplierAdminSelected()) ) {
			cards_.show(dynamicPnl_,"h");
			panelIndex_ = 1;
		} else
			super.backPanel();

		if(adminPnl_.isShowing())
			finishBtn_.setEnabled(false);
	}

    protected AbstractObject finish() {
		// Example: a consumer admin finished on the discard card (index 3) gives action 2 with
		// order and discard QoS, and nothing from other info or ob QoS.
		if(adminPnl_.isConsumerAdminSelected()) {
			results_.setAction(2);

			if(panelIndex_ >= 2)
				results_.appendQoS(orderPnl_.getQoS());

			if(panelIndex_ >= 3)
				results_.appendQoS(discardPnl_.getQoS());
		} else
			results_.setAction(3);

		results_.setOperator(opPnl_.getOperator());

		if(panelIndex_ >= 4)
			results_.appendQoS (otherInfoPnl_.getQoS());

		if(panelIndex_ >= 5)
			results_.appendQoS (obQoSPnl_.getQoS());

        return tree_.getSelectedObject ();
	}

    /**
     * Only these three panels are checked; admin, op and order input is not validated here.
     */
    public boolean isInputValid () {
        return ((discardPnl_.isInputValid()) && (otherInfoPnl_.isInputValid()) && (obQoSPnl_.isInputValid()));
    }

    protected void nextPanel() {
		// Supplier admins jump from op straight to other info at index 4, so order and discard are
		// never shown and never contribute QoS.
		if( (opPnl_.isShowing()) && (adminPnl_.isSupplierAdminSelected()) ) {
			cards_.show(dynamicPnl_, "g");
			panelIndex_ = 4;
		} else if(otherInfoPnl_.isShowing()) {
			// Runs before moving onto the ob QoS card so its pull interval field is enabled only
			// for supplier admins.
			setQoSDefaults();
			super.nextPanel();
		} else
			super.nextPanel();

		if(opPnl_.isShowing())
			finishBtn_.setEnabled(true);
	}

    public void setDefaults() {
		adminPnl_.setDefaults();
		opPnl_.setDefaults();
		orderPnl_.setDefaults();
		discardPnl_.setDefaults();
		otherInfoPnl_.setDefaults();
		obQoSPnl_.setDefaults();
		finishBtn_.setEnabled(false);
	}

    public void setQoSDefaults() {
		if (adminPnl_.isSupplierAdminSelected())
			obQoSPnl_.setPullIntervalEnabled(true);
		else
			obQoSPnl_.setPullIntervalEnabled(false);
	}

	private AdminPanel adminPnl_;
	private OpPanel opPnl_;
	private OrderPanel orderPnl_;
	private DiscardPanel discardPnl_;
	private OtherInfoPanel otherInfoPnl_;
	private OBQoSPanel obQoSPnl_;
	private FinishPanel finishPnl_;
}
