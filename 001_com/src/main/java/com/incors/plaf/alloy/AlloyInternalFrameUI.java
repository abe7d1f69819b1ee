package com.incors.plaf.alloy;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * UI for internal frames. Simply renders TitlePane for the north pane.
 * @see javax.swing.plaf.InternalFrameUI
 * @see javax.swing.plaf.basic.BasicInternalFrameUI
 */
public class AlloyInternalFrameUI extends BasicInternalFrameUI {
    /**
     * Held so the north pane created for this frame stays reachable from the UI.
     */
    private TitlePane titlePane;

    public AlloyInternalFrameUI(JInternalFrame frame) {
        super(frame);
    }

    public static ComponentUI createUI(JComponent c) {
        return new AlloyInternalFrameUI((JInternalFrame) c);
    }

    protected JComponent createNorthPane(JInternalFrame frame) {
        // A new title pane is made for each frame; it is not shared.
        titlePane = new TitlePane(frame);
        return titlePane;
    }
}
