/*
 * A plain JDialog that shows, in a scrolling text area, the "text" confirmation of a new
 * CfgDocument holding a single "locator" service cluster. The "Small" button replaces the text
 * with one fixed line, and "Normal" asks the same document for the confirmation again.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class TestDialog extends JDialog
{

    private static Logger logger = Logger.getLogger(com.gallerel.cfg.configure.gui.dialogs.TestDialog.class.getName());

    public TestDialog(Frame parent)
    {
        super(parent, "test");
        init();
        // pack runs after init so the window is sized to the text area and both buttons.
        pack();
    }

    protected void init()
    {
        Container content = getContentPane();
        content.setLayout(new BorderLayout());

        final JTextComponent ta = new JTextArea();
        JScrollPane sp = new JScrollPane(ta);

        // Declared final so the "Normal" listener can reuse this same document; each press calls
        // getConfirm again.
        final CfgDocument doc = new CfgDocument();
        doc.addServiceCluster("locator");
        ta.setText(doc.getConfirm("text"));
        content.add(sp, BorderLayout.CENTER);

        JButton button = new JButton("Small");
        content.add(button, BorderLayout.NORTH);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ta.setText("only one line");
            }
        });

        button = new JButton("Normal");
        content.add(button, BorderLayout.SOUTH);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ta.setText(doc.getConfirm("text"));
            }
        });
    }

}
