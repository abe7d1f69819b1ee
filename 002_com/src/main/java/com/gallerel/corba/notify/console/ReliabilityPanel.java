/*
 * Wizard page for choosing event and connection reliability, each as a Best Effort/Persistent
 * combo box. Combo index and QoS short value coincide (0 and 1), so getQoS writes the index into a
 * CORBA Any and the setters map a Property back to an index. Choosing Persistent events, through
 * ReliabilityUpdateAction, forces the connection box to Persistent and locks it.
 */
package com.gallerel.corba.notify.console;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

public final class ReliabilityPanel extends DefaultWizardPanel
{
  // QoS Settings
  private static final int EVENT      = 0;
  /**
   * EVENT and CONNECTION are slots in qos_, not QoS values.
   */
  private static final int CONNECTION = 1;

  private static final int BEST_EFFORT = 0;
  /**
   * These are combo indices in options_ order, and also the short values written into each Any.
   */
  private static final int PERSISTENT  = 1;

  // Instance data
  private JComboBox eventRelBox_;
  private JComboBox connectionRelBox_;
  
  private ParameterPair eventRelPair_;
  private ParameterPair connectionRelPair_;
  
  private ReliabilityUpdateAction reliabilityUpdateAction_;
  
  // Inital combo box option values
  private String[] options_ = { "Best Effort", "Persistent" };
  
  /**
   * getQoS refills and returns this same array on each call, so a caller's earlier result changes
   * on the next call.
   */
  private Property qos_[] = new Property[2];
  
  // Constructor
  public ReliabilityPanel ()
  {
    super("The reliability of specific events and the reliability of connections " +
    "between channels and clients can be controlled separately. A separate QoS " +
    "parameter for connections controls whether notification service objects are " +
    "persistent.");
    
    // Create the combo boxes and use options[]
    eventRelBox_ = new JComboBox(options_);
    
    reliabilityUpdateAction_ = new ReliabilityUpdateAction(this);
    eventRelBox_.addActionListener(reliabilityUpdateAction_);
    
    connectionRelBox_ = new JComboBox(options_);  
    
    eventRelPair_ = new ParameterPair("Event Reliability", eventRelBox_);
    connectionRelPair_ = new ParameterPair("Connection Reliability", connectionRelBox_);
    
    super.addHSpace(this);
    super.addHeader(this, "Reliability Model");
    DefaultWizardPanel.addDescription(this, description_);
    super.addHeader(this, "Please choose:");
    super.addParameterPair(this, eventRelPair_);
    super.addParameterPair(this, connectionRelPair_);
  }

  // Return the currently selected QoS settings
  public Property[] getQoS ()
  {
    // The no-argument ORB.init returns the singleton ORB, which is enough for creating Any values.
    ORB orb = ORB.init();
    
    Any any = orb.create_any();
    switch(eventRelBox_.getSelectedIndex()) {
      case BEST_EFFORT : any.insert_short((short) 0); break;
      case PERSISTENT : any.insert_short((short) 1); break;
    }
    qos_[EVENT] = new Property("EventReliability", any);
    
    any = orb.create_any();
    switch(connectionRelBox_.getSelectedIndex()) {
      case BEST_EFFORT : any.insert_short((short) 0); break;
      case PERSISTENT : any.insert_short((short) 1); break;
    }
    qos_[CONNECTION] = new Property("ConnectionReliability", any);

    return qos_;
  }
  
  // Update the panel with the current QoS settings
  public void setEventReliability (Property qos)
  {
    short value = qos.value.extract_short();
    
    // Only 0 means Best Effort; any other value selects Persistent. Changing eventRelBox_ also
    // fires ReliabilityUpdateAction, which resets the connection box.
    if (value == 0)
      eventRelBox_.setSelectedIndex(BEST_EFFORT);
    else
      eventRelBox_.setSelectedIndex(PERSISTENT);
  }
  
  // Update the panel with the current QoS settings
  public void setConnectionReliability (Property qos)
  {
    short value = qos.value.extract_short();
    
    if (value == 0)
      connectionRelBox_.setSelectedIndex(BEST_EFFORT);
    else
      connectionRelBox_.setSelectedIndex(PERSISTENT);
  }

  // Set default combo box values
  // for this panel.
  public void setDefaults ()
  {
    // Setting the event box fires ReliabilityUpdateAction first, which may lock the connection box
    // before the next line sets it.
    eventRelBox_.setSelectedIndex(DefaultQoS._EventReliability);
    connectionRelBox_.setSelectedIndex(DefaultQoS._ConnectionReliability);
  }
  
  public String getHelp ()
  {
    return "reliability_html";
  }
  
  // Persistent events force persistent connections
  static class ReliabilityUpdateAction extends AbstractAction
  {
    private final ReliabilityPanel panel;

    ReliabilityUpdateAction (ReliabilityPanel panel)
    {
      this.panel = panel;
    }

    public void actionPerformed (ActionEvent e)
    {
      String selection = (String)panel.eventRelBox_.getSelectedItem();
      // Compares the displayed text, so it must match the entry in options_. For example, picking
      // "Persistent" sets and disables the connection box, and switching back to "Best Effort"
      // resets it to Best Effort and re-enables it.
      if (selection.equals("Persistent")) {
        panel.connectionRelBox_.setSelectedIndex(PERSISTENT);
        panel.connectionRelBox_.setEnabled(false);
      } else {
        panel.connectionRelBox_.setSelectedIndex(BEST_EFFORT);
        panel.connectionRelBox_.setEnabled(true);
      }
    }
  }
}
