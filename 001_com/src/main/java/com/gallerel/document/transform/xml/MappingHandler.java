/*
 * Produces an output document by walking a destination template DOM depth first and sending
 * SAX-style events to a list of ResultHandler objects. transform(Result) is the entry point: it
 * registers the handlers, recurses with transform(Node), and then validates and cleans up every
 * handler. For each template element the mapping template decides whether it loops, is a choice or
 * is optional. Map states compute element values through XSLT scripts or source node values. Loop,
 * choice and optional state stacks, a map-state cache and a queue of waiting nodes are shared
 * across the recursion. Nodes are queued until pending choice or optional decisions are made.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMResult;
import com.gallerel.common.transform.DefaultErrorHandler;
import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Result;
import com.gallerel.common.transform.StreamResult;
import com.gallerel.common.transform.TransformerException;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.Profiler;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.validation.TransValidator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.transform.Templates;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;

import org.apache.xalan.transformer.TransformerImpl;
import org.apache.xml.utils.QName;
import org.apache.xpath.XPathContext;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class does the actual data copying between source document(s) and
 * target document.
 */
abstract class MappingHandler
	implements Constants {

	/**
	 * When true, getAttributes copies the template attributes even for mapped elements and adds a
	 * namespace declaration and a destPath attribute; this class never sets it to true.
	 */
	protected boolean m_inDebugMode = false;
	/**
	 * The three debug flags are fixed in the constructor, each from a static switch, the
	 * transformer's own log setting or its log-all setting.
	 */
	protected boolean m_debug = false;
	protected boolean m_performDebug = false;
	protected boolean m_outputDebug = false;

	protected boolean m_outputValidate = false;
	protected boolean m_normalizeText = false;
	protected String m_outputEncoding = null;

	protected ResourceResolver m_resolver = null;
	protected ErrorListener m_listener = null;

	protected MappingTemplate m_mapTemplate = null;
	/**
	 * Holds the source nodes matched for each SourcePath; getMatchedNodes reads it and returns
	 * null when it has not been filled.
	 */
	protected Map m_matchResults = null;

	/**
	 * Seeded with the transformer parameters and handed to the XPath context of every XSLT script
	 * run by handleXSLTScript.
	 */
	private Map m_globalVariables = null;

	/**
	 * Innermost loop on top; setLoopContextNodes takes its parent context from the top entry
	 * before the new loop is pushed.
	 */
	private Stack m_loopStates = null;
	/**
	 * Last loop created by getLoopState, or the new top after a pop; after the outermost loop is
	 * popped it keeps pointing at that loop.
	 */
	private LoopState m_curLoopState = null;
	private Stack m_optionalStates = null;
	private Stack m_choiceStates = null;
	/**
	 * Created lazily, with one ElementMapState per template element, reused until transform(Node)
	 * clears it after the outermost loop.
	 */
	private Map m_mapStates = null;
	/**
	 * Start and end events held back while skipNode leaves m_doEmit false; each entry records
	 * whether it is a start or an end.
	 */
	private WaitingNodesQueue m_queue = null;

	/**
	 * Parallel lists: the handler at index i belongs to the owner node at index i, and one owner
	 * may have several handlers.
	 */
	private List m_resultHandlers = null;
	private List m_resultHandlerOwners = null;

	private Profiler m_profiler = null;

	/**
	 * Written by every call to skipNode and read by transform(Node) straight after it.
	 */
	private boolean m_doEmit = false;

	/**
	 * Returns false in this class.
	 */
	boolean isSchemaBased() {
		return false;
	}

	String getMappingSpecURI() {
		return m_mapTemplate.getMappingSpecURI();
	}

	/**
	 * A null result is passed to setURIResolver of every XSLT transformer created in
	 * handleXSLTScript.
	 */
	protected URIResolver getURIResolver() {
		return null;
	}

	protected abstract Document getDefaultDocument() 
		throws DOMException, TransformerException;

	protected abstract Document getSourceDocument(String docName) 
		throws TransformerException;


	/**
	 * Copies settings from the transformer and creates empty stacks, lists and queue. A profiler
	 * writing to a file named with the current time in milliseconds is made only when performance
	 * debugging is on.
	 */
	protected MappingHandler(
		XMLTransformer transformer, MappingTemplate mapTemplate) {
		
		m_debug = (XMLTransformer._debug
			|| transformer.m_logDebug
			|| transformer.m_logAll);

		m_performDebug = (XMLTransformer._performDebug
			|| transformer.m_logPerformance
			|| transformer.m_logAll);

		m_outputDebug = (XMLTransformer._outputDebug
			|| transformer.m_logDocuments
			|| transformer.m_logAll);

		m_outputValidate =  transformer.m_outputValidate;
		m_outputEncoding = transformer.m_outputEncoding;
		m_normalizeText = transformer.m_normalizeText;

		m_resolver = transformer.getResourceResolver();
		m_listener = transformer.getErrorListener();

		m_globalVariables = new HashMap(5, 5);
		m_globalVariables.put(NFGlobalVariable.INPUT_PARAMETERS_QNAME,
			transformer.getParameters());

		m_mapTemplate =  mapTemplate;
		m_resultHandlers = new ArrayList(5);
		m_resultHandlerOwners = new ArrayList(5);
		m_loopStates = new Stack();
		m_choiceStates = new Stack();
		m_optionalStates = new Stack();
		m_queue = new WaitingNodesQueue();

		if(m_performDebug) {
			String fname = "xmltransformer_performance_"
				+ String.valueOf(System.currentTimeMillis()) + ".tracelog";
			m_profiler = new Profiler(fname, m_performDebug, false);
			m_profiler.setHeader("Processing mapping: "
				+ getMappingSpecURI());
		}
	}

	/**
	 * Owners are compared by identity in dropResultHandler, so the same node object must be passed
	 * when the owner ends.
	 */
	private void setResultHandler(Node node, ResultHandler resultHandler) {
		m_resultHandlerOwners.add(node);
		m_resultHandlers.add(resultHandler);
	}

	/**
	 * Walks both lists in lockstep and removes every pair whose owner is this exact node. The else
	 * branch advances the handler iterator so both stay on the same index. A removed validating
	 * handler validates at once, because its owned subtree has been fully emitted.
	 */
	private void dropResultHandler(Node node) throws TransformerException {
		Iterator iter1 = m_resultHandlerOwners.iterator();
		Iterator iter2 = m_resultHandlers.iterator();
		while(iter1.hasNext()) {
			if(iter1.next() == node) {
				ResultHandler resultHandler = (ResultHandler)iter2.next();
				iter1.remove();
				iter2.remove();
				if(resultHandler instanceof ValidatingResultHandler) {
					((ValidatingResultHandler)resultHandler).validate();
				}
			}
			else {
				iter2.next();
			}
		}
	}

	/**
	 * The handler added here receives every event emitted from now on. endElement for elem drops
	 * it and validates the collected DOM against the DTD.
	 */
	protected void doDTDValidation(Element elem, String publicId,
		String systemId) throws TransformerException {

		ValidatingResultHandler resultHandler =
			new ValidatingResultHandler();
		resultHandler.setDTD(publicId, systemId);
		setResultHandler(elem, resultHandler);
	}

	/**
	 * Like doDTDValidation, but the collected subtree is checked against an XML Schema given by
	 * namespace and location.
	 */
	protected void doSchemaValidation(Element elem, String nsURI,
		String systemId) throws TransformerException {

		ValidatingResultHandler resultHandler =
			new ValidatingResultHandler();
		resultHandler.setSchema(nsURI, systemId);
		setResultHandler(elem, resultHandler);
	}

	protected abstract void transform(List sourcePaths, List destPaths,
		List mapRules, boolean isClean)
		throws TransformerException;


	/**
	 * The main handler is owned by the destination template DOM. An optional second handler dumps
	 * the same output to a log file, and failures in that dump are only logged. A SAXException
	 * from the walk is reported to the error listener with the document name and result class.
	 */
	protected void transform(Result result) throws TransformerException {
		String destDocName = result.getSystemId();
		if(m_performDebug) {
			m_profiler.startTrace(
				"MappingHandler[transform]", destDocName);
		}

		ResultHandler resultHandler = ResultHandler.getInstance(result);
		resultHandler.setEncoding(m_outputEncoding);
		resultHandler.setNormalizeText(m_normalizeText);

		Document doc = m_mapTemplate.getDestTemplateDOM(destDocName);
		setResultHandler(doc, resultHandler);

		if(m_outputDebug) {
			String fname = m_mapTemplate.getTransformedResultLogFname(destDocName);
			try {
				FileOutputStream fos =	new FileOutputStream(fname);
				StreamResult debugResult = new StreamResult(fos);
				resultHandler = ResultHandler.getInstance(debugResult);
				resultHandler.setEncoding(m_outputEncoding);
				resultHandler.setNormalizeText(m_normalizeText);
				setResultHandler(doc, resultHandler);
			}
			catch(Exception e) {
				if(m_debug) {
					Debug.println("MappingHandler[transfrom]: "
						+ "error during dumping target document to file \""
						+ fname + "\"");
					Debug.printStackTrace(e);
				}
				// ignore dumping problem
			}
		}

		try {
			transform(doc);
		}
		catch(SAXException e) {
			String[] tokens = {destDocName, result.getClass().getName()};
			XMLTransformerError.transformError(
				m_listener, 1893, tokens, e);
		}
		finally {
			// Handlers still registered, such as those owned by the document node that endElement
			// never drops, are validated and cleaned up here even when the walk failed.
			Iterator iter = m_resultHandlers.iterator();
			while(iter.hasNext()) {
				resultHandler = (ResultHandler)iter.next();
				if(resultHandler instanceof ValidatingResultHandler) {
					((ValidatingResultHandler)resultHandler).validate();
				}

				resultHandler.cleanUp();
			}
			m_resultHandlers.clear();
			m_resultHandlerOwners.clear();
				

			if(m_performDebug) {
				m_profiler.stopTrace("MappingHandler[transform]", destDocName);
				m_profiler.flush();
			}
		}
	}

	/**
	 * Handles one template node and its subtree, and repeats the whole body once per loop
	 * instance. For example, a looping element whose loop state reports 3 instances is emitted
	 * three times, with fresh choice and optional states each time. Nodes that are not elements
	 * run once and have no flags set.
	 */
	private void transform(Node node) throws SAXException, TransformerException {

		LoopState loopState = null;
		Element elem = null;
		boolean isMapped= false;
		boolean isChoice = false;
		boolean isOptional = false;
		boolean isHeader = false;
		int num = 1;

		if(node.getNodeType() == Node.ELEMENT_NODE) {
			elem = (Element)node;

			isMapped = m_mapTemplate.isMapped(elem);
			isChoice = m_mapTemplate.isMappedChoice(elem);
			isOptional = m_mapTemplate.isMappedOptional(elem);
			isHeader = m_mapTemplate.isStructuralHeader(elem);

			// checkLoopState runs before the push, so a reported loop problem is raised while the
			// enclosing loop is still on top.
			if(m_mapTemplate.isMappedLooping(elem)) {
				loopState = getLoopState(elem);
				loopState.checkLoopState(m_listener);

				m_loopStates.push(loopState);
				num = loopState.getTotalInstances();
			}
		}

		ElementMapState mapState = null;
		OptionalState optionalState = null;
		ChoiceState choiceState = null;

		for(int i = 0; i < num; i++) {
	
			if(isChoice) {
				choiceState = new ChoiceState(
					m_mapTemplate.getChoiceRule(elem));
				m_choiceStates.push(choiceState);
			}

			if(isOptional) {
				optionalState = new OptionalState(
					m_mapTemplate.getOptionalRule(elem));
				m_optionalStates.push(optionalState);
			}

			if(isMapped) {
				mapState = getMapState(elem);
				// getLoopState already processed this map state for the first instance, so only
				// later instances, or elements that do not loop, process it here.
				if(i > 0 || loopState == null) {
					mapState.processMapState(this);
				}
				mapState.checkMapState(m_listener);
			}
	
			boolean skipThis = skipNode(node, mapState);
	
			if(!skipThis) {
				// Queued events are flushed before this start event so output order matches
				// template order.
				if(m_doEmit) {
					if(!m_queue.empty()) {
						emitWaitingNodes();
					}
					startEmitting(node, mapState, false);
				} else {
					m_queue.addToQueue(node, true);
				}
	
				for(Node child = node.getFirstChild();
					child != null;
					child = child.getNextSibling()) {
	
					// Inside a structural header only element children are walked, so its text,
					// comments and other nodes are dropped.
					if((child.getNodeType() == Node.ELEMENT_NODE || !isHeader)
						&& (mapState == null || !mapState.skipChild(child))) {
						transform(child);
					}
				}
				
				// skipNode is called again with no map state because child processing may have
				// settled a choice or optional decision. If events are still waiting, the end
				// event is queued behind them to keep them in order.
				if(!skipNode(node, null)) {
					if(m_queue.empty()) {
						endEmitting(node, mapState, false);
					} else {
						m_queue.addToQueue(node, false);
					}
				}
			}

			if(isChoice)
				m_choiceStates.pop();
	
			if(isOptional)
				m_optionalStates.pop();
	
			// Moves the loop to its next instance before the map state is reset for that instance.
			if(loopState != null) {
				loopState.updateLoopState();
			}		
	
			if(mapState != null) { 
				mapState.reset();
			}
		}

		if(loopState != null) {
			m_loopStates.pop();
			// Restores the current loop to the enclosing one so later XSLT scripts see that loop's
			// state.
			if(!m_loopStates.empty()) {
				m_curLoopState = (LoopState)m_loopStates.peek();
			}

			if((m_mapStates != null) && !m_mapStates.isEmpty()) {
				if(!m_loopStates.empty()) {
					Iterator iter = m_mapStates.values().iterator();
					while(iter.hasNext()) {
						mapState = (ElementMapState)iter.next();
						// Map states inside this loop are reset, including their match state, so
						// the next instance of the enclosing loop matches afresh. With no loop
						// left, the whole cache is dropped.
						if((mapState.getLoopAncestor() == node)
							&& (node != loopState.getLoopRule().getElement())) {
							mapState.reset();
							mapState.resetMatchState();
						}
					}
				}
				else {
					m_mapStates.clear();
				}
			}
		}
	}



	List getMatchedNodes(SourcePath srcPath) {
		return ((srcPath != null) && (m_matchResults != null))
			? (List)m_matchResults.get(srcPath) : null;
	}


	/**
	 * An explicit loop-instance count greater than zero on the element's map rule fixes the total.
	 * The map state is processed here, and handleXSLTScript may also set the total from the script
	 * output. Without a loopref path on the rule, the map rule's own source path selects the loop
	 * nodes.
	 */
	private LoopState getLoopState(Element elem)
		throws TransformerException {

		LoopRule loopRule = m_mapTemplate.getLoopRule(elem);
		LoopState loopState = new LoopState(loopRule);
		m_curLoopState = loopState;

		// check if there is a value
		ElementMapState mapState = getMapState(elem);
		if(mapState != null) {
			int instances = 
				((ElementMapRule)(mapState.getMapRule())).getLoopInstances();
			if (instances > 0) {
				loopState.setTotalInstances(instances);
			}
			mapState.processMapState(this);
		}

		SourcePath looprefPath = loopRule.getLooprefPath();
		if((looprefPath == null) && (mapState != null)) {
			looprefPath = mapState.getMapRule().getSourcePath();
		}

		List loopNodes = null;
		if(looprefPath != null) {
			loopNodes = getMatchedNodes(looprefPath);
		}

		setLoopContextNodes(loopNodes, looprefPath, loopState);

		return loopState;
	}


	/**
	 * Builds the list of context nodes the loop iterates over. Nodes matched for the loopref path
	 * are kept only when they are the enclosing loop's current context or lie under it. Without
	 * matched nodes, the enclosing context itself is the single candidate. notInSameLoop is set
	 * when neither path is higher in the loop than the other.
	 */
	private void setLoopContextNodes(List loopNodes, SourcePath looprefPath,
		LoopState loopState) throws TransformerException {

		SourcePath contextPath = null;
		Element context = null;
		boolean notInSameLoop = false;
		int numLoopNodes = 0;
		int totalMatched = 0;

		LoopRule loopRule = loopState.getLoopRule();
		if(!m_loopStates.empty()) {
			LoopState parentState = (LoopState)m_loopStates.peek();
			contextPath = parentState.getContextPath();
			context = parentState.getCurrentContext();
			numLoopNodes = parentState.numOfLoopNodes();
			loopState.setContext(context);

			SourcePath path = loopRule.getLooprefPath();
			if((contextPath != null) && (path != null)
				&& !contextPath.isHigherInLoop(path)
				&& !path.isHigherInLoop(contextPath)) {
				notInSameLoop = true;
			}
		}

		Iterator iter = null;
		if(loopNodes != null) {
			iter = loopNodes.iterator();
			totalMatched = loopNodes.size();
		}
		else if(context != null) {
			looprefPath = contextPath;
		}
		List loopContextNodes = loopNodes;
		Node loopNode = context;

		SourcePath srcPath = null;
		int numMatched = 0;

		boolean process = false;
		MapRule[] mapRules = loopRule.getLooprefMapRules();
		int size = (mapRules == null) ? 0 : mapRules.length;
		// With no enclosing context and no loopref map rules, the matched list is used as it is
		// and the loop below never runs.
		if((context != null) || (size > 0)) {
			loopContextNodes = new ArrayList();
			process = true;
		}

		SourcePath diffPath = null;
		SourcePath tempPath = null;

		// Each pass handles one candidate. loopNode is nulled at the end of each pass, so the loop
		// stops when the iterator is exhausted, or after one pass over the context when there is
		// no iterator.
		while(process) {
			boolean matches = true;

			if((iter != null) && iter.hasNext()) {
				loopNode = (Node)iter.next();
				matches = (context == null) || (loopNode == context)
					|| XMLTransformerUtil.isDescendant(context, loopNode);

				if(!matches && notInSameLoop) {
					if((numLoopNodes > 1)
						&& (numLoopNodes != totalMatched)) {
						diffPath = contextPath;
						tempPath = looprefPath;
					}
				}
			}

			if(loopNode == null) {
				process = false;
			}
			else if(matches) {
				loopContextNodes.add(loopNode);

				int tempNum = 0;
				// Counts how many values each loopref map rule matches under this loop node and
				// keeps the rule with the most. A second rule also matching more than once, or a
				// rule matching nothing here while matching several nodes overall, marks two
				// conflicting paths.
				for(int i = 0; i < size; i++) {
					MapRule mapRule = mapRules[i];
					tempPath = mapRule.getSourcePath();
					if(!tempPath.isHigherInLoop(looprefPath)) {
						MapState mapState = null;
						Node destNode = mapRule.getDestNode();
						if(destNode.getNodeType() == Node.ELEMENT_NODE) {
							mapState = getMapState((Element)destNode);
						}
						else {
							mapState = getMapState((Attr)destNode);
						}
						tempNum =
							mapState.getTotalMatched((Element)loopNode);
						if((tempNum > 1) && (srcPath != null)
							&& !srcPath.isHigherInLoop(tempPath)) {
							diffPath = srcPath;
							break;
						}

						if((tempNum < 1)
							&& (mapState.getTotalMatched(null) > 1)
							&& (looprefPath != null)
							&& !looprefPath.isHigherInLoop(tempPath)) {
							diffPath = looprefPath;
							break;
						}

						if(tempNum > numMatched) {
							srcPath = tempPath;
							numMatched = tempNum;
						}
					}
				}

				// Repeats the loop node so each value of the winning rule gets its own instance.
				// For example, tempNum 3 adds the node once above and twice here, giving 3
				// entries.
				if((tempNum > 1)
					&& (!srcPath.getLoopref().equals(looprefPath.getLoopref()))) {
					for(int j = 1; j < tempNum; j++) {
						loopContextNodes.add(loopNode);
					}
				}
			}
			
			// A conflict is reported to the listener with both paths written as document(name)
			// followed by the loopref.
			if(diffPath != null) {
				String fileName = "document(" + diffPath.getSourceDocName()
					+ ")" + diffPath.getLoopref();
				String fileName2 = "document(" + tempPath.getSourceDocName()
					+ ")" + tempPath.getLoopref();

				String[] tokens = {fileName, fileName2};
				XMLTransformerError.transformError(
					m_listener, 1895, tokens, null);
			}
			loopNode = null;
		}

		// When some rule matched, its source path replaces the loopref path. If filtering left
		// nothing, paths are not in the same loop and the parent has at most one loop node, the
		// unfiltered matches are used instead.
		if(numMatched >= 1) {
			looprefPath = srcPath;	
		}
		else if(((loopContextNodes == null) || loopContextNodes.isEmpty())
			&& notInSameLoop
			&& ((numLoopNodes <= 1) && (totalMatched > 0))) {
			loopContextNodes = loopNodes;
		}
		loopState.setLoopContextNodes(looprefPath, loopContextNodes);
	}



	/**
	 * Returns null when the element has no map rule; otherwise returns the cached state or creates
	 * and caches one, so repeated calls share a single state.
	 */
	private ElementMapState getMapState(Element elem) {
		ElementMapState mapState = null;
		ElementMapRule mapRule = (ElementMapRule)m_mapTemplate.getMapRule(elem);
		if(mapRule != null) {
			if(m_mapStates == null) {
				m_mapStates = new HashMap(5, 5);
			}
			else if(!m_mapStates.isEmpty()) {
				mapState = (ElementMapState)m_mapStates.get(elem);
			}

			if(mapState == null) {
				mapState = (ElementMapState)mapRule.newMapState(this);
				m_mapStates.put(elem,	mapState);
			}
		}
		return mapState;
	}

		
	/**
	 * Attribute states live inside the owner element's state and are looked up by namespace URI
	 * and local name; the result is null when the owner element is not mapped.
	 */
	private AttributeMapState getMapState(Attr attr) {
		Element elem = attr.getOwnerElement();
		ElementMapState elemMapState = getMapState(elem);
		AttributeMapState attrMapState = null;
		if(elemMapState != null) {
			String nsURI = XMLTransformerUtil.getNamespaceURI(attr);
			String localName = XMLTransformerUtil.getLocalName(attr);
			attrMapState = elemMapState.getAttributeMapState(nsURI, localName);
		}
		return attrMapState;
	}

	/**
	 * Inside a loop the state resolves its context relative to the innermost loop's current node;
	 * outside any loop it is given null.
	 */
	private Node getCurrentContext(MapState mapState) {
		Node context = null;
		if(mapState != null) {
			if(!m_loopStates.empty()) {
				LoopState loopState = (LoopState)m_loopStates.peek();
				Element loopContext = loopState.getCurrentContext();
				context = mapState.getCurrentContext(loopContext);
			}
			else {
				context = mapState.getCurrentContext(null);
			}
		}
		return context;
	}



	/**
	 * Returns whether this node is suppressed by a decided choice or optional, and sets m_doEmit
	 * false while any relevant decision is still open. Stack iteration runs from the oldest entry
	 * to the newest. A map state given here can settle an open decision, and processQueue records
	 * that it was settled in this call.
	 */
	private boolean skipNode(Node node, ElementMapState mapState) {
		boolean skip = false;
		boolean hasChoice = !(m_choiceStates.empty());
		boolean hasOption = !(m_optionalStates.empty());
		m_doEmit = true;

		if(!hasChoice && !hasOption)
			return skip;

		ChoiceState choiceState = null;
		boolean processQueue = false;
		boolean done = false;
		Element elem = null;
		Iterator iter;

		if(hasOption) {
			iter = m_optionalStates.iterator();
			while(iter.hasNext()) {
				processQueue = false;
				OptionalState optionalState = (OptionalState)iter.next();
				boolean doEmit = optionalState.doEmit();
				if(!doEmit && (mapState != null)) {
					optionalState.setMapState(mapState);
					doEmit = optionalState.doEmit();
					processQueue = doEmit;
				}

				elem = optionalState.getElement();
				// An optional state only applies to its own element and its descendants; the first
				// state that does not contain the node ends the scan.
				if((elem == node) || XMLTransformerUtil.isDescendant(elem, node)) {
					if(!doEmit) {
						if(m_doEmit) {
							m_doEmit = false;
						}
						continue;
					}
		
					skip = optionalState.skip();		
					if(skip) {
						break;
					}
				}
				else {
					break;
				}
			}

			// When an optional was just decided as skipped, queued entries for that element and
			// its descendants are removed from the back of the queue.
			if(skip && processQueue) {
				if((m_queue.getQueueFront() == elem) || !hasChoice) {
					done = true;
					while(!m_queue.empty()) {
						node = m_queue.getQueueEnd();
						if((node == elem) || XMLTransformerUtil.isDescendant(elem, node)) {
							m_queue.removeQueueEnd();
						}
						else {
							break;
						}
					}
				}
			}
		}

		// The first decided choice state in stack order decides the skip; any undecided one met
		// before it defers emitting.
		if(!done && hasChoice) {
			iter = m_choiceStates.iterator();

			while(iter.hasNext()) {
				processQueue = false;
				choiceState = (ChoiceState)iter.next();
				boolean doEmit = choiceState.doEmit();
				if(!doEmit && (mapState != null)) {
					choiceState.setMapState(mapState);
					doEmit = choiceState.doEmit();
					processQueue = doEmit;
				}

				if(doEmit) {
					skip = choiceState.skip(node);
					elem = choiceState.getElement();
					break;					
				}
				else if(m_doEmit) {
					m_doEmit = false;
				}
			}

			// After a choice is settled, the queue is rebuilt. Entries up to and including the
			// choice element are kept, and later entries are kept only if the choice does not skip
			// them.
			if(processQueue) {
				WaitingNodesQueue tempQueue = new WaitingNodesQueue(m_queue.size());
				boolean found = false;
				while(!m_queue.empty()) {
					boolean doStart = m_queue.doStartQueueFront();
					node = m_queue.removeQueueFront();
					if(!found || !choiceState.skip(node)) {
						tempQueue.addToQueue(node, doStart);
					}
					if(!found) {
						found = (node == elem);
					}
				}
				m_queue = tempQueue;
			}
		}

		return skip;
	}

	/**
	 * Replays queued start and end events in order. An element whose cached state already holds a
	 * mapped result is emitted with a new state from the same rule instead of the cached one.
	 */
	private void emitWaitingNodes() throws SAXException, TransformerException {
		while(!m_queue.empty()) {
			boolean doStart = m_queue.doStartQueueFront();
			Node node = m_queue.removeQueueFront();
			MapState mapState = null;
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				mapState = getMapState((Element)node);
			}

			MapRule mapRule = null;
			if((mapState != null) && mapState.hasMappedResult()) {
				mapRule = mapState.getMapRule();
				mapState = mapRule.newMapState(this); 
			}
			if(doStart) {
				startEmitting(node, mapState, false);
			}
			else {
				endEmitting(node, mapState, false);
			}
		}
	}

	/**
	 * Emits a result tree fragment recursively without map states. skipRTFragment suppresses only
	 * the node's own start and end, and its children are still visited.
	 */
	private void emitRTFragment(Node node)
		throws SAXException, TransformerException {

		boolean skip = skipRTFragment(node);
		if(!skip) {
			startEmitting(node, null, true);
		}

		for(Node child = node.getFirstChild();
			child != null;
			child = child.getNextSibling()) {

			emitRTFragment(child);
		}

		if(!skip) {
			endEmitting(node, null, true);
		}
	}

	/**
	 * Template attributes with null or empty values are dropped when copied. A map state with a
	 * result may then adjust the list. Fragment elements get their attributes from the subclass.
	 */
	private Attributes getAttributes(Element elem,
		ElementMapState mapState, boolean isRTFrag) {

		Attributes attrs = null;
		AttributesImpl attrList = null;
		boolean hasMappedResult = false;
		if(mapState != null) {
			hasMappedResult = mapState.hasMappedResult();
		}

		if(!isRTFrag) {
			attrs = m_mapTemplate.getAttributes(elem);
			if((mapState == null) || m_inDebugMode) {
				attrList = new AttributesImpl();
				int size = (attrs == null) ? 0 : attrs.getLength();
				for(int i = 0; i < size; i++) {
					String value = attrs.getValue(i);
					if((value != null) && (value.length() > 0)) {
						attrList.addAttribute(attrs.getURI(i), 
							attrs.getLocalName(i), attrs.getQName(i),
							attrs.getType(i), value);
					}
				}

				if(hasMappedResult) {
					attrList = mapState.getAttributes(attrList);
				}
			}
			else if(mapState != null) {
				attrList = mapState.getAttributes(attrs);
			}
		}
		else {
			attrList = getRTFragmentAttributes(elem);
		}

		// Debug output marks the root element with a namespace declaration and each mapped element
		// with its destination path.
		if(m_inDebugMode) {
			String nsURI = null;
			String qName = null;
			String localName = null;
			String value = null;

			if(elem.getParentNode() == elem.getOwnerDocument()) {
				nsURI = "http://www.w3.org/2000/xmlns/";
				qName = "xmlns:nfmap";
				localName = "nfmap";
				value = "http://www.mapping.example/xmlns/2001/MappingTemplate";
				attrList.addAttribute(nsURI, localName, qName, "CDATA" ,value);
			}

			if(hasMappedResult) {
				nsURI = "http://www.mapping.example/xmlns/2001/MappingTemplate";
				qName = "nfmap:destPath";
				localName = "destPath";
				value = mapState.getDestPath();
				attrList.addAttribute(nsURI, localName, qName, "CDATA" ,value);
			}
		}

		return attrList;
	}

	protected abstract AttributesImpl getRTFragmentAttributes(Element elem)
		throws DOMException;

	protected abstract boolean skipRTFragment(Node node);


	/**
	 * Node types not listed, such as document types, emit nothing; only elements and the document
	 * node also get end events in endEmitting.
	 */
	private void startEmitting(Node node, MapState mapState,
		boolean emitRTFrag) throws SAXException, TransformerException {

		switch(node.getNodeType()) {
		case Node.ELEMENT_NODE:
			startElement((Element)node, (ElementMapState)mapState, emitRTFrag);
			break;
		case Node.TEXT_NODE:
			emitText(node.getNodeValue());
			break;
		case Node.CDATA_SECTION_NODE:
			emitCDATASection(node.getNodeValue());
			break;
		case Node.ENTITY_REFERENCE_NODE:
			emitEntityReference(node.getNodeName());
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			emitProcessingInstruction(node.getNodeName(), node.getNodeValue());
			break;
		case Node.COMMENT_NODE:
			emitComment(node.getNodeValue());
			break;
		case Node.DOCUMENT_NODE:
			startDocument();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty or null data produces no events; each handler gets its own start, characters and end
	 * CDATA calls on one shared char array.
	 */
	private void emitCDATASection(String data) throws SAXException {
		int len = (data == null) ? 0 : data.length();
		if(len == 0) {
			return;
		}

		char[] value = data.toCharArray();
		Iterator iter = m_resultHandlers.iterator();
		while(iter.hasNext()) {
			ResultHandler resultHandler = (ResultHandler)iter.next();
			resultHandler.startCDATA();
			resultHandler.characters(value, 0, len);
			resultHandler.endCDATA();
		}
	}

	/**
	 * Null or empty comments are not sent to any handler.
	 */
	private void emitComment(String data) throws SAXException {
		int len = (data == null) ? 0 : data.length();
		if(len == 0) {
			return;
		}

		char[] value = data.toCharArray();
		Iterator iter = m_resultHandlers.iterator();
		while(iter.hasNext()) {
			ResultHandler resultHandler = (ResultHandler)iter.next();
			resultHandler.comment(value, 0, len);
		}
	}

	private void startDocument() throws SAXException {
		Iterator iter = m_resultHandlers.iterator();
		while(iter.hasNext()) {
			ResultHandler resultHandler = (ResultHandler)iter.next();
			resultHandler.startDocument();
		}
	}

	/**
	 * The start tag is left out for structural headers, for fragment elements carrying a map
	 * state, or when the state says to skip. Mapped text follows the start tag for each handler.
	 * The state's result tree fragment is then emitted as content, even when the tag itself was
	 * skipped.
	 */
	private void startElement(Element elem, ElementMapState mapState,
		boolean emitRTFrag) throws SAXException, TransformerException {

		boolean skip = false;
		if((emitRTFrag && (mapState != null))
			|| m_mapTemplate.isStructuralHeader(elem)
			|| ((mapState != null) && mapState.skipThis())) {
			skip = true;
		}

		if(!skip) {
			String nsURI = XMLTransformerUtil.getNamespaceURI(elem);
			String localName = XMLTransformerUtil.getLocalName(elem);
			String qName = elem.getTagName();
			Attributes attrs = getAttributes(elem, mapState, emitRTFrag);

			Iterator iter = m_resultHandlers.iterator();
			String textData = null;
			int len = 0;
			if(mapState != null) {
				textData = mapState.getTextData();
				len = (textData == null) ? 0 : textData.length();
			}

			while(iter.hasNext()) {
				ResultHandler resultHandler = (ResultHandler)iter.next();
				resultHandler.startElement(nsURI, localName, qName, attrs);
				if(len > 0) {
					resultHandler.characters(textData.toCharArray(), 0, len);			
				}
			}
		}

		if(!emitRTFrag && (mapState != null)) {
			Node rtfrag = mapState.getResultTreeFrag();
			if(rtfrag != null) {
				emitRTFragment(rtfrag);
			}
		}
	}

	/**
	 * Entities are reported as an empty start and end pair, with no replacement text.
	 */
	private void emitEntityReference(String entityName) throws SAXException {
		Iterator iter = m_resultHandlers.iterator();
		while(iter.hasNext()) {
			ResultHandler resultHandler = (ResultHandler)iter.next();
			resultHandler.startEntity(entityName);
			resultHandler.endEntity(entityName);
		}
	}

	private void emitProcessingInstruction(String target, String data)
		throws SAXException {

		Iterator iter = m_resultHandlers.iterator();
		while(iter.hasNext()) {
			ResultHandler resultHandler = (ResultHandler)iter.next();
			resultHandler.processingInstruction(target, data);
		}
	}

	/**
	 * Null or empty text is not sent; otherwise each handler gets the same char array.
	 */
	private void emitText(String data) throws SAXException {
		int len = (data == null) ? 0 : data.length();
		if(len == 0) {
			return;
		}

		char[] value = data.toCharArray();
		Iterator iter = m_resultHandlers.iterator();
		while(iter.hasNext()) {
			ResultHandler resultHandler = (ResultHandler)iter.next();
			resultHandler.characters(value, 0, len);
		}
	}


	private void endEmitting(Node node, MapState mapState, boolean emitRTFrag)
		throws SAXException, TransformerException {

		switch(node.getNodeType()) {
		case Node.ELEMENT_NODE:
			endElement((Element)node, (ElementMapState)mapState, emitRTFrag);
			break;
		case Node.DOCUMENT_NODE:
			endDocument();
			break;
		default:
			break;
		}
	}

	private void endDocument() throws SAXException {
		Iterator iter = m_resultHandlers.iterator();
		while(iter.hasNext()) {
			ResultHandler resultHandler = (ResultHandler)iter.next();
			resultHandler.endDocument();
		}
	}

	/**
	 * Uses the same skip test as startElement so start and end tags stay balanced. Handlers owned
	 * by this element are dropped, and validated, whether or not the tag was written.
	 */
	private void endElement(Element elem, ElementMapState mapState, boolean emitRTFrag)
		throws SAXException, TransformerException {

		boolean skip = false;
		if((emitRTFrag && (mapState != null))
			|| m_mapTemplate.isStructuralHeader(elem)
			|| ((mapState != null) && mapState.skipThis())) {
			skip = true;
		}

		if(!skip) {
			String nsURI = XMLTransformerUtil.getNamespaceURI(elem);
			String localName = XMLTransformerUtil.getLocalName(elem);
			String qName = elem.getTagName();

			Iterator iter = m_resultHandlers.iterator();
			while(iter.hasNext()) {
				ResultHandler resultHandler = (ResultHandler)iter.next();
				resultHandler.endElement(nsURI, localName, qName);
			}
		}
		dropResultHandler(elem);

		if(mapState != null) {
			mapState.reset();
		}
	}


	/**
	 * With an XSLT stylesheet, the script is run for the current context and, if it yields
	 * nothing, for the next context returned. It stops when a result appears or the first context
	 * comes back. Without a context, the default document's root element is used. Without a
	 * stylesheet, an element context for a copy-subtree or any-type rule is stored as the node
	 * itself; otherwise its non-empty string value is stored.
	 */
	protected void handleMapping(MapState mapState) throws TransformerException {

		if(m_performDebug) {
			m_profiler.startTrace(
				"MappingHandler[handleMapping]", mapState.getDestPath());
		}

		boolean hasResult = false;
		Node context = getCurrentContext(mapState);

		MapRule mapRule = mapState.getMapRule();
		Templates stylesheet = mapRule.getXSLTStylesheet();
		if(stylesheet != null) {
			String xsltScript = mapRule.getXSLTScript();
			if(context != null) {
				Node tempContext = null;
				while(!hasResult) {
					if(tempContext == null) {
						tempContext = context;
					}
					else {
						tempContext = getCurrentContext(mapState);
						if(tempContext == context) {
							break;
						}
					}
					handleXSLTScript(xsltScript, stylesheet, tempContext, mapState);
					hasResult = mapState.hasMappedResult();
				}	
			}
			else {
				handleXSLTScript(xsltScript, stylesheet, 
					getDefaultDocument().getDocumentElement(), mapState);
				hasResult = mapState.hasMappedResult();
			}

			if(m_debug && hasResult) {
				Debug.println("MappingHandler[handleMapping]: "
					+ "handling mapping rule:i\n" + mapRule.toString()
					+ "\nfound value " + mapState.getMapResult()
					+ " using XSLT script");
			}
		}
		else if(context != null) {
			ElementMapRule elemMapRule = null;
			if(mapRule instanceof ElementMapRule) {
				elemMapRule = (ElementMapRule)mapRule;
			}
			if((elemMapRule != null) && context.getNodeType() == Node.ELEMENT_NODE
				&& (elemMapRule.doCopySubtree() || elemMapRule.isAnyType())) {
				mapState.setMapResult(context);
			}
			else {
				String result = DOMTreeWalker.getNodeValue(context);
				if(result.length() > 0) {
					mapState.setMapResult(result);
				}
			}
			
			if(m_debug) {
				Object result = mapState.getMapResult();
				Debug.println("MappingHandler[handleMapping]: "
					+ "handling mapping rule:i\n" + mapRule.toString()
					+ "\n" + ((result != null) 
					? ("found value " + result) : "did not find value") 
					+ " using value from source node");
			}
		}

		if(m_performDebug) {
			m_profiler.stopTrace(
				"MappingHandler[handleMapping]", mapState.getDestPath());
		}
	}

	/**
	 * Attribute contexts are reported as an error and skipped. The context node is made the
	 * document element for the run so the stylesheet treats it as the root. The output is taken as
	 * text.
	 */
	private void handleXSLTScript(String script, Templates stylesheet,
		Node context, MapState mapState)
		throws TransformerException {

		if(context.getNodeType() == Node.ATTRIBUTE_NODE) {
			XMLTransformerError.transformError(m_listener, 1912, null, null);
			return;
		}
		if(m_performDebug) {
			m_profiler.startTrace(
				"MappingHandler[handleXSLTScript]", mapState.getDestPath());
		}

		TransformerImpl xsltTransformer = null;
		StringWriter sw = new StringWriter();
		Node parent = null;
		Node sibling = null;
		Document doc = null;
		Element docElem = null;
		boolean rearranged = false;

		try {
			parent = context.getParentNode();
			sibling = context.getNextSibling();
			doc = context.getOwnerDocument();
			docElem = doc.getDocumentElement();
			// temporarily make the context node the document element
			if(docElem != context) {
				parent.removeChild(context);
				doc.removeChild(docElem);
				doc.appendChild(context);
				rearranged = true;
			}

			DOMSource source = new DOMSource(doc);
			javax.xml.transform.stream.StreamResult result =
				new javax.xml.transform.stream.StreamResult(sw);
			
			xsltTransformer = (TransformerImpl)stylesheet.newTransformer();
			xsltTransformer.setOutputProperty("method", "text");

			XPathContext xctxt = xsltTransformer.getXPathContext();
			NFGlobalVariable.initXPathContext(
				xctxt, m_globalVariables);

			// The handler, the current map state and, when present, the current loop state are
			// exposed to the script as global variables.
			QName qName = NFGlobalVariable.MAPPING_HANDLER_QNAME;
			NFGlobalVariable.setVariable(xctxt, qName, this);

			qName = NFGlobalVariable.CURRENT_MAPPING_STATE_QNAME;
			NFGlobalVariable.setVariable(xctxt, qName, mapState);

			if(m_curLoopState != null) {
				qName = NFGlobalVariable.CURRENT_LOOP_STATE_QNAME;
				NFGlobalVariable.setVariable(xctxt, qName, m_curLoopState);
			}

			xsltTransformer.setURIResolver(getURIResolver());
			xsltTransformer.transform(source, result);

			sw.close();
			String value = sw.toString();
			// Blank output leaves the result unset; otherwise carriage returns are removed before
			// it is stored.
			if(value.trim().length() > 0) {
				value = XMLTransformerUtil.removeChar(value, '\r');
				mapState.setMapResult(value);
				// When this state maps the current loop element and the loop count is still
				// negative, the output is parsed as the count. For example, "3" sets 3 instances
				// and clears the result, while "0" sets 0 and keeps "0". Text that parseInt
				// rejects, including surrounding whitespace, leaves the count unset.
				if((m_curLoopState != null) 
					&&	(mapState.getDestNode() == m_curLoopState.getElement())
					&& (m_curLoopState.getTotalInstances() < 0)) {
					try {
						int num = Integer.parseInt(value);
						m_curLoopState.setTotalInstances(num);
						if(num > 0) {
							mapState.setMapResult(null);
						}
					}
					catch(Exception e) {
					}
				}
			}
		} 
		catch(Exception e) {
			// On failure the transformer's parameters are cleared and its transform thread is
			// stopped, and problems during this clean-up are only logged. The error is then
			// reported with the script text.
			if(xsltTransformer != null) {
				try{
					xsltTransformer.clearParameters();
					xsltTransformer.getTransformThread().stop();
				}
				// safe to ignore
				catch(Exception ignore) {
					if(m_debug) {
						Debug.println("MappingHandler[handleXSLTScript]: "
							+ "error during clean-up:");
						Debug.printStackTrace(ignore);
					}
				}
			}

			String[] tokens = {script};
			XMLTransformerError.transformError(m_listener, 1894, tokens, e);
		}
		finally {
			// restore the original document structure
			if(rearranged) {
				doc.removeChild(context);
				doc.appendChild(docElem);
				if(sibling == null) {
					parent.appendChild(context);
				}
				else { 
					parent.insertBefore(context, sibling);
				}
			}

			try {
				sw.close();
			}
			// safe to ignore
			catch(IOException ioe) {
			}

			if(m_performDebug) {
				m_profiler.stopTrace(
					"MappingHandler[handleXSLTScript]", mapState.getDestPath());
			}
		}
	}


	/**
	 * Collects the events it receives into a DOM through a DOMResultHandler so the finished
	 * subtree can be validated as a separate document.
	 */
	private class ValidatingResultHandler extends ResultHandler {

		private DOMResult m_domResult = null;
		private DOMResultHandler m_domHandler = null;
		private String m_publicId = null;
		private String m_systemId = null;
		private String m_nsPairs = null;

		private boolean m_doDTDValidation = false;

		ValidatingResultHandler() {
			m_domResult = new DOMResult();
			m_domHandler = new DOMResultHandler(m_domResult);
			setContentHandler(m_domHandler);
			setLexicalHandler(m_domHandler);
		}

		void setDTD(String publicId, String systemId) {
			m_doDTDValidation = true;
			m_publicId = publicId;
			m_systemId = systemId;
		}

		/**
		 * With a namespace the schema is recorded as a "namespace location" pair; without one it
		 * is treated as a no-namespace schema location.
		 */
		void setSchema(String nsURI, String systemId) {
			m_doDTDValidation = false;
			if((nsURI != null) && (nsURI.length() > 0)) {
				m_nsPairs = nsURI + " " + systemId;
			}
			else {
				m_systemId = systemId;
			}
		}

		/**
		 * Sets the shared resolver's base to the mapping spec URI before resolving. For DTD checks
		 * the DOM gets a doctype, is written to bytes and is reparsed with validation on;
		 * otherwise TransValidator checks it against the recorded schemas. Failures are reported
		 * with the root element name and the schema or DTD location.
		 */
		void validate() throws TransformerException {

			Document doc = (Document)m_domResult.getNode();

			m_resolver.setBase(m_mapTemplate.getMappingSpecURI());
			m_resolver.setClass(XMLTransformer.class);
			DefaultErrorHandler handler = new DefaultErrorHandler();

			String rootElemName = doc.getDocumentElement().getTagName();

			if(m_doDTDValidation) {
				ByteArrayInputStream bis = null;
				try {
					XmlHelper.setDocType(doc, m_publicId, m_systemId, null);

					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					XmlHelper.writeXML(bos, doc);

					byte[] bytes = bos.toByteArray();
					bis = new ByteArrayInputStream(bytes);
					InputSource input = new InputSource(bis);

					XmlHelper.parse(input, true, m_resolver, handler);
				}
				catch(Exception e) {
					String[] tokens = {rootElemName, m_systemId};
					XMLTransformerError.transformError(
						m_listener, 1898, tokens, e);
				}
				finally {
					try {
						if(bis != null) {
							bis.close();
						}
					}
					catch(IOException ingore) {
						// safe to ignore
					}
				}
			}
			else {
				DOMSource domSource = new DOMSource(doc);
				try {
					TransValidator validator = new TransValidator();
					if((m_nsPairs != null) && (m_nsPairs.length() > 0)) {
						validator.setExternalSchemas(m_nsPairs);
					}
					else if((m_systemId != null) && (m_systemId.length() > 0)) {
						validator.setExternalNoNamespaceSchema(m_systemId);
					}
					validator.setEntityResolver(m_resolver);
					validator.setErrorListener(handler);
					validator.transform(domSource, null);
				}
				catch(Exception e) {
					// The namespace pair is reported when one was set, otherwise the no-namespace
					// schema location.
					String str = (m_nsPairs != null) ? m_nsPairs : m_systemId;
					String[] tokens = {rootElemName, str};
					XMLTransformerError.transformError(
						m_listener, 1899, tokens, e);
				}
			}
		}
	}
}
