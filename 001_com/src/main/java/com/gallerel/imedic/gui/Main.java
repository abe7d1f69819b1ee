/*
 * Starts the application: it sets the CORBA ORB implementation properties, shows the main frame
 * and, unless NoStartupWizard is "true", runs the startup wizard loop on the calling thread. The
 * loop polls the shared wizard every half second and performs the chosen frame action each time
 * the user confirms, until the wizard is hidden or closed.
 */
package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;

public class Main {

    public static void main (String[] args) {
	String propForm = "com.gallerel.corba.art.artimpl.ORBImpl";
	// The ORB properties are set before the frame is built, so any ORB created afterwards resolves
	// to these classes.
	System.setProperty("org.omg.CORBA.ORBClass", propForm);
	propForm = "com.gallerel.corba.art.artimpl.ORBSingleton";
	System.setProperty("org.omg.CORBA.ORBSingletonClass", propForm);

	// Call Frame
	Frame mainFrame = new Frame();
	GUIUtils.sleep(200); // wait for show the frame

	// Exec wizard
	mainFrame.show();
        if (!(GUIUtils.getProp("NoStartupWizard").equals("true")))
            runHelperWizard( mainFrame );
    }

    public static void runHelperWizard( Frame mainFrame ) {
	// turn off wizard
	mainFrame.setEnabledWizardItem( false );

	// run wizard
	if (startupWizard == null)
	    startupWizard = new StartupWizard( mainFrame );
	else
	    startupWizard.setVisible( true );

	// wait for finish wizard
	startupWizard.setEnabled( true );
	// The OK button disables the dialog and the hide button hides it, so either one ends this
	// wait.
	while (startupWizard.isEnabled() && startupWizard.isShowing())
	    GUIUtils.sleep( 500 );

	while (!(startupWizard.isAborted())) {
	
  	    // set wait cursor
	    startupWizard.setCursor( Constants.WAIT_CURSOR );
	    switch(startupWizard.getSelection()) {
	    case 0:
	        mainFrame.showProductFrame();
	        break;
	    case 1:
	        mainFrame.runDiagnostic();
	        break;
	    case 2:
	        mainFrame.switch2UserPane();
	        break;
	    case 3:
	        mainFrame.switch2CSPane();
	    default:
	    }

	    // set default cursor
	    startupWizard.setCursor( Constants.DEFAULT_CURSOR );

	    // wait for finish wizard
	    startupWizard.setEnabled( true );
	    do{
	        GUIUtils.sleep( 500 );
	    }while( startupWizard.isEnabled() && startupWizard.isShowing() );
	}
	// turn on wizard item
	mainFrame.setEnabledWizardItem( true );
    }
    public static StartupWizard startupWizard = null;
}
