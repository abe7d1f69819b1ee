package com.gallerel.management.tetris.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * SplashScreen is a class for displaying a specified image centered onscreen.
 */
public class SplashScreen extends JWindow
{
	private Icon m_splashIcon = null;
	private JLabel m_iconLabel = null;
	private JLabel m_textLabel = null;
	private JLabel m_copyrightLabel = null;
	
	public SplashScreen()
	{
		// The chained constructor already calls init, so init runs twice on this path and builds
		// the labels twice, but only the second set is kept in the fields.
		this(null);
		init();
	}

	/**
	 * Creates a new splash screen.
	 * @param	parent Parent to this window.
	 */
	public SplashScreen(Frame parent)
	{
		super(parent);
		init();
	}
	
	public void init()
	{
		JPanel bottomPanel = new JPanel(new BorderLayout());
		
		setBackground(Color.black);
		bottomPanel.setBackground(Color.black);
		
		m_textLabel = new JLabel();
		m_textLabel.setFont(new Font("Arial", Font.PLAIN, 11));
		m_textLabel.setForeground(Color.white);
		m_textLabel.setBackground(Color.black);
		m_textLabel.setText("Loading...");
		m_textLabel.setHorizontalAlignment(JLabel.CENTER);
		m_textLabel.setOpaque(true);
		bottomPanel.add(m_textLabel, BorderLayout.NORTH);
		
		m_copyrightLabel = new JLabel("Copyright (c) 2002-2009 Example Vendor Inc. and/or "
				+"its affiliates or subsidiaries. All rights reserved.");
		m_copyrightLabel.setFont(new Font("Arial", Font.PLAIN, 11));
		m_copyrightLabel.setForeground(Color.lightGray);
		m_copyrightLabel.setBackground(Color.black);
		m_copyrightLabel.setHorizontalAlignment(JLabel.CENTER);
		m_copyrightLabel.setOpaque(true);
		bottomPanel.add(m_copyrightLabel, BorderLayout.CENTER);
		
		BevelBorder border = new BevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray);
		getRootPane().setBorder(border);
		
		m_iconLabel = new JLabel();
		getContentPane().add(m_iconLabel, BorderLayout.CENTER);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Sets the background image for the splash screen.
	 * @param icon Image to display as the background.
	 */
	public void setSplashIcon(Icon icon)
	{
		m_splashIcon = icon;
		m_iconLabel.setIcon(m_splashIcon);
		pack();
		// The icon label is painted immediately, so the image shows even when the event dispatch
		// thread is busy with startup.
		m_iconLabel.paintImmediately(m_iconLabel.getBounds(new Rectangle()));
	}
	
	/**
	 * Sets the status message on the splash screen.
	 * @param status Message to display to the user to signify the status of the app.
	 */
	public void setStatus(final String status)
	{
		// The text is set on the calling thread, while the repaint is queued on the event dispatch
		// thread.
		m_textLabel.setText(status);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_textLabel.paintImmediately(m_textLabel.getBounds(new Rectangle()));
			}
		});
	}
	
	/*
	 * @see java.awt.Component#setVisible(boolean)
	 */
	public void setVisible(boolean visible)
	{
		// The wait cursor is set even when hiding; finish then restores the default cursor before
		// hiding.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		if (visible)
		{
	        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	        Dimension splashSize = getSize();
	        // The window is centred using its current size, so setSplashIcon, which calls pack,
	        // should run before it is shown.
	        setBounds((dim.width / 2) - (splashSize.width / 2),
	        		  (dim.height / 2) - (splashSize.height / 2),
	        		  splashSize.width,
	        		  splashSize.height);
		}
		super.setVisible(visible);
	}
	
	/**
	 * Finishes the splash screen.
	 */
	public void finish()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setVisible(false);
		dispose();
	}
}
