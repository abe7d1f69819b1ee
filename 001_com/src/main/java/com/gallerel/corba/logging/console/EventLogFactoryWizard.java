/*
 * A dialog that collects settings for a new event log over four input panels plus a closing panel.
 * finish tags the shared LogWizardResults with action 4 and has each panel write into its
 * LogAttributes. It then defers to AbstractLogWizard.finish, which passes the results to the
 * selected LogMgrObject's createChild. EventLogFactoryObject.createChild creates an EventLogObject
 * only for action 4. Apart from its title and action code, it differs from the basic-log wizard
 * only in passing true to LogStatePanel and in making the window non-resizable.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.FinishPanel;
import com.gallerel.corba.notify.console.ObjectTree;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Wizard to step through creating a log.
 */
final public class EventLogFactoryWizard extends AbstractLogWizard
{
    private LogPanel logPnl_ = new LogPanel();
    private LogStatePanel logStatePnl_ = new LogStatePanel(true);
    private LogIntervalPanel logIntervalPnl_ = new LogIntervalPanel();
    private LogWeekMaskPanel logWeekMaskPnl_ = new LogWeekMaskPanel();
    private FinishPanel finishPnl_ = new FinishPanel();

    /**
     * Constructor.
     *
     * @param parent    the main frame.
     * @param tree      the object tree.
    */
    public EventLogFactoryWizard( JFrame parent, ObjectTree tree )
    {
        super( parent, "Add/Create Event Log Wizard", tree );
        
        super.addPanel( logPnl_, "logpanel" );
        super.addPanel( logStatePnl_, "logstatepanel" );
        super.addPanel( logIntervalPnl_, "logintervalpanel" );
        super.addPanel( logWeekMaskPnl_, "logweekmaskpanel" );
        super.addPanel( finishPnl_, "p" );

        Container content = getContentPane();
        // The cast assumes the first component of the base wizard's content pane is a JPanel;
        // otherwise it throws ClassCastException. Its preferred size of 500 by 335 is set before
        // pack so the window is sized around it.
        JPanel mainPanel = (JPanel)content.getComponent(0);
        mainPanel.setPreferredSize(new Dimension(500, 335));
        content.validate();
        
        pack();
        // Turning off resizing after pack keeps the window at the size pack computed.
        this.setResizable(false);
    }
    
    //------------------------------------------------------------------------
    //
    //                    Overrides from base class
    //
    //------------------------------------------------------------------------
 
    /**
     * The state of all panels are stored in the result object
     */
    protected AbstractObject finish()
    {
	// 4: create event log action
	logResults_.setAction( 4 );

	// All four panels write into the one LogAttributes object held by logResults_, and must do so
	// before super.finish hands the results on.
	logPnl_.setAttributes(       logResults_.getAttributes() );
	logStatePnl_.setAttributes(     logResults_.getAttributes() );
	logIntervalPnl_.setAttributes(       logResults_.getAttributes() );
	logWeekMaskPnl_.setAttributes(       logResults_.getAttributes() );

        // The action code and attributes have to be set before this call, because the base finish
        // ends in createChild, which returns without creating a log unless the action is 4.
        return super.finish();
    }

    /**
     * Check the validations of all panels.
     */
    public boolean isInputValid()
    {
	// The && chain stops at the first invalid panel, so later panels are not checked; the finish
	// panel is never checked.
	return logPnl_.isInputValid() && logStatePnl_.isInputValid() &&
	    logIntervalPnl_.isInputValid() && logWeekMaskPnl_.isInputValid();
    }

    /**
     * Set all panels to default state.
     */
    public void setDefaults()
    {
	// Only the four input panels are reset; the finish panel is left as it is.
	logPnl_.setDefaults();
	logStatePnl_.setDefaults();
	logIntervalPnl_.setDefaults();
	logWeekMaskPnl_.setDefaults();
    }
}
