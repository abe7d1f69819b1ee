/*
 * A panel with a message label, a read-only status field and a strip that shows an endless
 * progress indicator: a light grey block that moves ten pixels right every 100 ms and wraps back
 * to the left edge. start sizes the panel, centres it within the parent container given at
 * construction, starts a Swing timer whose ticks call actionPerformed, and shows the panel; stop
 * halts the timer and hides the panel. The block position m_iX carries over between ticks and
 * between start and stop cycles, and run only delegates to start.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

public class StatusAndProgressPanel extends JPanel implements ActionListener, Runnable
{

   private Container m_containerParent = null;
   private JTextField m_tfStatus       = new JTextFieldASCII( 40 );
   private JPanel     m_canvasProgress = new JPanel();
   private Timer      m_timer          = null;
   private JLabel     m_lblMessage     = new JLabel( "LABEL MESSAGE UNSET" );
   /**
    * Left edge, in pixels, of the progress block; moves 10 pixels per tick.
    */
   private int        m_iX             = 1;

   public StatusAndProgressPanel( Container p_containerParent )
   {
      m_containerParent = p_containerParent;
      buildUI();
   }

   private void buildUI()
   {
      setLayout( new GridBagLayout() );
      setBorder( new BevelBorder( BevelBorder.RAISED ) );

      GridBagConstraints gbc = new GridBagConstraints();

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets( 10, 10, 5, 10 );
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.gridy = 0;

      add( m_lblMessage, gbc );

      gbc.gridy = 1;        
      m_tfStatus.setEditable( false );
      m_tfStatus.setBackground( Color.lightGray );
      m_tfStatus.setForeground( Color.blue );
      m_tfStatus.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
      add( m_tfStatus, gbc );

      gbc.insets = new Insets( 5, 10, 10, 10 );
      gbc.gridy = 2;        
      // The strip takes the preferred size of the 40-column status field so both rows match in
      // width.
      m_canvasProgress.setPreferredSize( m_tfStatus.getPreferredSize() );
      m_canvasProgress.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
      m_canvasProgress.setOpaque( true );
      add( m_canvasProgress, gbc );
   }

   public void setStatusText( String p_strText )
   {
      m_tfStatus.setText( p_strText );
      m_tfStatus.repaint( 0 );
   }

   public void setLabel( String p_strLabel )
   {
      m_lblMessage.setText( p_strLabel );
   }

   public void run()
   {
      start();
   }

   public void start()
   {
      // The size is set first because the centring below reads it back with getSize.
      setSize( getPreferredSize() );

      Dimension dimSize = getSize();
      Dimension dimParent = m_containerParent.getSize();
      Point ptLocation = new Point();

      // Example: a 800x600 parent and a 400x120 panel give location (200, 240); a panel larger
      // than its parent gets a negative offset.
      ptLocation.x = ( dimParent.width - dimSize.width ) / 2;
      ptLocation.y = ( dimParent.height - dimSize.height ) / 2;
      setLocation( ptLocation );

      // The Swing timer calls actionPerformed on the event thread every 100 ms.
      m_timer = new Timer( 100, this );
      m_timer.start();

      setOpaque( true );
      setVisible( true );
   }

   public void stop()
   {
      // The null check lets stop be called before start or more than once.
      if ( null != m_timer )
      {
         m_timer.stop();
         m_timer = null;
      }

      setVisible( false );
   }

   public void actionPerformed( ActionEvent p_event )
   {
      if ( null == m_canvasProgress )
      {
         return;
      }

      Dimension dimSize = m_canvasProgress.getSize();
      // Draws straight through getGraphics, outside normal painting; getGraphics gives null while
      // the strip is not displayable, and then the tick draws nothing.
      Graphics dc = m_canvasProgress.getGraphics();

      if ( null == dc )
      {
         return;
      }

      int iEnd = m_iX + 10;

      // Example: with a 300-pixel strip and m_iX at 300, iEnd is 310, so the block restarts at x
      // 0; at m_iX 290, iEnd is 300 and the block still fits.
      if ( iEnd > dimSize.width )
      {
         iEnd = 10;
         m_iX = 0;
      }

      // Clear.
      dc.setColor( Color.white );
      dc.fillRect( 0, 0, dimSize.width, dimSize.height );
      // Indicator.
      dc.setColor( Color.lightGray );
      dc.fillRect( m_iX, 0, 10, dimSize.height );
      // Advancing after drawing makes the next tick draw the next slot.
      m_iX += 10;
   }
}
