/*
 * Builds a two-column Swing panel for publishing a registry service: the left page holds a web
 * services container selector above a tree, and the right page shows the selected service's name,
 * description, key, providing organization and access URI above a Publish button. Every child
 * component is built lazily by its own getter, which creates it on first call, caches it in its
 * field and returns the cached instance afterward, so the whole component tree grows from getters
 * calling getters, starting in initialize. Only the no-argument constructor runs initialize. At
 * run time the panel reacts to RegistryToolEvent notifications: notify sends clear events to
 * clear, focus-on-service events to refetch, which reads the JAXR Service and fills the properties
 * panel and parent label, and all other non-action events to clear. setInterface supplies the
 * RegistryOperationsUI and the JAXRClient taken from it.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.common.swing.components.JTextFieldASCII;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;

/**
 * Service Publisher form
 *
 */

public class ServicePublisher extends JPanel
                              implements RegistryOperationsUIListener {

  /**
   * Taken from the interface passed to setInterface, so it is null until that method has run.
   */
  protected JAXRClient client_;
  /**
   * Supplied by setInterface, which reads its JAXR client straight away.
   */
  protected RegistryOperationsUI ui_;
  /**
   * Holds the last event that got past notify's clear and action-event checks; clear and action
   * events leave it unchanged.
   */
  protected RegistryToolEvent currentEvent_;
  /**
   * Providing organization of the service last shown; setParentOrganization sets it, refetch
   * resets it to null when the service has none, and clear does not touch it.
   */
  protected Organization parentOrganization_;



  /**
   * These component fields start null and are filled on the first call of their matching getters,
   * which return the cached instance from then on.
   */
  private JPanel ivjDecor = null;
  private JPanel ivjDeployedServicesPage = null;
  private JScrollPane ivjDeployedServicesScrollPane = null;
  private JTree ivjDeployedServiceTree = null;
  private JLabel ivjJLabel1 = null;
  private JPanel ivjJPanel3 = null;
  private JPanel ivjJPanel5 = null;
  private JPanel ivjServerLocationPanel = null;
  private GridLayout ivjServerLocationPanelGridLayout = null;
  private JPanel ivjServiceEditPage = null;

  private GridLayout ivjServicePublisherGridLayout = null;
  private JComboBox ivjWebServicesContainerURLComboBox = null;
  private JLabel ivjJLabel2 = null;
  private JLabel ivjParentServiceLabel = null;
  private JPanel ivjBody = null;
  private JPanel ivjBottom = null;
  private RegistryObjectPropertiesPanel ivjPropertiesPanel = null;
  private JButton ivjPublishButton = null;
  private JPanel ivjServiceEditTop = null;
  private javax.swing.BoxLayout ivjServiceEditTopBoxLayout = null;
  private JLabel ivjJLabel11 = null;
  private JPanel ivjJPanel1 = null;
  private JPanel ivjParentContainerPanel = null;
  private JLabel ivjParentLabel = null;	// parent owner name
  private JTextField ivjAccessURIValue = null;
  private JPanel ivjAccessURLPanel = null;
  private JLabel ivjJLabel21 = null;


  /**
   * ServicePublisher constructor comment.
   */
  public ServicePublisher() {
    super();
    // initialize builds and adds both pages; the other constructors skip this call.
    initialize();
  }

  /**
   * ServicePublisher constructor comment.
   * @param layout java.awt.LayoutManager
   */
  public ServicePublisher(java.awt.LayoutManager layout) {
    // Does not call initialize, so no child components are built or added.
    super(layout);
  }

  /**
   * ServicePublisher constructor comment.
   * @param layout java.awt.LayoutManager
   * @param isDoubleBuffered boolean
   */
  public ServicePublisher(java
    .awt.LayoutManager layout, boolean isDoubleBuffered) {
    // Also skips initialize; the panel gets only the given layout and buffering flag.
    super(layout, isDoubleBuffered);
  }

  /**
   * ServicePublisher constructor comment.
   * @param isDoubleBuffered boolean
   */
  public ServicePublisher(boolean isDoubleBuffered) {
    // Also skips initialize, leaving the panel empty apart from its buffering setting.
    super(isDoubleBuffered);
  }

  /**
   * Empties only the three text fields of the properties panel; the parent organization label,
   * parentOrganization_ and the access URI field keep their values. getPropertiesPanel builds the
   * panel if needed, so this works even before the form is shown, and any exception is printed and
   * swallowed.
   */
  public void clear() {
    try {
      getPropertiesPanel().setDescription("");
      getPropertiesPanel().setName("");
      getPropertiesPanel().setKey("");
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Return the AccessURIValue property value.
   * @return JTextField
   */
  private JTextField getAccessURIValue() {
    if (ivjAccessURIValue == null) {
      try {
        // A JTextFieldASCII from the shared components package is used, but callers see it only
        // through the JTextField type.
        ivjAccessURIValue = new JTextFieldASCII();
        ivjAccessURIValue.setName("AccessURIValue");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAccessURIValue;
  }

  /**
   * Return the AccessURLPanel property value.
   * @return JPanel
   */
  private JPanel getAccessURLPanel() {
    if (ivjAccessURLPanel == null) {
      try {
        ivjAccessURLPanel = new JPanel();
        ivjAccessURLPanel.setName("AccessURLPanel");
        ivjAccessURLPanel.setLayout(new BorderLayout());
        // Calling getAccessURLPanel here does not recurse because the field was assigned above, so
        // the cached panel comes back; the label takes the West edge and the text field stretches
        // across the Center.
        getAccessURLPanel().add(getJLabel21(), "West");
        getAccessURLPanel().add(getAccessURIValue(), "Center");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAccessURLPanel;
  }

  /**
   * Return the Body property value.
   * @return JPanel
   */
  private JPanel getBody() {
    if (ivjBody == null) {
      try {
        ivjBody = new JPanel();
        ivjBody.setName("Body");
        ivjBody.setOpaque(false);
        ivjBody.setLayout(new GridBagLayout());

        // The body is one column of rows: parent organization at row 0, properties panel spanning
        // rows 1 to 4, access URI at row 6 and the filler JPanel1 at row 7; row 5 holds nothing,
        // so GridBagLayout gives it no height.
        GridBagConstraints constraintsParentContainerPanel =
          new GridBagConstraints();
        constraintsParentContainerPanel.gridx = 0;
        constraintsParentContainerPanel.gridy = 0;
        constraintsParentContainerPanel.fill = GridBagConstraints.HORIZONTAL;
        constraintsParentContainerPanel.anchor = GridBagConstraints.NORTHWEST;
        // The Double is unboxed into the double weight field; every child gets weight 1.0 in both
        // directions, so spare width and height are shared among the rows instead of collecting at
        // one edge.
        constraintsParentContainerPanel.weightx = new Double(1.0);
        constraintsParentContainerPanel.weighty = new Double(1.0);
        getBody().add(getParentContainerPanel(),
          constraintsParentContainerPanel);

        GridBagConstraints constraintsPropertiesPanel =
          new GridBagConstraints();
        constraintsPropertiesPanel.gridx = 0;
        constraintsPropertiesPanel.gridy = 1;
        // gridheight 4 makes the properties panel occupy rows 1 through 4, so the next child must
        // sit at row 5 or later; it uses row 6.
        constraintsPropertiesPanel.gridheight = 4;
        constraintsPropertiesPanel.fill = GridBagConstraints.HORIZONTAL;
        constraintsPropertiesPanel.anchor = GridBagConstraints.NORTHWEST;
        constraintsPropertiesPanel.weightx = new Double(1.0);
        constraintsPropertiesPanel.weighty = new Double(1.0);
        getBody().add(getPropertiesPanel(),
          constraintsPropertiesPanel);

        GridBagConstraints constraintsAccessURLPanel = new GridBagConstraints();
        constraintsAccessURLPanel.gridx = 0;
        constraintsAccessURLPanel.gridy = 6;
        constraintsAccessURLPanel.fill = GridBagConstraints.HORIZONTAL;
        constraintsAccessURLPanel.anchor = GridBagConstraints.NORTHWEST;
        constraintsAccessURLPanel.weightx = new Double(1.0);
        constraintsAccessURLPanel.weighty = new Double(1.0);
        getBody().add(getAccessURLPanel(),
          constraintsAccessURLPanel);

        GridBagConstraints constraintsJPanel1 = new GridBagConstraints();
        constraintsJPanel1.gridx = 0;
        constraintsJPanel1.gridy = 7;
        // BOTH, unlike the HORIZONTAL fill of the rows above, lets the filler panel grow
        // vertically and absorb leftover height.
        constraintsJPanel1.fill = GridBagConstraints.BOTH;
        constraintsJPanel1.anchor = GridBagConstraints.NORTHWEST;
        constraintsJPanel1.weightx = new Double(1.0);
        constraintsJPanel1.weighty = new Double(1.0);
        getBody().add(getJPanel1(),
          constraintsJPanel1);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjBody;
  }

  /**
   * Return the Bottom property value.
   * @return JPanel
   */
  private JPanel getBottom() {
    if (ivjBottom == null) {
      try {
        ivjBottom = new JPanel();
        ivjBottom.setName("Bottom");
        ivjBottom.setOpaque(false);
        // BoxLayout needs the panel it lays out; getBottom returns the field assigned just above,
        // and axis 0 is BoxLayout.X_AXIS, which places children left to right.
        ivjBottom.setLayout(new javax.swing.BoxLayout(getBottom(), 0));
        // The name string is passed as the constraint, which BoxLayout ignores, so only the add
        // order matters.
        getBottom().add(getPublishButton(),
                        getPublishButton().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjBottom;
  }

  private static void getBuilderData() {
  }

  /**
   * Return the DecorPanel property value.
   * @return JPanel
   */
  private JPanel getDecor() {
    if (ivjDecor == null) {
      try {
        ivjDecor = new JPanel();
        ivjDecor.setName("Decor");
        ivjDecor.setOpaque(false);
        // Axis 0 is X_AXIS; with no children this panel acts only as a 25-pixel-high spacer in the
        // third row of the server location grid.
        ivjDecor.setLayout(new javax.swing.BoxLayout(getDecor(), 0));
        ivjDecor.setAlignmentY(0.0F);
        ivjDecor.setPreferredSize(new java.awt.Dimension(0, 25));
        ivjDecor.setAlignmentX(0.0F);
        ivjDecor.setMinimumSize(new java.awt.Dimension(0, 25));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjDecor;
  }

  /**
   * Return the DeployedServicesPage property value.
   * @return JPanel
   */
  private JPanel getDeployedServicesPage() {
    if (this.ivjDeployedServicesPage == null) {
      try {
        this.ivjDeployedServicesPage = new JPanel();
        this.ivjDeployedServicesPage.setName("DeployedServicesPage");
        this.ivjDeployedServicesPage.setOpaque(false);
        this.ivjDeployedServicesPage.setLayout(new BorderLayout());
        // North holds the container caption, combo box and spacer; the tree's scroll pane fills
        // the remaining Center area.
        getDeployedServicesPage().add(getServerLocationPanel(), "North");
        getDeployedServicesPage().add(getDeployedServicesScrollPane(), "Center");
      }
      catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return this.ivjDeployedServicesPage;
  }

  /**
   * Return the DeployedServicesScrollPane property value.
   * @return JScrollPane
   */
  private JScrollPane getDeployedServicesScrollPane() {
    if (this.ivjDeployedServicesScrollPane == null) {
      try {
        this.ivjDeployedServicesScrollPane = new JScrollPane();
        this.ivjDeployedServicesScrollPane.setName("DeployedServicesScrollPane");
        getDeployedServicesScrollPane().setViewportView(getDeployedServiceTree());
      }
      catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return this.ivjDeployedServicesScrollPane;
  }

  /**
   * Return the DeployedServiceTree property value.
   * @return JTree
   */
  private JTree getDeployedServiceTree() {
    if (this.ivjDeployedServiceTree == null) {
      try {
        this.ivjDeployedServiceTree = new JTree();
        this.ivjDeployedServiceTree.setName("DeployedServiceTree");
        // A preferred height of 800 exceeds the panel's 402-pixel initial height, so the scroll
        // pane offers vertical scrolling whatever number of rows the tree holds.
        this.ivjDeployedServiceTree.setPreferredSize(new Dimension(300, 800));
        this.ivjDeployedServiceTree.setBounds(0, 0, 295, 14);
        this.ivjDeployedServiceTree.setMaximumSize(new Dimension(1000, 1000));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return this.ivjDeployedServiceTree;
  }

  /**
   * Return the JLabel1 property value.
   * @return JLabel
   */
  private JLabel getJLabel1() {
    if (ivjJLabel1 == null) {
      try {
        ivjJLabel1 = new JLabel();
        ivjJLabel1.setName("JLabel1");
        ivjJLabel1.setPreferredSize(new java.awt.Dimension(140, 40));
        ivjJLabel1.setText("Web Services Container:");
        ivjJLabel1.setMaximumSize(new java.awt.Dimension(140, 50));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLabel1;
  }

  /**
   * Return the JLabel11 property value.
   * @return JLabel
   */
  private JLabel getJLabel11() {
    if (ivjJLabel11 == null) {
      try {
        ivjJLabel11 = new JLabel();
        ivjJLabel11.setName("JLabel11");
        ivjJLabel11.setText("Parent Organization");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLabel11;
  }

  /**
   * Return the JLabel2 property value.
   * @return JLabel
   */
  private JLabel getJLabel2() {
    if (ivjJLabel2 == null) {
      try {
        ivjJLabel2 = new JLabel();
        ivjJLabel2.setName("JLabel2");
        ivjJLabel2.setText("Publish Under Registry Service:");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLabel2;
  }

  /**
   * Return the JLabel21 property value.
   * @return JLabel
   */
  private JLabel getJLabel21() {
    if (ivjJLabel21 == null) {
      try {
        ivjJLabel21 = new JLabel();
        ivjJLabel21.setName("JLabel21");
        ivjJLabel21.setText("AccessURI  ");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLabel21;
  }

  /**
   * Return the JPanel1 property value.
   * @return JPanel
   */
  private JPanel getJPanel1() {
    if (ivjJPanel1 == null) {
      try {
        ivjJPanel1 = new JPanel();
        ivjJPanel1.setName("JPanel1");
        ivjJPanel1.setPreferredSize(new java.awt.Dimension(100, 50));
        ivjJPanel1.setOpaque(false);
        // With a null layout and no children, this panel only reserves about 100 by 50 pixels of
        // filler at the bottom of the body grid.
        ivjJPanel1.setLayout(null);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJPanel1;
  }

  /**
   * Return the JPanel3 property value.
   * @return JPanel
   */
  private JPanel getJPanel3() {
    if (ivjJPanel3 == null) {
      try {
        ivjJPanel3 = new JPanel();
        ivjJPanel3.setName("JPanel3");
        ivjJPanel3.setOpaque(false);
        ivjJPanel3.setLayout(new BorderLayout());
        getJPanel3().add(getJLabel1(), "Center");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJPanel3;
  }

  /**
   * Return the JPanel5 property value.
   * @return JPanel
   */
  private JPanel getJPanel5() {
    if (ivjJPanel5 == null) {
      try {
        ivjJPanel5 = new JPanel();
        ivjJPanel5.setName("JPanel5");
        ivjJPanel5.setOpaque(false);
        ivjJPanel5.setLayout(new BorderLayout());
        getJPanel5().add(getWebServicesContainerURLComboBox(), "Center");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJPanel5;
  }

  /**
   * Return the ParentContainerPanel property value.
   * @return JPanel
   */
  private JPanel getParentContainerPanel() {
    if (ivjParentContainerPanel == null) {
      try {
        ivjParentContainerPanel = new JPanel();
        ivjParentContainerPanel.setName("ParentContainerPanel");
        ivjParentContainerPanel.setOpaque(false);
        ivjParentContainerPanel
          .setLayout(new javax.swing.BoxLayout(getParentContainerPanel(),
                                               0));
        // In this X_AXIS box the fixed Parent Organization caption sits left of the label that
        // setParentOrganization fills with the organization's name or description.
        getParentContainerPanel().add(getJLabel11(),
          getJLabel11().getName());
        getParentContainerPanel().add(getParentLabel(),
          getParentLabel().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjParentContainerPanel;
  }

  /**
   * Return the ParentLabel property value.
   * @return JLabel
   */
  private JLabel getParentLabel() {
    if (ivjParentLabel == null) {
      try {
        ivjParentLabel = new JLabel();
        ivjParentLabel.setName("ParentLabel");
        ivjParentLabel.setText("");
        // A preferred width of 200 and a maximum of 500 pixels cap how far a long organization
        // name can stretch the row inside the BoxLayout.
        ivjParentLabel.setMaximumSize(new java.awt.Dimension(500, 25));
        ivjParentLabel.setForeground(java.awt.Color.black);
        ivjParentLabel.setPreferredSize(new java.awt.Dimension(200, 25));
        ivjParentLabel.setAlignmentX(java.awt.Component.RIGHT_ALIGNMENT);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjParentLabel;
  }

  /**
   * Return the ParentServiceLabel property value.
   * @return JLabel
   */
  private JLabel getParentServiceLabel() {
    if (ivjParentServiceLabel == null) {
      try {
        ivjParentServiceLabel = new JLabel();
        ivjParentServiceLabel.setName("ParentServiceLabel");
        ivjParentServiceLabel.setText("");
        ivjParentServiceLabel.setForeground(java.awt.Color.black);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjParentServiceLabel;
  }

  /**
   * Return the PropertiesPanel property value.
   * @return RegistryObjectPropertiesPanel
   */
  private RegistryObjectPropertiesPanel getPropertiesPanel() {
    if (ivjPropertiesPanel == null) {
      try {
        ivjPropertiesPanel = new RegistryObjectPropertiesPanel();
        ivjPropertiesPanel.setName("PropertiesPanel");
        // Preferred 300 by 150 and minimum 300 by 100; the body grid adds it with horizontal fill,
        // so only its width stretches to the column.
        ivjPropertiesPanel.setPreferredSize(new java.awt.Dimension(300, 150));
        ivjPropertiesPanel.setMinimumSize(new java.awt.Dimension(300, 100));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPropertiesPanel;
  }

  /**
   * Return the PublishButton property value.
   * @return JButton
   */
  private JButton getPublishButton() {
    if (ivjPublishButton == null) {
      try {
        ivjPublishButton = new JButton();
        ivjPublishButton.setName("PublishButton");
        ivjPublishButton.setText("Publish");
        // Any ActionListener attached to the button receives actionPublishService as the event's
        // action command.
        ivjPublishButton.setActionCommand("actionPublishService");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPublishButton;
  }

  /**
   * Return the ServerLocationPanel property value.
   * @return JPanel
   */
  private JPanel getServerLocationPanel() {
    if (ivjServerLocationPanel == null) {
      try {
        ivjServerLocationPanel = new JPanel();
        ivjServerLocationPanel.setName("ServerLocationPanel");
        ivjServerLocationPanel.setPreferredSize(new java.awt.Dimension(300, 75));
        ivjServerLocationPanel.setOpaque(false);
        // The layout comes from a getter that builds a new GridLayout on each call; its three rows
        // of one column hold the caption panel, the combo box panel and the spacer, in the order
        // added below.
        ivjServerLocationPanel.setLayout(getServerLocationPanelGridLayout());
        ivjServerLocationPanel.setMinimumSize(new java.awt.Dimension(100, 75));
        getServerLocationPanel().add(getJPanel3(),
                                     getJPanel3().getName());
        getServerLocationPanel().add(getJPanel5(),
                                     getJPanel5().getName());
        getServerLocationPanel().add(getDecor(), getDecor().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjServerLocationPanel;
  }

  /**
   * Return the ServerLocationPanelGridLayout property value.
   * @return GridLayout
   */
  private GridLayout getServerLocationPanelGridLayout() {
    // This local shadows the field of the same name, so the field is not assigned and each call
    // returns a fresh GridLayout(3, 1).
    GridLayout ivjServerLocationPanelGridLayout = null;
    try {
      ivjServerLocationPanelGridLayout = new GridLayout(3, 1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjServerLocationPanelGridLayout;
  }

  /**
   * Return the ServiceEditPage property value.
   * @return JPanel
   */
  private JPanel getServiceEditPage() {
    if (ivjServiceEditPage == null) {
      try {
        ivjServiceEditPage = new JPanel();
        ivjServiceEditPage.setName("ServiceEditPage");
        ivjServiceEditPage.setOpaque(false);
        ivjServiceEditPage.setLayout(new java.awt.BorderLayout());
        getServiceEditPage().add(getServiceEditTop(), "North");
        getServiceEditPage().add(getBody(), "Center");
        getServiceEditPage().add(getBottom(), "South");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjServiceEditPage;
  }

  /**
   * Return the ServiceEditTop property value.
   * @return JPanel
   */
  private JPanel getServiceEditTop() {
    if (ivjServiceEditTop == null) {
      try {
        ivjServiceEditTop = new JPanel();
        ivjServiceEditTop.setName("ServiceEditTop");
        ivjServiceEditTop.setOpaque(false);
        // getServiceEditTopBoxLayout calls getServiceEditTop, which returns the field assigned
        // just above; building the layout before that assignment would make the two methods call
        // each other without end.
        ivjServiceEditTop.setLayout(getServiceEditTopBoxLayout());
        getServiceEditTop().add(getJLabel2(), getJLabel2().getName());
        getServiceEditTop().add(getParentServiceLabel(),
          getParentServiceLabel().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjServiceEditTop;
  }

  /**
   * Return the ServiceEditTopBoxLayout property value.
   * @return javax.swing.BoxLayout
   */
  private javax.swing.BoxLayout getServiceEditTopBoxLayout() {
    // Another shadowing local; axis 1 is BoxLayout.Y_AXIS, stacking the caption above the parent
    // service label. It relies on ivjServiceEditTop already being set, or getServiceEditTop would
    // start building a second panel.
    javax.swing.BoxLayout ivjServiceEditTopBoxLayout = null;
    try {
      ivjServiceEditTopBoxLayout = new javax.swing.BoxLayout(getServiceEditTop(),
        1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjServiceEditTopBoxLayout;
  }

  /**
   * Return the ServicePublisherGridLayout property value.
   * @return GridLayout
   */
  private GridLayout getServicePublisherGridLayout() {
    GridLayout ivjServicePublisherGridLayout = null;
    try {
      // The no-argument GridLayout has one row, and a non-zero row count takes precedence, so the
      // column count of 2 is ignored and with two children the grid still yields one row of two
      // equal-width cells.
      ivjServicePublisherGridLayout = new GridLayout();
      ivjServicePublisherGridLayout.setColumns(2);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjServicePublisherGridLayout;
  }

  /**
   * Return the WebServicesContainerURLComboBox property value.
   * @return JComboBox
   */
  private JComboBox getWebServicesContainerURLComboBox() {
    if (ivjWebServicesContainerURLComboBox == null) {
      try {
        ivjWebServicesContainerURLComboBox = new JComboBox();
        ivjWebServicesContainerURLComboBox.setName("WebServicesContainerURLComboBox");
        // Editable, so a container URL can be typed in as well as picked from the list.
        ivjWebServicesContainerURLComboBox.setEditable(true);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjWebServicesContainerURLComboBox;
  }

  /**
   * Called whenever the part throws an exception.
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception) {
  }

  /**
   * Initializes the panel.
   */
  private void initialize() {
    try {
      setName("ServicePublisher");
      // With opaque false the panel does not paint its own background, so the lightGray set below
      // does not show through this panel.
      setOpaque(false);
      setLayout(getServicePublisherGridLayout());
      setBackground(java.awt.Color.lightGray);
      setSize(428, 402);
      // GridLayout fills cells in add order, so DeployedServicesPage takes the left half and
      // ServiceEditPage the right; the 428 by 402 size set above is what main copies to its frame.
      add(getDeployedServicesPage(), getDeployedServicesPage().getName());
      add(getServiceEditPage(), getServiceEditPage().getName());
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    try {
      javax.swing.JFrame aFrame;
      aFrame = new javax.swing.JFrame();
      com.gallerel.webservices.registrytools.ServicePublisher aServicePublisher;
      aServicePublisher = new com.gallerel.webservices.registrytools.ServicePublisher();
      aFrame.setContentPane(aServicePublisher);
      // The frame first takes the panel's 428 by 402 size; once it is shown the insets are known,
      // and adding them enlarges the frame until its content area matches the panel.
      aFrame.setSize(aServicePublisher.getSize());
      aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          // Closing the window ends the whole JVM.
          System.exit(0);
        }
      });
      aFrame.show();
      java.awt.Insets insets = aFrame.getInsets();
      aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
                     aFrame.getHeight() + insets.top + insets.bottom);
      aFrame.setVisible(true);
    }
    catch (java.lang.Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }

  /*
   *  RegistryOperationsUIListener
   */
  public void notify(RegistryToolEvent e) {
    // Order matters: clear events return before currentEvent_ is updated and action events are
    // dropped entirely, so currentEvent_ records only the remaining events.
    try {

      // Clear current run time state

      if (e.isClear()) {
        clear();
        return;
      }

      // Ignore all action event notifications

      if (e.isActionEvent()) {
        return;
      }

      currentEvent_ = e;
      RegistryObjectModel selected = e.getSelected();

      if (e.isFocusService()) {
        // The selection is cast to ServiceModel without a type check; if it is another type, the
        // ClassCastException is caught below and only printed.
        refetch((ServiceModel )selected);
      }
      else {
        // Any other remaining event empties the three property fields, leaving the parent label
        // and parentOrganization_ as they were.
        this.clear();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Reads the JAXR Service held by the model and copies its name, description, key id and
   * providing organization into the form.
   */
  public void refetch(ServiceModel sm) {
    try {
      // A null model or a registry object that is not a Service fails here, before clear runs, and
      // lands in the generic catch with the form left unchanged.
      Service service = (Service )sm.getRegistryObject();
      String str = new String();

      // The fields are emptied first, then each is set only when its value is non-null. A null
      // name, description or key leaves that field empty.
      clear();
      if (service.getName() != null) {
        str = service.getName().getValue();
        getPropertiesPanel().setName(str);
      }

      if (service.getDescription() != null) {
        str = service.getDescription().getValue();
        getPropertiesPanel().setDescription(str);
      }

      if (service.getKey() != null) {
        // The key is shown by its id string rather than the Key object itself.
        str = service.getKey().getId();
        getPropertiesPanel().setKey(str);
      }

      // With no providing organization, the parent label and parentOrganization_ are emptied.
      if (service.getProvidingOrganization() != null) {
        // setParentOrganization stores the organization and picks the label text from its name or
        // description.
        setParentOrganization(service.getProvidingOrganization());
      }
      else {
        parentOrganization_ = null;
        getParentLabel().setText("");
      }
    }
    catch (JAXRException jeex) {
      // Fields filled before a failure keep their new values while later ones stay empty or, for
      // the parent label, unchanged, so the form can show partly refreshed data.
      jeex.printStackTrace();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setInterface(RegistryOperationsUI ui) {
    // ui must be non-null, since getJAXRClient is called on it right away and outside any try
    // block.
    ui_ = ui;
    client_ = ui_.getJAXRClient();
  }

  public void setParentOrganization(Organization org) {
    // Assigned before the try, so parentOrganization_ holds org even when reading its name or
    // description fails.
    parentOrganization_ = org;

    try {
      // The label text falls back in order: name value, then description value, then the literal
      // ???; for example an organization with no name but a description of Sales shows Sales.
      if ((org.getName()) != null) {
        getParentLabel().setText(((RegistryObject )org).getName().getValue());
      }
      else if ((org.getDescription()) != null) {
        getParentLabel().setText( ((RegistryObject )org).getDescription().getValue());
      }
      else {
         getParentLabel().setText("???");
      }
    }
    catch (JAXRException jeex) {
      jeex.printStackTrace();
    }
    catch (Exception ex) {
      // A null org fails on getName and ends up here after parentOrganization_ has been set to
      // null, leaving the label text unchanged.
      ex.printStackTrace();
    }
  }

  /**
   * Accepts a title and does nothing with it; the panel shows no title of its own.
   */
  public void setTitle(String title) {
  }
}
