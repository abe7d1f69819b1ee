/*
 * A file chooser that lists only files whose names end with one of a changeable set of extensions,
 * while still listing directories so the user can navigate. The extension set lives in one
 * icFileFilter, which replaces the chooser's starting filter. Adding or removing an extension
 * revalidates and repaints the chooser so the list refreshes. After each dialog the current
 * directory moves to the selected file's folder, so the next dialog opens there.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 *  <p>
 *  This class is <Strong><code>IonaFileChooser</code></Strong> 
 *  </p>
 *
 */
public class IonaFileChooser extends JFileChooser
{
    final icFileFilter m_filter = new icFileFilter( this );

    public IonaFileChooser( String p_strCurrentDirectory )
    {
        setCurrentDirectory( new File( p_strCurrentDirectory ) );
        setFileSelectionMode( JFileChooser.FILES_ONLY );

        // At this point getFileFilter still returns the filter the chooser started with, so that
        // filter is removed before the extension filter is added.
        removeChoosableFileFilter( getFileFilter() );
        addChoosableFileFilter( m_filter );
    }

    public void addExtension( String p_strExtension )
    {
        m_filter.addExtension( p_strExtension );
    }

    public void removeExtension( String p_strExtension )
    {
        m_filter.removeExtension( p_strExtension );
    }

    public boolean accept( File p_fileDisplay )
    {
        if ( p_fileDisplay.isDirectory() )
        {
            return true;
        }

        // m_filter is assigned only after the JFileChooser constructor returns. Any call made
        // while that constructor runs therefore sees null and lets through directories only.
        if (null == m_filter)
        {
            return false;
        }

        return m_filter.accept( p_fileDisplay );
    }

    public int showDialog( Component p_parent, String p_strAcceptText )
    {
        int iResult = super.showDialog( p_parent, p_strAcceptText);

        // The selected file is read whatever iResult is, so a file still selected from an earlier
        // use also moves the directory after a cancel.
        File file = getSelectedFile();

        if ( null == file )
        {
            return iResult;
        }

        String strParent = file.getParent();

        if ( null != strParent )
        {
            setCurrentDirectory( new File( strParent ) );
        }

        return iResult;
    }
    
    static class icFileFilter extends FileFilter
    {
       private Vector m_vAcceptExtensions;
       private final IonaFileChooser m_outerChooser;

       public icFileFilter( IonaFileChooser outerChooser )
        {
            m_outerChooser = outerChooser;
            m_vAcceptExtensions  = new Vector( );
        }

        public void addExtension( String p_strExtension )
        {
            // Duplicates are kept, and removeExtension removes only the first equal entry, so an
            // extension added twice needs two removals.
            m_vAcceptExtensions.addElement( p_strExtension );
            m_outerChooser.validate();
            m_outerChooser.repaint( 0 );
        }

        public void removeExtension( String p_strExtension )
        {
            m_vAcceptExtensions.remove( p_strExtension );
            m_outerChooser.validate();
            m_outerChooser.repaint( 0 );
        }

        public boolean accept( File p_filePath )
        {
            int iExtension;
            String strExtension;

            for ( iExtension = 0;
                  iExtension < m_vAcceptExtensions.size();
                  iExtension++ )
            {
                strExtension = (String) m_vAcceptExtensions.elementAt( iExtension );

                // A ".*" entry accepts every file, whatever entries come before it.
                if ( ".*".equals( strExtension ) )
                {
                    return true;
                }

                // The file name is compared as is against the lowercased extension: with ".TXT"
                // registered, "notes.txt" matches but "NOTES.TXT" does not.
                if ( p_filePath.getName().endsWith( strExtension.toLowerCase() ))
                {
                    return true;
                }

            }

            // With no extensions registered, every plain file is rejected here; directories still
            // pass through the chooser's own accept.
            return false;
        }


        /**
          getDescription() is used to report the description of this FileFilter.
        */
        public String getDescription()
        {
            int iExtension;
            String strExtension;
            String strDesc = "";

            for ( iExtension = 0;
                iExtension < m_vAcceptExtensions.size();
                iExtension++ )
            {
                // Builds a comma-separated list: ".xml" and ".TXT" give "*.xml, *.txt", and an
                // empty set gives an empty string.
                strDesc += "*";

                strExtension = (String) m_vAcceptExtensions.elementAt( iExtension );
                strDesc += strExtension.toLowerCase();

                if ( iExtension < m_vAcceptExtensions.size() - 1 )
                {
                strDesc += ", ";
                }

            }

            return strDesc;
        }

    }
}
