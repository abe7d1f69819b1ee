/*
 * Runs an update check for the installed application. It reads the UpdateRunOption property or
 * asks the user for a run option, then stores the choice. For the two run options it starts a
 * worker thread that finds a reachable channel server, asks the installation library which
 * packages to patch, shows them for approval and commits them. The choice window and the approval
 * dialog block their callers by polling static flags that Swing listeners set, so m_opt,
 * m_finished and m_shouldUpdate are shared between the event thread, the worker and the waiting
 * thread. While the worker runs, System.out is swapped for a stream that forwards text to the
 * progress bar, which is how the channel checks report their progress.
 */
package com.gallerel.imedic.lib;

import com.gallerel.imedic.gui.ProgressBar;
import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.laf.LookAndFeel;
import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstallationException;
import com.gallerel.xsume.api.InstallationManager;
import com.gallerel.xsume.api.InstallationSession;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.api.PackageRepository;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;

/**
 * Utilities class for Update and self-updating.
 */
public class UpdateUtils extends JPanel {  //This panel lets the user choose how the update is run, including turning it off
    //The channel server location prop strings.
    public final static String sm_medicChannelLocationPrimary = GUIUtils.getConstProp("MedicChannelLocation.primary");
    /**
     * Tried only when the primary fails its check; getMedicChannelLocation appends
     * /channels/medic/versions.latest to each location before testing it.
     */
    public final static String sm_medicChannelLocationSecondary = GUIUtils.getConstProp("MedicChannelLocation.secondary");
    //The wsdl URL string property.
    public final static String sm_wsdlPathPrimary = GUIUtils.getConstProp("UpdateWSDLPath.primary");
    public final static String sm_wsdlPathSecondary = GUIUtils.getConstProp("UpdateWSDLPath.secondary");

    /**
     * Passing null as the OS resets the saved option to run-with-message, so the choice window is
     * shown unless that save fails; System.exit then ends the process even though the frames used
     * here are only hidden, not disposed.
     */
    public static void main(String[] args) {
        try {
            // A look and feel that cannot be enabled is ignored and Swing's default stays in use.
            LookAndFeel l = new LookAndFeel();
            l.enableLookAndFeel();
        } catch (UnsupportedLookAndFeelException e) {
        }
        UpdateUtils.runUpdate(null);
        System.exit(0);
    }

    /**
     * Builds the choice panel with two message lines, three grouped radio buttons whose action
     * commands are their option labels, and OK and Skip buttons, all sharing one
     * UpdateOptionListener that writes the choice into static fields.
     */
    public UpdateUtils() {
        try {
            LookAndFeel l = new LookAndFeel();
            l.enableLookAndFeel();
        } catch (UnsupportedLookAndFeelException e) {
        }
        JLabel updateMessage = new JLabel(Constants.RESOURCE.getString("update.message.1"));
        JLabel updateMessage1 = new JLabel(Constants.RESOURCE.getString("update.message.2"));
        //for justification
        updateMessage.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        updateMessage1.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        //turn update off radio button
        JRadioButton updateOffButton = new JRadioButton(TURN_UPDATE_OFF_OPTION);
        updateOffButton.setMnemonic(Constants.RESOURCE.getString("au.option.1.mnemonic").charAt(0));
        updateOffButton.setActionCommand(TURN_UPDATE_OFF_OPTION);
        //run without prompt radio button
        JRadioButton runWithoutMessageButton = new JRadioButton(RUN_WITHOUT_MESSAGE_OPTION);
        runWithoutMessageButton.setMnemonic(Constants.RESOURCE.getString("au.option.2.mnemonic").charAt(0));
        runWithoutMessageButton.setActionCommand(RUN_WITHOUT_MESSAGE_OPTION);
        //run with prompt radio button
        JRadioButton runWithMessageButton = new JRadioButton(RUN_WITH_MESSAGE_OPTION);
        runWithMessageButton.setMnemonic(Constants.RESOURCE.getString("au.option.3.mnemonic").charAt(0));
        runWithMessageButton.setActionCommand(RUN_WITH_MESSAGE_OPTION);
        //Group the radio buttons
        runWithMessageButton.setSelected(true);
        ButtonGroup group = new ButtonGroup();
        group.add(updateOffButton);
        group.add(runWithoutMessageButton);
        group.add(runWithMessageButton);
        //Register a listener for the radio buttons and buttons
        UpdateOptionListener optListener = new UpdateOptionListener();
        updateOffButton.addActionListener(optListener);
        runWithoutMessageButton.addActionListener(optListener);
        runWithMessageButton.addActionListener(optListener);
        //Radio Buttons' panel
        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new GridLayout(0, 1));
        radioPanel.add(updateOffButton);
        radioPanel.add(runWithoutMessageButton);
        radioPanel.add(runWithMessageButton);
        JPanel radioPaneContainer = new JPanel();
        radioPaneContainer.setLayout(new BorderLayout());
        radioPaneContainer.add(Box.createRigidArea(new Dimension(10, 0)), BorderLayout.WEST);
        radioPaneContainer.add(radioPanel, BorderLayout.CENTER);
        radioPaneContainer.setBorder(BorderFactory.createEtchedBorder());
        //buttons
        JButton okButton = new JButton(Constants.RESOURCE.getString("button.ok"));
        JButton skipButton = new JButton(Constants.RESOURCE.getString("button.skip"));
        GUIUtils.resizeButton(skipButton, okButton);
        // Kept in static fields so getUpdateRunOptionFromUser can make OK the default button and
        // have Escape click Skip after the panel is built.
        m_skipButton = skipButton;
        m_okButton = okButton;
        //mnemonics
        skipButton.setMnemonic(Constants.RESOURCE.getString("button.skip").charAt(0));
        //action listener 
        okButton.addActionListener(optListener);
        skipButton.addActionListener(optListener);
        //buttons' panel
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(okButton);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPane.add(skipButton);
        // When built from getUpdateRunOptionFromUser, m_frame is already assigned, so OK becomes
        // the default button here; the caller sets it again after packing.
        if (m_frame != null) {
            //Set default button
            m_frame.getRootPane().setDefaultButton(okButton);
        }
        //left justification
        radioPaneContainer.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        buttonPane.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        //container panel to hold message and radio buttons.
        JPanel containerPanel = new JPanel();
        containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.Y_AXIS));
        containerPanel.add(updateMessage);
        containerPanel.add(updateMessage1);
        containerPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        containerPanel.add(radioPaneContainer);
        containerPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        containerPanel.add(buttonPane);
        add(containerPanel);
        setBorder(BorderFactory.createEtchedBorder());
    }


    //End the panel
    private static void endIt() {
        // Sets the flag read by finished() and by the worker's approval wait; the approval
        // dialog's buttons write the same field directly.
        m_finished = true;
    }

    //If the panel is finished or not
    private static boolean finished() {
        return m_finished;
    }

    //Get update run option from user  using the GUI
    private static int getUpdateRunOptionFromUser() {
        //Create and set up the window.  m_frame is class variable.
        m_frame = new JFrame(Constants.PRODUCT_NAME + " - " + Constants.getCurrentVersion());
        m_frame.setIconImage(GUIImages.FRAME_ICON.getImage());
        m_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Closing the window counts as Skip: m_opt becomes 0, so runUpdate neither saves an option
        // nor starts an update.
        m_frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                m_opt = 0;
                endIt();
            }
        });
        //Add content to the window.
        m_frame.getContentPane().add(new UpdateUtils(), BorderLayout.CENTER);
        //Display the window.
        m_frame.pack();
        GUIUtils.setScreenCenter(m_frame);
        m_frame.getRootPane().setDefaultButton(m_okButton);
        // Escape is handled by clicking Skip, which ends the wait with m_opt set to 0.
        m_frame.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    m_skipButton.doClick();
                }
            }
        });

        // show() returns at once, so the calling thread polls finished() once a second until OK,
        // Skip or closing sets it; interrupts are ignored and the loop keeps waiting.
        m_frame.show();
        //Wait for m_frame to close so the updating / update options returns
        while (!finished()) {
            try {
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException ie) {
            }
        }
        // m_opt holds the last radio button clicked, the RUN_WITH_MESSAGE seeded by the caller if
        // none was clicked, or 0 after Skip or closing.
        return m_opt;
    }

    //Get updateRunOption.  Could be actually retrieving the stored updateRunOption when the option is run without prompt.
    private static int getUpdateRunOption() {
        // Stored values 1 (off) and 2 (run without prompt) are returned without showing a window;
        // an empty value or any other number, including 4, shows the choice window. For example a
        // stored 4 opens the window, and pressing OK untouched returns 4.
        int opt = 0;
        //Load the saved update option
        String updateRunOptionString = GUIUtils.getProp("UpdateRunOption");
        //If there's nothing get from the user.
        if (updateRunOptionString.length() == 0) {
            // Seeds m_opt with the preselected radio button's value so that pressing OK without
            // clicking an option returns RUN_WITH_MESSAGE.
            m_opt = RUN_WITH_MESSAGE;
            opt = getUpdateRunOptionFromUser();
        }
        else {
            // A non-numeric stored value makes Integer.valueOf throw NumberFormatException, which
            // is not caught in this method.
            Integer updateRunOption = Integer.valueOf(updateRunOptionString);
            opt = updateRunOption.intValue();
            if ((opt != TURN_UPDATE_OFF) && (opt != RUN_WITHOUT_MESSAGE)) {
                m_opt = RUN_WITH_MESSAGE;
                opt = getUpdateRunOptionFromUser();
            }
        }
        return opt;
    }

    //Save the  current update option
    private static void saveUpdateRunOption(int opt) {
        // Stores the option as a decimal string, for example 2 becomes "2"; a failure to save is
        // ignored and the property keeps whatever it held before.
        String optString = Integer.toString(opt);
        try {
            GUIUtils.saveProp("UpdateRunOption", optString);
        }
        catch (Exception ex) {
            //proceed anyway
        }
    }

    /**
     * Returns false only if waiting for the worker thread throws; turning updates off, skipping
     * and finishing or abandoning an update all return true. The os value matters only as null or
     * not null.
     */
    public static boolean runUpdate(String os) {
        //Enable look and feels
        try{
           LookAndFeel l = new LookAndFeel();
           l.enableLookAndFeel();
        }catch(UnsupportedLookAndFeelException e){
          //use the default one
        }  
        //Without an OS the saved option is reset so that the user is asked
        if (os == null) {
            // Writing 4 here makes getUpdateRunOption open the choice window, since only stored 1
            // or 2 bypass it.
            saveUpdateRunOption(RUN_WITH_MESSAGE);
        }
        int opt = getUpdateRunOption();
        // When os was null, the value kept on skip is the RUN_WITH_MESSAGE written above.
        if (opt != 0) //if option == 0, then what was saved will be kept.
        {
            //Save the current updateRunOption
            UpdateUtils.saveUpdateRunOption(opt);
        }
      
        // Both run options start the same worker, so the approval dialog appears whether or not
        // the choice window was shown; options 1 and 0 go straight to returning true.
        if (opt == RUN_WITHOUT_MESSAGE || opt == RUN_WITH_MESSAGE) {
            Thread updateThread = new Thread() {

                public void run()
               {
                   
                  // The progress dialog is started first so the channel checks printed below have
                  // somewhere to show their messages.
                  ProgressBar progressBarDialog = new ProgressBar(null,Constants.RESOURCE.getString("update.title"),this,true);
                  progressBarDialog.start();
                 //This print stream allows the setting of our Progress Bar message from System.Out.println
                  final PrintStream defaultOut = System.out;
                  // Both println(String) and write(byte[],int,int) are overridden so each printed
                  // string or byte chunk replaces the progress message; the byte chunk is decoded
                  // with the platform default charset.
                  System.setOut(new PrintStream(defaultOut) {
                     public void println(String x) {
                        progressBarDialog.setMessage(x);
                     }
                     public void write(byte[] b, int off, int len) {
                           progressBarDialog.setMessage(new String(b, off, len));
                    }
                 });
                 // The checks print through the redirected stream, so they appear in the progress
                 // bar; null means neither server passed the check.
                 String medicChannelLocation = UpdateUtils.getMedicChannelLocation();
                 String updateVersion = null;
                 if (medicChannelLocation != null) {
                    try{
                          // get Xsume's implementation of Installation
                         InstallationManager installationManager = new InstallationManager(new Installation(UpdateUtils.getInstallDirectory()));
                         // get the packageRepository according to the get from channel server
                         InstallationSession session = installationManager.createSession(UpdateUtils.getPackageRepository(medicChannelLocation));
                         session.patchAll(); //Xsume works out the patches to apply
                         // get a list of packages to be patched and uninstalled
                         com.gallerel.xsume.api.Package[] pkgsToInstall = session.getPackagesToInstall();
                         InstalledPackage[] pkgsToUninstall = session.getPackagesToUninstall();
                         // With nothing to install or uninstall, System.out is restored before
                         // returning because the restore at the end of run is skipped. Otherwise
                         // m_finished is reset first, since the choice window's endIt may have
                         // left it true and the approval wait would then end at once.
                         if (pkgsToInstall.length == 0 && pkgsToUninstall.length == 0) {
                                    progressBarDialog.setMessage(Constants.RESOURCE.getString("update.no.update"));
                                    GUIUtils.sleep(2000);
                                    progressBarDialog.finish();
                                    System.setOut(defaultOut);
                                    return;
                                }
                                else {
                                    //pop out a progress bar message showing the number of packages available
                                    m_finished = false;
                                    // The count shown covers only packages to install; for example
                                    // 3 installs and 1 uninstall shows 3.
                                    progressBarDialog.setMessage(pkgsToInstall.length + Constants.RESOURCE.getString("update.num.packages"));
                                    GUIUtils.sleep(2000);
                                    progressBarDialog.finish();
                                    //pop out a dialog for approving the available packages to be installed
                                    approvePackagesToInstallGUI(pkgsToInstall);
                                    while (!m_finished) { //The Thread is sleeping while the update methods are called.
                                        GUIUtils.sleep(500);
                                    }
                                    // approvePackagesToInstallGUI already blocks until Update,
                                    // Cancel or Escape sets m_finished, so the half-second loop
                                    // above falls through, and m_shouldUpdate tells which choice
                                    // ended it.
                                    if (m_shouldUpdate) { //update will occur
                                        // Commits what patchAll worked out for the session; an
                                        // exception from the commit lands in the catch below and
                                        // shows the connection-error message.
                                        ProgressBar updateBarDialog = new ProgressBar(null,Constants.RESOURCE.getString("update.install.patch"), this,true);
                                        updateBarDialog.start();
                                        //Install the approved packages
                                        session.commitFiles();
                                        updateBarDialog.setMessage(Constants.RESOURCE.getString("update.install.done"));
                                        GUIUtils.sleep(2000);
                                        updateBarDialog.finish();
                                   }
                             }
                         } catch (Exception ex){
                            // Any failure from the library calls shows the connection-error
                            // message for one second, after which System.out is restored below.
                            progressBarDialog.setMessage(Constants.RESOURCE.getString("update.error.connect"));
                            ex.printStackTrace();
                            GUIUtils.sleep(1000);
                         }

                 } else {
                   // Reached when both channel servers failed their check.
                   progressBarDialog.setMessage(Constants.RESOURCE.getString("update.error.connect")); 
                   GUIUtils.sleep(1000);
                 }
                 //Setting Sys out back 
                 System.setOut(defaultOut); 

               }
          };
          updateThread.start();
          try{
            // join(0) waits with no time limit, so runUpdate returns only after the worker ends;
            // if the join throws, runUpdate returns false.
            updateThread.join(0);//guarantee main Update Thread will never end before the created updateThread ends
          }catch(Exception ex){
            return false;
          }
       }

       return true;
    }//end runUpdate

    //Approve the packages to install
    static void approvePackagesToInstallGUI(com.gallerel.xsume.api.Package[] packages)
    {
        // Builds a modeless dialog listing each package's title, channel, component, package type,
        // and version with patch level, then blocks the caller until a button sets m_finished.
        // When getTitle throws InstallationException, the title label is shown with nothing after
        // it.
        JDialog patchDetails = new JDialog(m_frame,Constants.PRODUCT_NAME
                                           + " - " + Constants.getCurrentVersion(),false);
        JPanel bannerPanel = new JPanel(new BorderLayout());
        bannerPanel.setBorder(BorderFactory.createEtchedBorder());
        bannerPanel.add(BorderLayout.CENTER, new JLabel(GUIImages.MEDIC_BANNER));
        String packageInfo = new String();
        // Each package adds five labelled lines followed by a blank line, so two packages give two
        // such blocks one after the other.
        for (int i = 0; i < packages.length; i++) {
                try{
                      packageInfo = packageInfo + new String((Constants.RESOURCE.getString("update.patch.title") + packages[i].getTitle() + "\n"));
                }catch(InstallationException e)
                {
                    packageInfo = packageInfo + new String((Constants.RESOURCE.getString("update.patch.title") + "\n"));
                }
                packageInfo = packageInfo + new String((Constants.RESOURCE.getString("update.patch.channel") + packages[i].getPackageIdentifier().getChannel() + "\n"));
                packageInfo = packageInfo + new String((Constants.RESOURCE.getString("update.patch.component") + packages[i].getPackageIdentifier().getComponent() + "\n"));
                packageInfo = packageInfo + new String((Constants.RESOURCE.getString("update.patch.package.type") + packages[i].getPackageIdentifier().getPackagetype() + "\n"));
                packageInfo = packageInfo + new String((Constants.RESOURCE.getString("update.patch.version") + packages[i].getPackageIdentifier().getVersion() + " " +
                                                    Constants.RESOURCE.getString("update.patch.patchnumber") + packages[i].getPackageIdentifier().getPatchlevel() + "\n\n"));
        }
        // Create a text panel containing a large message
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                Constants.RESOURCE.getString("update.packages.message"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));
        // The text is read-only, and the scroll pane always shows its vertical bar so a long
        // package list stays reachable.
        JTextArea textArea = new JTextArea(packageInfo);
        textArea.setEditable(false);
        textArea.setMargin(new Insets(5, 5, 5, 5));
        JScrollPane scrollPane = new JScrollPane(textArea,
                                                 ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                                 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textPanel.add(BorderLayout.CENTER, scrollPane);
        //get the button pane
        JPanel buttonPanel = createButtonPane(patchDetails);
        patchDetails.getContentPane().add(bannerPanel,BorderLayout.NORTH);
        patchDetails.getContentPane().add(textPanel, BorderLayout.CENTER);
        patchDetails.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        //Display the dialog
        patchDetails.pack();
        GUIUtils.setScreenCenter(patchDetails);
        // show() on a modeless dialog returns at once, so the loop below polls finished() each
        // second until Update, Cancel or Escape sets it; interrupts are ignored.
        patchDetails.show();
        //Wait for patchDetails to close so the updating / update options returns
        while( !finished() )  
              { try{ Thread.currentThread().sleep( 1000 ); } catch( InterruptedException ie ) { }               
              }  
    }

//Creates a pane with two buttons (Update and Cancel) that finish the display of the dialog.
    private static JPanel createButtonPane(final JDialog parent) {
        // Update and Cancel both set m_finished and hide the dialog, differing only in
        // m_shouldUpdate; Update is made the default button.
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 2));
        pane.setBorder(BorderFactory.createEmptyBorder(5,5,5,0));
        JButton updateButton = new JButton(Constants.RESOURCE.getString("update.button"));
        updateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_finished = true;
                m_shouldUpdate = true;
                parent.hide();
            }
        });
        JButton cancelButton = new JButton(Constants.RESOURCE.getString("button.cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_finished = true;
                m_shouldUpdate = false;
                parent.hide();
            }
        });
        //do the resize and set default button set of commands
        //Resize the button
        GUIUtils.resizeButton(updateButton, cancelButton);
        pane.add(updateButton);
        pane.add(cancelButton);
        parent.getRootPane().setDefaultButton(updateButton);
        // Escape on the pane counts as Cancel for the waiting loops, setting m_finished and
        // clearing m_shouldUpdate.
        pane.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
               if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                  m_finished = true;
                  m_shouldUpdate = false;
               }
            }
        });
        return pane;
    }

    //Note that although the primary is prefered over the secondary, if the primary is not available,
    //then this method waits one second before trying the secondary.
    static String getMedicChannelLocation() {
        // first see if the default primary location is available and reachable.
            System.out.println(Constants.RESOURCE.getString("update.check.primary") + ": " + sm_medicChannelLocationPrimary + "...");
            // A server counts as available only if the versions.latest file under its medic
            // channel can be read and contains "runtime", as checked by isURLAccessible.
            boolean primaryOK = isURLAccessible((sm_medicChannelLocationPrimary + "/channels/medic/versions.latest"));
            if (primaryOK){
                     System.out.println(Constants.RESOURCE.getString("update.primary.ok"));
                     // Each one-second pause keeps the status message visible in the progress bar
                     // before the next message replaces it.
                     GUIUtils.sleep(1000);
                     return sm_medicChannelLocationPrimary;
           }
           System.out.println(Constants.RESOURCE.getString("update.primary.fail"));
           GUIUtils.sleep(1000);
      
         // not available, try secondary
         // choose update seconary only if primary fails
         System.out.println(Constants.RESOURCE.getString("update.check.secondary") + ": " + sm_medicChannelLocationSecondary + "...");
         boolean secondaryOK = isURLAccessible(sm_medicChannelLocationSecondary + "/channels/medic/versions.latest");
         if (secondaryOK){ 
                    System.out.println(Constants.RESOURCE.getString("update.secondary.ok"));
                    GUIUtils.sleep(1000);
                    return sm_medicChannelLocationSecondary;
         }
         // failed both
         else {
                  System.out.println(Constants.RESOURCE.getString("update.secondary.fail"));
                  GUIUtils.sleep(1000);
                  // Null tells the worker to show the connection-error message and skip the
                  // update.
                  return null;
         }
     }

    /**
     * Appended directly to each classpath entry by getInstallDirectory to test whether that entry
     * is the installation directory.
     */
    private static final String MEDIC_LIB_DIR = GUIUtils.getConstProp("update.medic.libdir");

    //This should return the MEDIC Installation (parent of lib dir in classpath)
    static File getInstallDirectory() {
       // Returns the first classpath entry, split on path.separator, whose string followed by
       // MEDIC_LIB_DIR names an existing file. For example, with entries "app.jar" and "/opt/app",
       // "/opt/app" is returned only if "app.jar"+MEDIC_LIB_DIR does not exist and
       // "/opt/app"+MEDIC_LIB_DIR does; no class path or no match prints a notice and returns
       // null.
       String CLASSPATH = System.getProperty("java.class.path");
       if (null != CLASSPATH) {
          StringTokenizer toker = new StringTokenizer(CLASSPATH,
                                                      System.getProperty("path.separator"));
          while (toker.hasMoreTokens()) {
              try{
                  String possibleInstallDir = toker.nextToken();
                  if (new File(possibleInstallDir + MEDIC_LIB_DIR).exists()) {
                        return new File(possibleInstallDir);
                 }
              }catch(Exception e){ 
                   e.printStackTrace();
                 }
           }
       }
       System.out.println(Constants.RESOURCE.getString("update.install.missing"));
       return null;
    }
    //Returns a PackageRepository to be used in the update
    static PackageRepository getPackageRepository(String url) {
       // The repository is returned even when setting the channel location throws; that failure is
       // only printed.
       PackageRepository packageRepository = new PackageRepository();
       try{
          packageRepository.setDefaultChannelLocation(url);
       } catch(Exception ex){
                System.out.println(Constants.RESOURCE.getString("update.fail.config"));
                ex.printStackTrace();
         }
       return packageRepository;
    }
  private static final String CHANNEL_LOCATIONS_FILE = GUIUtils.getConstProp("update.channel-locations.properties");
  private static final String MEDIC_PRIMARY_CHANNELS = GUIUtils.getConstProp("update.xsume.channels.primary");
  private static final String MEDIC_SECONDARY_CHANNELS = GUIUtils.getConstProp("update.xsume.channels.secondary");
	/**
	 * Reads the whole response one byte at a time, casting each byte to char, and returns true
	 * only if the text contains "runtime"; a malformed URL, any read error or a missing marker
	 * gives false.
	 */
	private static boolean isURLAccessible(String urlString) {
          try{
             URL testConnection  = new URL(urlString);
             String responseMessage = new String();
             InputStream inputStream = testConnection.openStream();
             int inputChar = inputStream.read();
             while (inputChar != -1) {
                            responseMessage = responseMessage + (char)inputChar;
                            inputChar = inputStream.read();
             }
             if(responseMessage.indexOf("runtime") < 0){
                return false;
             }
          } catch (Exception ex) {
                 return false;
         }
        return true;
   }

//Listener to check for all the possible actions available to be listening on the GUI
class UpdateOptionListener implements ActionListener {
        /**
         * Radio clicks only record their value in m_opt; OK and Skip hide the frame and call
         * endIt, with Skip also setting m_opt to 0 so this session neither saves nor runs an
         * update. Commands are compared in order, so a radio label equal to a button label would
         * be taken as the radio option.
         */
        public void actionPerformed(ActionEvent e) {
           String optString = e.getActionCommand();
           if (optString.equals(TURN_UPDATE_OFF_OPTION)) {
              m_opt = TURN_UPDATE_OFF;
           }
           else if (optString.equals(RUN_WITHOUT_MESSAGE_OPTION)) {
                   m_opt = RUN_WITHOUT_MESSAGE;
           }
           else if (optString.equals(RUN_WITH_MESSAGE_OPTION)) {
                   m_opt = RUN_WITH_MESSAGE;
            }
            else if (optString.equals(Constants.RESOURCE.getString("button.ok"))) {
                    m_frame.setVisible(false);
                    endIt();
            }
            else if (optString.equals(Constants.RESOURCE.getString("button.skip"))) {
                    m_frame.setVisible(false);
                    //assign skip for this session
                    m_opt = 0;
                    endIt();
            }
        }
    }

  private static String sm_version = null;
  private static JComboBox sm_versionComboBox = null;
  public static JFrame sm_versionSelectionFrame = null;
  /**
   * Result of the choice window: 0 for skip or one of the option codes below; written by the
   * listener and the window handler, read by getUpdateRunOption.
   */
  private static int m_opt = 0;
  /**
   * Completion flag polled by the waiting loops; set by endIt and the approval buttons, and reset
   * by the worker before approval.
   */
  static boolean m_finished = false;
  /**
   * Choice window, created only when the user is asked; it also owns the approval dialog and stays
   * null when the stored option bypasses the window.
   */
  private static JFrame m_frame;
  /**
   * Option codes stored in the UpdateRunOption property; 0 is never saved and means skip for this
   * session.
   */
  private static final int TURN_UPDATE_OFF = 1;
  private static final int RUN_WITHOUT_MESSAGE = 2;
  private static final int RUN_WITH_MESSAGE = 4;
  /**
   * Radio button labels, also used as their action commands.
   */
  private static final String TURN_UPDATE_OFF_OPTION = Constants.RESOURCE.getString("au.option.1");
  private static final String RUN_WITHOUT_MESSAGE_OPTION = Constants.RESOURCE.getString("au.option.2");
  private static final String RUN_WITH_MESSAGE_OPTION = Constants.RESOURCE.getString("au.option.3");
  private static JButton m_skipButton;
  private static JButton m_okButton;
  /**
   * Set by the approval dialog's buttons; true makes the worker commit the session's files.
   */
  static boolean m_shouldUpdate = false;
}
