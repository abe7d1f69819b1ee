/*
 * A status bar: a sunken label with the current message, optionally followed by a small striped
 * grip on the right. getStatusBar hands out one shared instance built with the grip,
 * getDialogStatusBar a fresh instance without it, and the public constructor lets the caller
 * choose. Added as a mouse listener to components, it shows a component's tool tip while the
 * pointer is over it and clears the message when the pointer leaves; press, release and click do
 * nothing.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class StatusBar extends JPanel implements MouseListener
{
   // Display status information messages.
   JLabel m_labelText   = new JLabel( " " );
   // Display state
   JLabel m_labelStatus = new JLabel( " ", JLabel.CENTER );
   /**
    * Shared instance, created on the first getStatusBar call and returned by every later call.
    */
   protected static StatusBar m_statusSingleton = null;

   private StatusBar()
   {
      // Private constructor.
      buildUI( true );
   }

   public StatusBar( boolean p_bDragArea )
   {
      buildUI( p_bDragArea );
   }

   public static StatusBar getDialogStatusBar()
   {
      return new StatusBar( false );
   }

   public static StatusBar getStatusBar()
   {
      if ( null == m_statusSingleton )
      {
         m_statusSingleton = new StatusBar();
      }

      return m_statusSingleton;
   }

   private void buildUI( boolean p_bDragArea )
   {
      m_labelText.setBorder( new BevelBorder( BevelBorder.LOWERED ) );

      setLayout( new GridBagLayout() );

      GridBagConstraints gbc = new GridBagConstraints();

      gbc.fill = GridBagConstraints.BOTH;
      // A weight of 5 against the grip's 0 gives all spare width to the message label.
      gbc.weightx = 5;
      gbc.weighty = 1;
      gbc.anchor = GridBagConstraints.WEST;
      add( m_labelText, gbc );

      gbc.gridx = 1;
      gbc.weightx = 0;

      if ( true == p_bDragArea )
      {
         add( new icDragArea( this ), gbc );
      }
   }

   public void setStatusMessage( String p_strMessage )
   {
      // Three leading spaces pad the text from the border; mouseEntered adds two more, so tool
      // tips show indented by five.
      m_labelText.setText( "   " + p_strMessage );
      m_labelText.repaint( 0 );
   }

   public void clear()
   {
      m_labelText.setText( " " );
   }

   public void mouseEntered( java.awt.event.MouseEvent p_MouseEvent )
   {
      // Only JComponents carry tool tips; events from other sources leave the message as it is.
      if ( p_MouseEvent.getSource() instanceof JComponent )
      {
         JComponent p_descSource = (JComponent)p_MouseEvent.getSource();
         String strToolTip = p_descSource.getToolTipText();

         // A component with no tool tip blanks the message rather than leaving the previous one
         // showing.
         if ( null == strToolTip )
         {
            strToolTip = "";
         }

         setStatusMessage( "  " + strToolTip );
      }
   }

   public void mouseExited( java.awt.event.MouseEvent p_MouseEvent )
   {
      // Only clear if we populated the status bar.
      if ( p_MouseEvent.getSource() instanceof JComponent )
      {
         clear();
      }
   }

   public void mousePressed( MouseEvent p_MouseEvent )
   {}

   public void mouseReleased( MouseEvent p_MouseEvent )
   {}

   public void mouseClicked( MouseEvent p_MouseEvent )
   {}

   /**
    * Square grip fixed at 25x25; the minimum size matches so the layout never shrinks it.
    */
   static class icDragArea extends JPanel
   {
	  private final StatusBar statusBar;
	  
      public icDragArea(StatusBar statusBar)
      {
    	  this.statusBar = statusBar;
         setPreferredSize( new Dimension( 25, 25 ) );
         setMinimumSize( getPreferredSize() );
      }

      public void paintComponent( Graphics p_gdc )
      {
         Dimension dimSize = getSize();
         // Example: on a 25x25 grip both starts are 8, and the loop draws 17 lines from (x, 25) to
         // (25, y), each shifted one pixel and alternating white and dark grey, which stripes the
         // lower-right corner.
         int iStartX = ( dimSize.height / 3 );
         int iStartY = ( dimSize.width / 3 );
         boolean bDark = false;

         while ( iStartX < dimSize.height )
         {
            if ( false == bDark )
            {
               p_gdc.setColor( Color.white );
               bDark = true;
            }
            else
            {
               p_gdc.setColor( Color.darkGray );
               bDark = false;
            }

            p_gdc.drawLine( iStartX, dimSize.height, dimSize.width, iStartY );
            iStartX++;
            iStartY++;
         }
      }
   }
}
