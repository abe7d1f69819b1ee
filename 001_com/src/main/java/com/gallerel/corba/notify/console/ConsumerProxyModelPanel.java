/*
 * A wizard page that asks whether a new consumer proxy should use the push or the pull model. The
 * choice is read back through index checks on a two-entry combo box.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JComboBox;

final public class ConsumerProxyModelPanel extends DefaultWizardPanel {
    private final static int		PUSH		= 0;
    private final static int		PULL		= 1;

    private JComboBox			modelTypeBox_;
    private ParameterPair		modelTypePair_;
    private String[]			options_;

    public ConsumerProxyModelPanel() {
	super("What type of proxy model would you like to use?");
	options_	  =  new String[2];
	options_[0]	  =  "Push Model";
	options_[1]	  =  "Pull Model";
	modelTypeBox_	  =  new JComboBox(options_);
	modelTypePair_	  =  new ParameterPair("Model", modelTypeBox_);
       
	
	// Formatting & Layout
	super.addHSpace(this);
	super.addHeader(this, "Model Specification");
	addDescription(this, description_);
	super.addHeader(this, "Please choose:");
	super.addParameterPair(this, modelTypePair_);
    }

    public String getHelp() {
	return "model_specification_htm";
    }
    
    public boolean isPullModel() {
        // Index 1 is the "Pull Model" entry, matching the order options_ was filled in.
        if(modelTypeBox_.getSelectedIndex() == 1)
	    return true;
	else
	    return false;
    }

    public boolean isPushModel() {
	// Index 0 is the "Push Model" entry, so push is also the default that setDefaults selects.
	if(modelTypeBox_.getSelectedIndex() == 0)
	    return true;
	else
	    return false;
    }

    public void setDefaults() {
	modelTypeBox_.setSelectedIndex(0);
    }

}
