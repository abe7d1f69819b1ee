package com.gallerel.guiconsole.explorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;

/**
 * The explorer layout of the consoles: a titled tree of contents on the left, a titled details
 * pane on the right, and a status bar below.
 */
public class ExplorerPanel extends JPanel
{
    private JTree m_tree = new JTree();
    private JLabel m_contentsTitle = new JLabel();
    private JLabel m_detailsTitle = new JLabel();
    private JLabel m_statusBar = new JLabel();
    private JPanel m_detailsPanel = new JPanel(new BorderLayout());
    private JSplitPane m_splitPane;

    public ExplorerPanel()
    {
        super(new BorderLayout());
        JPanel contents = new JPanel(new BorderLayout());
        m_contentsTitle.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        contents.add(m_contentsTitle, BorderLayout.NORTH);
        contents.add(new JScrollPane(m_tree), BorderLayout.CENTER);
        m_detailsTitle.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        m_detailsPanel.add(m_detailsTitle, BorderLayout.NORTH);
        m_splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, contents, m_detailsPanel);
        m_statusBar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(m_splitPane, BorderLayout.CENTER);
        add(m_statusBar, BorderLayout.SOUTH);
    }

    public JSplitPane getSplitPane()
    {
        return m_splitPane;
    }

    public JTree getTree()
    {
        return m_tree;
    }

    public JComponent getStatusBar()
    {
        return m_statusBar;
    }

    /**
     * Puts the component below the details title.
     */
    public void setDetailsPane(JComponent c)
    {
        BorderLayout layout = (BorderLayout) m_detailsPanel.getLayout();
        if (layout.getLayoutComponent(BorderLayout.CENTER) != null)
            m_detailsPanel.remove(layout.getLayoutComponent(BorderLayout.CENTER));
        m_detailsPanel.add(c, BorderLayout.CENTER);
    }

    public void setContentsTitle(String title)
    {
        m_contentsTitle.setText(title);
    }

    public void setDetailsTitle(String title)
    {
        m_detailsTitle.setText(title);
    }
}
