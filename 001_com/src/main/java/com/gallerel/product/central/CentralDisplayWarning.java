package com.gallerel.product.central;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * Shows warnings and logs all System.out and System.err to a separate window.
 */
public class CentralDisplayWarning {
	/**
	 * Used to change the default frame (and icon) of this object before the
	 * getInstance() method is called to complete initialisation. The object is
	 * initialised by the first call to getInstance().
	 */
	public static CentralDisplayWarning initInstance(Component parent, String title) {
		// Allowed only once and only before getInstance, since any existing instance makes this
		// throw.
		if (_centralDisplayWarning != null) {
			throw new ProductRuntimeException(
					CentralMessages.INVALID_STATE_OBJECT_NOT_INITIALISED,
					new String[]{"initInstance", "CentralDisplayWarning"}, 
					new IllegalStateException());
		}
		_centralDisplayWarning = new CentralDisplayWarning(parent, title);
		return _centralDisplayWarning;
	}

	public static CentralDisplayWarning getInstance() {
		// Without a prior initInstance, the instance is created with no parent and the title
		// "Warning".
		return _centralDisplayWarning != null ? _centralDisplayWarning : initInstance(null, "Warning");
	}

	private CentralDisplayWarning(Component parent, String title) {
		_parent = parent;
		_title = title;
		// Creating the window redirects System.out and System.err to it. Output printed before
		// this goes to the original streams.
		initLogWindow();
	}

	public void setIconImage(Image icon) {
		if (_logFrame != null) {
			_logFrame.setIconImage(icon);
		}
	}

	private void initLogWindow() {        
		JButton closeButton = new JButton("Close");
		JButton clearButton = new JButton("Clear");

		_logFrame = new JFrame("Central Log");
		_textArea = new JTextArea();
		_textAreaError = new JTextArea();
        _outPane = new JScrollPane(_textArea);
        _errPane = new JScrollPane(_textAreaError);
        _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _outPane, _errPane);
		_logFrame.getContentPane().add(_splitPane, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(closeButton);
		buttonPanel.add(clearButton);
		_logFrame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Close only hides the window. The JVM exits only if exitOnClose was called first.
				setVisible(false);
				if (_exitOnClose) {
					System.exit(_exitCode);
				}
			}
		});
		closeButton.setEnabled(true);
		
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Clear replaces the text areas instead of emptying them, then points System.out
				// and System.err at the new ones.
				_logFrame.getContentPane().remove(_splitPane);
		        _textArea = new JTextArea();
                _textAreaError = new JTextArea();
                _outPane = new JScrollPane(_textArea);
                _errPane = new JScrollPane(_textAreaError);
                _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _outPane, _errPane);
				_logFrame.getContentPane().add(_splitPane, BorderLayout.CENTER);

				// Hiding and showing again lays out the new split pane and resets the divider.
				setVisible(false);
				setVisible(true);
				System.setOut(new PrintStream(
					new CommandWindowOutputStream(_textArea)));
				System.setErr(new PrintStream(
					new CommandWindowOutputStream(_textAreaError)));
			}
		});
		clearButton.setEnabled(true);
		
		_logFrame.setSize(600, 350);
		
		// Center the log window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = _logFrame.getSize();
		// Centres the frame. For example, a 1280x1024 screen puts the 600x350 frame at (340, 337).
		Point    newLocation = new Point(screenSize.width / 2 - frameSize.width / 2,
                                    screenSize.height / 2 - frameSize.height / 2);
		_logFrame.setLocation(newLocation);
		_logFrame.setVisible(false);

		/**
		 * IMPORTANT: Important to redirect System output and Error streams
		 * to the window so that any output sent to System.out (or err) 
		 * gets logged to TextArea.
		 */
		System.setOut(new PrintStream(new CommandWindowOutputStream(_textArea)));
		// Any earlier System.out and System.err are replaced here, so every later print lands in
		// these areas.
		System.setErr(new PrintStream(new CommandWindowOutputStream(_textAreaError)));
	}
	
	/**
	 *  Shows a modal dialog to warn user
	 */
	public void showWarning(String msg)
	{
	    JOptionPane.showMessageDialog(_parent, msg, _title, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Indicates that the JVM should exit when the log window is closed.
	 */
	public void exitOnClose(int exitCode) {
		_exitOnClose = true;
		_exitCode = exitCode;
	}

	/**
	 *  Appends passed string to output text area, followed by a line separator.
	 */
	public void logLn(String msg) {
		// Each call sets the flag that append reads, so the target area depends on the call just
		// made.
		_bLoggingException = false;
		appendLn(msg);
	}

  	/** Logs the contents of the specified exception. */
	public void logLn(ProductException pe) {
		_bLoggingException = true;
		appendLn(pe.toString());
	}

    /** Logs the contents of the specified exception. */
	public void logLn(ProductRuntimeException pe) {
		_bLoggingException = true;
		appendLn(pe.toString());
	}

	/**
	 *  Appends passed string to output text area.
	 */
	public void log(String msg) {
		_bLoggingException = false;
		append(msg);
	}

    /** Logs the contents of the specified exception. */
   	public void log(ProductException pe) {
		_bLoggingException = true;
		append(pe.toString());
	}

	/** Logs the contents of the specified exception. */
	public void log(ProductRuntimeException pe) {
		_bLoggingException = true;
		append(pe.toString());
	}
	
	private final void appendLn(String msg) {
		append(msg + CR_LF);
	}

	private final void append(String msg) {
		// Exceptions always go to the error area and pop the window up, even with logging off.
		// Plain messages are dropped when logging is off.
		if (_bLoggingException) {
			_textAreaError.append(msg + " ");
			// The end position is one past the last character, hence the -1. This moves the caret
			// to the end so the newest text scrolls into view.
			_textAreaError.setCaretPosition(
						_textAreaError.getDocument().getEndPosition().getOffset()-1);
			setVisible(true);
		} else if (_bLoggingTurnedOn) {
			_textArea.append(msg + " ");
			_textArea.setCaretPosition(
						_textArea.getDocument().getEndPosition().getOffset()-1);
		}
	}

	public void setVisible(boolean visible) {
		_logFrame.setVisible(visible);
		if (visible) {
	        // Set after showing, since a proportional divider needs the pane's size. 0.75 gives
	        // the output area three quarters of the height.
	        _splitPane.setDividerLocation(0.75);
		}
	}

	public boolean isLoggingOn() {
		return _bLoggingTurnedOn;
	}
	
	public void setLoggingTurnedOn(boolean bTurnedOn) {
		_bLoggingTurnedOn = bTurnedOn;
	}

	private Component _parent;
	private String _title;
	private boolean _exitOnClose = false;
	private boolean _bLoggingTurnedOn = true;
	private boolean _bLoggingException = false;
	private int _exitCode;
	private static CentralDisplayWarning _centralDisplayWarning;
	private JFrame _logFrame;
	private static String CR_LF = System.getProperty("line.separator");
	private JTextArea _textArea;
	private JTextArea _textAreaError;
	private JSplitPane _splitPane;
    private JScrollPane _outPane;
    private JScrollPane _errPane;
}
