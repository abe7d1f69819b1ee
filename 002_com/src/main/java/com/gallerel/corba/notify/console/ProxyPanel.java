/*
 * Wizard page asking which event type a new proxy should carry, offered as a combo box of three
 * choices. The selected index drives every query: the is...Selected checks compare it against the
 * constants, and getClientType converts it straight to a CosNotifyChannelAdmin ClientType.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JComboBox;

import org.omg.CosNotifyChannelAdmin.ClientType;

public final class ProxyPanel extends DefaultWizardPanel
{
  // ClientType
  private static final int ANY        = 0;
  private static final int STRUCTURED = 1;
  private static final int SEQUENCE   = 2;

  // Instance data
  private JComboBox clientTypeBox_;
  private ParameterPair clientTypePair_;
  
  // Inital combo box option values
  private String[] options_ = { "Any Event", "Structured Event", "Sequence Event" };
  
  // Constructor
  public ProxyPanel ()
  {
    super("What event type would you like to use for this proxy?");
    
    clientTypeBox_ = new JComboBox(options_);
    clientTypePair_ = new ParameterPair("Event Type", clientTypeBox_);
    
    super.addHSpace(this);
    super.addHeader(this, "Proxy Specification");
    DefaultWizardPanel.addDescription(this, description_);
    super.addHeader(this, "Please choose:");
    super.addParameterPair(this, clientTypePair_);
  }

  // Is the Any event type selected?
  public boolean isAnySelected ()
  {
    return ANY == clientTypeBox_.getSelectedIndex();
  }
  
  // Is the structured event type selected?
  public boolean isStructuredSelected ()
  {
    return STRUCTURED == clientTypeBox_.getSelectedIndex();
  }
  
  // Is the sequence event type selected?
  public boolean isSequenceSelected ()
  {
    return SEQUENCE == clientTypeBox_.getSelectedIndex();
  }
  
  // Get the selected client type
  public ClientType getClientType ()
  {
    int clientTypeIndex;
    clientTypeIndex = clientTypeBox_.getSelectedIndex();
    
    // from_int takes the combo index as the enum value, so options_ must stay in ANY, STRUCTURED,
    // SEQUENCE order; for example index 1, "Structured Event", yields STRUCTURED_EVENT.
    return ClientType.from_int(clientTypeIndex);
  }
  
  public void setDefaults ()
  {
    // Index 0 selects "Any Event".
    clientTypeBox_.setSelectedIndex(0);
  }
  
  public String getHelp ()
  {
    return "proxy_specification_htm";
  }
}
