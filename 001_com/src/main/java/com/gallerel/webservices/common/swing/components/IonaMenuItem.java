package com.gallerel.webservices.common.swing.components;

import com.gallerel.webservices.common.swing.action.ActionManager;
import com.gallerel.webservices.common.swing.action.ObjectCanNotBeAddedException;
import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 *  <p>
 *  This class is <Strong><code>IonaMenuItem</code></Strong> 
 *  </p>
 *
 */
public class IonaMenuItem extends JMenuItem implements StatusDescriptionProducer
{
        private String m_strName = null;
        private String m_strDescription = null;

        /**
         * Constructor
         * @param p_strResourceKey resource key of the menu item's text.
         * @param p_strAction name of the action the menu item is registered with.
         */
        public IonaMenuItem( String p_strResourceKey, String p_strAction )
        {
            // Text and status description come from the key and the key plus ".description".
            m_strName = IonaResourceBundle.getString( p_strResourceKey );
            m_strDescription = IonaResourceBundle.getString(
                               new StringBuffer().append( p_strResourceKey ).
                               append( ".description" ).toString() );

            setText( m_strName );
            setMnemonic( IonaResourceBundle.getMnemonic( p_strResourceKey ) );

            try
            {
              // Registers this item with the named action so the action can drive it.
              ActionManager.getActionManager().add( p_strAction, this );
            }
            catch( ObjectCanNotBeAddedException except )
            {
                // A registration failure is treated as fatal: the message is shown, then the
                // application exits with status -1.
                JOptionPane.showMessageDialog( this, except.getMessage() );
                except.printStackTrace();
                System.exit( -1 );
            }
        }


        /**
         * returns Status description for the menuItem.
         * @return String
         */
        public String getStatusDescription()
        {
            return m_strDescription;
        }
}
