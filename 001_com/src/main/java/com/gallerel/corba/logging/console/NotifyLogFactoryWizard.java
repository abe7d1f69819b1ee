/*
 * Dialog wizard that collects the settings for a new notify log. Its pages are four log pages, a
 * notify page, five QoS pages and a closing page, added in that order. On finish it passes the
 * shared log attributes to the four log pages, appends each QoS page's properties to the results,
 * and sets action 5. NotifyLogFactoryObject.createChild handles that action by creating the log.
 * Validation and defaults are delegated page by page.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.DiscardPanel;
import com.gallerel.corba.notify.console.FinishPanel;
import com.gallerel.corba.notify.console.OBQoSPanel;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.OrderPanel;
import com.gallerel.corba.notify.console.OtherInfoPanel;
import com.gallerel.corba.notify.console.ReliabilityPanel;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Wizard for creating a Notify Log.
 *
 */
public final class
NotifyLogFactoryWizard
    extends AbstractLogWizard
{
    private LogPanel		logPnl_ = new LogPanel();
    private LogStatePanel       logStatePnl_ = new LogStatePanel(true);
    private LogIntervalPanel    logIntervalPnl_ = new LogIntervalPanel();
    private LogWeekMaskPanel    logWeekMaskPnl_ = new LogWeekMaskPanel();
    private LogNotifyPanel	logNotifyPnl_ = new LogNotifyPanel();
    private ReliabilityPanel    reliabilityPnl_ = new ReliabilityPanel();
    private OrderPanel		orderPnl_ = new OrderPanel();
    private DiscardPanel	discardPnl_ = new DiscardPanel();
    private OtherInfoPanel	otherInfoPnl_ = new OtherInfoPanel();
    private OBQoSPanel		obQoSPnl_ = new OBQoSPanel();
    private FinishPanel		finishPnl_ = new FinishPanel();


    /**
     * Creates the wizard.
     *
     * @param parentFrame	parent frame.
     * @param tree	the tree.
     *
     */
    public
    NotifyLogFactoryWizard(JFrame parentFrame, ObjectTree tree)
    {
	super(parentFrame, "Add/Create " +
	      "Notify Log Wizard", tree);

	super.addPanel(logPnl_, "logpanel");
	super.addPanel(logStatePnl_, "logstatepanel");
	super.addPanel(logIntervalPnl_, "logintervalpanel");
	super.addPanel(logWeekMaskPnl_, "logweekmaskpanel");
	super.addPanel(logNotifyPnl_, "lognotifypanel");
	super.addPanel(reliabilityPnl_, "c");
	super.addPanel(orderPnl_, "e");
	super.addPanel(discardPnl_, "f");
	super.addPanel(otherInfoPnl_, "g");
	super.addPanel(obQoSPnl_, "n");
	super.addPanel(finishPnl_, "p");

	Container pane = getContentPane();
	// Assumes the first component of the content pane is a JPanel. The fixed 500 by 385 size is
	// set before pack so pack uses it, and the dialog cannot be resized afterwards.
	JPanel panel = (JPanel)pane.getComponent(0);
	panel.setPreferredSize(new Dimension(500, 385));
	pane.validate();
	pack();
	setResizable(false);
    }


    /**
     * Called when the user ends the wizard.
     *
     * @return	the new AbstractObject.
     *
     */
    protected AbstractObject finish()
    {
        // Action 5 is the case NotifyLogFactoryObject.createChild handles to build a notify log;
        // any other value would be ignored there.
        logResults_.setAction(5);

        // All four log pages receive the same attributes object from logResults_, so they all work
        // on one shared set of attributes.
        logPnl_.setAttributes(logResults_.getAttributes());
        logStatePnl_.setAttributes(logResults_.getAttributes());
        logIntervalPnl_.setAttributes(logResults_.getAttributes());
        logWeekMaskPnl_.setAttributes(logResults_.getAttributes());

        // QoS lists are appended in page order, and super.finish is called only after the results
        // are complete.
        results_.appendQoS(reliabilityPnl_.getQoS());
        results_.appendQoS(orderPnl_.getQoS());
        results_.appendQoS(discardPnl_.getQoS());
        results_.appendQoS(otherInfoPnl_.getQoS());
        results_.appendQoS(obQoSPnl_.getQoS());

	return super.finish();
    }


    /**
     * Overrides isInputValid().
     *
     * @return	whether this wizard's input is valid.
     *
     */
    public boolean
    isInputValid()
    {
	// The && chain stops at the first page that reports invalid input.
	return logPnl_.isInputValid()
	    && logStatePnl_.isInputValid()
	    && logIntervalPnl_.isInputValid()
	    && logWeekMaskPnl_.isInputValid()
	    && discardPnl_.isInputValid()
	    && otherInfoPnl_.isInputValid()
	    && obQoSPnl_.isInputValid();
    }


    /**
     * Sets default values for this wizard.
     *
     */
    public void
    setDefaults()
    {
        logPnl_.setDefaults();
        logStatePnl_.setDefaults();
        logIntervalPnl_.setDefaults();
        logWeekMaskPnl_.setDefaults();

	reliabilityPnl_.setDefaults();
	orderPnl_.setDefaults();
	discardPnl_.setDefaults();
	otherInfoPnl_.setDefaults();
	obQoSPnl_.setDefaults();
    }
}
