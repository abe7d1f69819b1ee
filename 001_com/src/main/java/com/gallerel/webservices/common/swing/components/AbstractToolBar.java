/*
 * Builds a fixed tool bar that lays buttons and separators out left to right in one GridBag row,
 * each in the next column. A single shared constraints object holds the current column, and the
 * layout copies it on every add, so the separator's settings are switched on and then restored.
 * Buttons made by createToolBarButton size themselves to their icon and raise a bevel while
 * hovered. The caller creates a button with createToolBarButton and then passes it to addButton,
 * which places it and wires it to the status bar.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/** <p>
 *  This class is <Strong><code>AbstractToolBar</code></Strong> 
 * </p>
 *
 */
public class AbstractToolBar extends JToolBar
{

    /**
     * Shared by every add. gridx holds the last column used, and GridBagLayout copies the
     * constraints at each add, so later changes here don't move components already placed.
     */
    private GridBagConstraints m_gbc = new GridBagConstraints();

    /**
     *  Default Constructor
     */ 
    public AbstractToolBar()
    {
        buildUI();
    }

    private void buildUI()
    {
        setFloatable(false);
        setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
        setLayout( new GridBagLayout() );

        m_gbc.anchor = GridBagConstraints.NORTHWEST;
        m_gbc.fill = GridBagConstraints.NONE;
        m_gbc.gridy = 0;
        // Starts at -1 because each add increments before placing, so the first item lands in
        // column 0.
        m_gbc.gridx = -1;
        // Every cell gets weight 1, so spare width and height are split evenly among cells, while
        // NORTHWEST keeps each item at its cell's top-left corner.
        m_gbc.weightx = 1;
        m_gbc.weighty = 1;
        m_gbc.insets = new Insets( 1, 1, 1, 1 );
    }
    
    public void addButton( JButton p_btnNew )
    {
        m_gbc.gridx++;
        add( p_btnNew, m_gbc );
        
        // The object returned by StatusBar.getStatusBar() also receives this button's mouse
        // events.
        p_btnNew.addMouseListener( StatusBar.getStatusBar() );
    }
    
    public void addSeparator()
    {
        m_gbc.gridx++;
        // The vertical fill and the wider 3-pixel left inset apply only to this separator. The two
        // lines after the add restore the button defaults so that later buttons are unaffected.
        m_gbc.fill = GridBagConstraints.VERTICAL;
        m_gbc.insets = new Insets( 1, 3, 1, 1 );
        add( new icSeparator( this ), m_gbc );
        m_gbc.fill = GridBagConstraints.NONE;
        m_gbc.insets = new Insets( 1, 1, 1, 1 );
    }

    public JButton createToolBarButton( Icon p_iconForButton,
                                        String p_strActionName,
                                        String p_strDescription )
    {
        return new icToolBarButton( this,
                                    p_iconForButton,
                                    p_strActionName,
                                    p_strDescription );
    }
    
    
    private class icToolBarButton extends JButton 
                                  implements MouseListener, StatusDescriptionProducer
    {
        private String m_strActionName;
        private String m_strDescription;

        public icToolBarButton( AbstractToolBar outerToolBar, Icon p_icoForButton,
                                String p_strActionName, String p_strDescription )
        {
            super( p_icoForButton );

            m_strActionName = null;
            m_strDescription = null;

            // The icon must not be null, since its size is read here. The button is 4 pixels
            // larger than the icon each way: a 16x16 icon gives a 20x20 button, and the 1-pixel
            // empty border leaves 1 more pixel around the icon. Pinning the minimum, preferred and
            // maximum sizes keeps the layout from stretching it.
            int iWidth = p_icoForButton.getIconWidth() + 4;
            int iHeight = p_icoForButton.getIconHeight() + 4;
            Dimension dimSize = new Dimension( iWidth, iHeight );

            setSize( dimSize );
            setPreferredSize( dimSize );
            setMinimumSize( dimSize );
            setMaximumSize( dimSize );

            setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
            setFocusPainted( false );

            // The button listens to its own mouse events so it can swap borders on hover.
            addMouseListener( this );

            m_strActionName = p_strActionName;
            m_strDescription = p_strDescription;
            setToolTipText( m_strDescription );
        }

        public String getActionName()
        {
            return m_strActionName;
        }

        public String getStatusDescription()
        {
            return m_strDescription;
        }
        
        public void mouseClicked( MouseEvent p_Event )
        {
        }

        public void mouseEntered( MouseEvent p_Event )
        {
            // A disabled button keeps its flat border on hover. mouseExited resets the border
            // whatever the enabled state, so a button disabled while raised flattens when the
            // pointer leaves.
            if (true == isEnabled())
            {
                setBorder( new BevelBorder( BevelBorder.RAISED ) );
                repaint( 0 );
            }
        }

        public void mouseExited( MouseEvent p_Event )
        {
            setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
            repaint( 0 );
        }

        public void mousePressed( MouseEvent p_Event )
        {
        }

        public void mouseReleased( MouseEvent p_Event )
        {
        }
    }

    
    private class icSeparator extends JPanel
    {
        icSeparator( AbstractToolBar outerToolBar )
        {
            buildSeparator();
        }

        private void buildSeparator()
        {
            // At least 11 pixels wide, which leaves room for the two one-pixel lines drawn at the
            // center.
            setMinimumSize( new Dimension( 11, 10 ) );
        }

        public void paintComponent(Graphics p_graphics)
        {
            Dimension dimSize = getSize();

            if (null == dimSize)
            {
                return;
            }

            // For an 11-pixel-wide separator the center is 5, so a gray line is drawn at x=5 and a
            // white one at x=6, each stopping 2 pixels short of the top and bottom.
            int iCenter = dimSize.width / 2;
            int iTop = 2;
            int iBottom = dimSize.height - 2;


            p_graphics.setColor( Color.gray );
            p_graphics.drawLine( iCenter, iTop, iCenter, iBottom );

            p_graphics.setColor( Color.white );
            p_graphics.drawLine( iCenter + 1, iTop, iCenter + 1, iBottom );
        }
    }

}
