/*
 * Runs a three-step Swing wizard that creates a filter through the selected factory node: filter
 * type choice (card j), the mapping filter's default value (card k), and finish (card p).
 * nextPanel() and backPanel() skip card k unless a mapping filter is chosen, and the Finish button
 * is enabled only on the finish card. finish() records action 4 or 5 in results_, the codes that
 * FilterFactoryObject.createChild() acts on.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

public final class FilterFactoryWizard extends AbstractWizard {
    private FilterPanel filterPnl_;
    private MappingFilterPanel mappingFilterPnl_;
    private FinishPanel finishAPnl_;
    public FilterFactoryWizard(
        JFrame parent,
        ObjectTree tree
    ) {
        super(parent, "Add/Create Filter Wizard", tree);
       
        JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
       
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
    protected void backPanel() {
       
        // A new forwarding filter skipped card k on the way forward, so Back from the finish card
        // returns straight to card j and index 0.
        if (finishAPnl_.isShowing() && filterPnl_.isNewFilterSelected()) {
            cards_.show(dynamicPnl_, "j");
            panelIndex_ = 0;
          
        }
        else {
            super.backPanel();
          
        }
       
        // Finish stays disabled on every card before the last.
        if (filterPnl_.isShowing() || mappingFilterPnl_.isShowing()) {
            finishBtn_.setEnabled(false);
          
        }
    }
    protected AbstractObject finish() {
       
        if (filterPnl_.isNewFilterSelected()) {
            results_.setAction(4);
          
        }
        else if (filterPnl_.isNewMappingFilterSelected()) {
            results_.setAction(5);
            results_.setDefaultValue(mappingFilterPnl_.getDefaultValue());
          
        }
       
        AbstractObject selectedObj = tree_.getSelectedObject();
       
        // The result applies only when a filter factory node is selected; otherwise null is
        // returned.
        if (selectedObj instanceof FilterFactoryObject) {
            return selectedObj;
          
        }
       
        return null;
    }
    public boolean isInputValid() {
        // Only the default-value card is checked.
        return mappingFilterPnl_.isInputValid();
    }
    protected void nextPanel() {
       
        if (filterPnl_.isShowing()) {
           
            // The index becomes 1 for card k, or is set to 2 when jumping over card k to the
            // finish card.
            if (filterPnl_.isNewMappingFilterSelected()) {
                cards_.show(dynamicPnl_, "k");
                panelIndex_++;
              
            }
            else {
                cards_.show(dynamicPnl_, "p");
                panelIndex_ = 2;
              
            }
        }
        else {
            super.nextPanel();
          
        }
       
        if (finishAPnl_.isShowing()) {
            finishBtn_.setEnabled(true);
          
        }
    }
    public void setDefaults() {
        filterPnl_.setDefaults();
        mappingFilterPnl_.setDefaults();
       
        finishBtn_.setEnabled(false);
    }
}
