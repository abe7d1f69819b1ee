/*
 * Contract for an explorer panel made of a split pane holding a navigation tree and a details
 * pane, plus a status bar. The setters replace the details and status components and set or toggle
 * the two titles.
 */
package com.gallerel.management.tetris.explorer;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTree;

public interface ExplorerPanelIfc 
{
    // Getters //
    
    public JSplitPane getSplitPane();
    public JTree      getTree();
    public JComponent getDetailsPane();
    public JComponent getStatusBar();
    
    // Setters //
    
    public void setStatusBar( JComponent p_statusBar );
    public void setDetailsPane( JComponent p_detailsPane );
    public void setDetailsTitleOn( boolean flag );
    public void setContentsTitleOn( boolean p_flag );
    public void setContentsTitle( String p_title );
    public void setDetailsTitle( String p_title );
}
