package com.gallerel.webservices.common.swing.components;

import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

import javax.swing.JMenu;

/**
 *  <p>
 *  This class is <Strong><code>IonaMenu</code></Strong> 
 *  </p>
 *
 */
public class IonaMenu extends JMenu implements StatusDescriptionProducer
{
    /**
     * any menu item should have a description that will 
     * be shown on the status bar.
     */
    private String m_strDesc = null;

    /**
     * The menu bar item will replace the special character i.e. & of 
     * the text taken from the resource location p_strText to get
     * the actual menu text
     * 
     * @param p_strText name of the message key to take menu's text. 
     * The name of the message key. The mnemonic will be used using that text.
     * For ex. <pre>pile.window</pre>, the text taken will be &File. So the
     * menu text is File and the mnemonic is F.
     */
    public IonaMenu( String p_strText )
    {
            // The key's text may hold an & marking the mnemonic, which the bundle strips for
            // display and returns separately.
            setText( IonaResourceBundle.getString( p_strText ) );
            setMnemonic( IonaResourceBundle.getMnemonic( p_strText ) );

            // The description is read from the key with ".description" appended, e.g. "file.menu"
            // reads "file.menu.description".
            m_strDesc = IonaResourceBundle.getString(
                             new StringBuffer().append( p_strText ).
                             append( ".description" ).toString() );

            setToolTipText(m_strDesc);
    }


    /**
     *
     * @return StatusDescription.
     */
    public String getStatusDescription()
    {
            return m_strDesc;
    }

}
