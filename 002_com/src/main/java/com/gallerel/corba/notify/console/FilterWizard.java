/*
 * Wizard that collects one constraint for the filter currently selected in the object tree,
 * through an expression page, an event-types page and a closing page. showWizard first reads the
 * selection to decide whether it is a mapping filter, which shows or hides the result-to-set entry
 * on the expression page. finish then writes the constraint expression, plus the result to set for
 * mapping filters, into results_ and hands back the selected filter. The mapping flag is set only
 * in initialize, so showWizard must run before finish for finish to treat the selection as the
 * right kind.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

import org.omg.CosNotifyFilter.ConstraintExp;

/**
 * This class implements the Forwarding/Mapping Filter creation wizard.
 */
public final class FilterWizard extends AbstractWizard
{
    /** 
     * Constructor
     */
    public FilterWizard(JFrame parent, ObjectTree tree)
    {
        super(parent,"Add/Create Constraint Wizard",tree);
        JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();

        expressionPnl_  = new ExpressionPanel();
        eventTypesPnl_  = new EventTypesPanel();
        finishPnl_      = new FinishPanel();

        super.addPanel(expressionPnl_,"r");
        helpSet.enableHelp(expressionPnl_,expressionPnl_.getHelp());
        super.addPanel(eventTypesPnl_,"s");
        helpSet.enableHelp(eventTypesPnl_,eventTypesPnl_.getHelp());
        super.addPanel(finishPnl_,"p");

    }

    /** 
     * Configure the panels for the selected filter type
     */
    private void initialize()
    {
        AbstractFilterObject obj = 
                             (AbstractFilterObject) tree_.getSelectedObject();

        if ( obj instanceof AbstractMappingFilterObject) 
        {
            AbstractMappingFilterObject object = 
                             (AbstractMappingFilterObject) tree_.getSelectedObject();

            isMappingFilter_ = true;
            expressionPnl_.setResultToSetVisible(true);
            // The expression page is given the mapping filter's value type for its result-to-set
            // entry.
            expressionPnl_.setResultToSetType(object.valueType());
        }
        else
        {
            isMappingFilter_ = false;
            expressionPnl_.setResultToSetVisible(false);
        }

        // Packing after showing or hiding the entry sizes the dialog to the page as now
        // configured.
        pack();
        setResizable(false);
    }

    /** 
     * Initialize and show the wizard
     */
    public void showWizard()
    {
        initialize();
        super.showWizard();
    }

    /** 
     * Set the default values of the panels
     */
    public void setDefaults()
    {
        expressionPnl_.setDefaults();
        eventTypesPnl_.setDefaults();
    }


    /** 
     * Get the results and return the AbstractObject that is added to
     * the Tree.
     */
    protected AbstractObject finish()
    {
        // Create the new Forwarding Constraint.
        //
        results_.setConstraintExp(new ConstraintExp(
                                        eventTypesPnl_.getEventTypes(), 
                                        expressionPnl_.getExpression()));

        // Only mapping constraints record a result to set; forwarding constraints carry just the
        // event types and the expression.
        if ( isMappingFilter_ ) {
            results_.setResultToSet(expressionPnl_.getResultToSet());
        }
        AbstractObject selectedObj =
                                             tree_.getSelectedObject();

        // The selection is returned only if it is still the kind of filter the wizard was
        // configured for; otherwise the method returns null, for example when a mapping filter was
        // expected but the selection is now a plain filter object.
        if ( isMappingFilter_ ) 
        {
            if ( selectedObj instanceof AbstractMappingFilterObject)
                return selectedObj;
        }   
        else 
        {
            if ( selectedObj instanceof AbstractFilterObject)
                return selectedObj;
        }   
        return null;
    }


    /** Return true if the states are valid*/
    public boolean isInputValid()
    {
        return expressionPnl_.isInputValid() && eventTypesPnl_.isInputValid();
    }

    private boolean isMappingFilter_;
    private ExpressionPanel expressionPnl_;
    private EventTypesPanel eventTypesPnl_;
    private FinishPanel finishPnl_;
}
