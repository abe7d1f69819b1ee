package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.FinishPanel;
import com.gallerel.corba.notify.console.ObjectTree;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *  The wizard for creation of an Basic Log.
 */
public final class BasicLogFactoryWizard extends AbstractLogWizard {
	private LogPanel logPnl_ = new LogPanel();
	private LogStatePanel logStatePnl_ = new LogStatePanel(false);
	private LogIntervalPanel logIntervalPnl_ = new LogIntervalPanel();
	private LogWeekMaskPanel logWeekMaskPnl_ = new LogWeekMaskPanel();
	private FinishPanel finishPnl_ = new FinishPanel();

	/**
	 * Constructor
	 * @param frame The parent frame
	 */

	public BasicLogFactoryWizard(JFrame frame, ObjectTree tree) {
		super(frame, "Add/Create Basic Log Wizard", tree);

		super.addPanel(logPnl_, "logpanel");
		super.addPanel(logStatePnl_, "logstatepanel");
		super.addPanel(logIntervalPnl_, "logintervalpanel");
		super.addPanel(logWeekMaskPnl_, "logweekmaskpanel");

		// The finish panel is added last so it is the final card.
		super.addPanel(finishPnl_, "p");
		//fix size of panel
		Container contentPane = this.getContentPane();
		// The card panel is taken to be the first child of the content pane; its fixed size keeps
		// the wizard at 500 by 335.
		JPanel cardPnl = (JPanel)contentPane.getComponent(0);
		cardPnl.setPreferredSize(new Dimension(500, 335));
		contentPane.validate();
		pack();
	}

	/**
	 * Set the default values
	 */
	public void setDefaults() {
		logPnl_.setDefaults();
		logStatePnl_.setDefaults();
		logIntervalPnl_.setDefaults();
		logWeekMaskPnl_.setDefaults();
	}

	/**
	 * Collects the final data from the wizard panels and passes it on
	 * for the creation call.
	 * @return the result of the superclass finish.
	 */
	protected AbstractObject finish() {
		// Action 3 tells BasicLogFactoryObject.createChild to create a basic log.
		logResults_.setAction(3);
		// Every panel writes into the same attributes object before the superclass hands it to the
		// factory.
		logPnl_.setAttributes(logResults_.getAttributes());
		logStatePnl_.setAttributes(logResults_.getAttributes());
		logIntervalPnl_.setAttributes(logResults_.getAttributes());
		logWeekMaskPnl_.setAttributes(logResults_.getAttributes());
		return super.finish();
	}

	/**
	 * Check values for enableability.
	 * @return whether the wizard has valid data.
	 */
	public boolean isInputValid() {
		// Short-circuit evaluation stops at the first panel that reports invalid data.
		return logPnl_.isInputValid()
			&& logStatePnl_.isInputValid()
			&& logIntervalPnl_.isInputValid()
			&& logWeekMaskPnl_.isInputValid();
	}
}
