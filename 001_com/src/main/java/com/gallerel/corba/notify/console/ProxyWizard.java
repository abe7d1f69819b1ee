package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

/**
 * This class represents the wizard to add or create a filter on a proxy.
 */
public final class ProxyWizard extends AbstractWizard {

	private FilterPanel 	filterPnl_;
	private FinishPanel 	finishPnl_;

    /**
     * Public constructor.
     * @param	parent the frame that created this wizard.
     * @param	tree the object tree referenced by this wizard.
     */
	public ProxyWizard(JFrame parent, ObjectTree tree) {
		super(parent, "Add/Create Filter Wizard", tree);

        filterPnl_ = new FilterPanel(tree);			// Panel 1

		finishPnl_ = new FinishPanel();				// Panel 2

		// Panels are shown in the order added; help is enabled for the filter panel only.
		super.addPanel(filterPnl_, "j");  
		JavaHelpSingleton.getInstance().enableHelp(filterPnl_, filterPnl_.getHelp());
		super.addPanel(finishPnl_, "p"); 

		pack();
		setResizable(false);
	}
	// javadoc inherited from AbstractWizard
	protected AbstractObject finish() {

		// The action code tells the caller which path was chosen. A global filter is recorded only
		// when an existing filter is being added.
		if(filterPnl_.isNewFilterSelected()) {
			// create a new filter
			results_.setAction(4);
		} else {
			// add an existing global filter
			results_.setAction(8);
			results_.setGlobalFilter(filterPnl_.getSelectedGlobalFilter());
		}
		// The result is the selected object only when it is a proxy consumer or supplier. Any
		// other selection returns null even though the action was already set.
		AbstractObject selectedObj = tree_.getSelectedObject();
	
		if((selectedObj instanceof AbstractProxyConsumerObject)
			|| 
			(selectedObj instanceof AbstractProxySupplierObject)) {
				return(selectedObj);
			}
		return(null);
	}
	/**
	 * Checks to see if the essential data required for this wizard
	 * has been supplied.
	 * @return	true if the essential data required for this wizard
	 *	has been supplied.
	 */
	public boolean isInputValid() {
		// Always true: no input on these panels blocks finishing.
		return true;
	}
	// javadoc inherited from AbstractWizard
	public void setDefaults() {
		filterPnl_.setDefaults();
	}
}
