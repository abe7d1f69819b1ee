package com.gallerel.product.central;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.shell.Argument;
import com.gallerel.common.shell.ArgumentParser;
import com.gallerel.common.shell.Option;
import com.gallerel.laf.LookAndFeel;
import com.gallerel.product.macroresolver.MacroResolutionMgr;
import com.gallerel.product.toolbar.XtbTool;
import com.gallerel.product.toolbar.XtbToolSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.UnsupportedLookAndFeelException;

public class CommandWindow
{
    private String id;

    // The contents of the "tooltip" attribute
    private String toolTip;
    private Spawn spawn;
    private JTextArea textArea;
    private JTextArea textAreaError;
    private JFrame  frame;
    
    private JLabel statusPanel;    
    JButton closeButton;
    private Map runningCommands;
    protected String[] spawnArgs;
    // true means the target command is launched directly, without
    // shell.exe and without another CommandWindow process
    private boolean launchTargetAppFromThisCommandWindow;

    private boolean windowCreated;
    // The content of the "icon" attribute
    private String iconName;
    private ImageIcon frameIcon;
    // The value of the "needsConsoleWindow" setting
    private boolean isUsingVisibleCommandWindow;
    // The value of the "initialStateMinimized" setting
    private boolean isInitialStateMinimized;
    // The value of the "loggingOn" setting
    private boolean isLoggingOn;
    
    private String cwdParam;

    // true = we are going to run shell.exe, which will run us, which will run
    //        the child process for us. This is only done to give us a visible 
    //        command window and is only supported under Windows
    private boolean isUsingShell = false;

    private boolean bLaunchedFromCentralInSameVM = true;
    
    private static boolean s_isWindows = false;
    
    static  { s_isWindows = 
         (System.getProperty ("os.name", "").toLowerCase().indexOf ("windows") != -1); 
    }

    /**
     * <code>main</code>
     * @param cmdargs - command line arguments for this class
     *
     */
    public static void main(String[] cmdargs)
    {
        try
        {
            CommandWindow commandWindow = new CommandWindow(cmdargs);
            commandWindow.runCommand();
    
        }
        catch (ProductRuntimeException e)
        {
            String launchString = getArrayAsString(cmdargs);

            CentralDisplayWarning centralDisplayWarning = 
                                    CentralDisplayWarning.getInstance();
    
            centralDisplayWarning.exitOnClose(1);
    
            // A general message for all these failures
            centralDisplayWarning.showWarning(
                CentralMessages.LAUNCH_ERROR_BLANK.getLocalMessage()
                +launchString);
    
            ProductRuntimeException ex = new ProductRuntimeException(
                                                CentralMessages.LAUNCH_ERROR, 
                                                new String[] {launchString}, e);
    
            centralDisplayWarning.logLn(e);
            centralDisplayWarning.logLn(ex);
            centralDisplayWarning.showWarning(ex.toString());
        }

    }
    
    /**
     * <code>CommandWindow</code>
     * @param tool - XtbTool which this CommandWindow represent
     * @param iconName - icon name for the icon in Central ToolBar
     * @param runningCommands - running commands, keyed by tool id
     * @param cwdParam - current working directory for launch command 
     * @param statusPanel - statusPanel under the ToolBar
     */
    public CommandWindow(
        XtbTool tool, 
        String iconName, 
        Map runningCommands, 
        String cwdParam, 
        JLabel statusPanel
    )
    {
        this.id = tool.getId();
        this.toolTip = tool.getToolTip();
        this.statusPanel = statusPanel;
        this.runningCommands = runningCommands;
        // This flag must be set before constructSpawnArgs, which reads it.
        this.launchTargetAppFromThisCommandWindow 
                = tool.getCloseWindowOnExitFromCentral();
        this.iconName = iconName;
        this.frameIcon = XtbTool.getIconImage(iconName);
        this.isUsingVisibleCommandWindow = tool.needsConsoleWindow();
        this.isInitialStateMinimized = tool.bInitialStateMinimized();        
        this.cwdParam = cwdParam;
        this.spawnArgs = constructSpawnArgs(tool);
        this.spawn = new Spawn(spawnArgs, cwdParam);
    }
    
    /**
     * <code>constructSpawnArgs</code>
     * @param tool - XtbTool to run
     * @return - array of parameters to run tool
     *
     */
    protected String[] constructSpawnArgs(XtbTool tool) 
    {
        // This Command Window will launch the application (target) directly.
        
        if (this.launchTargetAppFromThisCommandWindow ) 
        {
            return tool.getLaunchCommand(this.cwdParam);
        }


        ArrayList toolArgs = tool.getLaunchCommandList(this.cwdParam);
    
        ArrayList retVal = new ArrayList();
    
            // For example shell.exe /c IOR.tcl -cwd C:\temp -icon star.gif 
            // -tooltip "<<<tooltip>>>" <<target cmd>>...
    
        boolean isUsingShell = false;
        
        // The visible-console path through shell.exe is taken only on Windows; elsewhere the
        // tool's configured java command is used.
        if (this.isUsingVisibleCommandWindow && s_isWindows)
        {
            // Invoke shell.exe to launch java, which invokes this class
            retVal.add(MacroResolutionMgr.resolveMacro("MACRO_IT_SHELL"));
                                    
                retVal.add( 
                    System.getProperty ("java.home", "") 
                    + File.separatorChar + 
                    "bin" + File.separatorChar + "java");
                    
                    isUsingShell = true;
        }
        else
        {
            retVal.add(XtbToolSettings.getInstance().getJavaCommand());
        }
        retVal.add("-classpath");
        retVal.add(System.getProperty("java.class.path"));
        retVal.add("com.gallerel.product.central.CommandWindow");

        if (isUsingShell)
        {
            retVal.add("-usingShell");
        }

        // With logging on, the console and minimized flags pass through unchanged; without it, a
        // console that would start minimized is not requested at all.
        if (CentralDisplayWarning.getInstance().isLoggingOn())
        {
            if (this.isUsingVisibleCommandWindow)
            {
                retVal.add("-needsConsoleWindow");
            }

            if (this.isInitialStateMinimized)
            {
                retVal.add("-minimized");
            }

            // Pass Central's logging setting on to the child
            retVal.add("-logging");
        }
        else
        {
            if (this.isUsingVisibleCommandWindow && !this.isInitialStateMinimized)
            {
                retVal.add("-needsConsoleWindow");
            }
        }
        
        retVal.add("-cwd");
        retVal.add(this.cwdParam);
        retVal.add("-icon");
        retVal.add(this.iconName);
        retVal.add("-tooltip");
        retVal.add(tool.getToolTip());

            // Last - since it may be big and scary
        retVal.addAll(toolArgs);

        // Elements containing spaces are quoted so they survive as single arguments.
        retVal = XtbTool.quoteIfSpaces(retVal);
        
        return (String[])retVal.toArray(new String[retVal.size()]);
    }
    
    /**
     * <code>processArgs</code>
     * Parse the commandline
     * @param cmdargs - commandline parameters
     * 
     * The arguments are built by constructSpawnArgs.
     *
     */
    private final void processArgs (String[] cmdargs)
    {

        // Configure the argument parser
        ArgumentParser argumentParser = new ArgumentParser ();
        Option optUsingShell = new Option ("usingShell");
        Option optUsesVisibleCommandWindow  = new Option ("needsConsoleWindow");
        Option optInitialStateMinimized = new Option ("minimized");
        Option optLoggingOn  = new Option ("logging");

        Option optCwd  = new Option ("cwd", System.getProperty ("user.dir", ""));
        Option optIcon  = new Option ("icon", "icon file name");
        Option optTooltip  = new Option ("tooltip", "tool tip");

        argumentParser.add (optUsingShell);
        argumentParser.add (optUsesVisibleCommandWindow );
        argumentParser.add (optInitialStateMinimized);
        argumentParser.add (optLoggingOn);

        argumentParser.add (optCwd);
        argumentParser.add (optIcon);
        argumentParser.add (optTooltip);

        Argument argTarget = new Argument ("target");
        argTarget.setMultiplicity (true);
        argumentParser.add (argTarget);

        try
        {
            argumentParser.parse (cmdargs);
        }
        catch (ProductException ex)
        {
            throw new ProductRuntimeException (CentralMessages.LAUNCH_ERROR, ex );
        }

        // Set instance variables from command line 
        this.isUsingShell = optUsingShell.exists ();

        this.isUsingVisibleCommandWindow = optUsesVisibleCommandWindow.exists ();
        this.isInitialStateMinimized = optInitialStateMinimized.exists ();

        this.isLoggingOn = optLoggingOn.exists ();

        // An empty or missing -cwd falls back to user.dir, so cwdParam is never empty unless
        // user.dir is.
        this.cwdParam = "";
        if (optCwd.exists ())
        {
            this.cwdParam = XtbTool.correctPathSlashes (optCwd.getValue ());
        }
        if (this.cwdParam.equals (""))
        {
            this.cwdParam = System.getProperty ("user.dir", "");
        }

        if (optIcon.exists ())
        {
            this.frameIcon = XtbTool.getIconImage (optIcon.getValue ());
        }
        else
        {
            this.frameIcon = null;
        } 

        this.toolTip = "";
        if (optTooltip.exists())
        {
            this.toolTip = optTooltip.getValue ();
        }


        // The child runs the target with these arguments directly.
        this.spawnArgs = (String[])(argTarget.getValue ());
    }

    /**
     * <code>CommandWindow</code>
     * 
     * @param cmdargs - command line parameters
     * @see #processArgs(String[])
     * 
     */
    public CommandWindow(String[] cmdargs)
    {
        this.bLaunchedFromCentralInSameVM = false;
        this.id = null;
        this.statusPanel = null;
        this.runningCommands = null;
        // Always true in the debug main version
        this.launchTargetAppFromThisCommandWindow = true;

        processArgs(cmdargs);

        this.spawn = new Spawn(this.spawnArgs, this.cwdParam);
    }
    
    /**
     * <code>createConsoleWindow</code>
     * GUI interface creation
     */
    protected void createConsoleWindow()
    {
        this.windowCreated = false;

        if (this.isUsingVisibleCommandWindow == false) 
        {
            return;
        }
        
        try
        {
            LookAndFeel l = new LookAndFeel ();
            l.enableLookAndFeel ();
        }
        catch (UnsupportedLookAndFeelException e)
        {
        }
        
        // Briefly show and hide a frame when started through the shell
        if (this.isUsingShell)
        {
            // Starting through shell.exe, a frame is shown and hidden once before the real window
            // appears.
            JFrame f = new JFrame("...");
            f.setVisible(true);
            f.setVisible(false);
        }

        this.frame = new JFrame(this.toolTip + " [Central Log]");
        this.windowCreated = true;

        // The icon image may be null
        if (this.frameIcon != null) 
        {
            this.frame.setIconImage (this.frameIcon.getImage ());
        }

        this.textArea = new JTextArea();
        this.textAreaError = new JTextArea();
        
        JScrollPane outPane = new JScrollPane(this.textArea);
        JScrollPane errPane = new JScrollPane(this.textAreaError);
        JSplitPane splitPane = new JSplitPane(
            JSplitPane.VERTICAL_SPLIT, outPane, errPane);
    
        JPanel center = new JPanel(new BorderLayout());
        center.add(splitPane);
        this.frame.getContentPane().add( center, BorderLayout.CENTER);
         
        this.closeButton = new JButton("Close");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(this.closeButton);
        
        this.frame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    
        // Closing is handled by the listener below: once the process has finished, the Close
        // button is enabled and the window closes at once; before that, the user is asked and the
        // process is destroyed first.
        this.frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                if (CommandWindow.this.closeButton.isEnabled())
                {
                    exitCommandWindow();
                }
                else
                {
                    if (userWantsToExit())
                    {
                        CommandWindow.this.shutdown();
                        exitCommandWindow();
                    }
                }
            }
        });

        this.closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed (ActionEvent ev)
            {
                exitCommandWindow();
            }
        });
        
        // Stays disabled until runCommand finishes the target.
        this.closeButton.setEnabled (false);
    
        this.frame.setSize(600, 350);
        // Center the window on the screen
        Dimension screenSize = 
            Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.frame.getSize();

        Point newLocation = new Point(
            (screenSize.width/2)-(frameSize.width/2), 
            (screenSize.height/2)-(frameSize.height/2));

        if (this.isInitialStateMinimized)
        {
            this.frame.setState(JFrame.ICONIFIED);
        }
        this.frame.setLocation(newLocation);
        this.frame.setVisible(true);

        // The split is set after the frame is visible; proportional locations need a realized size
        // to take effect.
        splitPane.setDividerLocation(0.75);
    }
    
    /**
     * <code>exitCommandWindow</code>
     * Close GUI interface for Command Window 
     */
    protected void exitCommandWindow()
    {
        // hide and dispose first, and then exit the JVM if it is our own
        this.frame.setVisible(false);
        this.frame.dispose();
        // Only a separate JVM started for this window exits; inside Central only the frame is
        // removed.
        if (!bLaunchedFromCentralInSameVM)
        {
            System.exit(0);
        }
    }

    /**
     * <code>runCommand</code>
     * Execute the command 
     */
    public void runCommand()
    {
        OutputStream stream = null;
        OutputStream errorStream = null;
        try
        {

            // A window is created only when this process runs the target itself; otherwise the
            // child JVM creates its own.
            if (this.isUsingVisibleCommandWindow 
                && this.launchTargetAppFromThisCommandWindow
            )
            {
                
                createConsoleWindow();
            }

            if (this.windowCreated)
            {

                // These streams are closed in the second try block only when windowCreated is
                // true, which keeps that close safe.
                stream = new CommandWindowOutputStream(this.textArea);
                errorStream = new CommandWindowOutputStream(this.textAreaError);
                this.spawn.setOutputStream(stream);
                this.spawn.setErrorStream(errorStream);
                
                if (!bLaunchedFromCentralInSameVM)
                {
                    // these two statements will redirect JVM output to the 
                    // new command window
                    System.setOut(
                        new PrintStream(new CommandWindowOutputStream(this.textArea)));
                    // Only a standalone JVM redirects System.out and System.err, so Central's own
                    // console is left alone.
                    System.setErr(
                        new PrintStream(new CommandWindowOutputStream(this.textAreaError)));
                }
            }
            
            if (runningCommands != null)
            {
                // Registered under the tool id so Central can find and shut down the running
                // command.
                this.runningCommands.put(this.id, this);
            }

            if (this.statusPanel != null ) 
            {
                this.statusPanel.setText("Launching " + this.toolTip);
            }

            if (this.isLoggingOn 
                || (bLaunchedFromCentralInSameVM 
                       && CentralDisplayWarning.getInstance().isLoggingOn())
            )
            {
                // Dump the command line in a text-based print-cut-and-paste 
                // friendly fashion..
                System.out.print("\n[-- BEGIN Launch Command --]");
                System.out.println(getArrayAsString(this.spawnArgs));
                System.out.println("[-- END Launch Command --]");
            }

            if ( this.launchTargetAppFromThisCommandWindow )
            {     
                // Blocks until the target exits; otherwise startProcess returns at once and output
                // keeps flowing from reader threads.
                this.spawn.waitForCompletion();
                shutdown();
            }
            else
            {
                this.spawn.startProcess();            
            }
        }
        catch (Exception e)
        {
            CentralDisplayWarning.getInstance().showWarning(
                CentralMessages.LAUNCH_ERROR_BLANK.getLocalMessage()
                +getLaunchString());

            ProductRuntimeException ex = new ProductRuntimeException(
                                                CentralMessages.LAUNCH_ERROR, 
                                                new String[] {getLaunchString()},
                                                e);
    
            CentralDisplayWarning.getInstance().log(ex);
        }

        try
        {
            if (this.runningCommands != null)
            {
                this.runningCommands.remove(this.id);
            }
            if (this.windowCreated)
            {
                stream.close();
                errorStream.close();
                this.closeButton.setEnabled(true);
            }
            else if (!bLaunchedFromCentralInSameVM)
            {
                // Without a window there is nothing left to show, so the standalone JVM ends here.
                System.exit(0);
            }
        }
        catch (Exception e)
        {
            CentralDisplayWarning.getInstance().showWarning(
                CentralMessages.LAUNCH_ERROR.getLocalMessage()
                +getLaunchString());

            ProductRuntimeException ex = new ProductRuntimeException(
                CentralMessages.LAUNCH_ERROR, new String[] {getLaunchString()}, e);
    
            CentralDisplayWarning.getInstance().log(ex);
        }    
        if (this.statusPanel != null ) 
        {
            this.statusPanel.setText (" ");
        }
    }

    /**
     * <code>getLaunchString</code>
     * @return - launch command and parameters as one String instance 
     */
    protected String getLaunchString() 
    {
        String retVal = "";
        for (int x=0; x < this.spawnArgs.length; x++)
        {
            retVal = retVal + '\n' + this.spawnArgs[x];
        }
        return retVal;
    }

    /**
     * <code>getArrayAsString</code>
     * The same what getLaunchString() do but as static method
     * @param arr - strings to join
     * @return - each element preceded by a newline
     *
     */
    public static String getArrayAsString(String[] arr)
    {
        String retVal = "";
        for (int x=0; x < arr.length; x++)
        {
            retVal = retVal + '\n' + arr[x];
        }
        return retVal;
    }

    /**
     * <code>getToolTip</code>
     * @return - The contents of the "tooltip" attribute 
     */
    protected String getToolTip() 
    {
        return this.toolTip;
    }
    
    /** 
     * <code>shutdown</code>
     * Destroys the spawned process and removes it from the running commands
     */
    public void shutdown()
    {
        this.spawn.destroy();
        if (this.runningCommands != null)
        {
            this.runningCommands.remove(this.id);
        }
    }

    /** 
     * <code>userWantsToExit</code>
     * @return false if user choose not to shutdown this spawning process
     */
    protected boolean userWantsToExit() 
    {
        Object[] options = {"Yes", "No"};
        // With only two custom options, showOptionDialog returns 0 for "Yes", 1 for "No" and -1
        // when the dialog is dismissed.
        int n = JOptionPane.showOptionDialog(null, 
            "Closing this window will stop process '" 
            + this.toolTip + "'.\n" + "Do you wish to continue?",
            "Warning", 
            JOptionPane.YES_NO_CANCEL_OPTION, 
            JOptionPane.QUESTION_MESSAGE,
            null,
            options, 
            options[0]);
        if (n == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
