/*
 * Builds a vertical panel with a title and one group of three radio buttons for choosing the
 * update run option. Construction reads the stored "UpdateRunOption" property to preselect a
 * button. Each click maps the chosen button to 1, 2 or 4, keeps that number in a static field
 * shared by every instance, and writes it back to the same property. Because the third choice is
 * stored as 4 and any value other than "1" or "2" selects it on reload, a saved "4" reopens on the
 * third button.
 */
package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *
 * XsumeOptionPane sets up a GUI pane for the user
 * to set options for MEDIC and XSUME.
 *
 */
public class XsumeOptionPane extends JPanel {

   /**
    * Construct a new GUI option pane
    * for choosing xsume options
    */
   public XsumeOptionPane()
   {
      setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
      setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

      // Title label
      JLabel label = new JLabel(Constants.RESOURCE.getString("au.title"));
      label.setFont(Constants.getTitleFont());
      // Left alignment lets the title line up with the option panel inside this BoxLayout.
      label.setAlignmentX(LEFT_ALIGNMENT);
      add(label);

      // separator
      add(Box.createRigidArea(new Dimension(1,5)));

      add(createUpdateOptionsPane());

      // The parent layout reads this value when it places the whole pane, so it stays left aligned
      // there too.
      setAlignmentX(LEFT_ALIGNMENT);
   }

   /**
    * Create the update options pane that sets XSUME preferences
    */
   private JPanel createUpdateOptionsPane()
   {
       String cmd = Constants.RESOURCE.getString("au.option.1");
       m_updateOffButton = new JRadioButton(cmd);
       // The mnemonic is the first character of the resource string, so an empty string there
       // fails with an exception.
       m_updateOffButton.setMnemonic(Constants.RESOURCE.getString("au.option.1.mnemonic").charAt(0));
       // The action command is the label text itself, which is what the shared listener compares
       // against to tell the buttons apart.
       m_updateOffButton.setActionCommand(cmd);

       cmd = Constants.RESOURCE.getString("au.option.2");
       m_runWithoutMessageButton = new JRadioButton(cmd);
       m_runWithoutMessageButton.setMnemonic(Constants.RESOURCE.getString("au.option.2.mnemonic").charAt(0));
       m_runWithoutMessageButton.setActionCommand(cmd);

       cmd = Constants.RESOURCE.getString("au.option.3");
       m_runWithMessageButton = new JRadioButton(cmd);
       m_runWithMessageButton.setMnemonic(Constants.RESOURCE.getString("au.option.3.mnemonic").charAt(0));
       m_runWithMessageButton.setActionCommand(cmd);

       // This call must come after the three buttons exist, because it calls setSelected on them;
       // no listener is attached yet, so the initial choice is not saved back.
       setUpdateOption(GUIUtils.getProp("UpdateRunOption"));

       ButtonGroup group = new ButtonGroup();
       group.add(m_updateOffButton);
       group.add(m_runWithoutMessageButton);
       group.add(m_runWithMessageButton);

       // Register a listener for the radio buttons.
       ActionListener optListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
             String optString = e.getActionCommand();

             // Each resource string is looked up again on every event, so the labels must be
             // unique or the earlier branch wins.
             if (optString.equals(Constants.RESOURCE.getString("au.option.1")))
                 sm_opt = 1;
             else if (optString.equals(Constants.RESOURCE.getString("au.option.2")))
                 sm_opt = 2;
             else
                 sm_opt = 4;

             try
             {
                 // The value is saved as "1", "2" or "4", so choosing the third button stores "4",
                 // not "3".
                 GUIUtils.saveProp("UpdateRunOption",Integer.toString(sm_opt));
             }
             catch (Exception ex)
             {
                 // problem setting the property, ignore
             }
         }
       } ;

       m_updateOffButton.addActionListener(optListener);
       m_runWithoutMessageButton.addActionListener(optListener);
       m_runWithMessageButton.addActionListener(optListener);

       JPanel radioPanel = new JPanel();
       radioPanel.setLayout(new BoxLayout(radioPanel,BoxLayout.Y_AXIS));
       radioPanel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEtchedBorder(),
                    BorderFactory.createEmptyBorder(5,10,5,5)));
       radioPanel.add(m_updateOffButton);
       radioPanel.add(m_runWithoutMessageButton);
       radioPanel.add(m_runWithMessageButton);


       return radioPanel;
   }

   /**
    * Set the update option for the user, defaults to
    * running with a message
    *
    * @param optNumber a number corresponding to radio choice selection
    */
   private void setUpdateOption(String optNumber)
   {
      // An exact string match is used, so " 1" or "01" falls through to the default choice.
      if(optNumber.equals("1"))
      {
         m_updateOffButton.setSelected(true);
         sm_opt = 1;
      }
      else if (optNumber.equals("2"))
      {
         m_runWithoutMessageButton.setSelected(true);
         sm_opt = 2;
      }
      else
      {
         // Any unrecognised value, including the "4" saved by the listener, selects the third
         // button.
         m_runWithMessageButton.setSelected(true);
         sm_opt = 4;
      }

   }

   /**
    * Static, so the latest choice from any instance overwrites it; it holds 0 until the first pane
    * is built.
    */
   private static int             sm_opt = 0;
   private JRadioButton           m_updateOffButton;
   private JRadioButton           m_runWithoutMessageButton;
   private JRadioButton           m_runWithMessageButton;

}
