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
final public class BasicLogFactoryWizard extends AbstractLogWizard
{
    private LogPanel logPnl_ = new LogPanel();
    /**
     * false is passed here, while the event log wizard passes true.
     */
    private LogStatePanel logStatePnl_ = new LogStatePanel(false);
    private LogIntervalPanel logIntervalPnl_ = new LogIntervalPanel();
    private LogWeekMaskPanel logWeekMaskPnl_ = new LogWeekMaskPanel();
    private FinishPanel finishPnl_ = new FinishPanel();

    /**
     * Constructor.
     *
     * @param parent    the main frame.
     * @param tree      the object tree.
    */
    public BasicLogFactoryWizard( JFrame parent, ObjectTree tree )
    {
        super( parent, "Add/Create Basic Log Wizard", tree );
        
        super.addPanel( logPnl_, "logpanel" );
        super.addPanel( logStatePnl_, "logstatepanel" );
        super.addPanel( logIntervalPnl_, "logintervalpanel" );
        super.addPanel( logWeekMaskPnl_, "logweekmaskpanel" );
        // The finish panel is added last so that it is the final step.
        super.addPanel( finishPnl_, "p" );

        Container content = getContentPane();
        // Assumes the content pane's first component is the JPanel added by the base class.
        JPanel mainPanel = (JPanel)content.getComponent(0);
        mainPanel.setPreferredSize( new Dimension(500, 335) );
        content.validate();
        pack();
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
	// 3: create basic log action
	logResults_.setAction( 3 );

	// Each panel writes into the same attributes object; this must happen before super.finish(),
	// which sends those attributes to the factory.
	logPnl_.setAttributes(       logResults_.getAttributes() );
	logStatePnl_.setAttributes(     logResults_.getAttributes() );
	logIntervalPnl_.setAttributes(       logResults_.getAttributes() );
	logWeekMaskPnl_.setAttributes(       logResults_.getAttributes() );

        return super.finish();
    }

    /**
     * Check the validations of all panels.
     */
    public boolean isInputValid()
    {
	// Short-circuits: a later panel is checked only when every earlier one is valid.
	return logPnl_.isInputValid() && logStatePnl_.isInputValid() &&
	    logIntervalPnl_.isInputValid() && logWeekMaskPnl_.isInputValid();
    }

    /**
     * Set all panels to default state.
     */
    public void setDefaults()
    {
	logPnl_.setDefaults();
	logStatePnl_.setDefaults();
	logIntervalPnl_.setDefaults();
	logWeekMaskPnl_.setDefaults();
    }
}
