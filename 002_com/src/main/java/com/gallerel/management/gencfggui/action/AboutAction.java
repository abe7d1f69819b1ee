package com.gallerel.management.gencfggui.action;

import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Brings up the "About" dialog for the GenCfgGUI
 * application.
 */
public class AboutAction extends AbstractAction implements ConsoleActionIfc
{
   // Data and Swing objects are accessed using the ConfigExplorer API.
   private ConfigExplorer m_mainApp;


   //   Action methods.
   //   ---------------

   /**
    * Register a reference to the main
    * application class which allows
    * the action to get the data and
    * swing objects it needs to do its job.
    */
   public void init(ConsoleAppIfc mainApp)
   {
      // Register reference to app.
      m_mainApp = (ConfigExplorer)mainApp;
   }


   /**
    * Shows the modal "About" dialog.
    * 
    * @param evt -- The event object.
    */
   public void actionPerformed(ActionEvent evt)
   {
      // The option pane is built by hand rather than through a static showMessageDialog call so
      // the finished dialog can be made non-resizable before it is shown.
      JOptionPane jop = new JOptionPane();
      JPanel mainPanel = new JPanel(new BorderLayout());
      mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

      // Show the header image.
      JLabel jlabHeader = new JLabel(new ImageIcon(ClassLoader.getSystemResource("resources/images/orbixconfig.png")));

      JPanel headerPanel = new JPanel();
      headerPanel.setBorder(BorderFactory.createRaisedBevelBorder());
      headerPanel.setBackground(Color.white);
      headerPanel.add(jlabHeader);
      mainPanel.add("North", headerPanel);

      // Add the text lines.
      JPanel centerPanel = new JPanel();
      centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
      centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      JLabel jlabCopyright =
         new JLabel(
            "This software is Copyright (c) 1993-2009 Northwind Example Ltd"
               + " and/or its affiliates or subsidiaries. All rights reserved.");
      // Every label is left aligned because BoxLayout along the Y axis lines children up by their
      // X alignment, and mixed values would stagger the lines.
      jlabCopyright.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      centerPanel.add(jlabCopyright);

      centerPanel.add(Box.createRigidArea(new Dimension(1, 5)));

      // Bases the heading font on a default JLabel font so it tracks the current look and feel,
      // made bold and two points larger.
      Font warningFont =
         new Font(
            (new JLabel()).getFont().getFontName(),
            Font.BOLD,
            (new JLabel()).getFont().getSize() + 2);

      JLabel jlabWarning = new JLabel("Warning:");
      jlabWarning.setFont(warningFont);
      jlabWarning.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      centerPanel.add(jlabWarning);

      JLabel jlab1 = new JLabel("This computer program is protected by copyright law and international");
      jlab1.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      centerPanel.add(jlab1);

      JLabel jlab2 = new JLabel("treaties. Unauthorized reproduction or distribution of this program or");
      jlab2.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      centerPanel.add(jlab2);

      JLabel jlab3 = new JLabel("any portion of it is strictly prohibited");
      jlab3.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      centerPanel.add(jlab3);

      mainPanel.add("Center", centerPanel);

      jop.setMessage(mainPanel);
      // The dialog is parented to the console frame so it centres over it and stays modal to it.
      JDialog dlgAbout =
         jop.createDialog(m_mainApp.getConsoleFrame().getFrame(), Resources.getString("help.about"));

      dlgAbout.setResizable(false);
      // show() blocks until the modal dialog is closed; a new dialog is built on every invocation.
      dlgAbout.show();

   } // actionPerformed


} // AboutAction
