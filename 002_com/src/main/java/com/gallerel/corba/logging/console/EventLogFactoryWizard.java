/*
 * A wizard dialog that collects settings for a new event log across four log panels and a finish
 * panel. setDefaults resets the four panels, and isInputValid needs all four to accept their
 * input. finish stamps action code 4 on the shared results, and each panel then writes its values
 * into the results' LogAttributes before the base class completes.
 */
package com.gallerel.corba.logging.console;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;

public final class EventLogFactoryWizard extends AbstractLogWizard {
  public EventLogFactoryWizard(javax.swing.JFrame parent, com.gallerel.corba.notify.console.ObjectTree tree) {
    super(parent, "Add/Create Event Log Wizard", tree);

    logPnl_ = new LogPanel();
    logStatePnl_ = new LogStatePanel(true);
    logIntervalPnl_ = new LogIntervalPanel();
    logWeekMaskPnl_ = new LogWeekMaskPanel();

    finishPnl_ = new com.gallerel.corba.notify.console.FinishPanel();

    super.addPanel(logPnl_, "logpanel");
    super.addPanel(logStatePnl_, "logstatepanel");
    super.addPanel(logIntervalPnl_, "logintervalpanel");
    super.addPanel(logWeekMaskPnl_, "logweekmaskpanel");
    super.addPanel(finishPnl_, "p");

    Container container = this.getContentPane();
    // Takes the first component of the content pane as a JPanel and gives it a fixed preferred
    // size, so pack sizes the dialog around a 500 by 335 area that cannot then be resized.
    JPanel panel =(JPanel)container.getComponent(0);
    panel.setPreferredSize(new Dimension(500, 335));
    container.validate();

    this.pack();
    this.setResizable(false);
  }

  public void setDefaults() {
    logPnl_.setDefaults();
    logStatePnl_.setDefaults();
    logIntervalPnl_.setDefaults();
    logWeekMaskPnl_.setDefaults();
  }

  protected com.gallerel.corba.notify.console.AbstractObject finish() {
    // Action code 4 is the value EventLogFactoryObject.createChild checks before it creates a log.
    logResults_.setAction(4);

    logPnl_.setAttributes(logResults_.getAttributes());
    logStatePnl_.setAttributes(logResults_.getAttributes());
    logIntervalPnl_.setAttributes(logResults_.getAttributes());
    logWeekMaskPnl_.setAttributes(logResults_.getAttributes());

    return super.finish();
  }

  public boolean isInputValid() {
    return logPnl_.isInputValid() &&
           logStatePnl_.isInputValid() &&
           logIntervalPnl_.isInputValid() &&
           logWeekMaskPnl_.isInputValid();
  }

  private LogPanel logPnl_;
  private LogStatePanel logStatePnl_;
  private LogIntervalPanel logIntervalPnl_;
  private LogWeekMaskPanel logWeekMaskPnl_;

  private com.gallerel.corba.notify.console.FinishPanel finishPnl_;
}
