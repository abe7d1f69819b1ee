package com.gallerel.corba.notify.console;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

/**
 * The expression wizard panel, where the trader constraint expression is entered. It includes
 * also an option, accessible by the calling wizard, to enter a value if the new expression is
 * an extended trader request that needs a "result to set".
 *
 */
public final class ExpressionPanel extends DefaultWizardPanel {
    // Data
    private ExpressionField expressionFld_;
    private ResultToSetField resultToSetFld_;
    private ParameterPair resultToSetPair_;

    /**
     * Creates a new instance with a default description.
     *
     */
    public ExpressionPanel() {
        super("Please supply the desired value for the constraint expression. " +
            "It must conform to the extended trader constraint langage.");

        // Create the various parameters to be displayed
        expressionFld_ = new ExpressionField();
        JScrollPane expressionSP = new JScrollPane(expressionFld_);
        // The width is 0 so the layout decides it, and 100 sets the height of the expression area.
        expressionSP.setPreferredSize(new Dimension(0, 100));
        resultToSetFld_ = new ResultToSetField();
        resultToSetPair_ = new ParameterPair("Result to Set", resultToSetFld_);

        // Build up the GUI
        super.addHSpace(this);
        super.addHeader(this, "Constraint Expression");
        DefaultWizardPanel.addDescription(this, description_);
        super.addHeader(this, "Enter expression value:");
        super.addParameter(this, expressionSP);
        super.addHSpace(this);
        super.addParameterPair(this, resultToSetPair_);
	}

    /**
     * Get the new expression that was entered in this panel.
     *
     * @return the new expression that was entered in this panel
     */
    public String getExpression() {
        return expressionFld_.getText();
    }

    /**
     * Get the help reference for this panel.
     *
     * @return the help reference for this panel
     */
    public String getHelp() {
        // The help page depends on whether the result-to-set field is shown.
        if (resultToSetPair_.isVisible()) {
            return "mapping_constraint_expression_htm";
        } else {
            return "constraint_expression_htm";
        }
    }

    /**
     * Get the value entered in the "result to set" field.
     *
     * @return the value entered in the "result to set" field
     */
    public Any getResultToSet() {
        return resultToSetFld_.getValue();
    }

    /**
     * Ask if the values entered by the user are valid or not.
     *
     * @return true if they are valid, false otherwise
     */
    public boolean isInputValid() {
        // The result field is checked even while it is hidden.
        return expressionFld_.isExpressionValid() && resultToSetFld_.isInputValid();
    }

    /**
     * Set the defaults values in this panel.
     */
    public void setDefaults() {
        // Only the expression is reset; the result-to-set value keeps its last contents.
        expressionFld_.setText("");
    }

    /**
     * Set the type of the data to be entered in the "result to set" field.
     *
     * @param type the type of the data to be entered in the "result to set" field
     */
    public void setResultToSetType(TypeCode type) {
        resultToSetFld_.setDefaultValue(type);
    }

    /**
     * Set if the result to set field is visible or not.
     *
     * @param value if the result to set field is visible or not
     */
    public void setResultToSetVisible(boolean value) {
        resultToSetPair_.setVisible(value);
    }
}
