/*
 * Builds a Swing editor panel split into two side-by-side pages. The left page holds a
 * classification scheme chooser and a concept tree. The right page shows the object being
 * classified, a concepts table with New and Remove buttons, and an Apply button. Every child
 * component is created lazily by its own getter and cached in a field, and the getters call one
 * another so that asking for a page builds its whole subtree. initialize, run only by the
 * no-argument constructor, starts this by adding the two pages, and errors during construction go
 * to handleException, which discards them. As a RegistryOperationsUIListener, setInterface links
 * the panel to the operations UI and its JAXR client, and notify records each event and reacts to
 * clear events.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.table.RegistryObjectTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class ClassificationEditor extends javax.swing.JPanel implements RegistryOperationsUIListener {
	
  // local connection to JAXRClient
  protected JAXRClient client_ ;
  // local connection to RegistryOperationsUI
  protected RegistryOperationsUI ui_;
  /**
   * Last event passed to notify; replaced on every call.
   */
  protected RegistryToolEvent currentEvent_;

  protected javax.xml.registry.infomodel.Organization parentOrganization_;

	/**
	 * Each component field starts null and is set the first time its getter runs, so code should
	 * reach components through the getters; reading a field directly before initialize has run
	 * gives null.
	 */
	private JLabel jLabel1 = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel2 = null;
	private JPanel body = null;
	private JPanel bottom = null;
	private JLabel jLabel11 = null;
	private JPanel jPanel1 = null;
	private JButton addConceptButton = null;
	private JButton applyButton = null;
	private JPanel classificactionEditTop = null;
	private BoxLayout classificactionEditTopBoxLayout = null;
	private GridLayout classificationEditorGridLayout = null;
	private JPanel classificationEditPage = null;
	private JComboBox classificationSchemeComboBox = null;
	private JPanel classificationSchemePanel = null;
	private GridLayout classificationSchemePanelGridLayout = null;
	private JPanel classificationsPage = null;
	private JPanel conceptsActionsPanel = null;
	private JPanel conceptsPanel = null;
	private RegistryObjectTable conceptsTable = null;
	private JScrollPane conceptsTablePane = null;
	private JPanel conceptsTablePanel = null;
	private JScrollPane conceptsTreeScrollPane = null;
	private JTree conceptTree = null;
	private JLabel jLabel12 = null;
	private JPanel jPanel2 = null;
	private JPanel jPanel51 = null;
	private JLabel referencedObjectLabel = null;
	private JButton removeConceptButton = null;
/**
 * Creates the editor and builds its components.
 */
public ClassificationEditor() {
	super();
	initialize();
}
/**
 * Creates the editor without building its components.
 * @param layout java.awt.LayoutManager
 */
public ClassificationEditor(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Creates the editor without building its components.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public ClassificationEditor(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Creates the editor without building its components.
 * @param isDoubleBuffered boolean
 */
public ClassificationEditor(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}

/**
 * Called by notify for clear events; its body is empty, so such events leave every component as it
 * is.
 */
public void clear() {
}






/**
 * Return the AddConceptButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getAddConceptButton() {
	// Each getter here builds its component on the first call, keeps it in its field and returns
	// that same object afterwards; since handleException discards errors, a failure after the
	// object is created leaves a partly set up component that is returned from then on, and a
	// failure before it leaves the getter returning null.
	if (addConceptButton == null) {
		try {
			addConceptButton = new javax.swing.JButton();
			addConceptButton.setName("AddConceptButton");
			addConceptButton.setOpaque(false);
			addConceptButton.setAlignmentX(0.5f);
			addConceptButton.setText("New");
			// The command string is what an ActionListener on this button would receive; this
			// class adds none to it.
			addConceptButton.setActionCommand("actionAddService");
		} catch (java.lang.Throwable exception) { 
			handleException(exception);
		}
	}
	return addConceptButton;
}
/**
 * Return the applyButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getapplyButton() {
	if (applyButton == null) {
		try {
			applyButton = new javax.swing.JButton();
			applyButton.setName("applyButton");
			applyButton.setOpaque(false);
			applyButton.setText("Apply");
			// Apply sits alone in the bottom bar; like the concept buttons it gets a command
			// string but no listener in this class.
			applyButton.setActionCommand("actionApplyEdits");
		} catch (java.lang.Throwable exception) { 
			handleException(exception);
		}
	}
	return applyButton;
}
/**
 * Return the Body property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getBody() {
	if (body == null) {
		try {
			body = new javax.swing.JPanel();
			body.setName("Body");
			body.setOpaque(false);
			body.setLayout(new BorderLayout());
			// The field is already assigned, so this nested getBody() call returns the panel being
			// built rather than starting another; the north and south panels are empty 25-pixel
			// spacers around the concepts panel.
			getBody().add(getJPanel1(), BorderLayout.NORTH);
			getBody().add(getConceptsPanel(), BorderLayout.CENTER);
			getBody().add(getJPanel2(), BorderLayout.SOUTH);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return body;
}
/**
 * Return the Bottom property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getBottom() {
	if (bottom == null) {
		try {
			bottom = new javax.swing.JPanel();
			bottom.setName("Bottom");
			bottom.setOpaque(false);
			// A BoxLayout is tied to the container it lays out, so it is given this same panel,
			// which getBottom() returns from the field already set.
			bottom.setLayout(new BoxLayout(getBottom(),BoxLayout.X_AXIS));
			// BoxLayout ignores the name passed as a constraint; the button simply becomes the
			// only item in the row.
			getBottom().add(getapplyButton(), getapplyButton().getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return bottom;
}
private static void getBuilderData() {
}
/**
 * Return the classificactionEditTop property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClassificactionEditTop() {
	if (classificactionEditTop == null) {
		try {
			classificactionEditTop = new javax.swing.JPanel();
			classificactionEditTop.setName("ClassificactionEditTop");
			classificactionEditTop.setOpaque(false);
			// The layout getter targets getClassificactionEditTop(), which at this point returns
			// this panel from its field, so the layout and its container match.
			classificactionEditTop.setLayout(getClassificactionEditTopBoxLayout());
			getClassificactionEditTop().add(getJLabel2(), getJLabel2().getName());
			getClassificactionEditTop().add(getReferencedObjectLabel(), 
				getReferencedObjectLabel().getName());
			// An empty null-layout panel with preferred height 15, used as a gap below the two
			// labels in the vertical stack.
			getClassificactionEditTop().add(getJPanel3(), getJPanel3().getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return classificactionEditTop;
}
/**
 * Return the classificactionEditTopBoxLayout property value.
 * @return javax.swing.BoxLayout
 */
private javax.swing.BoxLayout getClassificactionEditTopBoxLayout() {
	// Not cached: every call makes a new vertical BoxLayout for the panel, so it belongs only in
	// the setup of that panel's layout.
	javax.swing.BoxLayout layout = null;
	try {
		layout = new javax.swing.BoxLayout(getClassificactionEditTop(), javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	return layout;
}
/**
 * Return the ClassificationEditorGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getClassificationEditorGridLayout() {
	java.awt.GridLayout gridLayout = null;
	try {
		// The default GridLayout has one row, so the column count set next does not drive the
		// layout; the two pages added in initialize become one row of two equal cells, each half
		// the editor's width.
		gridLayout = new java.awt.GridLayout();
		gridLayout.setColumns(2);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	return gridLayout;
}
/**
 * Return the ClassificationEditPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClassificationEditPage() {
	if (classificationEditPage == null) {
		try {
			classificationEditPage = new javax.swing.JPanel();
			classificationEditPage.setName("ClassificationEditPage");
			classificationEditPage.setOpaque(false);
			classificationEditPage.setLayout(new java.awt.BorderLayout());
			getClassificationEditPage().add(getClassificactionEditTop(), java.awt.BorderLayout.NORTH);
			getClassificationEditPage().add(getBody(), java.awt.BorderLayout.CENTER);
			getClassificationEditPage().add(getBottom(), java.awt.BorderLayout.SOUTH);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return classificationEditPage;
}
/**
 * Return the ClassificationSchemeComboBox property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getClassificationSchemeComboBox() {
	if (classificationSchemeComboBox == null) {
		try {
			classificationSchemeComboBox = new javax.swing.JComboBox();
			classificationSchemeComboBox.setName("ClassificationSchemeComboBox");
			classificationSchemeComboBox.setPreferredSize(new java.awt.Dimension(122, 25));
			// Editable, so a scheme name can be typed as well as picked; this class puts no items
			// in the list.
			classificationSchemeComboBox.setEditable(true);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return classificationSchemeComboBox;
}
/**
 * Return the classificationSchemePanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClassificationSchemePanel() {
	if (classificationSchemePanel == null) {
		try {
			classificationSchemePanel = new javax.swing.JPanel();
			classificationSchemePanel.setName("ClassificationSchemePanel");
			// In the north slot of a BorderLayout only the preferred height counts, so the 75
			// pixels give each of the three grid rows 25.
			classificationSchemePanel.setPreferredSize(new java.awt.Dimension(300, 75));
			classificationSchemePanel.setOpaque(false);
			classificationSchemePanel.setLayout(getClassificationSchemePanelGridLayout());
			classificationSchemePanel.setMinimumSize(new java.awt.Dimension(100, 75));
			// Grid cells fill top to bottom, so this order puts the scheme label first, the combo
			// box second and the concepts heading last, just above the tree.
			getClassificationSchemePanel().add(getJLabel1(), getJLabel1().getName());
			getClassificationSchemePanel().add(getClassificationSchemeComboBox(), 
				getClassificationSchemeComboBox().getName());
			getClassificationSchemePanel().add(getJLabel12(), getJLabel12().getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return classificationSchemePanel;
}
/**
 * Return the classificationSchemePanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getClassificationSchemePanelGridLayout() {
	java.awt.GridLayout gridLayout = null;
	try {
		gridLayout = new java.awt.GridLayout();
		// With rows fixed at 3 and columns left at 0, the column count comes from the children:
		// three components give (3 + 3 - 1) / 3 = 1 column, one component per row.
		gridLayout.setRows(3);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	return gridLayout;
}
/**
 * Return the ClassificationsPage property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClassificationsPage() {
	if (classificationsPage == null) {
		try {
			classificationsPage = new javax.swing.JPanel();
			classificationsPage.setName("ClassificationsPage");
			classificationsPage.setOpaque(false);
			classificationsPage.setLayout(new BorderLayout());
			getClassificationsPage().add(getClassificationSchemePanel(), BorderLayout.NORTH);
			getClassificationsPage().add(getConceptsTreeScrollPane(), BorderLayout.CENTER);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return classificationsPage;
}
/**
 * Return the ConceptsActionsPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getConceptsActionsPanel() {
	if (conceptsActionsPanel == null) {
		try {
			conceptsActionsPanel = new javax.swing.JPanel();
			conceptsActionsPanel.setName("ConceptsActionsPanel");
			conceptsActionsPanel.setOpaque(false);
			// Horizontal box: New and Remove sit side by side in the order they are added.
			conceptsActionsPanel.setLayout(new BoxLayout(getConceptsActionsPanel(),
			BoxLayout.X_AXIS));
			getConceptsActionsPanel().add(getAddConceptButton(), getAddConceptButton().getName());
			getConceptsActionsPanel().add(getRemoveConceptButton(), 
				getRemoveConceptButton().getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return conceptsActionsPanel;
}
/**
 * Return the ConceptsPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getConceptsPanel() {
	if (conceptsPanel == null) {
		try {
			conceptsPanel = new javax.swing.JPanel();
			conceptsPanel.setName("ConceptsPanel");
			conceptsPanel.setOpaque(false);
			conceptsPanel.setPreferredSize(new java.awt.Dimension(500, 100));
			conceptsPanel.setLayout(new java.awt.BorderLayout());
			getConceptsPanel().add(getConceptsTablePanel(), java.awt.BorderLayout.CENTER);
			getConceptsPanel().add(getConceptsActionsPanel(), java.awt.BorderLayout.SOUTH);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return conceptsPanel;
}
/**
 * Return the ConceptsTable property value.
 * @return RegistryObjectTable
 */
private RegistryObjectTable getConceptsTable() {
	if (conceptsTable == null) {
		try {
			conceptsTable = new RegistryObjectTable();
			conceptsTable.setName("ConceptsTable");
			// getConceptsTable and getConceptsTablePane call each other; the recursion ends
			// because each assigns its field before calling the other, and the header becomes the
			// pane's column header so it stays visible while rows scroll.
			getConceptsTablePane().setColumnHeaderView(conceptsTable.getTableHeader());
			getConceptsTablePane().getViewport().setBackingStoreEnabled(true);
			conceptsTable.setBounds(0, 0, 200, 200);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return conceptsTable;
}
/**
 * Return the ConceptsTablePane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getConceptsTablePane() {
	if (conceptsTablePane == null) {
		try {
			conceptsTablePane = new javax.swing.JScrollPane();
			conceptsTablePane.setName("ConceptsTablePane");
			conceptsTablePane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			conceptsTablePane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			getConceptsTablePane().setViewportView(getConceptsTable());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return conceptsTablePane;
}
/**
 * Return the ConceptsTablePanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getConceptsTablePanel() {
	if (conceptsTablePanel == null) {
		try {
			conceptsTablePanel = new javax.swing.JPanel();
			conceptsTablePanel.setName("ConceptsTablePanel");
			conceptsTablePanel.setOpaque(false);
			conceptsTablePanel.setLayout(new java.awt.BorderLayout());
			// The north strip is 20 pixels high and holds the Classifications: heading above the
			// table.
			getConceptsTablePanel().add(getJPanel51(), java.awt.BorderLayout.NORTH);
			getConceptsTablePanel().add(getConceptsTablePane(), java.awt.BorderLayout.CENTER);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return conceptsTablePanel;
}
/**
 * Return the JScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getConceptsTreeScrollPane() {
	if (conceptsTreeScrollPane == null) {
		try {
			conceptsTreeScrollPane = new javax.swing.JScrollPane();
			conceptsTreeScrollPane.setName("ConceptsTreeScrollPane");
			getConceptsTreeScrollPane().setViewportView(getConceptTree());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return conceptsTreeScrollPane;
}
/**
 * Return the JTree property value.
 * @return javax.swing.JTree
 */
private javax.swing.JTree getConceptTree() {
	if (conceptTree == null) {
		try {
			conceptTree = new javax.swing.JTree();
			conceptTree.setName("ConceptTree");
			// A fixed preferred size replaces the size the tree would compute from its rows, so
			// the scroll pane always sees a 300 by 800 view and scrolls vertically whenever the
			// viewport is shorter than 800 pixels, whatever the number of nodes.
			conceptTree.setPreferredSize(new java.awt.Dimension(300, 800));
			conceptTree.setBounds(0, 0, 295, 14);
			conceptTree.setMaximumSize(new java.awt.Dimension(1000, 1000));
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return conceptTree;
}
/**
 * Return the JLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel1() {
	if (jLabel1 == null) {
		try {
			jLabel1 = new javax.swing.JLabel();
			jLabel1.setName("JLabel1");
			// The preferred and maximum sizes have no effect while the label sits in a GridLayout
			// cell, which stretches every child to the cell size.
			jLabel1.setPreferredSize(new java.awt.Dimension(140, 25));
			jLabel1.setText("Classification Scheme:");
			jLabel1.setMaximumSize(new java.awt.Dimension(140, 50));
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jLabel1;
}
/**
 * Return the JLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel11() {
	if (jLabel11 == null) {
		try {
			jLabel11 = new javax.swing.JLabel();
			jLabel11.setName("JLabel11");
			jLabel11.setText("Classifications:");
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jLabel11;
}
/**
 * Return the JLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel12() {
	if (jLabel12 == null) {
		try {
			jLabel12 = new javax.swing.JLabel();
			jLabel12.setName("JLabel12");
			jLabel12.setPreferredSize(new java.awt.Dimension(140, 25));
			jLabel12.setText("Classification Concepts:");
			jLabel12.setMaximumSize(new java.awt.Dimension(140, 50));
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jLabel12;
}
/**
 * Return the JLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel2() {
	if (jLabel2 == null) {
		try {
			jLabel2 = new javax.swing.JLabel();
			jLabel2.setName("JLabel2");
			jLabel2.setText("RegistryObject to Classify:");
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jLabel2;
}
/**
 * Return the JPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel1() {
	if (jPanel1 == null) {
		try {
			jPanel1 = new javax.swing.JPanel();
			jPanel1.setName("JPanel1");
			jPanel1.setPreferredSize(new java.awt.Dimension(100, 25));
			jPanel1.setOpaque(false);
			// Null layout and no children: this panel only reserves 25 pixels of height at the top
			// of the body, as JPanel2 does at the bottom.
			jPanel1.setLayout(null);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jPanel1;
}
/**
 * Return the JPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel2() {
	if (jPanel2 == null) {
		try {
			jPanel2 = new javax.swing.JPanel();
			jPanel2.setName("JPanel2");
			jPanel2.setPreferredSize(new java.awt.Dimension(100, 25));
			jPanel2.setOpaque(false);
			jPanel2.setLayout(null);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jPanel2;
}
/**
 * Return the JPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel3() {
	if (jPanel3 == null) {
		try {
			jPanel3 = new javax.swing.JPanel();
			jPanel3.setName("JPanel3");
			jPanel3.setOpaque(false);
			jPanel3.setPreferredSize(new java.awt.Dimension(100, 15));
			jPanel3.setLayout(null);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jPanel3;
}
/**
 * Return the JPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel51() {
	if (jPanel51 == null) {
		try {
			jPanel51 = new javax.swing.JPanel();
			jPanel51.setName("JPanel51");
			jPanel51.setOpaque(false);
			jPanel51.setPreferredSize(new java.awt.Dimension(100, 20));
			jPanel51.setLayout(new BorderLayout());
			getJPanel51().add(getJLabel11(), BorderLayout.NORTH);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return jPanel51;
}
/**
 * Return the ReferencedObjectLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getReferencedObjectLabel() {
	if (referencedObjectLabel == null) {
		try {
			referencedObjectLabel = new javax.swing.JLabel();
			referencedObjectLabel.setName("ReferencedObjectLabel");
			// Starts empty and nothing in this class sets its text, so the space after the
			// RegistryObject to Classify label stays blank.
			referencedObjectLabel.setText("");
			referencedObjectLabel.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return referencedObjectLabel;
}
/**
 * Return the RemoveConceptButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getRemoveConceptButton() {
	if (removeConceptButton == null) {
		try {
			removeConceptButton = new javax.swing.JButton();
			removeConceptButton.setName("RemoveConceptButton");
			removeConceptButton.setOpaque(false);
			removeConceptButton.setAlignmentX(0.5f);
			removeConceptButton.setText("Remove");
			// As with New, this command string would only reach a listener added to the button
			// from outside this class.
			removeConceptButton.setActionCommand("actionDeleteService");
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return removeConceptButton;
}
/**
 * Exceptions raised while building the components are ignored.
 */
private void handleException(Throwable theException) {}
/**
 * Only the no-argument constructor calls this, so the other constructors leave an empty panel;
 * adding the classifications page first places it in the left grid cell and the edit page in the
 * right.
 */
private void initialize() {
	
	try {
		setName("ClassificationEditor");
		setOpaque(true);
		setLayout(getClassificationEditorGridLayout());
		setBackground(java.awt.Color.lightGray);
		// main copies this 428 by 402 size to the frame before enlarging it by the frame's insets.
		setSize(428, 402);
		add(getClassificationsPage(), getClassificationsPage().getName());
		add(getClassificationEditPage(), getClassificationEditPage().getName());

	} catch (java.lang.Throwable theException) {
		handleException(theException);
	}
	
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		ClassificationEditor aClassificationEditor;
		aClassificationEditor = new ClassificationEditor();
		frame.setContentPane(aClassificationEditor);
		frame.setSize(aClassificationEditor.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are known only once the frame is shown, so they are read after show; for insets
		// of 23, 4, 4 and 4 the frame grows from 428 by 402 to 436 by 429, leaving the content
		// pane at the editor's own size.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
public void notify(RegistryToolEvent event) {
	
  try{
  
    // The event is stored first, so currentEvent_ holds it even if a later step throws; any
    // exception is printed and not passed to the caller.
    currentEvent_=event;
    
	event.getSelected();
    if(event.isClear()) clear();
    if(event.isActionEvent()){
    }
    
	} catch(Exception e) {
		e.printStackTrace();
	}
}
public void setInterface(RegistryOperationsUI ui) {
	ui_ = ui;
	// ui must not be null, since its JAXR client is read at once; each call replaces both the UI
	// and the client fields.
	client_ = ui_.getJAXRClient();
}
public void setTitle(java.lang.String title) {
}
}
