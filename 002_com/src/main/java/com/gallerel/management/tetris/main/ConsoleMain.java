package com.gallerel.management.tetris.main;

import com.gallerel.laf.LookAndFeel;
import com.gallerel.management.tetris.gui.ConsoleFrame;
import com.gallerel.management.tetris.gui.ConsoleFrameIfc;
import com.gallerel.management.tetris.gui.ExtendedConsoleAppHolderIfc;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Starts up the Orbix Configuration Explorer console.
 */
public class ConsoleMain
{
	private static final String CONFIG_EXPLORER_PROPS = "resources/iaconsolemain.properties";
	public static String getConsoleDesc() {
		return "Orbix Configuration Explorer" ;
	}

	private static ConsoleFrameIfc sm_frame = null;

	private static String sm_propsFileSwitch = null;
	private static URL sm_propertiesFileURL = null;
	private static Properties sm_appProps = null;
	private static Vector sm_activeFrames = null;

	private static String sm_frameWidthProperty = "frameWidth";
	private static String sm_frameHeightProperty = "frameHeight";
	private static String sm_frameXPosProperty = "frameXPos";
	private static String sm_frameYPosProperty = "frameYPos";
	private static String sm_splashScreenImgProperty = "splashScreenImg";
	private static String sm_lastActiveAppProperty = "activeApp";

	private static SplashScreen sm_splashScreen = null;

	private static URL m_configFileURL = null;

	
	/**
	 * Entry point for Application
	 * @param argv	Command line args
	 */
	public static void main(String argv[])
	{
		// Test for JVM version support.
		if (System.getProperty("java.version").compareTo("1.1.2") < 0) {
			// This is a plain string comparison, not a numeric one, so "1.10" sorts below "1.1.2".
			System.out.println(
					getConsoleDesc() +
					" must be run with a 1.1.2 or higher version VM!!!");
			// can't do anything
			System.exit(-1);
		}
		
		// get props file
		int i;
		
		String propsPath = null;
		
		// check to see if params have a -ORBconfig_domains_dir <dirName> for the xml files
		String propsStr = "-ORBconfig_domains_dir";
		for(i = 0; i < argv.length; i++) {
			
			if(propsStr.equals(argv[i])) {
				
				// A switch given as the last argument, with no value after it, is ignored, and the
				// loop still stops at the first occurrence.
				if((i+1) <= (argv.length - 1)) {
					propsPath = argv[i+1];
					System.setProperty("IT_CONFIG_DOMAINS_DIR", propsPath);
				}
				
				break;
			}
		}

		// check if ORBconfig_domains_dir is set, if not check old ORBconfig_dir
		if(System.getProperty("IT_CONFIG_DOMAINS_DIR") == null) {
			
			// The older switch is only consulted when neither the newer switch nor an existing
			// IT_CONFIG_DOMAINS_DIR property supplied a value.
			propsStr = "-ORBconfig_dir";
			for(i = 0; i < argv.length; i++) {

				if(propsStr.equals(argv[i])) {
					
					if((i+1) <= (argv.length - 1)) {
						// append the domains subdirectory to the given config directory
						propsPath = argv[i+1] + "/domains";
						System.setProperty("IT_CONFIG_DOMAINS_DIR", propsPath);
					}
				
					break;
				}
			}			
		}	
		
		// check to see if IT_CONFIG_DOMAINS_DIR property set, if not inform user & exit
		if (System.getProperty("IT_CONFIG_DOMAINS_DIR") == null) {
			// Startup cannot continue without IT_CONFIG_DOMAINS_DIR, whether it came from either
			// switch or was already set as a system property.
			System.err.println(getConsoleDesc() + ": location of configuration domain's directory not specified (IT_CONFIG_DOMAINS_DIR=\"\").\n"
					+ "You need to run your required configuration domain script first...exiting");
			System.exit(-1);
		} 

		// get JVM properties file name
		sm_propertiesFileURL = ClassLoader.getSystemResource(CONFIG_EXPLORER_PROPS);
		
		if (sm_propertiesFileURL == null) {
			System.err.println(getConsoleDesc() + ":Invalid or missing properties file "
					+ CONFIG_EXPLORER_PROPS + " ...exiting");
			System.exit(-1);
		}
		
		sm_appProps = new Properties();
		try {
			// create the real properties file in the user's tmp directory
			// based off the properties URL returned from ClassLoader
			File fPropsFile = new File(
					System.getProperty("java.io.tmpdir"),
					(new File(sm_propertiesFileURL.getFile())).getName());
			// The copy in the temp directory holds the saved window bounds and last active app, so
			// it takes precedence over the bundled defaults on every later start.
			if(!fPropsFile.exists()) {
				// properties file does not exist in tmp, copy original to there
				sm_appProps.load(sm_propertiesFileURL.openStream());
				// write copy to tmp file
				sm_appProps.store(new FileOutputStream(fPropsFile), null);
			} else {
				// a properties file was already created in the tmp directory
				sm_appProps.load(new FileInputStream(fPropsFile));
			}
			// From here on the URL points at the temp copy, so storeActiveApp and
			// storeFrameDimensions write there and never to the bundled resource.
			sm_propertiesFileURL = fPropsFile.toURL();
		}
		catch (IOException e) {
			System.err.println(getConsoleDesc() + ":Error opening properties file...exiting");
			e.printStackTrace();
			System.exit(-1);
		}
		
		// The configFile value is a classpath resource name, resolved below with the system class
		// loader.
		String cdmXMLFile = sm_appProps.getProperty("configFile");
		if (cdmXMLFile == null) {
			System.err.println(getConsoleDesc() + ":Error reading properties file...exiting");
			System.exit(-1);
		}

		// make sure we can find the configuration domain XML file
		m_configFileURL = ClassLoader.getSystemResource(cdmXMLFile);
		if (m_configFileURL == null) {
			System.err.println(getConsoleDesc() + ":Cannot find xml configuration file...exiting");
			System.exit(-1);
		}

		// set the look and feel
		LookAndFeel appLandF = new LookAndFeel();
		try {
			// Any failure here is swallowed and the default look and feel stays in effect.
			appLandF.enableLookAndFeel();
		} catch (Exception ignore) {
			// default look and feel will be used
		}
		
		// look to see if a splash screen image has been specified
		showSplashScreen();

		// create the frame for the first active application
		sm_frame = newFrame();

		// The splash screen stays up until the frame is visible, and only then is it taken down.
		sm_frame.getFrame().setVisible(true);
		
		// we finished loading the apps, so take down the splash screen
		hideSplashScreen();
	}

	/**
	 * Creates a new Frame object for the application main.
	 * @return New Frame object.
	 */
	public static ConsoleFrameIfc newFrame() {

		ConsoleFrameIfc consoleFrame = new ConsoleFrame();

		JFrame frame = consoleFrame.getFrame();

		// closing is handled by the application, not by the frame itself
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// The frame is packed only after init has filled it, and setFrameDimensions then overrides
		// the packed size with stored or default bounds.
		consoleFrame.init(m_configFileURL);

		frame.pack();
		setFrameDimensions(frame);

		return consoleFrame;
	}

	/**
	 * Sets the active panel for the frame.
	 * @param consoleFrame ConsoleFrame for which to set the starting application.
	 */
	public static void setStartingApplication(ConsoleFrameIfc consoleFrame) {

		if (sm_appProps != null) {
			try {
				// See if we have a nickname stored in properties file
				// to make it the active application, else use default
				String startingApp = null;
				// The value is a nickname saved by storeActiveApp at the last clean exit; if it is
				// absent, the holder keeps its own default.
				startingApp = sm_appProps.getProperty(sm_lastActiveAppProperty);
				if (startingApp != null) {
					consoleFrame.getConsoleAppHolder().setActiveApp(startingApp);
				}
			} catch (Exception e) {
				System.err.println(getConsoleDesc() + ":Cannot read from properties file");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the active frame into the app properties file for the next startup.
	 * @param activeAppNickName Nick name of the active app.
	 */
	public static void storeActiveApp(String activeAppNickName) {
		try {
			// Set property for the next startup session so that it
			// will default to this application
			if ( activeAppNickName != null) {
				sm_appProps.setProperty(sm_lastActiveAppProperty, activeAppNickName);
			}
			// The file is rewritten even when the nickname is null, so any earlier property
			// changes are still persisted.
			sm_appProps.store(new FileOutputStream(sm_propertiesFileURL.getFile()), null);
		} catch (Exception e) {
			System.err.println(getConsoleDesc() + ":Cannot write to properties file");
			e.printStackTrace();
		}
	}
	
	/**
	*	 Stores an active frame's dimensions.
	 * @param frame Frame whose dimensions will be put into the application properties file.
	 */
	public static void storeFrameDimensions(JFrame frame) {
		
		// create properties variable object
		Integer intWidth = null;
		Integer intHeight = null;
		Integer intXPos = null;
		Integer intYPos = null;
		
		// write the app Properties back to disk
		if (sm_appProps != null) {
			
			// get users last frame sizing / position
			final Dimension dim = frame.getSize();
			// The stored values are the outer bounds from getWidth, getHeight, getX and getY,
			// which is what setFrameDimensions later passes to setBounds.
			intWidth = new Integer(frame.getWidth());
			intHeight = new Integer(frame.getHeight());
			intXPos = new Integer(frame.getX());
			intYPos = new Integer(frame.getY());

			// write the user's last seen sizing / position
			try {
				sm_appProps.setProperty(sm_frameWidthProperty, intWidth.toString());
				sm_appProps.setProperty(sm_frameHeightProperty, intHeight.toString());
				sm_appProps.setProperty(sm_frameXPosProperty, intXPos.toString());
				sm_appProps.setProperty(sm_frameYPosProperty, intYPos.toString());

				sm_appProps.store(new FileOutputStream(sm_propertiesFileURL.getFile()), null);

			} catch (FileNotFoundException e1) {
				System.err.println(getConsoleDesc() + ":Cannot write to properties file");
				e1.printStackTrace();
			} catch (IOException e1) {
				System.err.println(getConsoleDesc() + ":Cannot write to properties file");
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Sets the text status on the splash screen.
	 * @param message Message to that will appear on the splash screen.
	 */
	public static void setSplashScreenMessage(String message) {
		if ( sm_splashScreen != null ) {
			sm_splashScreen.setStatus(message);
		}
	}
	
	/**
	 * Closes the frame and exits the console.
	 * @param consoleFrame Current application console frame
	 */
	public static void closeConsoleFrame(ConsoleFrameIfc consoleFrame) {
		
		// Cast the app holder so that we can get at the 
		// extended method 'shutdown'
		ExtendedConsoleAppHolderIfc extApp = (ExtendedConsoleAppHolderIfc) consoleFrame.getConsoleAppHolder();
		// Shutdown may be vetoed; the bounds and active app are saved, and the process exits, only
		// when the holder returns true.
		if (extApp.shutdown()) {
			Logger.log("Returned true from appholder shutdown...exiting", Logger.GUI_LOG_LEVEL);
			storeFrameDimensions(consoleFrame.getFrame());
			storeActiveApp(extApp.getActiveAppName());
			System.exit(0);
		} else {
			Logger.log("Not shutting down", Logger.GUI_LOG_LEVEL);
		}
	}

	/**
	 * Removes the splash screen on a separate thread.
	 */
	private static void hideSplashScreen() {
		// finish runs on a new thread rather than the event dispatch thread; sm_splashScreen must
		// have been set by showSplashScreen first.
		new Thread() {
			public void run() {
				sm_splashScreen.finish();				
			}
		}.start();
	}

	/**
	 * Displays the splash screen.
	 */
	private static void showSplashScreen() {
		ImageIcon splashIcon = null;
		sm_splashScreen = new SplashScreen();
		// look up the splash image location, if one is configured
		String splashScreenLocation = sm_appProps.getProperty(sm_splashScreenImgProperty);
		// Without a configured and found image, the splash shows only its text labels.
		if (splashScreenLocation != null) {
			URL splashIconURL = ClassLoader.getSystemResource(splashScreenLocation);
			if (splashIconURL != null) {
				splashIcon = new ImageIcon(splashIconURL);
				sm_splashScreen.setSplashIcon(splashIcon);
			}
		}
		sm_splashScreen.setVisible(true);
	}
	
	/**
	 * Sizes and positions the frame from the stored properties, or from screen-based defaults.
	 * @param frame		Frame which will be sized based on stored prop file values.
	 */
	private static void setFrameDimensions(JFrame frame) {
		
		// used for failure case cleanup if we can't set the last values for some reason
		boolean utilizeDefaultValuesFlag = false;
		// default values for frame dimensions and screen position
		int width = 0;
		int height = 0;
		int xPos=0;
		int yPos=0;
		Rectangle newFrameSize = new Rectangle();
		
		// read in saved frame sizing from properties file
		if (sm_appProps == null) {
			// no properties available, use the defaults
			utilizeDefaultValuesFlag = true;
		}
		
		if (!utilizeDefaultValuesFlag) {
			try {
				// A missing key makes parseInt throw NumberFormatException, so any one absent or
				// non-numeric value sends all four to the defaults.
				width = Integer.parseInt(sm_appProps.getProperty(sm_frameWidthProperty));
				height = Integer.parseInt(sm_appProps.getProperty(sm_frameHeightProperty));
				xPos = Integer.parseInt(sm_appProps.getProperty(sm_frameXPosProperty));
				yPos = Integer.parseInt(sm_appProps.getProperty(sm_frameYPosProperty));
		
			} catch (NumberFormatException nfe) {
				// missing or invalid stored values, use the defaults
				utilizeDefaultValuesFlag = true;
			}
		}

		if (!utilizeDefaultValuesFlag) {
			// we have values now set newFrameSize
			newFrameSize.width = width;
			newFrameSize.height = height;
			newFrameSize.x = xPos;
			newFrameSize.y = yPos;
		} else {
			// utilize defaults
			Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
			// The default is three quarters of the screen width and two thirds of its height,
			// centred and raised 50 pixels. For example, on a 1280x1024 screen this gives 960x675
			// at (160, 124).
			newFrameSize.width = (int)(scrnSize.width * .75);
			newFrameSize.height = (int)(scrnSize.height * .66);
			newFrameSize.x = (scrnSize.width / 2) - (newFrameSize.width / 2);
			newFrameSize.y = ((scrnSize.height / 2) - (newFrameSize.height / 2)) - 50;
		}

		frame.setBounds(newFrameSize);
	}
}
