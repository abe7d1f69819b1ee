/*
 * Renders the registry object selected in the tool as HTML inside a read-only editor pane, with a
 * title and the object's name in a two-column header. The constructor lays out the header, body
 * and a blank footer, then loads a tiny HTML document that contains an element with id "root".
 * clear and refetch both work by replacing that element's inner HTML. notify sends clear events to
 * clear and sends non-action events that have a selected object to refetch. refetch wraps the JAXR
 * organization, service or binding in its model class and shows that model's toHTML output.
 * Activated links open in an external browser. Wait states and link errors are reported through
 * ui_, so they need setInterface to have run first.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.common.util.BrowserLauncher;
import com.gallerel.webservices.registrytools.infomodel.OrganizationModel;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceBindingModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;

import java.io.BufferedReader;
import java.io.StringReader;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

public class RegistryObjectViewer extends JPanel implements RegistryOperationsUIListener {
	private JScrollPane ivjBody = null;
	private JPanel ivjBottom = null;
	private JPanel ivjTop = null;
	private java.awt.GridLayout ivjTopGridLayout = null;
	private JLabel ivjViewedObjectName = null;
	private JLabel ivjViewerTitle = null;
	protected JAXRClient client_;
	protected RegistryOperationsUI ui_;
	protected RegistryObject registryObject_;
	private JEditorPane ivjEditorPane = null;
	/**
	 * Created inside getEditorPane and used by initialize to read the starting document, so the
	 * editor pane has to exist before that read.
	 */
	protected HTMLEditorKit htmlKit_ = null;

public RegistryObjectViewer() {
	super();
	initialize();
}
public RegistryObjectViewer(java.awt.LayoutManager layout) {
	super(layout);
}
public RegistryObjectViewer(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
public RegistryObjectViewer(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
protected void clear() {
	try {
		// The shown object is replaced by a single non-breaking space, and the header label keeps
		// its last text.
		String htmlText = "&nbsp;";
		HTMLDocument doc = (HTMLDocument) getEditorPane().getDocument();
		// Relies on the "root" element that initialize loads into the document.
		Element elem = doc.getElement( "root" );
		doc.setInnerHTML( elem, htmlText );
	} catch (Exception e) {
		e.printStackTrace();
	}
}
private JScrollPane getBody() {
	if (ivjBody == null) {
		try {
			ivjBody = new JScrollPane();
			ivjBody.setName("Body");
			// getBody re-enters here, but the field is already set, so it returns the same scroll
			// pane. Building the viewport also creates the editor pane and htmlKit_.
			getBody().setViewportView(getEditorPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBody;
}

private JPanel getBottom() {
	if (ivjBottom == null) {
		try {
			ivjBottom = new JPanel();
			ivjBottom.setName("Bottom");
			// A preferred width of 0 has no effect in BorderLayout SOUTH, which stretches the
			// width, so only the 25-pixel height counts.
			ivjBottom.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjBottom.setOpaque(false);
			ivjBottom.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBottom;
}
private static void getBuilderData() {
}
private JEditorPane getEditorPane() {
	if (ivjEditorPane == null) {
		try {
			ivjEditorPane = new JEditorPane();
			ivjEditorPane.setName("EditorPane");
			ivjEditorPane.setDocument(new HTMLDocument());
			ivjEditorPane.setBounds(0, 0, 160, 120);
			ivjEditorPane.setEditable(false);
			// setEditorKit gives the pane a document created by the kit, so the later casts to
			// HTMLDocument depend on HTMLEditorKit producing an HTMLDocument.
			htmlKit_ = new HTMLEditorKit();
			ivjEditorPane.setEditorKit( htmlKit_ );
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEditorPane;
}
/**
 * Returns a style block that sets table cells to a sans-serif font family.
 */
protected String getStyles() {
	// Desired HTML styles are presented here.
	StringBuffer styles = new StringBuffer();
	styles.append("<style>");
	styles.append("TD {");
	styles.append("font-family: \"sans-serif\"");
	styles.append("}");
	styles.append("</style>");
	return styles.toString();
}
private JPanel getTop() {
	if (ivjTop == null) {
		try {
			ivjTop = new JPanel();
			ivjTop.setName("Top");
			ivjTop.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjTop.setOpaque(false);
			// The layout has one row and two columns, so the title fills the left half and the
			// viewed object's name fills the right half.
			ivjTop.setLayout(getTopGridLayout());
			getTop().add( getViewerTitle(), getViewerTitle().getName() );
			getTop().add( getViewedObjectName(), getViewedObjectName().getName() );
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTop;
}
private java.awt.GridLayout getTopGridLayout() {
	// A new layout is built on each call.
	java.awt.GridLayout ivjTopGridLayout = null;
	try {
		ivjTopGridLayout = new java.awt.GridLayout();
		ivjTopGridLayout.setColumns(2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjTopGridLayout;
}
private JLabel getViewedObjectName() {
	if (ivjViewedObjectName == null) {
		try {
			ivjViewedObjectName = new JLabel();
			ivjViewedObjectName.setName("ViewedObjectName");
			ivjViewedObjectName.setAlignmentX(1.0F);
			ivjViewedObjectName.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjViewedObjectName;
}

private JLabel getViewerTitle() {
	if (ivjViewerTitle == null) {
		try {
			ivjViewerTitle = new JLabel();
			ivjViewerTitle.setName("ViewerTitle");
			ivjViewerTitle.setText("Registry Object Viewer");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjViewerTitle;
}
private void handleException(Throwable exception) {
		}
private void initialize() {
	try {
		setName("RegistryObjectViewer");
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());
		setBackground(java.awt.Color.orange);
		setSize(428, 402);
		// Adding the body here calls getEditorPane, which creates the htmlKit_ that the read below
		// needs.
		add(getTop(), java.awt.BorderLayout.NORTH);
		add(getBottom(), java.awt.BorderLayout.SOUTH);
		add(getBody(), java.awt.BorderLayout.CENTER);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	try {
		// Loads a minimal document with an element whose id is "root". HTMLDocument.getElement
		// finds elements by that id attribute, which is how clear and refetch find the area to
		// replace.
		String dummyText = new String("<body><html id=\"root\"></body></html>");
		BufferedReader inHack = new BufferedReader(new StringReader( dummyText ) );
		htmlKit_.read( inHack, getEditorPane().getDocument(), 0 );
		// Link handling is installed only when the starting document loads without an exception.
		initializeBrowsing();
	} catch (Exception e) {
		e.printStackTrace();
	}
}
protected void initializeBrowsing() {
	getEditorPane().addHyperlinkListener(new HyperlinkListener() {
		public void hyperlinkUpdate( HyperlinkEvent ev ) {
			try {
				// Only ACTIVATED events act; ENTERED and EXITED hover events are ignored.
				if ( ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) {
					// Links aimed at a frame are resolved inside the document. Every other link is
					// passed to the system browser through BrowserLauncher.
					if ( ev instanceof HTMLFrameHyperlinkEvent ) {
						JEditorPane p = (JEditorPane) ev.getSource();
						HTMLDocument doc = (HTMLDocument) p.getDocument();
						doc.processHTMLFrameHyperlinkEvent( (HTMLFrameHyperlinkEvent) ev );
					} else {
						BrowserLauncher.openURL( ev.getURL().toString() );
					}
				}
			} catch (Exception e) {
				// A link whose URL could not be formed gives a null getURL. The toString call
				// above then throws, and the handler shows the generic message.
				if ( ev != null && ev.getURL() != null ) {
					ui_.showException( e, "exception opening link " + ev.getURL() + " in external browser" );
				} else {
					ui_.showException( e, "Error following hyperlink" );
				}
			}
		}
	} );
}
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		com.gallerel.webservices.registrytools.RegistryObjectViewer aRegistryObjectViewer;
		aRegistryObjectViewer = new com.gallerel.webservices.registrytools.RegistryObjectViewer();
		frame.setContentPane(aRegistryObjectViewer);
		frame.setSize(aRegistryObjectViewer.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
			{public void windowClosing(java.awt.event.WindowEvent e) 
				{System.exit(0);};} );
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception ) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
public void notify(RegistryToolEvent event) {
	try {
		// Clear is handled before action events are filtered out, so a clear always blanks the
		// body.
		if ( event.isClear() ) {
			clear();
			return;
		}
		if ( event.isActionEvent() ) {
			return;
		}
		RegistryObjectModel rom = event.getSelected();
		// A non-action event with no selection is printed and turned into an exception. The catch
		// below only logs that exception to standard output, and the view stays as it was.
		if ( rom == null ) {
			System.out.println( event.toString() );
			throw new Exception( "null object on event" );
		}
		refetch( rom );
	} catch (Exception e) {
		System.out.println( "ROV.notify: " + e.toString() );
	}
}
public void refetch( RegistryObjectModel rom ) {
	try {
		// The wait state is turned off on the normal path and in both catch blocks, so a JAXR or
		// other failure does not leave it on.
		ui_.showWait( true );
		RegistryObject ro = rom.getRegistryObject();
		// Organizations and services show their name in the header, and bindings show their
		// description. When that value is null the label keeps the previous object's text. Any
		// other object type leaves both the header and the body unchanged.
		if ( ro instanceof Organization ) {
			Organization org = (Organization) ro;
			if ( org.getName() != null ) {
				getViewedObjectName().setText( org.getName().getValue() );
			}
			// A new model wrapper is built from the JAXR object instead of reusing rom, and its
			// toHTML(true) markup replaces the content of the root element.
			OrganizationModel orgm = new OrganizationModel( org );
			String htmlText = orgm.toHTML(true);
			HTMLDocument doc = (HTMLDocument) getEditorPane().getDocument();
			Element elem = doc.getElement( "root" );
			doc.setInnerHTML( elem, htmlText );
		} else if ( ro instanceof Service ) {
			Service service = (Service) ro;
			if ( service.getName() != null ) {
				getViewedObjectName().setText( service.getName().getValue() );
			}
			ServiceModel servicem = new ServiceModel( service );
			String htmlText = servicem.toHTML(true);
			HTMLDocument doc = (HTMLDocument) getEditorPane().getDocument();
			Element elem = doc.getElement( "root" );
			doc.setInnerHTML( elem, htmlText );
		} else if ( ro instanceof ServiceBinding ) {
			ServiceBinding serviceBinding = (ServiceBinding) ro;
			if ( serviceBinding.getDescription() != null ) {
				getViewedObjectName().setText( serviceBinding.getDescription().getValue() );
			}
			ServiceBindingModel sbm = new ServiceBindingModel( serviceBinding );
			String htmlText = sbm.toHTML(true);
			HTMLDocument doc = (HTMLDocument) getEditorPane().getDocument();
			Element elem = doc.getElement( "root" );
			doc.setInnerHTML( elem, htmlText );
		}
		ui_.showWait( false );
	} catch ( JAXRException e ) {
		e.printStackTrace();
		ui_.showWait( false );
	} catch (Exception e) {
		e.printStackTrace();
		ui_.showWait( false );
	}
}
/**
 * Only the UI and its client are stored here. Link handling was already installed by initialize
 * and reads ui_ only when a link fails.
 */
public void setInterface(RegistryOperationsUI ui) {
	ui_ = ui;
	client_ = ui_.getJAXRClient();
}
public void setTitle(String text) {
	getViewerTitle().setText(text);
}
}
