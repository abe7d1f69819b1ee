package com.gallerel.management.tetris.gui;

import com.gallerel.management.tetris.config.ConsoleAppCfgMgr;
import com.gallerel.management.tetris.config.ConsoleAppCfgMgrIfc;
import com.gallerel.management.tetris.main.ConsoleMain;
import com.gallerel.management.tetris.main.Logger;
import com.gallerel.management.tetris.main.XMLUtils;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The Graphical Main Frame used for the Console. This contains the container
 * used to hold all displayed Consoles, the menu, status and toolbars used.
 *
 */

public class ConsoleFrame extends JFrame implements ExtendedConsoleFrameIfc {

	/**
	 * The component used to contain and display all ConsoleApps
	 */
	private ConsoleAppHolder m_appHolder;

	private ConsoleAppCfgMgrIfc m_cfgMgr;
	private JToolBar m_toolbar;
	private String m_rootGUINodeType = "ConsoleGUI";
	private ResourceBundle m_mainResources;

	public void init(URL rootFile) {

		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {

				Logger.log("Attempting to shut down", Logger.GUI_LOG_LEVEL);

				ConsoleMain.closeConsoleFrame(ConsoleFrame.this);
			}
		});

		setFrameProperties(rootFile);



		// Load the content panel
		m_appHolder = new ConsoleAppHolder();
		// The holder's tab pane goes to the center and the active app's toolbar to the north
		// region of this layout.
		getContentPane().setLayout(new BorderLayout());

		// Load the main menu of the Consoleframe
		setJMenuBar(new JMenuBar());

		// Make the application component our content component
		getContentPane().add("Center", m_appHolder.getHolder());

		m_cfgMgr = new ConsoleAppCfgMgr();
		m_cfgMgr.init(rootFile);

		Logger.log("Calling init on Holder", 6);

		// Apps are started only after the frame has its config manager and tab pane; the
		// controller also reports progress through the splash screen.
		m_appHolder.startup(this, m_cfgMgr);

		//TODO should we do this?
		ConsoleMain.setStartingApplication(this);
	}

	/**
	 * Gets the Container instance used to contain running ConsoleApps
	 * managed by this ConsoleFrame.
	 *
	 * @return The consoleAppHolder value
	 */
	public ConsoleAppHolderIfc getConsoleAppHolder() {
		return m_appHolder;
	}

	/**
	 * Gets the toolBar value
	 *
	 * @return The toolBar value
	 */
	public JToolBar getToolBar() {
		return m_toolbar;
	}

	/**
	 * Gets the JFrame instance of this Console
	 *
	 * @return The Frame value
	 */
	public JFrame getFrame() {
		return this;
	}

	/**
	 * Sets the toolBar value
	 *
	 * @param newToolbar The new toolBar value
	 */
	public void setToolBar(JToolBar newToolbar) {
		Logger.log("Setting toolbar", Logger.GUI_LOG_LEVEL);

		// has toolbar? yes -> remove toolbar first

		if (m_toolbar != null) {
			getContentPane().remove(m_toolbar);
		}

		// Only one toolbar is shown at a time; a null toolbar is not checked before adding.
		getContentPane().add(newToolbar, "North");

		m_toolbar = newToolbar;
	}

	/**
	 * Updates the splash screen with the specified message. Use this method
	 * to update the user when the application is busy loading.
	 *
	 * @param message The new splashScreenMessage value
	 */

	public void setSplashScreenMessage(String message) {
		ConsoleMain.setSplashScreenMessage(message);
	}

	/**
	 * Reads the root GUI configuration file and sets the frame's icon and
	 * title from it. Exits the program if the file or its resource bundle
	 * cannot be loaded.
	 *
	 * @param rootXML The root GUI configuration file
	 */

	private void setFrameProperties(URL rootXML) {

		ImageIcon appIcon = null;
		String appTitle = null;
		Element GUINode = null;

		Logger.log("Setting Frame Props using:" + rootXML, Logger.GUI_LOG_LEVEL);

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// With validation on, the root file must declare a grammar, and errors go to the
			// shared XML error handler.
			factory.setValidating(true);
			try {
				// External general entities are switched off where the parser allows it; parsers
				// that reject the feature still parse with their defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support the feature
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(XMLUtils.errHandler);
			Document document = builder.parse(rootXML.toString());
			GUINode = document.getDocumentElement();

			String resourceBundleName = XMLUtils.getNodeResourceValue(GUINode);
			URL imageURL = null;
			Node titleNode = null;

			// A missing bundle is fatal with exit code -1, because the title is looked up in it.
			try {
				m_mainResources =
						ResourceBundle.getBundle(resourceBundleName);
			} catch (MissingResourceException ex) {
				System.out.println(
						"\n" +
						ConsoleMain.getConsoleDesc() +
						":**Configuration file parsing error**." +
						"Cannot find following resource file:" +
						resourceBundleName +
						"...exiting");

				System.exit( -1 );
			}

			// A missing icon only leaves the default icon; a missing title key leaves the title
			// null.
			try {
				imageURL = ClassLoader.getSystemResource(
						XMLUtils.getNodeValue(GUINode, "icon"));
				if (imageURL != null) {
					appIcon = new ImageIcon(imageURL);
				}

				titleNode = GUINode.getElementsByTagName( XMLUtils.titleNode ).item( 0 );
				appTitle = m_mainResources.getString( XMLUtils.getNodeValue( titleNode, XMLUtils.textNode ) );

			} catch (MissingResourceException ex) {
				System.out.println(
						"\n" +
						ConsoleMain.getConsoleDesc() +
						":**Resource file error**." +
						"Cannot find non-vital Console Resources in: " +
						resourceBundleName);
			}

			if (appIcon != null) {
				setIconImage(appIcon.getImage());
			}
			setTitle(appTitle);

		} catch (SAXParseException spe) {
			System.out.println(
					"\n" + ConsoleMain.getConsoleDesc() + ":**Configuration file parsing error**" +
					", line " + spe.getLineNumber() +
					", uri " + spe.getSystemId());
			System.out.println("   " + spe.getMessage());

			Exception e = spe;
			if (spe.getException() != null) {
				e = spe.getException();
			}

			e.printStackTrace();
			System.out.println("Exiting with return val of -2");
			System.exit(-2);
		} catch (SAXException sxe) {

			Exception x = sxe;
			if (sxe.getException() != null) {
				x = sxe.getException();
			}

			x.printStackTrace();

			System.exit(-1);
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
}
