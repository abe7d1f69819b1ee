package com.gallerel.webservices.common.swing.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel wrapper that adds a greyed view.
 * 
 * When this is made not-enabled, the parent panel is shaded with the
 * disabled view
 * 
 */
public class ShadedJPanel extends JPanel
{
	/**
	 * This text is drawn only while the panel is disabled. null or "" draws no box.
	 */
	protected String m_strFloatingText = null;
	
	/**
	 * Create the panel with the default layout.
	 */
	public ShadedJPanel() { super(); }

	/**
	 * Set the layout for the container of this panel.
	 * 
	 * @param m_manager LayoutManager to use.
	 */
	public ShadedJPanel(LayoutManager m_manager)
	{
		super(m_manager);
	}
	
	/**
	 * Set floating text.
	 * 
	 * @param p_strFloatingText String containing text to set.
	 */
	public void setFloatingText( String p_strFloatingText )
	{
		m_strFloatingText = p_strFloatingText;
	}

	/**
	 * Set the panel and all of it's children to enabled.
	 * 
	 * @param p_bEnabled boolean true to enable, false to disable.
	 */
	public void setEnabled( boolean p_bEnabled )
	{
		super.setEnabled( p_bEnabled );
		// Only direct children are changed. Deeper components follow only if their own parent's
		// setEnabled passes the change on.
		for( int iComp = 0, iComps = getComponentCount(); iComp < iComps; iComp++ )
			getComponent(iComp).setEnabled(p_bEnabled);
			
		// The panel is repainted so the overlay appears or disappears right away.
		repaint(0);
	}
	
	/**
	 * Draw normally, but then shade if the panel is not enabled.
	 * 
	 * @param p_graphics Graphics to drawn on.
	 */
	public void paint( Graphics p_graphics )
	{
		// The overlay is painted after super.paint so it lies over the children as well as the
		// background.
		super.paint(p_graphics);
		
		if( false == isEnabled() )
		{
			doShadedOverlay(p_graphics);
			doFloatingText(p_graphics);
		}
	}

	/**
	 * Do actual shaded overlay with a grid of grey dots.
	 * 
	 * @param p_graphics Graphics to draw overlay onto.
	 */
	protected void doShadedOverlay( Graphics p_graphics )
	{
		Dimension dimSize = getSize();

		p_graphics.setColor(Color.gray);
		// One gray pixel is drawn on every second row and column, starting at 2. A 10x10 panel
		// gets dots at 2, 4, 6 and 8 on each axis, 16 in all.
		for( int iX = 2; iX < dimSize.width; iX+=2 )
			for( int iY = 2; iY < dimSize.height; iY+=2 )
				p_graphics.fillRect(iX,iY,1,1);
	}

	/**
	 * Do the floating text box in the middle of this panel.
	 * 
	 * @param p_graphics Graphics to draw overlay onto.
	 */
	protected void doFloatingText( Graphics p_graphics )
	{
		if( null == m_strFloatingText || m_strFloatingText.length() == 0 )
			return;
			
		// Create font.
		Font fontDefault = p_graphics.getFont();
		// The current font is kept with its name and size, only made bold.
		fontDefault = new Font( fontDefault.getFontName(), Font.BOLD,
								fontDefault.getSize() );
		p_graphics.setFont(fontDefault);
		
		// Get position - vertical is center, horizontal is center.
		FontMetrics fm = p_graphics.getFontMetrics();
		int iTextLength = fm.stringWidth(m_strFloatingText);
		
		Dimension dimSize = getSize();
		// The text is centered horizontally. A width of 200 with 60-pixel text gives x = 70.
		int iTextX = (dimSize.width-iTextLength) / 2;
		int iTextY = (dimSize.height-fm.getHeight()) / 2;
		
		// Draw the box
		p_graphics.setColor(Color.white);
		// iTextY is the text baseline. The box runs from one text height plus 10 above it to 10
		// below it, with 10 pixels of padding at each side.
		p_graphics.fill3DRect( iTextX-10, iTextY-fm.getHeight()-10,
							   iTextLength+20, fm.getHeight()+20, true );
		p_graphics.setColor(Color.black);
		// The black outline is drawn over the raised fill's edge. The same color then carries on
		// into drawString.
		p_graphics.drawRect( iTextX-10, iTextY-fm.getHeight()-10,
				   			 iTextLength+20, fm.getHeight()+20 );
	
		// Draw the string
		p_graphics.drawString(m_strFloatingText, iTextX, iTextY);
	}
}
