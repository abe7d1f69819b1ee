/*
 * A menu bar laid out with GridBag. Menus fill columns from 0 on the left, a stretching blank
 * label in column 49 takes up the spare width, and the help menu in column 50 is pushed to the
 * right edge. Menus that produce status descriptions also send their mouse events to the given
 * status bar.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 *  <p>
 *  This class is <Strong><code>IonaFrameMenuBar</code></Strong> 
 *  </p>
 *
 */
public class IonaFrameMenuBar extends JMenuBar
{
    private StatusBar m_barStatus = null;
    private JMenu m_menuHelp = null;
    private int m_iGridX = -1;


    public IonaFrameMenuBar( StatusBar p_barStatus )
    {
            m_barStatus = p_barStatus;
            setLayout( new GridBagLayout() );

        addFiller();
    }
    
    private void addFiller()
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 50;

        // Weight 50, against weight 0 for every menu, gives all spare width to this filler. Menus
        // stay to its left only while their column is below 49.
        gbc.gridx = 49;
        add( new JLabel( " " ), gbc );
    }

    public JMenu add( JMenu p_menu )
    {
        if ( p_menu instanceof StatusDescriptionProducer )
        {
            p_menu.addMouseListener(m_barStatus);
        }

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        
        m_iGridX++;
        
        // The second menu gets a 10-pixel gap from the first; every other menu uses 1 pixel.
        if ( 1 == m_iGridX )
        {
            gbc.insets = new Insets( 1, 10, 1, 1 );
        }
        else
        {
            gbc.insets = new Insets( 1, 1, 1, 1 );
        }
        gbc.gridx = m_iGridX;

        p_menu.setAlignmentX( JMenu.LEFT_ALIGNMENT );
        add( p_menu, gbc );

        return p_menu;
    }


    public void setHelpMenu( JMenu p_menu )
    {
        if ( p_menu instanceof StatusDescriptionProducer )
        {
            p_menu.addMouseListener( m_barStatus );
        }

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 50;
        gbc.weightx = 0;
        gbc.insets = new Insets( 1,1,1,10 );

        p_menu.setAlignmentX( JMenu.RIGHT_ALIGNMENT );
        add( p_menu, gbc );
    }

}
