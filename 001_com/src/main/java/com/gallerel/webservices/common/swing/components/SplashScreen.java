/*
 * Shows an image in a borderless window centred on the screen, and closes it either when the user
 * presses the mouse on it or twenty seconds after start is called. start makes the window visible
 * and launches a background thread that sleeps and then hands the hide and dispose work to the
 * Swing event thread through invokeAndWait. A mouse press closes the window earlier through the
 * same hide and dispose pair.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

public class SplashScreen extends JWindow
{

   /**
    * Holds the timer thread made by start; stays null until start is called.
    */
   Thread m_treadSplash = null;

   public SplashScreen( Image p_imageSplash )
   {
      buildUI( p_imageSplash );
   }

   private void buildUI( Image p_imageSplash )
   {
      JLabel labelSplash = new JLabel( new ImageIcon( p_imageSplash ) );
      JPanel panelCenter = new JPanel( new BorderLayout() );

      panelCenter.setBorder( new EtchedBorder( EtchedBorder.RAISED ) );

      // Build the center panel.
      panelCenter.add( "Center", labelSplash );

      // Add in the center panel.
      setContentPane( panelCenter );

      // pack sizes the window from the label's preferred size before the centring below uses it.
      pack();

      // Center the window.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension labelSize = labelSplash.getPreferredSize();
      // Example: a 400x300 image on a 1920x1080 screen puts the window's top-left corner at (760,
      // 390).
      setLocation( screenSize.width / 2 - ( labelSize.width / 2 ), screenSize.height / 2 - ( labelSize.height / 2 ) );

      addMouseListener( new icMouseCloser( this ) );
   }

   public void start()
   {
      setVisible( true );
      // Each call to start creates and starts a new timer thread.
      m_treadSplash = new Thread( new icWaitThread(), "SplashThread" );
      m_treadSplash.start();
   }

   /**
    * Closes the splash on the first mouse press anywhere over the window.
    */
   public static class icMouseCloser extends MouseAdapter
   {
	   private final SplashScreen splashScreen;
	   
	   public icMouseCloser(SplashScreen splashScreen)
	   {
		   this.splashScreen = splashScreen;
	   }
	   
      public void mousePressed( MouseEvent p_eventMouse )
      {
         splashScreen.setVisible( false );
         splashScreen.dispose();
      }
   }

   public class icClosingThread implements Runnable
   {
      public void run()
      {
         SplashScreen.this.setVisible( false );
         SplashScreen.this.dispose();
      }
   }

   public class icWaitThread implements Runnable
   {
      public void run()
      {
         try
         {
            // 20000 ms is twenty seconds; if the sleep is interrupted or the invocation fails, the
            // catch only prints the trace and the window stays open.
            Thread.sleep( 20000 );
            SwingUtilities.invokeAndWait( new icClosingThread() );
         }
         catch ( Exception e )
         {
            e.printStackTrace();
         }
      }
   }
}
