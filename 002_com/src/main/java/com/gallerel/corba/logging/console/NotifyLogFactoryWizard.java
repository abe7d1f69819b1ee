/*
 * Builds the wizard that creates a notify log, with log attribute pages followed by notification
 * QoS pages and a finish page. setDefaults resets the pages, and isInputValid combines their
 * checks. finish marks the results with action 5 and copies the entered attributes and QoS into
 * the shared results before the superclass completes.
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
 * This class offers a wizard for creating/finding a notification-based
 * <code>com.gallerel.corba.logging.console.NotifyLogObject</code>
 */

final public
class NotifyLogFactoryWizard extends AbstractLogWizard
{
    public
    NotifyLogFactoryWizard( JFrame parent, ObjectTree tree )
    {
        // The panel fields are initialized after super returns and before the rest of this body,
        // so they already exist when addPanel is called below.
        super( parent, "Add/Create Notify Log Wizard", tree );

        super.addPanel( logPnl_, "logpanel" );
        super.addPanel( logStatePnl_, "logstatepanel" );
        super.addPanel( logIntervalPnl_, "logintervalpanel" );
        super.addPanel( logWeekMaskPnl_, "logweekmaskpanel" );
        super.addPanel( logNotifyPnl_, "lognotifypanel" );


        super.addPanel( reliabilityPnl_, "c" );
        super.addPanel( orderPnl_, "e" );
        super.addPanel( discardPnl_, "f" );
        super.addPanel( otherInfoPnl_, "g" );
        super.addPanel( obQoSPnl_, "n" );
        super.addPanel( finishPnl_, "p" );

        // Sets the first component of the content pane to 500 by 385, packs the window around it
        // and forbids resizing, so the wizard keeps that size.
        final Container  cnt = this.getContentPane();
        final JPanel  panel = ( JPanel )cnt.getComponent( 0 );
        panel.setPreferredSize( new Dimension( 500, 385 ) );
        cnt.validate();
        this.pack();

        this.setResizable( false );
    }

    public void
    setDefaults()
    {
        // The log notify page is not reset here, and the finish page has no defaults to reset.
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

    protected AbstractObject
    finish()
    {
        // Action 5 is the value NotifyLogFactoryObject.createChild checks before it creates a log.
        logResults_.setAction( 5 );

        // All four log pages receive the same attributes object from logResults_, which
        // createChild later reads through getAttributes.
        logPnl_.setAttributes( logResults_.getAttributes() );
        logStatePnl_.setAttributes( logResults_.getAttributes() );
        logIntervalPnl_.setAttributes( logResults_.getAttributes() );
        logWeekMaskPnl_.setAttributes( logResults_.getAttributes() );

        // QoS properties from the five QoS pages are appended to results_ one page after another,
        // in this order.
        results_.appendQoS( reliabilityPnl_.getQoS() );
        results_.appendQoS( orderPnl_.getQoS() );
        results_.appendQoS( discardPnl_.getQoS() );
        results_.appendQoS( otherInfoPnl_.getQoS() );
        results_.appendQoS( obQoSPnl_.getQoS() );

        return super.finish();
    }

    public boolean
    isInputValid()
    {
        // Valid only if all seven listed pages accept their input; && stops at the first page that
        // does not.
        return logPnl_.isInputValid()
            && logStatePnl_.isInputValid()
            && logIntervalPnl_.isInputValid()
            && logWeekMaskPnl_.isInputValid()
            && discardPnl_.isInputValid()
            && otherInfoPnl_.isInputValid()
            && obQoSPnl_.isInputValid()
            ;
    }

    // log panels
    private LogPanel  logPnl_ = new LogPanel();
    private LogStatePanel  logStatePnl_ = new LogStatePanel( true );
    private LogIntervalPanel  logIntervalPnl_ = new LogIntervalPanel();
    private LogWeekMaskPanel  logWeekMaskPnl_ = new LogWeekMaskPanel();
    private LogNotifyPanel logNotifyPnl_ = new LogNotifyPanel();

    // channel qos panels
    private ReliabilityPanel  reliabilityPnl_ = new ReliabilityPanel();
    private OrderPanel  orderPnl_ = new OrderPanel();
    private DiscardPanel  discardPnl_ = new DiscardPanel();
    private OtherInfoPanel  otherInfoPnl_ = new OtherInfoPanel();

    // channel admin panels
    private OBQoSPanel  obQoSPnl_ = new OBQoSPanel();

    private FinishPanel  finishPnl_ = new FinishPanel();

}
