/*
 * Lays out added toolbars left-aligned with FlowLayout, in the order addToolBar is called.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class ToolBarPanel extends JPanel
{
   GridBagConstraints m_gbc = new GridBagConstraints();

   public ToolBarPanel()
   {
      setLayout( new FlowLayout( FlowLayout.LEFT ) );
   }

   public void addToolBar( Component p_Component )
   {
      add( p_Component );
   }
}
