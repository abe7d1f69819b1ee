package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.laf.LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.UnsupportedLookAndFeelException;

/** Simple Swing Splash screen
 *
 */

public class SplashScreen extends Thread {
    private JWindow        m_progressWindow;    
    private Icon           m_splashIcon;
    private JLabel         m_message;


    public SplashScreen(Icon splashIcon) {
	// The look and feel is enabled before any component is built so the window uses it; if it is
	// unsupported, the exception is ignored and the default stays.
	try {
	     LookAndFeel lookAndFeel = new LookAndFeel();
	     lookAndFeel.enableLookAndFeel();
	}catch (UnsupportedLookAndFeelException e) {} // use default lookandfeel

	m_splashIcon = splashIcon;

        m_progressWindow = new JWindow();

	// set Cursor
	m_progressWindow.setCursor(Constants.WAIT_CURSOR); 

        m_progressWindow.getContentPane().add(createMainPane());
        // pack() runs while the status label still holds its underscore placeholder, so the window
        // width fits that placeholder rather than the first real message.
        m_progressWindow.pack();
	setMessage("Loading...");
	GUIUtils.setScreenCenter(m_progressWindow);
    }

    public void setMessage(String message) {
        m_message.setText(message);
    }
  
    public void finish() {
        // The 200 ms pause keeps the last message visible before the window is disposed.
        GUIUtils.sleep(200); // wait for view graphics
	// set Cursor
	m_progressWindow.setCursor(Constants.DEFAULT_CURSOR); 

	// finish progress bar
	m_progressWindow.dispose();
    }  

    public void run() {
	// Show me
        m_progressWindow.show();
    }



    private JPanel createMainPane() {
	JPanel mainPane = new JPanel(new BorderLayout());

        mainPane.setBorder(BorderFactory.createLineBorder(Color.black));

	mainPane.setBackground(Color.white);
	mainPane.add("Center", new JLabel(m_splashIcon));

	mainPane.add("South", createMessagePane());

	return mainPane;
    }

    private JPanel createMessagePane() {
	JPanel msgPane = new JPanel(new BorderLayout());

	msgPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	msgPane.setBackground(Color.black);

	m_message = new JLabel("_____________________________________");
	m_message.setHorizontalAlignment(SwingConstants.CENTER);
	m_message.setForeground(Color.white);
	msgPane.add("Center", m_message);

	JLabel copyright = 
	     new JLabel(Constants.RESOURCE.getString("copyright.splash"));
	copyright.setHorizontalAlignment(SwingConstants.CENTER);
	copyright.setForeground(Color.lightGray);
	msgPane.add("South", copyright);

	return msgPane;
    }
}
