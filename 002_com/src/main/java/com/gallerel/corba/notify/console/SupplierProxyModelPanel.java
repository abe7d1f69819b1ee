/*
 * Offers a push-or-pull choice for a new supplier proxy in a wizard panel, laid out as a header, a
 * description and one labelled combo box; callers read the choice through isPushModel or
 * isPullModel.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JComboBox;

/*
 *
 * SupplierProxyModelPanel is used by the ProxyWizard to choose between the push or pull model.
 *
 */

public final class SupplierProxyModelPanel extends DefaultWizardPanel {


    /**
     * These index the combo box entries, so they must match the order of options_.
     */
    private static final int PUSH = 0;
    private static final int PULL = 1;

    private JComboBox modelTypeBox_;
    private ParameterPair modelTypePair_;

    private String[] options_ = {"Push Model", "Pull Model"};

    public SupplierProxyModelPanel() {

        super("What type of proxy model would you like to use?");

        modelTypeBox_ = new JComboBox(options_);

        modelTypePair_ = new ParameterPair("Model", modelTypeBox_);

        // Set up constraints and layout panel.
        super.addHSpace(this);

        super.addHeader(this,"Model Specification");
        DefaultWizardPanel.addDescription(this, description_);

        super.addHeader(this,"Please choose:");
        super.addParameterPair(this, modelTypePair_);

    }


    /**
     * If nothing is selected the index is -1, so this and isPullModel both return false.
     */
    public boolean isPushModel() {
        if (modelTypeBox_.getSelectedIndex() == PUSH) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPullModel() {
        if (modelTypeBox_.getSelectedIndex() == PULL) {
            return true;
        } else {
            return false;
        }
    }

    public void setDefaults() {

        // Resets the choice to push each time defaults are applied.
        modelTypeBox_.setSelectedIndex(PUSH);

    }

    public String getHelp() {

        return "model_specification_htm";

    }
}
