/*
 * Builds the Swing wizard that collects a name, QoS properties and admin properties for a new
 * event channel, showing one card per panel. finish() reads into results_ only the panels the user
 * reached, in card order, and sets action 1, which ChannelFactoryObject.createChild turns into a
 * channel. The selected tree object is returned only when it is a factory, so the results go to
 * the factory that will own the new channel.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

public final class ChannelFactoryWizard extends AbstractWizard {
    
    public ChannelFactoryWizard(JFrame parent, ObjectTree tree) {
	super(parent, "Add/Create Event Channel Wizard", tree);
	JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
	namePnl_ = new ChannelNamePanel();
	reliabilityPnl_ = new ReliabilityPanel();
	orderPnl_ = new OrderPanel();
	discardPnl_ = new DiscardPanel();
	otherInfoPnl_ = new OtherInfoPanel();
	obQoSPnl_ = new OBQoSPanel();
	channelPnl_ = new ChannelPanel();
	finishPnl_ = new FinishPanel();
	// Card order fixes panelIndex_: name 0, reliability 1, order 2, discard 3, other info 4, OB
	// QoS 5, channel admin 6, finish 7; the thresholds in finish() depend on these numbers.
	super.addPanel(namePnl_, "t");
	helpSet.enableHelp(namePnl_, namePnl_.getHelp());
	super.addPanel(reliabilityPnl_, "c");
	helpSet.enableHelp(reliabilityPnl_, reliabilityPnl_.getHelp());
	super.addPanel(orderPnl_, "e");
	helpSet.enableHelp(orderPnl_, orderPnl_.getHelp());
	super.addPanel(discardPnl_, "f");
	helpSet.enableHelp(discardPnl_, discardPnl_.getHelp());
	super.addPanel(otherInfoPnl_, "g");
	helpSet.enableHelp(otherInfoPnl_, otherInfoPnl_.getHelp());
	super.addPanel(obQoSPnl_, "n");
	helpSet.enableHelp(obQoSPnl_, obQoSPnl_.getHelp());
	super.addPanel(channelPnl_, "o");
	helpSet.enableHelp(channelPnl_, channelPnl_.getHelp());
	super.addPanel(finishPnl_, "p");
	// Sizes the dialog to its contents once, then fixes that size.
	pack();
	setResizable(false);
    }
    
    /* (non-Javadoc)
     * @see com.gallerel.corba.notify.console.AbstractWizard#setDefaults()
     */
    public void setDefaults(){
	namePnl_.setDefaults();
	reliabilityPnl_.setDefaults();
	orderPnl_.setDefaults();
	discardPnl_.setDefaults();
	otherInfoPnl_.setDefaults();
	obQoSPnl_.setDefaults();
	channelPnl_.setDefaults();
	obQoSPnl_.setDefaults();
    }
    
    /* (non-Javadoc)
     * @see com.gallerel.corba.notify.console.AbstractWizard#finish()
     */
    protected AbstractObject finish() {
	// Each threshold matches a card index, so finishing early on the order panel (index 2) appends
	// only reliability and order QoS and no admin properties.
	results_.setAction(1);
	// An unticked box leaves the name unset, which createChild reads as a request for a
	// system-assigned name.
	if ( panelIndex_ >= 0 )
	    if ( namePnl_.isUserSupplied() )
		results_.setName(namePnl_.getName());
	if ( panelIndex_ >= 1 )
	    results_.appendQoS(reliabilityPnl_.getQoS());
	if ( panelIndex_ >= 2 )
	    results_.appendQoS(orderPnl_.getQoS());
	if ( panelIndex_ >= 3 )
	    results_.appendQoS(discardPnl_.getQoS());
	if ( panelIndex_ >= 4 )
	    results_.appendQoS(otherInfoPnl_.getQoS());
	if ( panelIndex_ >= 5 )
	    results_.appendQoS(obQoSPnl_.getQoS());
	if ( panelIndex_ >= 6 )
	    results_.appendAdmin(channelPnl_.getAdmin());
	AbstractObject selectedObj = tree_.getSelectedObject();
	if (selectedObj instanceof ChannelFactoryObject)
	    return selectedObj;
        else
	    return null;
    }
    
    /* (non-Javadoc)
     * @see com.gallerel.corba.notify.console.AbstractWizard#isInputValid()
     */
    public boolean isInputValid() {
        return 
	    discardPnl_.isInputValid() &&
	    otherInfoPnl_.isInputValid() &&
	    obQoSPnl_.isInputValid() &&
	    channelPnl_.isInputValid();
    }
    
    private ChannelNamePanel namePnl_;
    private ReliabilityPanel reliabilityPnl_;
    private OrderPanel orderPnl_;
    private DiscardPanel discardPnl_;
    private OtherInfoPanel otherInfoPnl_;
    private OBQoSPanel obQoSPnl_;
    private ChannelPanel channelPnl_;
    private FinishPanel finishPnl_;
    
}
