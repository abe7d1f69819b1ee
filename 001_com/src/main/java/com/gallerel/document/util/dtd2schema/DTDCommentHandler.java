/*
 * Logs a DTD comment and appends its text as an XML comment node, the last child of the given
 * element.
 */
package com.gallerel.document.util.dtd2schema;

import com.wutka.dtd.DTDComment;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class DTDCommentHandler extends DTDObjectHandler 
{
	void process (Element elementNode, DTDComment comment)
	{	
		printProgress (comment);
		
		Document document = elementNode.getOwnerDocument();		
		Comment xmlComment = document.createComment (comment.getText());
		elementNode.appendChild (xmlComment);
	}
}
