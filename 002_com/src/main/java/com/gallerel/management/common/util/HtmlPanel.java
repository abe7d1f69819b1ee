package com.gallerel.management.common.util;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

//panel showing a read-only HTML page; links within it are followed in place
public class HtmlPanel extends JPanel implements HyperlinkListener
{
	private JEditorPane m_html;

	public HtmlPanel (URL url)
	{
		super(new BorderLayout());
		m_html = new JEditorPane();
		m_html.setContentType("text/html");
		m_html.setEditable(false);
		// Hyperlink events fire only while the pane is not editable, so the setEditable call above
		// must stay.
		m_html.addHyperlinkListener(this);
		showPage(url);
		add(new JScrollPane(m_html), BorderLayout.CENTER);
	}

	public void hyperlinkUpdate (HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			showPage(e.getURL());
	}

	private void showPage (URL url)
	{
		// A link whose URL could not be formed arrives as null; the current page then stays.
		if (url == null)
			return;
		try {
			m_html.setPage(url);
		} catch (IOException ex) {
			m_html.setText("Cannot load " + url + ": " + ex.getMessage());
		}
	}
}
