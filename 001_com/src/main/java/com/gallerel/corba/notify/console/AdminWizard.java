package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

public final class AdminWizard extends AbstractWizard {
	private FilterProxyPanel filterProxyPnl_;

	private FilterPanel filterPnl_;

	private FinishPanel finishAPnl_;

	private ProxyPanel proxyPnl_;

	private ConsumerProxyModelPanel consumerProxyModelPnl_;

	private SupplierProxyModelPanel supplierProxyModelPnl_;

	private OrderPanel orderPnl_;

	private DiscardPanel discardPnl_;

	private OtherInfoPanel otherInfoPnl_;

	private OBQoSPanel obQoSPnl_;

	private FinishPanel finishBPnl_;

	private boolean isProxyConsumer_;

	public AdminWizard(JFrame parent, ObjectTree tree) {
		super(parent, "Add/Create Proxy or Filter Wizard", tree);

		JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();

		filterProxyPnl_ = new FilterProxyPanel();
		filterPnl_ = new FilterPanel(tree);
		finishAPnl_ = new FinishPanel();
		proxyPnl_ = new ProxyPanel();
		consumerProxyModelPnl_ = new ConsumerProxyModelPanel();
		supplierProxyModelPnl_ = new SupplierProxyModelPanel();
		orderPnl_ = new OrderPanel();
		discardPnl_ = new DiscardPanel();
		otherInfoPnl_ = new OtherInfoPanel();
		obQoSPnl_ = new OBQoSPanel();
		finishBPnl_ = new FinishPanel();

		// There are two FinishPanels associated to the wizard. The first one,
		// corresponding to the path of create/add a filter, is placed as "p"
		// in the CardLayout. The second one, corresponding to the path of
		// create/add a proxy, is placed as "q" in the CardLayout.
		//
		// Create/Add a FILTER sub-path:
		// ============================
		super.addPanel(filterProxyPnl_, "i");
		helpSet.enableHelp(filterProxyPnl_, filterProxyPnl_.getHelp());
		super.addPanel(filterPnl_, "j");
		helpSet.enableHelp(filterPnl_, filterPnl_.getHelp());
		super.addPanel(finishAPnl_, "p");

		// Create/Add a PROXY sub-path:
		// ===========================
		super.addPanel(consumerProxyModelPnl_, "m0");
		helpSet.enableHelp(consumerProxyModelPnl_, consumerProxyModelPnl_
				.getHelp());
		super.addPanel(supplierProxyModelPnl_, "m1");
		helpSet.enableHelp(supplierProxyModelPnl_, supplierProxyModelPnl_
				.getHelp());
		super.addPanel(proxyPnl_, "l");
		helpSet.enableHelp(proxyPnl_, proxyPnl_.getHelp());
		super.addPanel(orderPnl_, "e");
		helpSet.enableHelp(orderPnl_, orderPnl_.getHelp());
		super.addPanel(discardPnl_, "f");
		helpSet.enableHelp(discardPnl_, discardPnl_.getHelp());
		super.addPanel(otherInfoPnl_, "g");
		helpSet.enableHelp(otherInfoPnl_, otherInfoPnl_.getHelp());
		super.addPanel(obQoSPnl_, "n");
		helpSet.enableHelp(obQoSPnl_, obQoSPnl_.getHelp());
		super.addPanel(finishBPnl_, "q");
	}

	/**
	 * Returns to the previous panel that is usable.
	 */
	protected void backPanel() {
		// Going back from the ConsumerProxyModelPanel or the
		// SupplierProxyModelPanel returns directly to the FilterProxyPanel
		if (consumerProxyModelPnl_.isShowing()
				|| supplierProxyModelPnl_.isShowing()) {
			cards_.show(dynamicPnl_, "i");
			// Jumping straight to the first card skips the filter cards, so the index is set by
			// hand.
			panelIndex_ = 0;
		}
		// Otherwise go back as usual
		else
			super.backPanel();

		// If the user gets back to Filter/Proxy Panel, disable Finish button
		if (consumerProxyModelPnl_.isShowing()
				|| supplierProxyModelPnl_.isShowing()
				|| filterProxyPnl_.isShowing()) finishBtn_.setEnabled(false);
	}

	protected AbstractObject finish() {
		// The User has filtered the events
		if (filterProxyPnl_.isFilterSelected()) {
			// The User wants to create a new filter
			if (filterPnl_.isNewFilterSelected()) {
				// These numeric action and model codes must match what createChild expects from
				// WizardResults.
				results_.setAction(4);
			}
			// The user wants to attach an existing filter
			else {
				results_.setAction(8);
				results_.setGlobalFilter(filterPnl_.getSelectedGlobalFilter());
			}
		}
		// The User has not filtered the events
		else {
			// The User has added a proxy
			results_.setAction(7);

			// The Proxy can be attached to a Supplier or a Consumer
			// Admin, depending on the selected Admin.
			// In Panels 3 or 4 the User selected the Proxy Model
			// of the new proxy.
			if (isProxyConsumer_) {
				if (consumerProxyModelPnl_.isPushModel())
					results_.setProxyModel(9);
				else
					results_.setProxyModel(10);
			} else {
				if (supplierProxyModelPnl_.isPushModel())
					results_.setProxyModel(9);
				else
					results_.setProxyModel(10);
			}

			// Set the client type chosen in the ProxyPanel.
			results_.setClientType(proxyPnl_.getClientType());

			// These panels are only usable if the user is creating a Supplier
			// Proxy, as opposed to a Consumer Proxy.
			if (!isProxyConsumer_) {
				// The User has defined Ordering Policy
				if (panelIndex_ >= 6)
					results_.appendQoS(orderPnl_.getQoS());
				// The User has defined Discard Policy
				if (panelIndex_ >= 7)
					results_.appendQoS(discardPnl_.getQoS());
			}
			// The User has defined other QoS
			if (panelIndex_ >= 8) {
				results_.appendQoS(otherInfoPnl_.getQoS());
			}
			// The User has defined OB specific QoS
			if (panelIndex_ >= 9) {
				results_.appendQoS(obQoSPnl_.getQoS());
			}
		}

		AbstractObject selectedObj = tree_.getSelectedObject();
		// The Proxy can be created only if the receiver Omg object is of the
		// right Interface
		if (isProxyConsumer_) {
			// A consumer proxy is created on a supplier admin and a supplier proxy on a consumer
			// admin; any other selection returns null and nothing is created.
			if ((selectedObj instanceof SupplierAdminObject))
				return selectedObj;
		} else {
			if ((selectedObj instanceof ConsumerAdminObject))
				return selectedObj;
		}

		return null;
	}

	private void initialize() {
		// Must run before showWizard so the usable flags of the panels match the selected admin.
		if (tree_.getSelectedObject() instanceof SupplierAdminObject)
			isProxyConsumer_ = true;
		else
			isProxyConsumer_ = false;

		consumerProxyModelPnl_.setUsable(isProxyConsumer_);
		supplierProxyModelPnl_.setUsable(!isProxyConsumer_);
		// These panels are only usable if the user is creating a Supplier
		// Proxy, as opposed to a Consumer Proxy.
		orderPnl_.setUsable(!isProxyConsumer_);
		discardPnl_.setUsable(!isProxyConsumer_);

		// Finish stays disabled until the user reaches the proxy or filter panel.
		finishBtn_.setEnabled(false);

		pack();
		setResizable(false);
	}

	public boolean isInputValid() {
		// Check that the QoS panels hold valid values.
		return discardPnl_.isInputValid() && otherInfoPnl_.isInputValid()
				&& obQoSPnl_.isInputValid();
	}

	/**
	 * Advances to the next panel that is usable.
	 */
	protected void nextPanel() {
        if (filterProxyPnl_.isShowing()) {
            // If the User wants to filter the events, he is sent to the
            // FilterPanel (Create <-> Existing)
            if (filterProxyPnl_.isFilterSelected()) {
                cards_.show(dynamicPnl_, "j");
                // From index 0 this lands on 1, the filter panel.
                panelIndex_++;
            }
            // If the User wants to add a proxy, he is sent to the proxy
            // model panel matching the type of the selected Admin.
            else {
                if (isProxyConsumer_) {
                    cards_.show(dynamicPnl_, "m0");
                    // Indexes 3 and 4 are the positions of m0 and m1 given by the order the panels
                    // were added.
                    panelIndex_ = 3;
                }
                else {
                    cards_.show(dynamicPnl_, "m1");
                    panelIndex_ = 4;
                }
            }
        }
        // When leaving the ProxyPanel, set the QoS defaults according to the
        // selected proxy type.
        else if (proxyPnl_.isShowing()) {
            // QoS fields depend on the proxy type chosen on this panel, so they are refreshed
            // before moving on.
            setQoSDefaults();
            super.nextPanel();
        }
        else
            super.nextPanel();

        // Once the user reaches the ProxyPanel or the FilterPanel, enable
        // the finish button.
        if (proxyPnl_.isShowing() || filterPnl_.isShowing())
            finishBtn_.setEnabled(true);
	}

	// This method will add values dynamically into the panels.
	public void setDefaults() {
		// Call the methods that set the defaults the values of the various
		// panels
		filterProxyPnl_.setDefaults();
		filterPnl_.setDefaults();
		proxyPnl_.setDefaults();
		consumerProxyModelPnl_.setDefaults();
		supplierProxyModelPnl_.setDefaults();
		orderPnl_.setDefaults();
		discardPnl_.setDefaults();
		otherInfoPnl_.setDefaults();
		obQoSPnl_.setDefaults();

		// Assign QoS values
		setQoSDefaults();
	}

	// Assign QoS values depending on the Proxy Type
	private void setQoSDefaults() {
		// 1. MaxBatchSize & Pacing Interval
		if (proxyPnl_.isSequenceSelected()) {
			otherInfoPnl_.setMaxBatchSizeEnabled(true);
			otherInfoPnl_.setPacingIntervalEnabled(true);
		} else {
			otherInfoPnl_.setMaxBatchSizeEnabled(false);
			otherInfoPnl_.setPacingIntervalEnabled(false);
		}

		// 2. OB specific QoS setting for a Consumer or Supplier proxy
		if (isProxyConsumer_ && consumerProxyModelPnl_.isPullModel()) {
			obQoSPnl_.setPullIntervalEnabled(true);
			obQoSPnl_.setRetryTimeoutEnabled(true);
			obQoSPnl_.setMaxRetriesEnabled(true);
			obQoSPnl_.setMaxRetryTimeoutEnabled(true);
			obQoSPnl_.setRetryMultiplierEnabled(true);
			obQoSPnl_.setRequestTimeoutEnabled(true);
		} else if (!isProxyConsumer_ && !supplierProxyModelPnl_.isPullModel()) {
			obQoSPnl_.setPullIntervalEnabled(false);
			obQoSPnl_.setRetryTimeoutEnabled(true);
			obQoSPnl_.setMaxRetriesEnabled(true);
			obQoSPnl_.setMaxRetryTimeoutEnabled(true);
			obQoSPnl_.setRetryMultiplierEnabled(true);
			obQoSPnl_.setRequestTimeoutEnabled(true);
		} else {
			obQoSPnl_.setPullIntervalEnabled(false);
			obQoSPnl_.setRetryTimeoutEnabled(false);
			obQoSPnl_.setMaxRetriesEnabled(false);
			obQoSPnl_.setMaxRetryTimeoutEnabled(false);
			obQoSPnl_.setRetryMultiplierEnabled(false);
			obQoSPnl_.setRequestTimeoutEnabled(true);
		}
	}

	// This method will display the Wizard. First it will set some default values
	// and then it will show the first panel.
	public void showWizard() {
		initialize();
		super.showWizard();
	}
}
