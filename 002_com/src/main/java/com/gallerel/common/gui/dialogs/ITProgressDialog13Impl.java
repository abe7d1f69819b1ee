/*
 * Plain progress dialog that shows the caller's message in a label, with an OK button, without
 * blocking the caller.
 */
package com.gallerel.common.gui.dialogs;

import com.gallerel.common.gui.components.ITPanel;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;

class ITProgressDialog13Impl extends ITDialog
{
    public ITProgressDialog13Impl(Frame frame, String message)
    {
        super(frame, "progress", ITDialog.OK);
        // ITDialog's constructor sets the dialog modal, so this must come after super; as a
        // result, showing the dialog returns at once.
        setModal(false);
        init(message);
    }

    protected void init(String message)
    {
        ITPanel panel = mainPanel();
        panel.setLayout(new BorderLayout());
        panel.add(new JLabel(message), BorderLayout.CENTER);
    }
}
