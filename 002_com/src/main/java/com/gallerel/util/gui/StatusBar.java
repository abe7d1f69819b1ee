package com.gallerel.util.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A one-line message area at the foot of a window or dialog.
 */
public class StatusBar extends JPanel {

    /**
     * Starts as one space so the bar has one line's height before any text is set.
     */
    private final JLabel label = new JLabel(" ");

    /**
     * @param bordered true for the sunken frame of a main window's status bar
     */
    public StatusBar(boolean bordered) {
        super(new BorderLayout());
        add(label, BorderLayout.CENTER);
        if (bordered) {
            // Without a border the bar blends into the dialog.
            setBorder(BorderFactory.createLoweredBevelBorder());
        }
    }

    public void setText(String text) {
        // an empty label would collapse the bar
        label.setText((text == null || text.length() == 0) ? " " : text);
    }

    public void clear() {
        setText(null);
    }
}
