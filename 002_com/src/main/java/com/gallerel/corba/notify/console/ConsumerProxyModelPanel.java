/*
 * Wizard page that asks whether a new proxy uses the push or the pull model, through a two-item
 * combo box. The selected index is the answer: index 0 is push and index 1 is pull, and
 * setDefaults resets the choice to push.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JComboBox;

public final class ConsumerProxyModelPanel extends DefaultWizardPanel
{
    
    private static final int PUSH = 0;
    private static final int PULL = 1;
    
    private JComboBox modelTypeBox_;
    private ParameterPair modelTypePair_;
    private String[] options_ = { "Push Model", "Pull Model" };
    
    public
	ConsumerProxyModelPanel()
    {
	super("What type of proxy model would you like to use?");
	
	modelTypeBox_ = new JComboBox(options_);
	modelTypePair_ = new ParameterPair("Model", modelTypeBox_);
	
	super.addHSpace(this);
	super.addHeader(this, "Model Specification");
	addDescription(this, description_);
	super.addHeader(this, "Please choose:");
	super.addParameterPair(this, modelTypePair_);
    }
    
    public boolean
	isPushModel()
    {
	// Compares the selected index with PUSH; with nothing selected the index is -1 and both checks
	// return false.
	if( modelTypeBox_.getSelectedIndex() == PUSH ) return true;
	return false;
    }
    
    public boolean
	isPullModel()
    {
	if( modelTypeBox_.getSelectedIndex() == PULL ) return true;
	return false;
    }
    
    public void
	setDefaults()
    {
	modelTypeBox_.setSelectedIndex(0);
    }
    
    public String
	getHelp()
    {
	// Key of the help page for this wizard step.
	return "model_specification_htm";
    }
}
