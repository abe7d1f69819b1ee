/*
 * Opens a command console for the active domain. It shows a help page in the right pane, writes a
 * wait notice to the log window and starts StartCmd on a new thread. StartCmd finds the domain's
 * environment script and builds a "cmd /c start" command that runs it with the product bin
 * directory as working directory. It executes the command through ProcessFactory, with output and
 * error streams sent to the log window.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.Log;
import com.gallerel.cfg.deploy.ProcessFactory;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class CommandShellAction extends ITAction {

    public CommandShellAction() {
        super("console");
    }

    public void actionPerformed(ActionEvent ev) {

    	JSplitPane splitPane = GUIFrame.getGUIFrame().getSplitPane();
    	
    	// clear description in view
        ITResourceManager rm = ITResourceManager.getResourceManager();
        URL url = rm.getDocumentURL("Domain_Services_pane.html");

        try {
            JEditorPane html = new JEditorPane(url);
            html.setEditable(false);
            html.setContentType("text/html");
            splitPane.setRightComponent(new JScrollPane(html));
        } catch (IOException e) {
            System.err.println(e.getMessage());
            e.printStackTrace();
        }

        GUIFrame.getGUIFrame().getLogWindow().setTextArea("Launching the Command Console ...\nPlease Wait");

        StartCmd cmd = new StartCmd();
        (new Thread(cmd)).start();
    }

	public void enableForActiveDocument() {

    	setEnabled(true);

    	if(GUIFrame.getGUIFrame().getActiveDocument() == null)
    	    setEnabled(false);
	}

    /**
     * Runs off the event thread, so starting the process does not block the UI. It reads the
     * active document when it runs, not when the action fired.
     */
    class StartCmd implements Runnable {

        public void run() {
            CfgDocument document = GUIFrame.getGUIFrame().getActiveDocument();
            DomainLocations locations = document.getLocations();

		    String domain = document.getDescriptor().getDomainName();
		    // For a CFR domain that has authenticated services, the script is looked up under a
		    // "secure-" prefixed name. For example, domain "prod" becomes "secure-prod".
		    if (document.getDescriptor().isCFRDomain() && document.getDescriptor().hasAuthenticatedServices())
		        domain = "secure-".concat(domain);
            String script_name = locations.getDomainEnvScript(domain).getPath();

            String wd = CfgApp.getApplication().getInstallation().productVersionBinDir();

            com.gallerel.cfg.deploy.Process process = null;
            Log errorLog = new Log();
            Log outLog = new Log();
            PrintStream printStream = ITFrame.getFrame().getLogWindow().getPrintStream();
            errorLog.addStream(ITFrame.getFrame().getLogWindow().getErrorPrintStream());
            outLog.addStream(printStream);

            // The empty quoted string fills start's window-title argument, so the quoted script
            // path is taken as the program. /D sets the working directory.
            String cmdString = "cmd /c start \"\" /D \"" + wd + "\" \"" + script_name + "\"";
			try {
                ProcessFactory factory = new ProcessFactory();
                process = factory.createProcess(cmdString, null);
				process.setErrorLog(errorLog);
				process.setLog(outLog);
				// Error output goes to the log window's error stream and standard output goes to
				// its print stream. joinErrOut(false) keeps the two apart.
				process.joinErrOut(false);
				process.exec(0);
		    } catch (DeployerException e) {
		        System.err.println(e.getMessage());
		        e.printStackTrace();
			}
        }
    }
}
