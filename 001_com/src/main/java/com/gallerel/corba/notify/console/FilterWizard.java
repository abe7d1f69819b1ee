/*
 * Wizard that collects a constraint expression and its event types, then returns the filter node
 * the constraint belongs to. showWizard first runs initialize, which reads the tree's current
 * selection to decide whether it is a mapping filter. For a mapping filter it also shows the
 * result-to-set field, typed to that filter's value type. finish packs the panels' input into
 * results_ and returns the selected node only if it still matches the kind that initialize
 * recorded.
 */
package com.gallerel.corba.notify.console;

/**
 * The <code>FilterWizard</code> walks the user through adding a
 * constraint to the currently selected Forwarding Filter or
 * Mapping Filter.
 */
public final class FilterWizard extends AbstractWizard {
    private ExpressionPanel     expressionPnl_;
    private EventTypesPanel     eventTypesPnl_;
    private FinishPanel         finishPnl_;
    /**
     * Set by initialize on every showWizard; finish uses it to decide whether to store a
     * result-to-set value and which node type to accept.
     */
    private boolean             isMappingFilter_;

    public FilterWizard(javax.swing.JFrame parent, ObjectTree tree) {
        super(parent, "Add/Create Constraint Wizard", tree);

        JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();

        expressionPnl_ = new ExpressionPanel();
        eventTypesPnl_ = new EventTypesPanel();
        finishPnl_ = new FinishPanel();

        super.addPanel(expressionPnl_, "r");
        helpSet.enableHelp(expressionPnl_, expressionPnl_.getHelp());

        super.addPanel(eventTypesPnl_, "s");
        helpSet.enableHelp(eventTypesPnl_, eventTypesPnl_.getHelp());

        super.addPanel(finishPnl_, "p");
    }

    // ---------------------------------------------------------------------
    // protected methods
    // ---------------------------------------------------------------------

    protected AbstractObject finish() {
        // The event types and the expression are combined into one ConstraintExp, the structure
        // the notification filter interfaces use for a constraint.
        results_.setConstraintExp(
            new org.omg.CosNotifyFilter.ConstraintExp(
                eventTypesPnl_.getEventTypes(),
                expressionPnl_.getExpression()));

        if (isMappingFilter_) {
            results_.setResultToSet(expressionPnl_.getResultToSet());
        }

        // return the selected object; only FilterObjects can be attached a constraint
        AbstractObject obj = tree_.getSelectedObject();

        if (isMappingFilter_) {
            if (obj instanceof AbstractMappingFilterObject) {
                return obj;
            }
        } else {
            if (obj instanceof AbstractFilterObject) {
                return obj;
            }
        }

        // Reached when the selection no longer matches the recorded kind, for example a forwarding
        // filter selected after the wizard was opened for a mapping filter.
        return null;
    }

    // ---------------------------------------------------------------------
    // private methods
    // ---------------------------------------------------------------------

    private void initialize() {
        AbstractFilterObject obj = (AbstractFilterObject) tree_.getSelectedObject();

        if (obj instanceof AbstractMappingFilterObject) {
            AbstractMappingFilterObject object = (AbstractMappingFilterObject) tree_.getSelectedObject();

            isMappingFilter_ = true;

            expressionPnl_.setResultToSetVisible(true);
            expressionPnl_.setResultToSetType(object.valueType());
        } else {
            isMappingFilter_ = false;

            expressionPnl_.setResultToSetVisible(false);
        }

        pack();
        setResizable(false);
    }

    // ---------------------------------------------------------------------
    // public methods
    // ---------------------------------------------------------------------

    public boolean isInputValid() {
        // The finish panel takes no input, so only the expression and event-type panels are
        // checked.
        return expressionPnl_.isInputValid() && eventTypesPnl_.isInputValid();
    }

    public void setDefaults() {
        expressionPnl_.setDefaults();
        eventTypesPnl_.setDefaults();
    }

    public void showWizard() {
        // Must run before the base showWizard so that isMappingFilter_ and the expression panel's
        // layout match the current selection before the dialog appears.
        initialize();
        super.showWizard();
    }
}
