package com.gallerel.corba.notify.console;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**

   <p>Convenience panel to enter a name for a new channel.</p>

*/

public class ChannelNamePanel
    extends DefaultWizardPanel
    implements ItemListener
{
   private JCheckBox  usersupplied_;
   private JTextField name_;

   /**
      <p>Constructor method for a name entry panel.</p>

      <p>The name entered may be a human readable string.</p>
   */

   public ChannelNamePanel() {
      // This text becomes description_, which is shown below the header.
      super("You may specify a meaningful name for the new Channel, or you may use a system assigned name");

      /*
         Create a check box, text field, set the text field as non-editable
         subscribe for item notifications then pack panel.
      */

      usersupplied_ = new JCheckBox("Use user supplied name");
      usersupplied_.addItemListener(this);

      name_ = new JTextField();
      // The field stays read-only until the checkbox is ticked; itemStateChanged keeps the two in
      // step.
      name_.setEditable(false); // shouldn't edit till checkbox is checked

      /* Pack the panel, adding a blank line, the text field and label. */

      addHSpace(this);

      addHeader(this, "Named Channels:");
      addDescription(this, description_);

      addParameter(this, usersupplied_);

      addParameterPair(this, new ParameterPair("Name", name_));
   }


   public String getHelp() {
      // Help ID passed to JavaHelpSingleton.enableHelp.
      return "named_html";
   }


   /**

      <p>Getter Method for channel name.</p>

      <p>The name is of the class String and contains the name of the channel.</p>

   */

   public String getName() {
      // Returns the text even when the checkbox is off; the caller checks isUserSupplied() first.
      return name_.getText();
   }


   /**

      <p>Query if the entered name is valid.</p>

      <p>A name is required only when the user supplied name is selected.</p>
   */

   public boolean isInputValid() {
      String tmp = name_.getText();

      // Valid if no name is wanted, or if a non-empty name is typed.
      if (!usersupplied_.isSelected() || tmp != null && !tmp.equals("")) {
         return true;
      }

      else {
         return false;
      }
   }


   /**

      <p>Getter Method for the Checkbox.</p>

      <p>Returns true if the checkbox is checked.</p>

   */

   public boolean isUserSupplied() {
      return usersupplied_.isSelected();
   }


   /**

      <p>Event list implementation for checkbox.</p>

      <p>Make the text field editable if the checkbox is selected.</p>

   */

   public void itemStateChanged(ItemEvent e) {
      name_.setEditable(usersupplied_.isSelected());
   }


    public void setDefaults() {
       // Only the text is cleared; the checkbox and editable state stay as they were.
       name_.setText("");
    }
}
