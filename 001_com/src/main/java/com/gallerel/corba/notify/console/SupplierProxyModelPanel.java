package com.gallerel.corba.notify.console;

import javax.swing.JComboBox;

//
//
//  This is public class SupplierProxyModelPanel
//
//
//  It specifies the UI panel that allows the user to choose
//  between the push and the pull proxy model.
//
//
public final class SupplierProxyModelPanel extends DefaultWizardPanel {

    //  CTOR
    public SupplierProxyModelPanel () {
        // Index 0 is push and 1 is pull, matching the order of options_.
        super ("What type of proxy model would you like to use?");
        modelTypeBox_ = new JComboBox (options_);
        modelTypePair_ = new ParameterPair ("Model", modelTypeBox_);

        // Layout panel

        super.addHSpace (this);
        super.addHeader (this, "Model Specification");
        DefaultWizardPanel.addDescription (this, description_);
        super.addHeader (this, "Please choose:");
        super.addParameterPair (this, modelTypePair_);
    }

    //  API 
    public boolean isPullModel() {
        if (modelTypeBox_.getSelectedIndex() == PULL) 
            return true;
        else 
            return false;
    }

    public boolean isPushModel() {
        if (modelTypeBox_.getSelectedIndex() == PUSH) 
            return true;
        else 
            return false;
    }

    //  Wizardable API::Reimplementation
    public String getHelp() {
        return "model_specification_htm";
    }

    public void setDefaults ()
    {
        // Index 0 makes push the default.
        modelTypeBox_.setSelectedIndex(0);
    }

    //  MEMBER DATA
    private static final int PUSH=0, PULL=1;
    private String  [] options_ = {"Push Model", "Pull Model"};
    private JComboBox modelTypeBox_;
    private ParameterPair modelTypePair_;


}
