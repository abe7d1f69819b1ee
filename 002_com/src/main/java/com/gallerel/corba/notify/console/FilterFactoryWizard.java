/*
 * Drives a three-card dialog that asks whether to create a global forwarding filter or a global
 * mapping filter, and for a mapping filter asks its default value. Card "j" holds the type choice,
 * "k" the mapping filter input and "p" the finish card. nextPanel and backPanel skip "k" when a
 * forwarding filter is chosen, and keep panelIndex_ in step with the card shown.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

/**
 * Filter factory wizard class.
 */
public final class FilterFactoryWizard
    extends AbstractWizard{

    private FilterPanel      filterPnl_;
    private MappingFilterPanel mappingFilterPnl_;
    private FinishPanel 	 finishAPnl_;
    
    /**
     * Constructor.
     */
    public FilterFactoryWizard(JFrame parent, ObjectTree tree){
	super(parent, "Add/Create Filter Wizard", tree);

	JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();

	// Built without a tree, so this panel offers only the forwarding or mapping choice, and its
	// setDefaults just selects the forwarding option.
	filterPnl_ = new FilterPanel();
        mappingFilterPnl_ = new MappingFilterPanel();
	finishAPnl_ = new FinishPanel();
	
	super.addPanel(filterPnl_, "j");    
	helpSet.enableHelp(filterPnl_, filterPnl_.getHelp());

	super.addPanel(mappingFilterPnl_, "k");    
	helpSet.enableHelp(mappingFilterPnl_, mappingFilterPnl_.getHelp());

	super.addPanel(finishAPnl_, "p");

	pack();
	setResizable(false);    
    }

    /**
     * Sets the wizard to the original state.
     */
    public void setDefaults(){
        filterPnl_.setDefaults();
        mappingFilterPnl_.setDefaults();

        //set button focus
	finishBtn_.setEnabled(false);
    }

    /** 
     * Go to the previous panel.
     */
    protected void backPanel(){

	boolean finAShown = finishAPnl_.isShowing();
	boolean newFilterSelected = filterPnl_.isNewFilterSelected();

	// The mapping card was skipped on the way forward, so going back from the finish card jumps
	// straight to the type card and resets the index to 0.
	if ((finAShown == true) && newFilterSelected){
	    cards_.show(dynamicPnl_, "j");
	    panelIndex_ = 0;
	}
	else{
	    super.backPanel();
	}

	if (filterPnl_.isShowing() || mappingFilterPnl_.isShowing()){
            finishBtn_.setEnabled(false);
	}
    }
    
    /**
     * Go to the next panel.
     */
    protected void nextPanel(){
	if (filterPnl_.isShowing()){
	    boolean newMappingFilterSelected = filterPnl_.isNewMappingFilterSelected();        
	    if (newMappingFilterSelected){
		cards_.show(dynamicPnl_, "k");
		panelIndex_++;
	    } else{
		cards_.show(dynamicPnl_, "p");
		// Index 2 is the finish card's position, matching the order in which the cards were added.
		panelIndex_ = 2;
	    }
	} else{
	    super.nextPanel();
	}
	
	boolean finAShown = finishAPnl_.isShowing();
	
	if (finAShown == true){
	    finishBtn_.setEnabled(true);
	}
    }

    /**
     * Does finishing operations.
     */
    protected AbstractObject finish(){
	if (filterPnl_.isNewFilterSelected()){
	    // FilterFactoryObject.createChild reads these actions: 4 makes a global filter, and 5
	    // makes a global mapping filter with the default value set here.
	    results_.setAction(4);
        }
        else if (filterPnl_.isNewMappingFilterSelected()){
            results_.setAction(5);
            results_.setDefaultValue(mappingFilterPnl_.getDefaultValue());
        }

	AbstractObject selectedObj = tree_.getSelectedObject();
	// A null result means the selected node is not a filter factory.
	if (selectedObj instanceof FilterFactoryObject){
	    return selectedObj;
	}
	
	return null;
    }

    /**
     * Checks if the mapping filter values are valid.
     */
    public boolean isInputValid(){
        return mappingFilterPnl_.isInputValid();
    }
    
}
