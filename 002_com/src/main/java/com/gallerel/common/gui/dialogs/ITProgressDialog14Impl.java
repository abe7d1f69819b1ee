/*
 * Progress dialog that shows the caller's message above an animated progress bar, with an OK
 * button, without blocking the caller.
 */
package com.gallerel.common.gui.dialogs;

import com.gallerel.common.gui.components.ITPanel;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

class ITProgressDialog14Impl extends ITDialog
{
    public ITProgressDialog14Impl(Frame frame, String message)
    {
        super(frame, "progress", ITDialog.OK);
        // Undoes the modal setting made in ITDialog's constructor, so showing the dialog returns
        // at once.
        setModal(false);
        init(message);
    }

    protected void init(String message)
    {
        ITPanel panel = mainPanel();
        BorderLayout bl = new BorderLayout();
        // Leaves a 5-pixel vertical gap between the message and the bar.
        bl.setVgap(5);
        
        panel.setLayout(bl);
        panel.add(new JLabel(message), BorderLayout.NORTH);
        
        // create progress bar
        JProgressBar pBar = new JProgressBar();
        // The bar animates without a known amount of work, since no progress value is ever set.
        pBar.setIndeterminate(true);
        panel.add(pBar, BorderLayout.CENTER);        
    }
    
}
