/*
 * Places Swing components in panels with GridBagLayout through one shared layout and one shared
 * constraints object. Each addControlToPanel call overwrites the constraint fields and registers
 * them for the component, and gridx and gridy are never set, so components flow in the order they
 * are added. setLayout must give the panel this helper's layout before components are added, or
 * the registered constraints have no effect; it can also add an etched border, titled or not.
 */
package com.gallerel.cfg.tools.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class LayoutHelper {

   protected Border border;
   protected GridBagLayout gbLayout = new GridBagLayout();
   /**
    * Reused by every add call, so no setting from an earlier call survives except gridx and gridy.
    */
   protected GridBagConstraints gbConstraints = new GridBagConstraints();

   public LayoutHelper() {
      // Both values are overwritten by each addControlToPanel call.
      gbConstraints.fill = GridBagConstraints.BOTH;
      gbConstraints.anchor = GridBagConstraints.NORTHWEST;
      
      border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
   }

   /**
    * Note the argument order: height comes before width; a width of 0 equals
    * GridBagConstraints.REMAINDER and ends the row.
    */
   public void addControlToPanel(
      JPanel panelArg,
      Component c,
      int gridHeight,
      int gridWidth) {

      addControlToPanel(panelArg, c, gridHeight, gridWidth, 0, 0);
   }
   
   public void addControlToPanel(
      JPanel panelArg,
      Component c,
      int gridHeight,
      int gridWidth,
      double weightY,
      double weightX) {

      // Defaults to top-left anchoring, horizontal fill, no insets and no internal padding.
      addControlToPanel(
         panelArg,
         c,
         gridHeight,
         gridWidth,
         weightY,
         weightX,
         GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 0, 0),
         0,
         0);
   }

   public void addControlToPanel(
      JPanel panelArg,
      Component c,
      int gridHeight,
      int gridWidth,
      double weightY,
      double weightX,
      int anchor,
      int fill,
      Insets insets,
      int ipadX,
      int ipadY) {

      gbConstraints.gridwidth = gridWidth;
      gbConstraints.gridheight = gridHeight;
      gbConstraints.weighty = weightY;
      gbConstraints.weightx = weightX;
      gbConstraints.anchor = anchor;
      gbConstraints.fill = fill;
      gbConstraints.insets = insets;
      gbConstraints.ipadx = ipadX;
      gbConstraints.ipady = ipadY;

      // GridBagLayout stores a copy of the constraints, so reusing gbConstraints for the next
      // component is safe.
      gbLayout.setConstraints(c, gbConstraints);
      panelArg.add(c);
   }
   
   public void addTrailingBlanks(
      JPanel panelArg,
      int gridHeight) {

      // An empty label with horizontal weight 1 ends the row and takes up spare width.
      addControlToPanel(
         panelArg,
         new JLabel(""),
         gridHeight,
         GridBagConstraints.REMAINDER,
         0,
         1);
   }
      
   public void addMidBlanks(
      JPanel panelArg,
      int gridHeight) {

      // An empty label one cell wide with weights of 1 in both directions absorbs spare space
      // within a row.
      addControlToPanel(
         panelArg,
         new JLabel(""),
         gridHeight,
         1,
         1,
         1);
   }

   public void setLayout(Container panel) {
      setLayout(panel, false);
   }
   
   public void setLayout(Container panel, boolean doTitle) {
      setLayout(panel, doTitle, null);
   }

   public void setLayout(Container panel, String title) {
      setLayout(panel, true, title);
   }
   
   public void setLayout(Container panel, boolean doTitle, String title) {
      panel.setLayout(gbLayout);
      // A border is set only when a title is requested and the container is a JComponent; a null
      // title gives the plain etched border, otherwise the title is drawn on that border.
      if(doTitle  
            && (panel instanceof JComponent)) {
            JComponent jComp = (JComponent) panel;
            if(title == null) {
              jComp.setBorder(border);
            } else {
              TitledBorder titled =  BorderFactory.createTitledBorder(border, title);
              jComp.setBorder((Border) titled);
            }
      }
   }
}
