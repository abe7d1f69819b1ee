/*
 * Builds a Swing customer-support panel with two tabs: a service-request form and an analysis log
 * filled from the host frame's test list. Submitting checks the two required text fields and turns
 * the form into an XML DOM document. A background thread then sends it to a SOAP web service with
 * the user's e-mail and password, attaching the log text as mediclog.txt plus each listed file,
 * while a ProgressBar runs. The host JFrame is cast to Frame for its test list, current product
 * and pane switching, so it must be one. Log rebuilds run on new threads and are serialized by the
 * synchronized generateAnalysisInfo.
 */
package com.gallerel.imedic.gui;

import com.gallerel.management.tetris.explorer.ExplorerPanel;
import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.gui.util.XMLParserUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;
import com.gallerel.imedic.ws.MailAttachment;
import com.gallerel.imedic.ws.SRInterface;
import com.gallerel.webservices.soap.proxy.WebServiceProxy;
import com.gallerel.webservices.util.DOMUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * A GUI class that presents Customer Support question
 * and issue submission screen for iMedic GUI.
 */
public class CSPane extends JPanel {
  /**
   * Holds the read-only analysis log; submitSR sends its current text as the mediclog.txt
   * attachment, so whatever the tab shows at submit time is what goes out.
   */
  protected JTextArea m_analysisField;
  private JTextField m_subjectField;
  /**
   * Read-only display of the user pane's e-mail; its text is refreshed in populateFromOption, and
   * a click on it switches to the user details pane.
   */
  private JTextField m_loginEmail;
  private JTextArea m_descField;
  JFrame m_frame;
  private JButton m_submitButton;
  private JTextField m_srField;
  /**
   * Created in createSeverityComboBox; the selected label text is written as-is into the
   * ProblemSeverity element.
   */
  private JComboBox m_severity;
  private JComboBox m_type;
  private Thread m_submitThread;
  private boolean m_authFailed;
  /**
   * Replaced on every submit; the submit thread calls finish on whichever instance is stored here
   * when the web call returns.
   */
  ProgressBar m_progressThread;
  /**
   * Supplies the e-mail and password sent with each request and the contact, agreement and site
   * IDs placed in the request document.
   */
  private UserDetailsPane m_userPane;
  private JTabbedPane m_tabbedPane; 
  /**
   * Every element is a java.io.File, because submitSR casts each entry back to File when reading
   * attachments.
   */
  private JList m_attachments;
  
  /**
   * Inside the anonymous listeners below, this refers to the listener, so this field lets them
   * pass the panel as the dialog parent.
   */
  private JPanel m_this;
  
  /**
   * Stores the last directory used by the attachment file chooser.
   */
  private File m_currentDirectory;
  
  /**
   * Class instantiation constructor.
   */
  public CSPane(JFrame frame,UserDetailsPane userPane) { 
    // A null directory makes the first file chooser open at the chooser's default location.
    m_currentDirectory = null;    
    m_frame = frame;
    m_submitThread = null;
    m_userPane = userPane;  
    m_this = this;
    setLayout(new BorderLayout());
    // createMainPane assigns the tab, field and list members, so every other method relies on
    // construction having finished.
    add("Center", createMainPane());
  }
  /**
   * Regenerates the analysis info when the pane is displayed.
   */
  public void setDirtyFlag(){
    // Without a parent the pane is not shown yet, so calls made before it is added to a container
    // do nothing.
    if(this.getParent() != null)
        generateAnalysisInfoOnBG();
  }
  
  /**
   * Selects the first tab, refreshes the analysis info
   * and shows the current login e-mail.
   */
  public void populateFromOption(OptionPane optionPane) {
    // Tab 0 is the service-request tab added first in createMainPane, so this returns the user to
    // the form.
    m_tabbedPane.setSelectedIndex(0);
    generateAnalysisInfoOnBG();
    // Read on the calling thread, while the log rebuild started just before runs on its own
    // thread.
    m_loginEmail.setText(m_userPane.getEmail());
  }
  
  /**
   * This should tell if the login has been completed.
   * @return false if the e-mail or password is blank
   */
  public boolean isLoginCompleted(){
    // Starts true, so a null user pane, e-mail or password counts as completed; only a non-null
    // value that trims to empty gives false, e.g. an e-mail of "  ".
    boolean result=true;
    if( m_userPane != null &&
        m_userPane.getEmail() != null &&
        m_userPane.getPassword() != null){
      if( m_userPane.getEmail().trim().length() < 1 || 
          m_userPane.getPassword().trim().length() < 1){
        result=false;
      }
    }
    return result;
  }

  /**
   * Creates the main panel of the customer support screen.
   */
  private Component createMainPane() {  
    // The form fills the centre and the submit button row sits below it.
    JPanel submitPane = new JPanel(new BorderLayout());
    submitPane.setBorder(BorderFactory.createEmptyBorder(10,2,2,2));
    submitPane.add("Center",createReportPane());
    submitPane.add("South",createButtonPane());

    // The explorer panel supplies the title and layout; only the right component of its split pane
    // is returned and added to this panel.
    ExplorerPanel explorerPane = new ExplorerPanel();
    explorerPane.setDetailsTitle(Constants.RESOURCE.getString("func.cs"));
    ((JLabel)explorerPane.getStatusBar()).setText("");
    
    //tabbed PANE
    m_tabbedPane = new JTabbedPane();
    // The tab order matters: populateFromOption selects index 0, which must stay the
    // service-request tab.
    m_tabbedPane.addTab(Constants.RESOURCE.getString("cs.sr"), submitPane);
    m_tabbedPane.addTab(Constants.RESOURCE.getString("cs.alog"), createAnalysisLogPane());
    explorerPane.setDetailsPane(m_tabbedPane);
    
    return explorerPane.getSplitPane().getRightComponent();
  }

  /**
   * Creates the service request layout for user to send
   * the feedback to iMedic support engineers.
   */
  private JPanel createReportPane() {
    // Stacks the login row, a 10-pixel gap and the bordered request-details box vertically.
    JPanel reportPane = new JPanel();
    reportPane.setLayout(new BoxLayout(reportPane, BoxLayout.Y_AXIS));
    reportPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    
    JLabel tLabel;

    //User info 
     
      tLabel = new JLabel(Constants.RESOURCE.getString("cs.label.support.login"));
      tLabel.setHorizontalAlignment(JLabel.RIGHT);
      m_loginEmail= new JTextField();
      m_loginEmail.setEditable(false);
      m_loginEmail.setBackground(Constants.lightGray);
      // The field cannot be edited, so clicking it sends the user to the user details pane, where
      // the credentials are held.
      m_loginEmail.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
           switch2UserPane();
        }
      });
      m_loginEmail.setToolTipText(Constants.RESOURCE.getString("cs.label.support.login.tooltip"));
      reportPane.add(GUIUtils.createFieldPane(tLabel, m_loginEmail, 137, 150));
    
    reportPane.add(Box.createRigidArea(new Dimension(1, 10)));
    
    //SR info
     JPanel srDetailPane = new JPanel(); 
     srDetailPane.setLayout(new BoxLayout(srDetailPane,BoxLayout.Y_AXIS));
     srDetailPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(5, 5, 5, 5))); 
    
      // The seven labels come from the resource bundle, and the chosen label text is sent verbatim
      // as ProblemType.
      String[] typeChoices = { Constants.RESOURCE.getString("cs.label.problem.type.1"),
           Constants.RESOURCE.getString("cs.label.problem.type.2"), 
           Constants.RESOURCE.getString("cs.label.problem.type.3"),
           Constants.RESOURCE.getString("cs.label.problem.type.4"),
           Constants.RESOURCE.getString("cs.label.problem.type.5"),
           Constants.RESOURCE.getString("cs.label.problem.type.6"),
           Constants.RESOURCE.getString("cs.label.problem.type.7") };
      
      m_type = new JComboBox(typeChoices);
      tLabel = new JLabel(Constants.RESOURCE.getString("cs.label.problem.type"));
      tLabel.setHorizontalAlignment(JLabel.RIGHT);
      srDetailPane.add(GUIUtils.createFieldPane(tLabel, m_type, 130, 210)); 
      srDetailPane.add(Box.createRigidArea(new Dimension(1, 2)));
      
      tLabel = new JLabel(Constants.RESOURCE.getString("cs.label.severity"));
      tLabel.setHorizontalAlignment(JLabel.RIGHT);
      srDetailPane.add(GUIUtils.createFieldPane(tLabel,
    		  createSeverityComboBox(), 130, 370)); 
      srDetailPane.add(Box.createRigidArea(new Dimension(1, 2)));
      
      tLabel = new JLabel(Constants.RESOURCE.getString("cs.sr.no"));
      tLabel.setHorizontalAlignment(JLabel.RIGHT);
      srDetailPane.add(GUIUtils.createFieldPane(tLabel,
    		  createSRPane(), 130, 370)); 
      srDetailPane.add(Box.createRigidArea(new Dimension(1, 2)));
      
      // The "* " prefix and red text mark the synopsis and description, the two fields isComplete
      // requires.
      tLabel = new JLabel("* "+Constants.RESOURCE.getString("cs.label.synopsis"));
      tLabel.setHorizontalAlignment(JLabel.RIGHT);
      tLabel.setForeground(Color.red);
      m_subjectField = new JTextField("");
      srDetailPane.add(GUIUtils.createFieldPane(tLabel,m_subjectField, 130, 370)); 
      srDetailPane.add(Box.createRigidArea(new Dimension(1, 2)));
      
      
      tLabel = new JLabel("* "+Constants.RESOURCE.getString("cs.label.problem.desc"));
      tLabel.setHorizontalAlignment(JLabel.RIGHT); 
      tLabel.setForeground(Color.red);
      tLabel.setAlignmentY(Component.TOP_ALIGNMENT);
      m_descField = new JTextArea("");
      m_descField.setLineWrap(true);
      m_descField.setWrapStyleWord(true);
      JScrollPane scroller = new JScrollPane(m_descField);
      scroller.setPreferredSize(new Dimension(200, 1024));
      scroller.setAlignmentY(Component.TOP_ALIGNMENT);
      srDetailPane.add(GUIUtils.createFieldPane(tLabel,scroller, 130, 370)); 
      srDetailPane.add(Box.createRigidArea(new Dimension(1, 2)));
          
        tLabel = new JLabel(Constants.RESOURCE.getString("cs.label.attachment"));
        tLabel.setHorizontalAlignment(JLabel.RIGHT); 
        tLabel.setAlignmentY(Component.TOP_ALIGNMENT);
        srDetailPane.add(GUIUtils.createFieldPane(tLabel,
        		createAttachmentPane(), 130, 370)); 
        
      tLabel = new JLabel(Constants.RESOURCE.getString("cs.label.note"));
      tLabel.setForeground(Color.red);
      srDetailPane.add(Box.createRigidArea(new Dimension(1, 10)));
      srDetailPane.add(GUIUtils.createFieldPane(new JLabel(),
    		  tLabel, 130, 370)); 
    reportPane.add(srDetailPane);
    
    return reportPane;
  }
  
  /**
   * Lays out the attachment list and its button column side by side.
   */
  private JPanel createAttachmentPane(){
    JPanel attachPane = new JPanel();
    attachPane.setLayout(new BoxLayout(attachPane, BoxLayout.X_AXIS)); 
    m_attachments = new JList();
    m_attachments.setBackground(Constants.lightGray);
    
    JScrollPane scroller = new JScrollPane(m_attachments);
    scroller.setPreferredSize(new Dimension(400, 150));
    scroller.setAlignmentY(Component.CENTER_ALIGNMENT);
    attachPane.add(scroller);
    attachPane.add(createAttachmentButtonPane());
    attachPane.setAlignmentY(Component.TOP_ALIGNMENT);
    return attachPane;
    
  }
  
  /**
   * Builds the Add, Remove and Remove All buttons, each of which replaces the list's data with a
   * new Vector.
   */
  private JPanel createAttachmentButtonPane() {

    JButton addButton = new JButton(
        new StringBuffer()
            .append(Constants.RESOURCE.getString("button.add"))
            .append("...").toString());
    addButton.setMnemonic(Constants.RESOURCE
        .getString("button.add.mnemonic").charAt(0));
    addButton.setToolTipText(Constants.RESOURCE
        .getString("button.add.tooltip"));
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){        
        // Opens in the directory remembered from the previous use of the chooser.
        JFileChooser fileChooser = new JFileChooser(m_currentDirectory);
        fileChooser.
                setDialogTitle(new StringBuffer()
                .append(Constants.RESOURCE.getString("button.add.tooltip"))
                .append("...").toString());
        int returnVal = fileChooser.showOpenDialog(m_this);

        // The directory is remembered before the result is checked, so it is kept even when the
        // dialog is cancelled.
        m_currentDirectory = fileChooser.getCurrentDirectory();
        if (returnVal == JFileChooser.APPROVE_OPTION) {
          
          File file =fileChooser.getSelectedFile();
          // A name typed into the chooser may not refer to an existing file, so such a choice is
          // rejected with an error dialog.
          if (!file.exists()){
            JOptionPane.showMessageDialog(m_this, 
                    Constants.RESOURCE.getString("cs.attachment.invalid.message"),
                    Constants.RESOURCE.getString("cs.attachment.invalid.title"),
                    JOptionPane.OK_OPTION, GUIImages.ERROR_ICON);  
            return;
          }
          
          // The limit is in bytes and applies to each file on its own: a 1,024,000-byte file is
          // accepted, while a 1,024,001-byte file is rejected.
          long MAX_LENGTH = 1024000;
          if (file.length() > MAX_LENGTH){
            JOptionPane.showMessageDialog(m_this,
                    new StringBuffer()
                        .append(
                                Constants.RESOURCE
                                        .getString("cs.attachment.large.message.1"))
                        .append("\n")
                        .append(Constants.RESOURCE
                                .getString("cs.attachment.large.message.2"))
                        .toString(),
                    Constants.RESOURCE.getString("cs.attachment.large.title"),
                    JOptionPane.OK_OPTION, GUIImages.ERROR_ICON);
            return;
          }
          
          // The model is copied into a new Vector because setListData replaces the whole model.
          // contains uses File.equals, so choosing the same path twice leaves the list unchanged.
          ListModel listModel = m_attachments.getModel();
          Vector newList = new Vector();
          for (int i = 0; i < listModel.getSize(); i++) {
            newList.addElement(listModel.getElementAt(i));
          }
          if (!newList.contains(fileChooser.getSelectedFile())) {
            newList.addElement(fileChooser.getSelectedFile());
            m_attachments.setListData(newList);
          }                
        }
      }
    });
    
    JButton removeButton = new JButton(Constants.RESOURCE
        .getString("button.remove")); 
    removeButton.setMnemonic(Constants.RESOURCE.getString(
                    "button.remove.mnemonic").charAt(0));
    removeButton.setToolTipText(
          Constants.RESOURCE.getString("button.remove.tooltip"));
    removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // getSelectedIndices returns ascending indices, so one pointer walks them in step with the
        // rows. For example, with 4 rows and selections [1, 3], rows 0 and 2 are kept. With no
        // selection every row is copied back.
        int[] selections = m_attachments.getSelectedIndices();
        ListModel listModel = m_attachments.getModel();
        Vector newList = new Vector();
        int rmIndex = 0;
        for (int i = 0; i < listModel.getSize(); i++) {
          if (rmIndex < selections.length
              && i == selections[rmIndex]) {
            rmIndex++;
          } else {
            newList.addElement(listModel.getElementAt(i));
          }
        }
        m_attachments.setListData(newList);
      }
    });

    JButton removeAllButton = new JButton(Constants.RESOURCE
        .getString("button.removeall"));
    removeAllButton.setMnemonic(Constants.RESOURCE.getString(
                    "button.removeall.mnemonic").charAt(0));
    removeAllButton.setToolTipText(
          Constants.RESOURCE.getString("button.removeall.tooltip"));
    removeAllButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // An empty Vector clears the list.
        m_attachments.setListData(new Vector());
      }
    });

    GUIUtils.resizeButton(removeAllButton, removeButton);
    GUIUtils.resizeButton(removeAllButton, addButton);

    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.Y_AXIS));
    buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    buttonPane.add(Box.createRigidArea(new Dimension(1, 5)));
    buttonPane.add(addButton);
    buttonPane.add(Box.createRigidArea(new Dimension(1, 5)));
    buttonPane.add(removeButton);
    buttonPane.add(Box.createRigidArea(new Dimension(1, 5)));
    buttonPane.add(removeAllButton);
    buttonPane.add(Box.createRigidArea(new Dimension(1, 10)));
    buttonPane.setAlignmentY(Component.CENTER_ALIGNMENT);
    return buttonPane;
  }
  
  /**
   * Create the panel to provide SR input
   */
  private JPanel createSRPane() {
    // Free-text request number; it is escaped into SrNumber, and a blank value yields an empty
    // element.
    m_srField = new JTextField("");
    m_srField
        .setPreferredSize(new Dimension(100, m_srField
            .getPreferredSize().height));
    m_srField.setToolTipText(Constants.RESOURCE
        .getString("cs.sr.no.tooltip"));

    JPanel srPanel = new JPanel(new BorderLayout(5, 0));
    srPanel.add("West", m_srField);
    JLabel label = new JLabel(Constants.RESOURCE
        .getString("cs.sr.no.note"));
    label.setForeground(Color.gray);
    srPanel.add("Center", label);
    return srPanel;
  }  

  /**
   * Creates the severity combo box for user to select.
   * 
   * @return a panel that contains the severity combo box and its description.
   */
  private JPanel createSeverityComboBox() {
    // Creates the severity selector and description
    final String[] severityList = { Constants.RESOURCE.getString("cs.label.severity.1"),
        Constants.RESOURCE.getString("cs.label.severity.2"), 
        Constants.RESOURCE.getString("cs.label.severity.3"),
        Constants.RESOURCE.getString("cs.label.severity.4") };

    final String[] severityDesc = {
        Constants.RESOURCE.getString("cs.label.severity.1.desc"),
        Constants.RESOURCE.getString("cs.label.severity.2.desc"), 
        Constants.RESOURCE.getString("cs.label.severity.3.desc"),
        Constants.RESOURCE.getString("cs.label.severity.4.desc") };

    // Each time a popup row is drawn as selected, the list's tooltip becomes that severity's
    // description. The index >= 0 test skips the combo's own display cell, which is rendered with
    // index -1 and would overrun the array.
    DefaultListCellRenderer severityRenderer = new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list,
          Object value, int index, boolean isSelected,
          boolean cellHasFocus) {
        if (index >= 0 && isSelected) {
          list.setToolTipText(severityDesc[index]);
        }
        return super.getListCellRendererComponent(list, value, index,
            isSelected, cellHasFocus);
      }
    };

    m_severity = new JComboBox(severityList);
    m_severity.setRenderer(severityRenderer);
    // The fourth entry (index 3) is preselected, and the description label below starts at
    // severityDesc[3] to match, because the action listener only runs on a later selection.
    m_severity.setSelectedIndex(3);
    m_severity.setPreferredSize(new Dimension(100, m_severity
        .getPreferredSize().height));

    final JLabel severityLabel = new JLabel(severityDesc[3]);
    severityLabel.setForeground(Color.gray);

    m_severity.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The description label follows the combo's selected index into the parallel severityDesc
        // array.
        severityLabel.setText(severityDesc[m_severity
            .getSelectedIndex()]);
      }
    });

    JPanel severityPanel = new JPanel(new BorderLayout(5, 0));
    severityPanel.add("West", m_severity);
    severityPanel.add("Center", severityLabel);

    return severityPanel;
  }

  /**
   * Create the analysis log pane that display the test result information.
   */
  private JPanel createAnalysisLogPane() {
    // Create Analysis information panel
    JPanel analysisPane = new JPanel(new BorderLayout());

    // Not editable; it is filled only by generateAnalysisInfo and then sent as the log attachment.
    m_analysisField = new JTextArea("");
    m_analysisField.setLineWrap(true);
    m_analysisField.setWrapStyleWord(true);
    m_analysisField.setEditable(false);
    m_analysisField.setBackground(new Color(230, 230, 230));

    m_analysisField.setBorder(BorderFactory.createEtchedBorder());

    analysisPane.add("Center", new JScrollPane(m_analysisField));

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,
        10, 10));

    // Create Analysis info collector button
    JButton collectButton;

    collectButton = new JButton(Constants.RESOURCE.getString("button.gen.diag"));
    collectButton.setMnemonic(Constants.RESOURCE.getString(
        "button.gen.diag.mnemonic").charAt(0));
    collectButton.setToolTipText(Constants.RESOURCE.getString(
        "button.gen.diag.tooltip"));
    // Rebuilds the log on demand, on a background thread like the other triggers.
    collectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        generateAnalysisInfoOnBG();
      }
    });
    
    buttonPanel.add(collectButton);
    analysisPane.add("South", buttonPanel);
    return analysisPane;
  }

  /**
   * Process the analysis in background including UI update.
   */
  private void generateAnalysisInfoOnBG() {
    // Each call starts a new plain thread, not the event thread. Overlapping requests queue on the
    // synchronized generateAnalysisInfo, and each one clears and rebuilds the whole text.
    new Thread(){
      public void run(){
        generateAnalysisInfo();
      }
    }.start();
  }

  /**
   * Collects the results of the tests into the analysis log.
   */
  final synchronized void generateAnalysisInfo() {
    // The frame's cursor is saved here and restored after the loop, with a wait cursor in between.
    Cursor originalCursor = m_frame.getCursor();
    m_frame.setCursor(Constants.WAIT_CURSOR);
    m_analysisField.setText("");
    GUIUtils.sleep(200);
    // Get the test enabled table from the GUI
    Hashtable testEnabledTable = ((Frame)m_frame).getTestEnabledTable();

    // Get a list of the tests
    Vector testList = ((Frame)m_frame).getTestList();

    // Iterate through the test list and print the name and results
    for (int i = 0; i < testList.size(); i++) {
      // Entries that are not AbstractTestClass instances are skipped.
      Object testObj = testList.elementAt(i);

      if (!(testObj instanceof AbstractTestClass)) {
        continue;
      } else if (!((AbstractTestClass)testObj).getRequireTextArea()) {
        // Tests that need no text area are always listed; when a test's status is 3, runTest is
        // called first so the output appended reflects a fresh run.
        AbstractTestClass basicCheck = (AbstractTestClass)testObj;
        if (basicCheck.getStatus() == 3) {
            basicCheck.runTest();
        }
        m_analysisField.append(new StringBuffer()
            .append(basicCheck.toString())
            .append(" - ")
            .append(Constants.RESOURCE.getString("ep.teststatus"))
            .append(": ")
            .append(basicCheck.getStatusString()).append("\n")
            .append(basicCheck.getOutput()).append("\n-----\n")
            .toString());

      } else {
        // Tests that need a text area are listed only when their entry in the enabled table is
        // true and their status is not 3, and their text-area contents are appended as the test
        // log.
        Boolean runnableStatus = (Boolean)testEnabledTable.get(testObj);
        AbstractTestClass advCheck  = (AbstractTestClass)testObj;
        if (runnableStatus && advCheck.getStatus() != 3) {
          m_analysisField.append(new StringBuffer()
              .append(advCheck.toString())
              .append(" - ")
              .append(Constants.RESOURCE.getString("ep.teststatus"))
              .append(": ")
              .append(advCheck.getStatusString()).append("\n")
              .append(advCheck.getOutput()).append("\n\n")
              .append(Constants.RESOURCE.getString("ep.testlog"))
              .append(":\n").append(advCheck.getTextArea().getText())
              .append("\n-----\n").toString());
        }
      }
    }
    // Moving the caret to 0 scrolls the view back to the top of the rebuilt log.
    m_analysisField.setCaretPosition(0);
    m_frame.setCursor(originalCursor);
  }
  /**
   * Right-aligned row holding the single submit button.
   */
  private JPanel createButtonPane() {
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,
        10, 10));
    m_submitButton = new JButton(
          Constants.RESOURCE.getString("button.submit.sr"));
    m_submitButton.setMnemonic(Constants.RESOURCE.getString(
        "button.submit.sr.mnemonic").charAt(0));
    m_submitButton.setToolTipText(
          Constants.RESOURCE.getString("button.submit.sr.tooltip"));
    m_submitButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        submitReport();
      }
    });
    buttonPane.add(m_submitButton);
    return buttonPane;
  }
  
  /**
   * Checks that the synopsis and description fields are not blank.
   */
  private boolean 
  isComplete(){
    // Text is trimmed, so a synopsis or description made only of spaces counts as blank.
    boolean result = true;
    if( m_subjectField.getText().trim().length() < 1
        || m_descField.getText().trim().length() < 1 ){
        result = false;
    }             
    return result;
  }
  /**
   * This is to collect SR info and submit them to the server
   */
  private void submitReport(){

    // Checks whether some fields are blank
    if (!isComplete()) {
      // The three message lines are joined with newlines into one error dialog, and submission
      // stops.
      JOptionPane.showMessageDialog(m_frame, new StringBuffer().append(
                Constants.RESOURCE
                        .getString("cs.error.incomplete.message.1"))
                .append("\n").append(
                        Constants.RESOURCE
                                .getString("cs.error.incomplete.message.2"))
                .append("\n").append(
                        Constants.RESOURCE
                                .getString("cs.error.incomplete.message.3"))
                .toString(), Constants.RESOURCE
              .getString("cs.error.incomplete.title"),
              JOptionPane.OK_OPTION, GUIImages.ERROR_ICON);
      return;
    }

    try {
      // The document is built on the calling thread before the worker starts, so the form fields
      // are read here. If this throws, no thread or progress display is started.
      final Document doc = formReportDoc();
    
      // Associate with the submit thread
      Thread submitThread = new Thread() {
        public void run(){
          String errorMessage = null;
          try {
            // The frame is disabled during the web call. Exceptions are caught below, so it is
            // re-enabled on both success and failure.
            m_frame.setEnabled(false);
            // Submit SR
            errorMessage = submitSR(doc);
          }catch (Exception ex) {
              // Any exception from the call becomes the error text shown to the user, prefixed by
              // the bundle's web-service message.
              errorMessage = new StringBuffer().append(
              Constants.RESOURCE
                              .getString("cs.ws.exception"))
                      .append("\n").append(ex).toString();
          }
         
          m_frame.setEnabled(true);
          
          // Tell the user whether the submission succeeded
          if (m_progressThread != null)
              m_progressThread.finish();

          // A null message means submitSR saw the success description.
          if (errorMessage == null) {
              JOptionPane.showMessageDialog(
                      m_frame,
                      Constants.RESOURCE
                              .getString("cs.sr.success.message"),
                      Constants.RESOURCE.getString("cs.sr.success.title"),
                      JOptionPane.OK_OPTION, GUIImages.INFO_ICON);
          } else {
              JOptionPane.showMessageDialog(m_frame, new StringBuffer()
                  .append(
                          Constants.RESOURCE
                                  .getString("cs.sr.submiterror.message.1"))
                  .append(":\n").append("    ").append(errorMessage)
                  .append("\n\n").append(
                          Constants.RESOURCE
                                  .getString("cs.sr.submiterror.message.2"))
                  .toString(), Constants.RESOURCE.getString("cs.sr.submiterror.title"),
                  JOptionPane.OK_OPTION, GUIImages.ERROR_ICON);
              // Every failure, including exceptions, ends by switching to the user details pane
              // after the error dialog.
              switch2UserPane();
          }
        }
      };
      //The showmessage that submitThread started
      m_progressThread = new ProgressBar(
          m_frame, Constants.RESOURCE
                  .getString("cs.sr.submit.message"),
                  submitThread,true);
      m_progressThread.start();
      
      // Start
      submitThread.start();
    } catch (Exception ex) {
      // Exceptions here come from building the request document; they are only printed, and the
      // user sees no dialog.
      ex.printStackTrace();
    }  
  }

  /**
   * Submits the service request with its attachments through the web service.
   * @return an error message, or null if the submission succeeded
   */
  final String submitSR(Document doc) throws Exception {
    //Get the WSDL path from resource
    String wsdlPath = GUIUtils.getConstProp("WSDL.srService");
    //Create the userdefinedDateContentHandler
    HashMap userDefinedDataContentHandler = new HashMap();
    //Creat the proxy
    Object proxy = WebServiceProxy.getProxy("srService",
                                            "srPort",
                                            srInterfaceClass == null ? srInterfaceClass = loadClass("com.gallerel.imedic.ws.SRInterface") : srInterfaceClass,
                                            wsdlPath,
                                            false,
                                            null,
                                            userDefinedDataContentHandler);
    // The proxy is cast to SRInterface. The interface Class passed to getProxy is loaded on first
    // use and cached in srInterfaceClass by the conditional assignment in that call.
    SRInterface impl = (SRInterface)proxy;
    //Prepare attachments
    MailAttachment medicLog = new MailAttachment();
    // The analysis log is always the first attachment, encoded with the platform default charset.
    medicLog.setFilename("mediclog.txt");
    medicLog.setData(m_analysisField.getText().getBytes());
            
    // The log entry goes in before the loop, so the attachment array holds the log followed by the
    // listed files in list order.
    Vector attachmentList = new Vector();
    attachmentList.addElement(medicLog);
    
    ListModel listModel = m_attachments.getModel();
    for (int i = 0; i < listModel.getSize(); i++) {
      //Ignore all errors
      try {
        // Each file is read fully into an array sized by its length. A file that fails here, for
        // example because it was deleted after being chosen, is skipped, and the rest are still
        // sent.
        File file = (File)listModel.getElementAt(i);
        byte[] data = new byte[(int)file.length()];
        DataInputStream in = new DataInputStream(
                                                 new FileInputStream(file));
        in.readFully(data);
        in.close();
        MailAttachment attachment = new MailAttachment();
        attachment.setFilename(file.getName());
        attachment.setData(data);
        attachmentList.addElement(attachment);
      } catch (Exception ex) {
      }
    }
    // The Vector is copied into a typed array because the service call takes MailAttachment[].
    MailAttachment[] attachments = new MailAttachment[attachmentList
          .size()];
    attachmentList.copyInto(attachments);
    //SUBMIT SERVICE
    Document result = impl.submitServiceRequestAttachments(doc, m_userPane.getEmail(), 
        													m_userPane.getPassword(), 
        													attachments);
    
    // The response document is serialized so its text can be searched by tag name.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    
    DOMUtils.xmlDocumentToOutputStream(result, bos);
   
    // The bytes are decoded with the platform default charset.
    String contents = new String(bos.toByteArray());
    
    //Look for "WS_LOGGED_IN_OK";
    String resultDesc = (String)XMLParserUtils.getValuesByTag(contents,"Description").firstElement();
    // Only the first Description element is checked: WS_LOGGED_IN_OK gives null,
    // WS_INVALID_PASSWORD gives the password message, and any other value gives the e-mail message
    // and is printed. If no Description exists, firstElement throws NoSuchElementException, which
    // the submit thread reports as an exception message.
    String errorMessage = null;
    if(!resultDesc.equalsIgnoreCase("WS_LOGGED_IN_OK")){
      if(resultDesc.equalsIgnoreCase("WS_INVALID_PASSWORD")){
        errorMessage = Constants.RESOURCE.getString("cs.ws.invalid.password");
      }else{
      errorMessage = Constants.RESOURCE.getString("cs.ws.email.nonexist");
      //TEST PRINT OUT
    	  System.out.println("\nEmail Nonexist error : \n"+resultDesc);
      }
    }
    // Null means success; any other value is the text the submit thread shows in its error dialog.
    return errorMessage;
  }
  /**
   * Builds the service request message as a DOM document.
   * @return the parsed request document
   */
  private Document formReportDoc()throws Exception {
    // The request is written as XML text and then parsed back into a DOM document. User-entered
    // fields and user-pane IDs go through escapeXml first.
    StringBuffer messageBuffer = new StringBuffer();
    messageBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    messageBuffer.append("<Message>\n");
    messageBuffer.append("  <Id>\n");
    messageBuffer.append(new StringBuffer()
                            .append("    <ContactId>")
                            .append(escapeXml(m_userPane.getContactID()))
														.append("</ContactId>\n").toString());
    messageBuffer.append(new StringBuffer()
                            .append("   <AgreementNumber>")
                            .append(escapeXml(m_userPane.getAgreement()))
                            .append("</AgreementNumber>\n").toString());
    messageBuffer.append(new StringBuffer()
                            .append("   <SiteId>")
                            .append(escapeXml(m_userPane.getSiteID()))
                            .append("</SiteId>\n").toString());
    messageBuffer.append("  </Id>\n");

    messageBuffer.append(new StringBuffer().append("  <SrNumber>")
              .append(escapeXml(m_srField.getText())).append("</SrNumber>\n")
              .toString());
    
    messageBuffer.append(new StringBuffer().append("  <ProductName>")
              .append(((Frame)m_frame).getCurrentProduct())
              .append("</ProductName>\n").toString());
    
    // ProductVersion is fixed text; the product is identified only through ProductName.
    messageBuffer.append( "  <ProductVersion> see product name </ProductVersion>\n");
    //OS
    messageBuffer.append(new StringBuffer().append("  <OSVersion>")
              .append(System.getProperty("os.name"))
              .append(" ")
              .append(System.getProperty("os.arch"))
              .append(" ")
              .append(System.getProperty("os.version"))
              .append("</OSVersion>\n").toString());
    // Java Version
    messageBuffer.append(new StringBuffer().append("  <CompilerVersion>")
              .append(System.getProperty("java.version"))
              .append("</CompilerVersion>\n").toString());
    
    messageBuffer.append(new StringBuffer().append("  <ProblemType>")
              .append(m_type.getSelectedItem())
              .append("</ProblemType>\n").toString());
    
    messageBuffer.append(new StringBuffer().append("  <ProblemSeverity>")
              .append(m_severity.getSelectedItem())
              .append("</ProblemSeverity>\n").toString());
                    
    messageBuffer.append(new StringBuffer().append("  <ProblemSynopsis>")
              .append(escapeXml(m_subjectField.getText()))
              .append("</ProblemSynopsis>\n").toString());
    
    messageBuffer.append(new StringBuffer().append("  <Description>")
              .append(escapeXml(m_descField.getText()))
              .append("</Description>\n").toString());
    
    messageBuffer.append("</Message>\n");   
    //Turn the string buffer into a document
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 

    DocumentBuilder db = dbf.newDocumentBuilder();

    // The text is encoded as UTF-8 to match the prolog's declaration. Text that does not parse
    // makes this method throw, and submitReport prints the exception.
    Document doc = db.parse(new ByteArrayInputStream(messageBuffer.toString().getBytes("UTF-8")));
    
    return doc;
  }

  /**
   * Escapes XML markup characters so user text stays element content.
   */
  private static String escapeXml(Object value) {
    // String.valueOf turns a null value into the text "null". For example, "a<b & c" becomes
    // "a&lt;b &amp; c"; quotes are left as they are, which is valid in element content.
    String text = String.valueOf(value);
    StringBuffer escaped = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
  
  /**
   * Switches the frame to the user details pane.
   */
  final void switch2UserPane() {
    ((Frame)m_frame).switch2UserPane();
  }

  /**
   * Null until the first submission; it then holds the loaded SRInterface class for later calls.
   */
  static Class srInterfaceClass;

  static Class 
  loadClass(String className){
    try{
      // A missing class is rethrown as NoClassDefFoundError, an Error, so the catch (Exception) in
      // the submit thread does not catch it.
      return Class.forName(className);
    }catch (ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
