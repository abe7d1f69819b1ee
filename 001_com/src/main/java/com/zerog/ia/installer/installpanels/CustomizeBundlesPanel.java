/*
 * Drives the installer panel where the user picks an install set from a combo box and adjusts
 * single bundles in a tree, or, in uninstall mode, marks bundles to remove under instruction text
 * instead of a combo. buildPanel creates and lays out the components once, and the first
 * enterPanel attaches the tree model and listeners through initializeTree. Combo changes update
 * chosenInstallSet and push it to the tree model; tree item events show the node's description
 * and, on deselection while a non-custom set is shown, switch the combo to the custom set and
 * detach that set's bundles. The Next button follows the tree selection after every change, and
 * saveChoices hands chosenInstallSet to the installer and publishes it as variables.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Uninstaller;
import com.zerog.ia.installer.actions.CustomizeBundles;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.registry.UUID;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import unnamed.BundleChangeEvent;
import unnamed.BundleChangeListener;
import unnamed.BundleModel;
import unnamed.BundleNode;
import unnamed.BundleSelector;
import unnamed.BundleTree;
import unnamed.ComponentContainer;
import unnamed.ComponentFactory;
import unnamed.Colors;
import unnamed.CurrentSetLabel;
import unnamed.Flags;
import unnamed.GridPanel;
import unnamed.InstallSetCombo;
import unnamed.InstallerBundleModel;
import unnamed.InstructionLabel;
import unnamed.Log;
import unnamed.Messages;
import unnamed.PanelContainer;
import unnamed.Platform;
import unnamed.ProductRegistry;
import unnamed.ResourceBundleManager;
import unnamed.ScrollTreePanel;
import unnamed.SingleTreePanel;
import unnamed.TreeContainer;
import unnamed.UiFonts;
import unnamed.UninstallBundleModel;
import unnamed.WrapTextArea;
import unnamed.ZGComponent;

public class CustomizeBundlesPanel extends ZGInstallPanelProxy
{

	private final Installer installer;
	/**
	 * Install sets that passed their rules, in the same order as the combo entries, so a combo
	 * index maps directly to an element here.
	 */
	private final Vector installSetList = new Vector();

	private BundleTree bundleChooser;
	/**
	 * customInstallSet is the installer's custom set, read in buildPanel. chosenInstallSet is the
	 * set the panel saves; it stays null until initializeTree or a combo change assigns it.
	 */
	private InstallSet customInstallSet, chosenInstallSet;

	/**
	 * Created only outside uninstall mode; several methods test installSetCombo for null to tell
	 * the two modes apart.
	 */
	private CurrentSetLabel currentISLabel;
	private InstallSetCombo installSetCombo;

	/**
	 * Created only in uninstall mode, where it takes the place of the combo row.
	 */
	private InstructionLabel uninstallInstructionsPanel;
	private GridPanel gridPanel;
	private TreeContainer scrollPane;
	private ZGBundleDescriptionText descriptionText;

	/**
	 * Set once initializeTree has run, so the model and listeners are attached only once however
	 * often the panel is entered.
	 */
	private boolean initialized = false;
	/**
	 * Raised while the panel itself changes the combo selection, so onSelectionChanged ignores the
	 * item events that follow.
	 */
	private boolean suppressSelectionEvents = false;

	private static final ResourceBundleManager resources = ResourceBundleManager.getInstance();
	private final String currentISLabelText = resources.getString(Messages.get("CustomizeBundlesPanel.currentISLbl"), false);
	/**
	 * Caption that ZGBundleDescriptionText paints over the top edge of its box.
	 */
	private final String description = resources.getString(Messages.get("CustomizeBundlesPanel.description"), false);
	private final String uninstallInstructions = resources.getString(Messages.get("CustomizeBundlesPanel.uninstallInstructions"), false);


	/**
	 * When the CustomizeBundles action is disabled, the panel is neither built nor entered.
	 */
	private boolean isCustomizeEnabled() {
		return ((CustomizeBundles)super.action).isEnabled();
	}

	public CustomizeBundlesPanel(InstallPanelAction panelAction)
	{
		super(panelAction);
		installer = ((InstallPiece)getAction()).getInstaller();
	}

	/**
	 * Builds at most once. customInstallSet is read before anything compares combo names against
	 * it.
	 */
	public void buildPanel() {
		if(!this.componentsBuilt && isCustomizeEnabled()) {
			customInstallSet = installer.getCustomInstallSet();
			buildComponents();
			layoutComponents();
			if (installSetCombo != null) {
				populateCombo();
			}
			this.componentsBuilt = true;
		}
	}

	/**
	 * Runs on first entry only. Without a combo the installer's chosen set is used; with one, the
	 * combo is set to the installer's set-to-install and onSelectionChanged(null) is called
	 * directly, so chosenInstallSet, the tree and the Next button all follow it.
	 */
	private void initializeTree() {
		if (initialized) {return;}
		// The model must exist before addListeners, which registers a change listener on it.
		bundleChooser.setModel(createModel());
		addListeners();
		if (installSetCombo == null) {
			chosenInstallSet = installer.getChosenInstallSet();
		} else {
			installSetCombo.setSelectedName((((InstallPiece)installer.getSetToInstall()).getVisualName()));
			onSelectionChanged(null);
		}

		initialized = true;
	}

	/**
	 * Returns false so the panel is skipped when customizing is disabled. Otherwise it builds if
	 * needed, initializes the tree, gives the tree's container fixed bounds and clears the
	 * installer's cached size before asking for it again.
	 */
	public boolean enterPanel(CustomCodePanelProxy inCustomCodePanel) {
		if (!isCustomizeEnabled()) {
			return false;
		}

		if (!this.componentsBuilt) {
			buildPanel();
		}

		initializeTree();

		((ZGComponent)bundleChooser).getParent().setBounds(30, 35, 215, 150);
		((InstallPiece)installer).resetSizeRead();
		((InstallPiece)installer).getSize();

		return true;
	}

	/**
		Constructs the components to be used on this panel.
	*/
	private void buildComponents() {
		// Uninstall mode shows instruction text; install mode gets a row with a label and the
		// install set combo.
		if (Platform.isUninstallMode()) {
			uninstallInstructionsPanel = new InstructionLabel(uninstallInstructions);
		} else {
			gridPanel = new GridPanel();
			currentISLabel = ComponentFactory.createLabel(currentISLabelText);
			installSetCombo = ComponentFactory.createComboBox();
		}
		
		// create the scroll panel
		if (Platform.getPlatformType() == 1) {
			// Platform type 1 uses a tree panel without scroll bars; any other type uses a scroll
			// pane with both bars always shown.
			scrollPane = new SingleTreePanel(SwingConstants.VERTICAL);
			((ZGComponent)scrollPane).setBackground(Colors.getBackgroundColor());
			// the tree is assigned again once it has been created below
			((SingleTreePanel)scrollPane).treeComponent = (Component)bundleChooser;
		}
		else {
			scrollPane = new ScrollTreePanel(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			((ScrollTreePanel)scrollPane).getViewport().setBackground(Colors.getBackgroundColor());
		}

		//bundle tree
		bundleChooser = ComponentFactory.createTree();
		if (Platform.getPlatformType() == 1) {
			((SingleTreePanel)scrollPane).treeComponent = (Component)bundleChooser;
		}
		
		//description text
		descriptionText = new ZGBundleDescriptionText(UiFonts.labelFont);
		//Init label fonts
		if (currentISLabel != null)
		{
			((ZGComponent)currentISLabel).setFont(UiFonts.labelFont);
		}
	}

	/**
	 * Re-lays out the content panel and recomputes the Next button state from the current tree.
	 */
	public void refreshPanel() {
		((PanelContainer)super.contentPanel).doLayout();
		updateNextButton();
	}

	/**
	 * Handles tree item events. For example, if the combo shows a preset set and the user unchecks
	 * a bundle, the combo switches to the custom set and chosenInstallSet becomes
	 * customInstallSet. The custom set's bundles are then detached, and the event's node
	 * description is shown.
	 */
	private void handleInstallSetChange(ItemEvent e) {
		String selectedName;
		if (!Platform.isUninstallMode()) {
			selectedName = installSetCombo.getSelectedName();		
			// Only deselection events reach this branch; selecting a node leaves the combo as it
			// is.
			if (e.getStateChange() != ItemEvent.SELECTED) {
				if (selectedName != null && 
					!selectedName.equals(((InstallPiece)customInstallSet).getVisualName()))
				{
					// Suppression stops onSelectionChanged from refreshing the tree with the new
					// set; updateChosenSet is called directly instead, so only chosenInstallSet
					// changes.
					suppressSelectionEvents = true;
					installSetCombo.setSelectedName(((InstallPiece)customInstallSet).getVisualName());
					suppressSelectionEvents = false;
					updateChosenSet();
					// Read again so the next check sees the custom set's name.
					selectedName = installSetCombo.getSelectedName();
				}
				if (selectedName != null && 
					selectedName.equals(((InstallPiece)customInstallSet).getVisualName()))
				{
					removeUnselectedBundles();
				}
			}
		}
		//Figure out what the item is, and if it's a bundle node, get the description
		String description = "";

		// Items that are not bundle nodes show an empty description.
		if (e.getItem() instanceof BundleNode) {
			description = ((BundleNode)e.getItem()).getDescription();
		}

		descriptionText.setDescription(description);

		return;

	}	
	
	/**
	 * The event is never read, so initializeTree can pass null.
	 */
	private void onSelectionChanged(ItemEvent e) {
		if (!suppressSelectionEvents) {
			updateChosenSet();
			refreshTree();
			updateNextButton();
		}
	}
	
	/**
	 * Uninstall mode builds its model from the product registry entry for the uninstaller's
	 * product; install mode builds it from the installer.
	 */
	private BundleModel createModel() {
		if (Platform.isUninstallMode()) {
			ProductRegistry registry = ProductRegistry.getInstance();
			UUID productId = Uninstaller.getInstance().getProductID();
			String product = Uninstaller.getInstance().getProductPath();
			return new UninstallBundleModel(registry, productId, product);
		}
		return new InstallerBundleModel(installer);
	}
	
	private void layoutComponents() {
		if (gridPanel != null) {
			gridPanel.addComponent((Component)currentISLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);
			gridPanel.addComponent((Component)installSetCombo, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		}
		((ComponentContainer)scrollPane).add((Component)bundleChooser);

		// A fill of 1 is GridBagConstraints.BOTH, so the tree grows both ways; weightx is 1.0
		// whichever way Flags.wideTree is set.
		int fill = 1;
		double weightx = Flags.wideTree ? 1.0 : 1.0;

		if (Platform.isUninstallMode()) {
			super.contentPanel.addComponent((Component)uninstallInstructionsPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		} else {
			super.contentPanel.addComponent((Component)gridPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		}
		// Row 0 holds the instructions or the combo row, row 1 the tree (the only row with
		// vertical weight) and row 2 the fixed-height description box.
		super.contentPanel.addComponent((Component)scrollPane, 0, 1, 1, 1, fill, new Insets(10, 0, 0, 0), GridBagConstraints.CENTER, weightx, 1.0);
		super.contentPanel.addComponent((Component)descriptionText, 0, 2, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
	}
	
	/**
	 * Tree item events go to handleInstallSetChange, model changes to updateNextButton and combo
	 * changes to onSelectionChanged.
	 */
	private void addListeners() {
		((ItemSelectable)bundleChooser).addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				CustomizeBundlesPanel.this.handleInstallSetChange(evt);
			}
		});
		bundleChooser.getModel().addChangeListener(new BundleChangeListener() {
			public void handleChange(BundleChangeEvent evt) {
				CustomizeBundlesPanel.this.updateNextButton();
			}
		});
		if (installSetCombo != null) {
			installSetCombo.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					CustomizeBundlesPanel.this.onSelectionChanged(evt);
				}
			});
		}
	}
	
	/**
	 * Enables the "Next" button in the Installer Interface if the bundle tree
	 * has a node that is selected (when installing) or not selected (when
	 * uninstalling). If not, the "Next" button is disabled.
	 */
	private void updateNextButton() {
		boolean find = !Platform.isUninstallMode();
		boolean hasFound = hasSelectableNode(bundleChooser.getModel().getRoot(), find);
		AAMgr mgr = AAMgr.getInstance();
		((ZGComponent)mgr.getAAFrame().getButtons().getNextButton()).setEnabled(hasFound);
	}
	
	/**
	 * Returns <code>true</code> if the given bundle node (unless it is the
	 * root) or any node below it has a selection state equal to
	 * <code>findSelected</code>.
	 */
	private boolean hasSelectableNode(BundleNode node, boolean findSelected) {
		// Depth-first search that stops at the first match and never tests the root itself. For
		// example, a root with children A (selected) and B (unselected) gives true for both values
		// of findSelected, while a tree with only a root gives false.
		BundleModel model = bundleChooser.getModel();
		if (node != model.getRoot()) {
			if (node.getStatus().isSelected() == findSelected) {
				return true;			
			}
		}
		int childCount = model.getChildCount(node);
		for (int i=0; i<childCount; i++) {
			BundleNode child = model.getChild(node, i);
			if (hasSelectableNode(child, findSelected)) {return true;}
		}
		return false;
	}
	
	/**
	 * Only the install model keeps a chosen set; the tree is repainted either way to show the new
	 * check states.
	 */
	private void refreshTree() {
		if (bundleChooser.getModel() instanceof InstallerBundleModel) {
			((InstallerBundleModel)bundleChooser.getModel()).setChosenSet(chosenInstallSet);
		}
		((ZGComponent)bundleChooser).repaint();
	}

	/**
		Sets the chosen install set from the combo box: the custom set if its name
		is selected, otherwise the set at the selected index.
	*/
	private void updateChosenSet() {
		// A negative index, meaning nothing is selected, falls back to the first entry. For
		// example, index -1 picks element 0, which throws if installSetList is empty.
		if (installSetCombo == null)
		{
			throw new IllegalStateException("This method should never be called if the install set combo box is not being displayed by this panel.");
		}
		else
		{
			String selectedName = installSetCombo.getSelectedName();
			if (selectedName != null && selectedName.equals(((InstallPiece)customInstallSet).getVisualName())) 
			{
				chosenInstallSet = customInstallSet;
			}
			else
			{
				int i = installSetCombo.getSelectedIndex();
				if (i < 0) {
					i = 0;
				}
				chosenInstallSet = (InstallSet)installSetList.elementAt(i);
			}
		}
	}

	/**
		This fills the combo box which is used for selecting an installSet
	*/
	private void populateCombo() {
		// buildPanel calls this once, while building, so installSetList and the combo are filled
		// together in the same order.
		if (installSetCombo == null)
		{
			throw new IllegalStateException("This method should never be called if the install set combo box is not being displayed by this panel.");
		}
		else
		{
			installSetCombo.removeAllItems();

			for (Enumeration e = installer.installSets.elements(); e.hasMoreElements();) {
				InstallSet installSet = (InstallSet)e.nextElement();
				// Each set has the installer's rule removal applied before checkRules decides
				// whether it is offered. Sets that fail checkRules appear in neither the combo nor
				// installSetList.
				installer.removeDoNotInstallRules(installSet);
				if (installSet.checkRules()) {
					installSetList.addElement(installSet);
					installSetCombo.addItem(installSet.getVisualName());
				}
			}
		}
	}

	/**
		Applies the bundle selection of the chosen install set.
	*/
	public void selectChosenSet() {
		applySelection(true);
	}
	
	/**
	 * With an install model, true selects and false deselects the chosen set's bundles. With an
	 * uninstall model the flag is ignored and the model is refreshed from the uninstaller. Nothing
	 * happens before the tree exists.
	 */
	public void applySelection(boolean flag) {
		if (bundleChooser == null) {return;}
		if (bundleChooser.getModel() instanceof InstallerBundleModel) {
			BundleSelector s = new BundleSelector((InstallerBundleModel)bundleChooser.getModel());
			if (flag) {
				s.select(chosenInstallSet);
			} else {
				s.deselect(chosenInstallSet);
			}
		} else {
			if (bundleChooser.getModel() instanceof UninstallBundleModel) {
				UninstallBundleModel model = (UninstallBundleModel)bundleChooser.getModel();
				model.refresh(Uninstaller.getInstance());
			} else {
				Log.error("invalid model");
			}
		}
	}
	
	/**
	 * Detaches every bundle of the custom set in both directions, then deselects
	 * chosenInstallSet's bundles in the tree.
	 */
	private void removeUnselectedBundles() {
		Enumeration e = customInstallSet.getInstallBundles(); 
		while (e.hasMoreElements()) {
			InstallBundle bundle = (InstallBundle)e.nextElement();
			((InstallPiece)customInstallSet).removeInstallChild(bundle);
			bundle.removeInstallParent(customInstallSet);
		}
		applySelection(false);
	}

	/**
		Stores the chosen install set in the installer.
	*/
	public boolean saveChoices() {
		// In install mode, saving while the custom set is selected detaches its bundles first.
		// chosenInstallSet then becomes the set to install and is published as variables, and the
		// cached size is cleared so it is recomputed.
		if (!Platform.isUninstallMode()) {
			String selectedName = installSetCombo.getSelectedName();		
			if (selectedName != null &&
					selectedName.equals(((InstallPiece)customInstallSet).getVisualName()))
				{
					removeUnselectedBundles();
				}
		}
		
		installer.setSetToInstall(chosenInstallSet);
		addSetInfoToVariables(chosenInstallSet);
		((InstallPiece)installer).resetSizeRead();
		return true;
	}

	/**
		Stores the chosen install set; always returns true.
	*/
	public boolean confirmChoices() {
		saveChoices();
		return true;
	}

	/**
	 * A set whose name matches the localized custom name, ignoring case, is published as
	 * CUSTOMIZED_SET; any other set uses its short name. Nothing is published when getInstallSets
	 * returns null.
	 */
	private void addSetInfoToVariables(InstallSet set)
	{
		String name = set.getInstallSetName();
		if (name.equalsIgnoreCase(Messages.get("CustomizeBundlesPanel.custom.visualName")))
		{
			name = "CUSTOMIZED_SET";
		}
		else
		{
			name = set.getShortName();
		}

		if (getInstallSets() != null) installer.addInstallSetInfoToVariables(set, name, getInstallSets().elements());
	}
	
	/**
	 * Returns the install model's bundle list, or null for the uninstall model.
	 */
	public Vector getInstallSets() {
		if (bundleChooser.getModel() instanceof InstallerBundleModel) {
			return ((InstallerBundleModel)bundleChooser.getModel()).getBundleList();
		} else {return null;}
	}

	public String getTitleProxy() {
		return ((CustomizeBundles)super.action).getTitle();
	}

	/**
	 * Fixed-height box that shows the selected node's description. A wrapped text area sits below
	 * a top inset one font line high, which leaves room for the caption that paint draws.
	 */
	private class ZGBundleDescriptionText extends GridPanel
	{
		private final WrapTextArea textArea;
		private final Font font;
		private final int fontHeight;

		public ZGBundleDescriptionText(Font fIn)
		{
			textArea = new WrapTextArea();
			font = fIn;
			// fontHeight sets both the caption's row and the text area's top inset.
			fontHeight = getFontMetrics(font).getHeight();
			textArea.setFont(UiFonts.textFont);
			super.addComponent(textArea, 0, 0, 0, 0, GridBagConstraints.BOTH, new Insets(fontHeight, 0, 4, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
		}

		public void setDescription(String s)
		{
			textArea.setText(s);
		}

		/**
		 * All four size queries keep the parent's width but report a height of one row plus 10
		 * pixels; with rowHeight 20, that is 30. This stops the layout from stretching the box
		 * vertically.
		 */
		public Dimension getSize() {
			Dimension d = super.getSize();
			return new Dimension(d.width, UiFonts.rowHeight+10);
		}

		public Dimension getMaximumSize() {
			Dimension d = super.getMaximumSize();
			return new Dimension(d.width, UiFonts.rowHeight+10);
		}

		public Dimension getMinimumSize() {
			Dimension d = super.getMinimumSize();
			return new Dimension(d.width, UiFonts.rowHeight+10);
		}

		public Dimension getPreferredSize() {
			Dimension d = super.getPreferredSize();
			return new Dimension(d.width, UiFonts.rowHeight+10);
		}

		/**
		 * Before painting, the box takes its parent's width and wraps the text to it. The frame
		 * starts half a font line plus 2 pixels down so the caption sits across its top edge; with
		 * fontHeight 16, the frame top is at y 10.
		 */
		public void paint(Graphics g)
		{
			g.setFont(font);
			Dimension parentSize = getParent().getSize();
			setSize(parentSize.width, getSize().height);
			textArea.setWrapWidth(parentSize.width);
			super.paint(g);
			//We'll perform our own borders since it draws differently depending on the platform
			if ((Flags.insetBorder) ||
				(Platform.getUiStyle() == 2)) {
				// The inset-border flag or UI style 2 draws one shadow frame and fills a
				// caption-wide band behind the caption. The other branch draws a two-tone frame
				// and overwrites only its top edge under the caption.
				Color shadow = Colors.getBaseColor().darker().darker();

				g.setColor(shadow);
				if (Flags.insetBorder) {
					// The inset variant starts one pixel in and is 3 pixels smaller, so it stays
					// inside the box.
					g.drawRect(1, (fontHeight/2)+2, getSize().width - 3, (getSize().height - ((fontHeight/2) + 2)) -3);
				} else {
					g.drawRect(0, (fontHeight/2)+2, getSize().width - 1, (getSize().height - ((fontHeight/2) + 2)) -1);
				}
				Color fillColor = Colors.getSelectionColor();
				g.setColor(fillColor);
				int centerOfText = 7;
				// The band starts at x 7 and is 12 pixels wider than the caption text, which is
				// drawn from x 10.
				g.fillRect(centerOfText, 0, (g.getFontMetrics().stringWidth(CustomizeBundlesPanel.this.description) + 12), fontHeight);
			} else {
				int centerOfText = 7;
				Color dark = Colors.getBaseColor().darker();
				Color light = Colors.getBaseColor().brighter();
				Color fillColor = Colors.getSelectionColor();

				g.setColor(dark);
				g.drawRect(0, (fontHeight/2)+2, getSize().width - 2, (getSize().height - ((fontHeight/2)+2))- 2);
				g.setColor(light);
				g.drawRect(1, (fontHeight/2)+3, getSize().width - 2, (getSize().height - ((fontHeight/2)+2))- 2);

				g.setColor(fillColor);
				g.drawLine(centerOfText, (fontHeight/2)+2, centerOfText + (g.getFontMetrics().stringWidth(CustomizeBundlesPanel.this.description)) + 5, (fontHeight/2)+2);
				g.setColor(fillColor);
				g.drawLine(centerOfText, (fontHeight/2)+3, centerOfText + (g.getFontMetrics().stringWidth(CustomizeBundlesPanel.this.description)) + 5, (fontHeight/2)+3);
			}

			g.setColor(Color.black);
			int offset = 0;
			// Inset or shifted-label styles move the caption 2 pixels right and up. With
			// fontHeight 16, the baseline is drawn at (12, 14) instead of (10, 16).
			if ((Flags.insetBorder) || (Flags.shiftedLabel)) {
				offset += 2;
			}
			g.drawString(CustomizeBundlesPanel.this.description, 10+offset, fontHeight - offset);
		}
	}

}
