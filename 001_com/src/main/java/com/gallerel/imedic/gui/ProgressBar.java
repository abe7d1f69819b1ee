/*
 * Shows a progress window for a background task. The constructor builds and centers the window;
 * start() runs this thread, which shows the window, disables the parent frame and advances the bar
 * once a second until finish() is called. It then shows a completion message and disposes the
 * window. The cancel button interrupts the task thread passed in and calls finish().
 */
package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JWindow;

public class ProgressBar extends Thread {
    private JWindow        m_progressWindow;
    private JProgressBar   m_progressBar;
    private JFrame         m_frame;
    private JTextArea      m_messageLabel;

    /**
     * Thread that the cancel button interrupts; the progress bar only signals it and does not wait
     * for it.
     */
    private Thread         m_sendmailThread;
    private boolean        m_finish = false;
    private boolean        m_showNetworkIcon;

    public ProgressBar(JFrame frame, String message, Thread sendmailThread) {
        m_frame = frame;
	m_sendmailThread = sendmailThread;
	m_showNetworkIcon = false;

        m_progressWindow = new JWindow(frame);

	// set Cursor
	m_progressWindow.setCursor(Constants.WAIT_CURSOR); 

        // createMainPane creates m_progressBar and m_messageLabel, so it must run before
        // setMessage below; it also reads m_showNetworkIcon, which is set just above.
        m_progressWindow.getContentPane().add(createMainPane(message));
        m_progressWindow.pack();
	setMessage(message);

	if (frame != null)
            GUIUtils.setScreenCenter(frame, m_progressWindow);
	else
            GUIUtils.setScreenCenter(m_progressWindow);
    }

    /**
     * Same steps as the other constructor, but lets the caller ask for the network icon beside the
     * message.
     */
    public ProgressBar(JFrame frame, String message, Thread sendmailThread, 
		       boolean showNetworkIcon) {
        m_frame = frame;
	m_sendmailThread = sendmailThread;
	m_showNetworkIcon = showNetworkIcon;

        m_progressWindow = new JWindow(frame);

	// set Cursor
	m_progressWindow.setCursor(Constants.WAIT_CURSOR); 

        m_progressWindow.getContentPane().add(createMainPane(message));
        m_progressWindow.pack();
	setMessage(message);

	if (frame != null)
            GUIUtils.setScreenCenter(frame, m_progressWindow);
	else
            GUIUtils.setScreenCenter(m_progressWindow);
    }

    public void setMessage(String message) {
        // The bar is filled to its maximum and held for 100 ms before the text changes, so each
        // message swap appears as a finished step.
        m_progressBar.setValue(m_progressBar.getMaximum());
        GUIUtils.sleep(100); // for view message before change
        m_messageLabel.setText(message);
    }
  
    public void run() {
        int i;

	GUIUtils.sleep(100); // for view graphic

	// Show me
        m_progressWindow.show();

	// Disable Parent
	if (m_frame != null)
	    m_frame.setEnabled(false);

	// Start looping
	// m_finish is written from another thread and is not volatile, so the loop may not see the
	// change promptly.
	while (!m_finish) {
	    // The bar runs from 0 to 20 and gains one step per second; after 20, i becomes 21, exceeds
	    // the maximum and wraps to 0, so the bar cycles about every 21 seconds while the task
	    // runs.
	    i = m_progressBar.getValue() + 1;

	    if ( ( i ) > m_progressBar.getMaximum() )
		i = m_progressBar.getMinimum();

	    m_progressBar.setValue(i);
	    GUIUtils.sleep(1000);
	}

	// The completion text is shown with a full bar for one second before the parent is re-enabled
	// and the window disposed.
	setMessage(Constants.RESOURCE.getString("pb.completed"));
	m_progressBar.setValue(m_progressBar.getMaximum());

	GUIUtils.sleep(1000);

	// Enable Parent
	if (m_frame != null)
	    m_frame.setEnabled(true);

	// set Cursor
	m_progressWindow.setCursor(Constants.DEFAULT_CURSOR); 

	// finish progress bar
	m_progressWindow.dispose();
    }

    /**
     * Re-enables the parent at once and sets the flag that ends the loop in run(); run() closes
     * the window afterwards.
     */
    public void finish() {
	if (m_frame != null)
	    m_frame.setEnabled(true);
	m_finish = true;
    }  
    
    private JPanel createMainPane(String message) {
	JPanel mainPane = new JPanel(new BorderLayout());

        mainPane.setBorder(BorderFactory.createCompoundBorder
                          (BorderFactory.createRaisedBevelBorder(), 
                           BorderFactory.createEmptyBorder(10, 10, 10, 10)));

	JPanel leftPane = null;
	// A message that begins with the pb.send.mail resource text gets a white bevelled panel with
	// the blank icon, and this check takes precedence over m_showNetworkIcon.
	if (message.startsWith(Constants.RESOURCE.getString("pb.send.mail"))) {
	    leftPane = new JPanel(new GridLayout(1,1));
	    leftPane.setBorder(BorderFactory.createRaisedBevelBorder());
	    leftPane.setBackground(Color.white);

	    JLabel iconLabel = new JLabel(GUIImages.BLANK_ICON);
	    leftPane.add(iconLabel);

	    mainPane.add("West", leftPane);
	}else if (m_showNetworkIcon) {
	    leftPane = new JPanel(new GridLayout(1,1));
	    leftPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

	    JLabel iconLabel = new JLabel(GUIImages.NETWORK_ICON);
	    iconLabel.setVerticalAlignment(JLabel.TOP);

	    leftPane.add(iconLabel);

	    mainPane.add("West", leftPane);
	}
	mainPane.add("Center", createProgressPane(message));

	return mainPane;
    }

    private JPanel createButtonPane() {
	JPanel backPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));

	JButton cancelButton = new JButton(Constants.RESOURCE.getString("button.cancel"));
        // Cancel is the default button, so pressing Enter in the window cancels the task.
        m_progressWindow.getRootPane().setDefaultButton(cancelButton);

	cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		m_sendmailThread.interrupt();
                finish();
            }
	});

	backPane.add(cancelButton);

	return backPane;
    }

    private JPanel createProgressPane(String message) {
	JPanel leftPane = new JPanel(new BorderLayout());
	leftPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        leftPane.add("Center", m_progressBar = new JProgressBar(0, 20));

        // The message sits in a non-editable, word-wrapping text area of 4 rows by 30 columns,
        // painted with the panel background so it reads as a label.
        m_messageLabel = new JTextArea("", 4, 30);
	m_messageLabel.setEditable(false);
	m_messageLabel.setLineWrap(true);
	m_messageLabel.setWrapStyleWord(true);
	m_messageLabel.setBackground(leftPane.getBackground());
	leftPane.add("North", m_messageLabel);

	leftPane.add("South", createButtonPane());

        m_progressBar.setValue(0);

	return leftPane;
    }
}
