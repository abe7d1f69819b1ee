/*
 * Holds one application-wide JavaHelp help set and its broker. setHelpSet must succeed before
 * enableHelpKey, enableHelp or showHelp are used, since the help set and broker stay null until
 * then.
 */
package com.gallerel.webservices.common.swing.help;

import java.awt.Component;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JavaHelpSingleton
{
   private static JavaHelpSingleton m_instance = null;
   private String                   m_strHelpSet       = null;
   // Dummy component used for finding the path to the help file.
   private JLabel                   m_labelLoader      = new JLabel();
   private HelpSet                  m_hsApplication    = null;
   private HelpBroker               m_hbApplication    = null;

   private JavaHelpSingleton()
   {
      ;
   }

   public static JavaHelpSingleton getInstance()
   {
      if ( null == m_instance )
      {
         m_instance = new JavaHelpSingleton();
      }

      return m_instance;
   }

   public void setHelpSet( String p_strHelpSet ) throws HelpSetException
   {
      // The lookup goes through JLabel's class, so a name starting with "/" is found from the
      // classpath root, while a relative name resolves under JLabel's package.
      URL urlHelpSet = m_labelLoader.getClass().getResource( p_strHelpSet );

      if ( null == urlHelpSet )
      {
         // On a missing resource a dialog is shown and any help set loaded before is kept.
         JOptionPane.showMessageDialog( null, "Invalid HelpSet" + p_strHelpSet );
         return;
      }

      m_hsApplication = new HelpSet( getClass().getClassLoader(), urlHelpSet );
      m_hbApplication = m_hsApplication.createHelpBroker();
   }

   public void enableHelpKey( JFrame p_frame )
   {
      // Binds the help key on the frame's root pane to the "top" topic; a null help set means the
      // broker's own.
      m_hbApplication.enableHelpKey( p_frame.getRootPane(), "top", null );
   }

   public void enableHelp( Component p_comp, String p_strId )
   {
      // Tags the component with topic p_strId from the loaded help set.
      m_hbApplication.enableHelp( p_comp, p_strId, m_hsApplication );
   }

   public void showHelp()
   {
      m_hbApplication.setDisplayed( true );
   }
}
