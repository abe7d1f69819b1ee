/*
 * Entry point for the three log-creation wizards: the constructor builds one basic, one event and
 * one notify log factory wizard for the given frame and object tree, and each show method opens
 * the matching one.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Wizard;

import javax.swing.JFrame;

/**
 * log wizard
 */
public final class LogWizard extends Wizard {
  /**
   * Various wizards we can launch.
   */
  private BasicLogFactoryWizard basicLogFactoryWizard_;
  private EventLogFactoryWizard eventLogFactoryWizard_;
  private NotifyLogFactoryWizard notifyLogFactoryWizard_;

  /**
   * Constructor
   */
  public LogWizard(JFrame parent, ObjectTree tree) {
    super(parent, tree);
    // Built once here and reused, so each show call reopens the same wizard instance.
    basicLogFactoryWizard_ = new BasicLogFactoryWizard(parent, tree);
    eventLogFactoryWizard_ = new EventLogFactoryWizard(parent, tree);
    notifyLogFactoryWizard_ = new NotifyLogFactoryWizard(parent, tree);
  }

  /**
   * Basic log factory
   */
  public void showBasicLogFactoryWizard() {
    basicLogFactoryWizard_.showLogWizard();
  }

  /**
   * Event log factory
   */
  public void showEventLogFactoryWizard() {
    eventLogFactoryWizard_.showLogWizard();
  }

  /**
   * Notify log factory
   */
  public void showNotifyLogFactoryWizard() {
    notifyLogFactoryWizard_.showLogWizard();
  }
}
