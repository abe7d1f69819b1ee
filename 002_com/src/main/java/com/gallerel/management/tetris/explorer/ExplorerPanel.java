/*
 * Explorer-style panel: a horizontal split with a titled, scrollable tree on the left and a titled
 * details area on the right, plus a status component along the bottom. The constructor builds the
 * whole layout, so the tree and both titled panels exist before any setter runs. setDetailsPane
 * and setStatusBar swap in new components and ignore null. The details area stays empty until a
 * details pane is set.
 */
package com.gallerel.management.tetris.explorer;

import com.gallerel.management.tetris.gui.ConsoleFrameIfc;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;

public class ExplorerPanel extends JPanel implements ExplorerPanelIfc
{
	// Members
	private JSplitPane m_splitView      = null;
	private JTree      m_navView        = null;
	/**
	 * Null until setDetailsPane is called with a component, so getDetailsPane returns null before
	 * that.
	 */
	private JComponent m_detailView     = null;
	private JComponent m_statusPanel    = null;
	@SuppressWarnings("unused")
	private  ConsoleFrameIfc       m_frame  = null;
	private  TitledPanel       m_contentsPanel  = null;
	private  TitledPanel       m_detailsPanel   = null;

	public ExplorerPanel()
	{
		m_navView = new JTree();
		m_navView.setBorder(BorderFactory.createEmptyBorder(4, 4, 0, 0));

		// Contents //
		
		m_contentsPanel = new TitledPanel();
		setContentsTitle("Contents");
		// The tree is wrapped in a scroll pane so a large tree scrolls inside the left side
		// instead of stretching it.
		m_contentsPanel.setComponent( new JScrollPane(m_navView) );

		m_detailsPanel = new TitledPanel();
		setDetailsTitle("Details");

		// Split View
		m_splitView = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
							m_contentsPanel, m_detailsPanel );
		// The divider between contents and details is 5 pixels wide.
		m_splitView.setDividerSize(5);

		// Main Layout
		setLayout( new BorderLayout() );

		// Add split view
		add(m_splitView, BorderLayout.CENTER);
		
		// Add our default status bar
		m_statusPanel = new JLabel("Ready");
		add(m_statusPanel, BorderLayout.SOUTH);
	}

    public JSplitPane getSplitPane()
    {
        return m_splitView;
    }
    
	public JTree getTree()
    {
        return m_navView;
    }
    
	public JComponent getDetailsPane()
    {
        return m_detailView;
    }
    
    public void setDetailsPane( JComponent e )
    {
        if(e==null)
            return;

        // The titled details panel removes any earlier pane before adding this one.
        m_detailView = e;
        m_detailsPanel.setComponent( m_detailView );
    }
    
	public JComponent getStatusBar()
    {
        return m_statusPanel;
    }

    public void setStatusBar(JComponent c)
    {
        if(c == null)
            return;

        // The old status component is removed first so the panel never keeps two children meant
        // for the south slot.
        if(m_statusPanel != null)
            remove(m_statusPanel);

        m_statusPanel = c;
        add(m_statusPanel, BorderLayout.SOUTH);
    }

    public void setDetailsTitleOn( boolean flag )
    {
		m_detailsPanel.setTitleOn(flag);
    }

    public void setContentsTitleOn(boolean flag)
    {
		m_contentsPanel.setTitleOn(flag);
    }

    public void setContentsTitle(String title)
    {
        m_contentsPanel.setTitle(title);
    }

	public void setDetailsTitle(String title)
	{
        m_detailsPanel.setTitle(title);
	}
}
