package com.gallerel.imedic.gui;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * The parent pane that will contain the cards for displaying
 * the options and test runs. All these are mainly performed
 * within a central container and may be interchanged anytime
 * based on the user's selection.
 */
public class
    ContentPane extends
    JPanel
{
    /** The current content pane. */
    private JPanel m_currentPane;

    /**
     * The public constructor.
     */
    public ContentPane() {
        // Set the layout of this panel.
        setLayout(new GridLayout(1, 1));
        // GridLayout(1, 1) makes the single child fill the whole pane.
        setBorder(new EtchedBorder(EtchedBorder.RAISED));
        // Null means no pane yet, so the first setPane has nothing to remove.
        m_currentPane = null;
    }

    /**
     * The method that resets the pane to the new content pane,
     * and removes the previous content.
     * @param pane the new content pane to display
     */
    public void setPane(JPanel pane) {
        // Remove from the current container.
        if(m_currentPane != null) {
            // This removal keeps only one child in the single grid cell.
            remove(m_currentPane);
        }

        // Add it to the current container.
        add(pane);

        // Set it as the current pane.
        m_currentPane = pane;

        // Validate and redraw.
        validate();
        // Revalidation alone may not repaint the area the old pane left behind.
        repaint();
    }

    /** Gets the current content pane. */
    public JPanel getPane() {
        return m_currentPane;
    }
}
