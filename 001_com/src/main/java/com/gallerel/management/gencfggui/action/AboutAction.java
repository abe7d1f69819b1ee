/*
 * Builds and shows a modal About box: a logo image on a white raised panel above a stack of
 * left-aligned text labels, wrapped in a JOptionPane whose dialog is owned by the main console
 * frame. init must run first, because actionPerformed reaches the frame through the stored main
 * app. Each trigger builds every component afresh, so nothing is kept between showings.
 */
package com.gallerel.management.gencfggui.action;

import com.gallerel.management.gencfggui.ConfigExplorer;
import com.gallerel.management.gencfggui.Resources;
import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/***********************************************************************\
*                                                                       *
* DESCRIPTION:                                                          *
*                                                                       *
* Help->About action. Shows an about box.                               *
\***********************************************************************/
public class AboutAction extends AbstractAction implements ConsoleActionIfc {

  /** The main app */
  private ConfigExplorer m_mainApp;


  /**
   * Initialises the the action
   * @param consoleApp the main console application
   */
  public void init(ConsoleAppIfc consoleApp) {
    // The cast fails with ClassCastException unless the console app is a ConfigExplorer; the
    // stored reference is used only when the dialog is created.
    m_mainApp = (ConfigExplorer)consoleApp;
  }


  /**
   * Performs the action when triggered
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {

    JOptionPane pane = new JOptionPane();

    // create the layout
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // display logo at the top
    JLabel top = new JLabel(new ImageIcon(ClassLoader.getSystemResource("resources/images/about.gif")));
    JPanel topPanel = new JPanel();
    topPanel.setBorder(BorderFactory.createRaisedBevelBorder());
    topPanel.setBackground(Color.white);
    topPanel.add(top);
    panel.add(BorderLayout.NORTH, topPanel);

    // some informational text in the center
    JPanel bottomPanel = new JPanel();
    // A vertical BoxLayout stacks the labels one per row; setting each label's X alignment to left
    // keeps them flush left, and a label with a different alignment would be offset.
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
    bottomPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // appName and fontSize come from a default JLabel's font, so the heading below follows the
    // look and feel's label font.
    String appName = new JLabel().getFont().getFontName();
    int fontSize = new JLabel().getFont().getSize();

    JComponent text = new JLabel("This software is (c) Copyright IONA Technologies PLC, 2002.");
    text.setAlignmentX(Component.LEFT_ALIGNMENT);
    bottomPanel.add(text);
    // Fixed 5-pixel vertical gap between the first line and the heading.
    bottomPanel.add(Box.createRigidArea(new Dimension(1, 5)));

    // Same face as ordinary labels, bold and two points larger; with a 12-point default font the
    // heading is 14 points.
    Font boldFont = new Font(appName, Font.BOLD, fontSize+2);
    JLabel warning = new JLabel("Warning:");
    warning.setFont(boldFont);
    warning.setAlignmentX(Component.LEFT_ALIGNMENT);
    bottomPanel.add(warning);

    text = new JLabel("This computer program is protected by copyright law and international");
    text.setAlignmentX(Component.LEFT_ALIGNMENT);
    bottomPanel.add(text);
    text = new JLabel("treaties. Unauthorized reproduction or distribution of this program or");
    text.setAlignmentX(Component.LEFT_ALIGNMENT);
    bottomPanel.add(text);
    text = new JLabel("any portion of it is strictly prohibited");
    text.setAlignmentX(Component.LEFT_ALIGNMENT);
    bottomPanel.add(text);

    panel.add(BorderLayout.CENTER, bottomPanel);

    // show it
    pane.setMessage(panel);
    // Titled from the help.about resource; show blocks until the modal box is closed, and resizing
    // is disabled so it keeps its packed size.
    Dialog aboutDia = pane.createDialog(m_mainApp.getConsoleFrame().getFrame(), Resources.getString("help.about"));
    aboutDia.setResizable(false);
    aboutDia.show();
  }
}
