/*
 * Panel with a small title label at the top and one replaceable component in the centre. The title
 * panel is built once; setTitleOn adds or removes it and does nothing when the requested state
 * already holds, so it is never added twice. setComponent swaps the centre component, ignores
 * null, then validates and repaints so the swap shows at once.
 */
package com.gallerel.management.tetris.explorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

// TitledPanel: displays a title and holds a single component for display
class TitledPanel extends JPanel
{
	// Members
	
	private JLabel     m_titleLabel = null;
	private JComponent m_component = null;
	private JPanel     m_titlePanel = null;
	private boolean    m_showTitle;
	
	// Construction //
	
	public TitledPanel()
	{
		m_titlePanel = new JPanel();
		m_titleLabel = new JLabel();
		// The title uses the label's default font resized to 11 points.
		m_titleLabel.setFont( m_titleLabel.getFont().deriveFont(11f) );
		// A 4-pixel left inset keeps the title text off the panel edge.
		m_titlePanel.setBorder( BorderFactory.createEmptyBorder(0, 4, 0, 0) );
		m_titlePanel.setLayout( new BorderLayout() );
		m_titlePanel.add( m_titleLabel, java.awt.BorderLayout.WEST );
		m_showTitle = true;
		
		setLayout( new BorderLayout() );
		add( m_titlePanel, java.awt.BorderLayout.NORTH );
	}

	// Operations 
	
	public void setTitleOn( boolean p_showTitle )
	{
		if ( p_showTitle == m_showTitle ) return;
		if ( p_showTitle == true )
		{
			add( m_titlePanel, java.awt.BorderLayout.NORTH );
		}
		else
		{
			this.remove( m_titlePanel );
		}
		m_showTitle = p_showTitle;
	}
	
	public String getTitle()
	{
		return m_titleLabel.getText();
	}
	
	public void setTitle( String p_title )
	{
		m_titleLabel.setText(p_title);
	}
	
    public void setComponent( JComponent p_component )
    {
        if ( p_component == null ) return;
        if ( m_component != null )
        {
            // The previous component is removed so the centre slot holds only one child.
            this.remove(m_component);
        }
        m_component = p_component;
        add( m_component, java.awt.BorderLayout.CENTER);
        validate();
        repaint();
    }
}
