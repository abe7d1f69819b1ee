package com.gallerel.product.toolbar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Class type representing a Module
 */

public class Module {

    /**
     * The main window
     */
    private JFrame frame;

    /**
     * Top level content pane
     */
    private JPanel panel;

    /**
     * The central editor area
     */
    private DynamicTree treePanel;

    /**
     * The file view
     */
    private FileTree fileView;

    private SettingsDialog settingsDialog;

    /**
     * The node on the left of the file view, representing the "Modules"
     * Children of this are EJBs and Servlets
     */
    private DefaultMutableTreeNode modules;

    /**
     * The node on the left of the file view, representing EJBs
     * under the "Modules" level.
     * This is a child of the Modules node
     */
    private DefaultMutableTreeNode ejb;

    /**
     * The node on the left of the file view, representing Servlets
     * under the "Modules" level.
     * This is a child of the Modules node
     */
    private DefaultMutableTreeNode web;

    /**
     * The node on the left of the file view, representing Java Projects
     * under the "Modules" level.
     * This is a child of the Modules node
     */
    private DefaultMutableTreeNode java;

    /**
     * The node on the left of the file view, representing JSPs
     * under the "Modules" level.
     * This is a child of the Modules node
     */
    private DefaultMutableTreeNode subweb;

    private Text text;

    private Status status = null;

    private JDialog dialog;

    private JPanel dialogPanel;

    private JWindow window;

    private JFrame buildDeployFrame;

    private JFrame helpScreen;

    private int numberOfEjbs;

    private int numberOfWebs;

    private int numberOfJavas;

    /**
     * Only this constructor sets status; the other one leaves it null.
     */
    public Module(JFrame frame, JPanel panel, DynamicTree treePanel, Text text, Status status) {
        this.frame = frame;
        this.panel = panel;
        this.treePanel = treePanel;
        this.text = text;
        this.status = status;
    }

    public Module(JFrame frame, JPanel panel, DynamicTree treePanel, Text text) {
        this.frame = frame;
        this.panel = panel;
        this.treePanel = treePanel;
        this.text = text;
    }

    public void getSettings() {
        System.out.println("Settings...");
        settingsDialog = new SettingsDialog(frame);
        settingsDialog.pack();
        settingsDialog.setVisible(true);

        String jdk = settingsDialog.getJDK();
        String cp = settingsDialog.getClassPath();

        // The settings are printed only when both fields are non-empty.
        if (jdk != null && !jdk.equals("") && cp != null && !cp.equals("")) {
            System.out.println("JDK: '" + jdk + "'");
            System.out.println("CLASSPATH: '" + cp + "'");
        }
    }

    /**
     * Function to create the frame that appears while building or deploying an application.
     * 
     * @param displayString -
     *                String to display asking the user to wait while the
     *                building/deployment occurs, and also be the title of that
     *                displayed window
     */
    public void createFrame(String displayString) {
        // Each call makes a new frame and drops the reference to the previous one without
        // disposing it.
        buildDeployFrame = new JFrame(displayString);

        //Create a panel with grid layout for the icon and the text.
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(0, 1));
        ImageIcon i = new ImageIcon(Module.class.getResource("images/bigiportal.gif"));
        JLabel buildIconLabel = new JLabel(i);
        JLabel buildTextLabel = new JLabel(displayString + "...");
        panel.add(buildIconLabel);
        panel.add(buildTextLabel);
        buildDeployFrame.getContentPane().add(panel);

        buildDeployFrame.pack();

        java.awt.Dimension wd = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame is sized from screen width only, so a 1600x1200 screen gives 400x200 whatever
        // pack() chose.
        buildDeployFrame.setSize(new Dimension(wd.width / 4, wd.width / 8));
        // Centres the frame using the size set just above.
        buildDeployFrame.setLocation(wd.width / 2 - buildDeployFrame.getSize().width / 2, wd.height / 2
                - buildDeployFrame.getSize().height / 2);
        buildDeployFrame.setVisible(true);
    }

    /**
     * Attempt to put an "Under Construction" window of some description while
     * we wait for a build to finish.
     * 
     * @param displayString -
     *                String to display asking the user to wait while the
     *                building occurs
     */
    public void createWindow(String displayString) {
        window = new JWindow();

        JPanel panel = new JPanel();
        ImageIcon i = new ImageIcon(Module.class.getResource("images/bigiportal.gif"));

        System.out.println("Icon =" + i);

        JLabel buildIconLabel = new JLabel(i);

        System.out.println("buildLabel =" + buildIconLabel);

        JLabel buildTextLabel = new JLabel(displayString + "...");

        System.out.println("label =" + buildTextLabel);

        // JPanel uses FlowLayout by default, so these BorderLayout constraints have no effect and
        // the labels sit side by side.
        panel.add(buildIconLabel, BorderLayout.NORTH);
        panel.add(buildTextLabel, BorderLayout.CENTER);
        window.getContentPane().add(panel);

        window.pack();

        java.awt.Dimension wd = Toolkit.getDefaultToolkit().getScreenSize();
        // The window is centred using the size from pack(), so it must be packed before this line.
        window.setLocation(wd.width / 2 - window.getSize().width / 2, wd.height / 2
                - window.getSize().height / 2);
        window.setVisible(true);
    }

    /**
     * Function to create a Modeless Dialog, when needed
     * 
     * @param displayString -
     *                String to display asking the user to wait
     */
    public void createModelessDialog(String displayString) {
        dialog = new JDialog(frame, displayString, false);

        java.awt.Dimension wd = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a 1200-wide screen gives a 200x120 dialog. Nothing is added to it, so only
        // the title shows.
        dialog.setSize(new Dimension(wd.width / 6, wd.width / 10));
        dialog.setLocation(wd.width / 2 - dialog.getSize().width / 2, wd.height / 2
                - dialog.getSize().height / 2);
        // The dialog is modeless, so show() returns at once and the caller keeps running.
        dialog.show();
    }

    /**
     * Function to create a Modal Dialog, when needed (eg. "Under Construction")
     * 
     * @param displayString -
     *                String to display asking the user to wait
     */
    public void createModalDialog(String displayString) {
        // The dialog is modal, so show() below blocks this thread until the dialog is closed.
        dialog = new JDialog(frame, displayString, true);

        // Create a panel with border layout for the icon and the text.
        dialogPanel = new JPanel();
        dialogPanel.setLayout(new BorderLayout());
        JLabel buildLabel = new JLabel(new ImageIcon(Module.class.getResource("images/bigiportal.gif")));
        JLabel label = new JLabel(displayString + "...");
        dialogPanel.add(buildLabel, BorderLayout.NORTH);
        dialogPanel.add(label, BorderLayout.CENTER);

        java.awt.Dimension wd = Toolkit.getDefaultToolkit().getScreenSize();
        dialog.setSize(new Dimension(wd.width / 4, wd.width / 8));
        // The content is added before the location is set, but the size comes from the screen and
        // is fixed before this.
        dialog.getContentPane().add(dialogPanel);
        dialog.setLocation(wd.width / 2 - dialog.getSize().width / 2, wd.height / 2 - dialog.getSize().height
                / 2);
        // This call does not return until the dialog is closed, so anything the caller does after
        // it waits for the user.
        dialog.show();
    }

    /**
     * Sets pointer to file view
     * 
     * @param fileView
     *                The FileTree instance representing the file view
     */
    public void setFileView(FileTree fileView) {
        this.fileView = fileView;
    }

    /**
     * Sets pointer to the node on the left of the file view, representing the "Modules"
     * Children of this are EJBs and Servlets
     * 
     * @param modules
     *                The DefaultMutableTreeNode
     */
    public void setModulesNode(DefaultMutableTreeNode modules) {
        this.modules = modules;
    }

    /**
     * Sets pointer to the node on the left of the file view, representing EJBs
     * under the "Modules" level.
     * This is a child of the Modules node
     * 
     * @param ejb
     *                The DefaultMutableTreeNode
     */
    public void setEjbNode(DefaultMutableTreeNode ejb) {
        this.ejb = ejb;
    }

    /**
     * Sets pointer to the node on the left of the file view, representing Java Projects
     * under the "Modules" level.
     * This is a child of the Modules node
     * 
     * @param java
     *                The DefaultMutableTreeNode
     */
    public void setJavaNode(DefaultMutableTreeNode java) {
        this.java = java;
    }

    /**
     * Sets pointer to the node on the left of the file view, representing Servlets
     * under the "Modules" level.
     * This is a child of the Modules node
     * 
     * @param web
     *                The DefaultMutableTreeNode
     */
    public void setWebNode(DefaultMutableTreeNode web) {
        this.web = web;
    }

    /**
     * Sets pointer to the node on the left of the file view, representing JSPs
     * under the "Modules" level.
     * This is a child of the Modules node
     * 
     * @param subweb
     *                The DefaultMutableTreeNode
     */
    public void setSubWebNode(DefaultMutableTreeNode subweb) {
        this.subweb = subweb;
    }

    /**
     * Sets number of EJBs in a project
     * 
     * @param num
     *                The number of EJBs in a project
     */
    public void setNumberOfEjbs(int num) {
        numberOfEjbs = num;
    }

    /**
     * Sets number of Servlets in a project
     * 
     * @param num
     *                The number of Servlets in a project
     */
    public void setNumberOfWebs(int num) {
        numberOfWebs = num;
    }

    /**
     * Sets number of Java Projects in a project
     * 
     * @param num
     *                The number of Java Projects in a project
     */
    public void setNumberOfJavas(int num) {
        numberOfJavas = num;
    }
}
