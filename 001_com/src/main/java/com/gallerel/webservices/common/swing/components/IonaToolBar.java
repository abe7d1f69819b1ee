/*
 * A tool bar whose buttons show a flat empty border at rest, a raised soft bevel under the mouse
 * and a lowered one while pressed. The bar itself is the mouse listener for each button added
 * through add(JButton). Separators are custom panels that draw a two-tone line across the bar's
 * current orientation.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 *  <p>
 *  This class is <Strong><code>IonaToolBar</code></Strong> 
 *  </p>
 *
 */
public class IonaToolBar extends JToolBar implements MouseListener
{
    /**
     * These are static, so one set of border objects is shared by every bar and button. The empty
     * border's 3-pixel insets match the border set in add.
     */
    protected static Border m_bdrLowered = new SoftBevelBorder( SoftBevelBorder.LOWERED );
    protected static Border m_bdrRaised = new SoftBevelBorder( SoftBevelBorder.RAISED );
    protected static Border m_bdrEmpty = new EmptyBorder( 3,3,3,3 );


    public IonaToolBar()
    {
            setMargin( new Insets( 2, 2, 2, 2 ) );
    }

    /**
     * This overloads add(Component) rather than overriding it, so hover borders are wired only
     * when the argument's compile-time type is JButton.
     */
    public void add( JButton p_btnToAdd )
    {
            p_btnToAdd.addMouseListener( this );
            p_btnToAdd.setBorder( new EmptyBorder( 3, 3, 3, 3 ) );
            super.add( p_btnToAdd );
    }

    /**
     * Overrides JToolBar's separator method. Pinning the minimum and maximum to the given size
     * keeps the layout from resizing it.
     */
    public void addSeparator( Dimension dimSize )
    {
            icSep sep = new icSep( this, this );
            sep.setSize( dimSize );
            sep.setMinimumSize( dimSize );
            sep.setMaximumSize( dimSize );
            super.add( sep );
    }

  
    public void mouseEntered( MouseEvent p_event )
    {
        if ( p_event.getSource() instanceof JButton )
        {
            JButton btn = (JButton)p_event.getSource();
            btn.setBorder( m_bdrRaised );
            btn.repaint( 0 );
        }
    }

    public void mouseExited( MouseEvent p_event )
    {
        if( p_event.getSource() instanceof JButton  )
        {
            JButton btn =(JButton)p_event.getSource();
            btn.setBorder( m_bdrEmpty );
            btn.repaint( 0 );
        }
    }

    public void mouseClicked( MouseEvent p_event )
    {
    }

    /**
     * Pressing lowers the border and releasing raises it again, because the pointer is still over
     * the button; leaving restores the flat border.
     */
    public void mousePressed( MouseEvent p_event )
    {
        if ( p_event.getSource() instanceof JButton )
        {
            JButton btn = (JButton)p_event.getSource();
            btn.setBorder( m_bdrLowered );
            btn.repaint( 0 );
        }
    }

    public void mouseReleased( MouseEvent p_event )
    {
        if( p_event.getSource() instanceof JButton )
        {
            JButton btn = (JButton)p_event.getSource();
            btn.setBorder( m_bdrRaised );
            btn.repaint( 0 );
        }
    }

    static class icSep extends JPanel
    {
        JToolBar m_bar;
        public icSep( IonaToolBar outerToolBar, JToolBar p_bar )
        {
            m_bar = null;
            m_bar = p_bar;
        }

        public void paint(Graphics p_graphics)
        {
            Dimension dimSize = getSize();
            // Orientation is read on every paint, so the line follows any change to the bar's
            // orientation. For a horizontal bar with a separator 10 pixels wide, the dark line is
            // at x=5 and the white one at x=6, each stopping 2 pixels short of the ends.
            if ( m_bar.getOrientation() == JToolBar.HORIZONTAL)
            {
                p_graphics.setColor( Color.darkGray );
                int iPos = (int) (dimSize.width / 2f);
                p_graphics.drawLine( iPos, 2, iPos, dimSize.height - 2 );
                p_graphics.setColor( Color.white );
                p_graphics.drawLine( iPos + 1, 2, iPos + 1, dimSize.height - 2 );
            }
            else
            {
                p_graphics.setColor( Color.darkGray );
                int iPos = (int) (dimSize.height / 2f);
                p_graphics.drawLine( 2, iPos, dimSize.width - 2, iPos );
                p_graphics.setColor( Color.white );
                p_graphics.drawLine( 2, iPos + 1, dimSize.width - 2, iPos + 1 );
            }
        }
    }
}
