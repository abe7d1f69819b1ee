package com.gallerel.services;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * A modal window that shows an error message (for example a licence refusal) with an OK button.
 */
public class ErrorDialog extends JDialog
{
    public ErrorDialog(String message)
    {
        setTitle("Error");
        // Being modal, showing the dialog blocks the caller until it is closed.
        setModal(true);
        getContentPane().add(new JLabel(message), BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            // dispose closes the window and releases its resources.
            public void actionPerformed(ActionEvent e) { dispose(); }
        });
        getContentPane().add(ok, BorderLayout.SOUTH);
        pack();
        // Null centres the dialog on the screen.
        setLocationRelativeTo(null);
    }
}
