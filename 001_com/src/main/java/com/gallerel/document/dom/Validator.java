/*
 * Checks DOM subtrees against the document's schema by driving a DOMTraverser whose events go to a
 * stack of SchemaState objects. validateSubtreeI checks one subtree against a schema type id and
 * expects exactly one state left on the stack afterwards. validateInsertSubtreeI replays a parent
 * element, its existing siblings and a set of new nodes placed between them. A Result listener
 * records, for each new node, the schema paths of array items and optional items reached inside it
 * and how often its relative paths repeat. Result builds these paths on a stack as start and end
 * events arrive, and reconciles its pools when the outermost entity ends.
 */
package com.gallerel.document.dom;

import com.gallerel.document.common.Name;
import com.gallerel.document.internal.sax.DefaultSchemaHandler;
import com.gallerel.document.internal.sax.DefinitionMap;
import com.gallerel.document.internal.sax.SchemaConstraintException;
import com.gallerel.document.internal.sax.SchemaState;
import com.gallerel.document.internal.sax.VoidState;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Validates subtrees of a document against the document's schema.
 * 
 * @see com.gallerel.document.dom.DOMTraverser
 */
class Validator {
	// set to maximum negative number
	private static int NULL_INT_VALUE = Integer.MIN_VALUE;
	private final DocumentImpl ownerDoc;
	private final DefinitionMap defnMap;

	/**
	 * Creates a <code>Validator</code> object
	 * 
	 * @param doc
	 *            is a DocumentImpl object that the validator validates against.
	 */
	Validator(DocumentImpl doc) {
		ownerDoc = doc;
		defnMap = doc.getDefinitionMap();
	}

	/**
	 * Keeps the current schema path in pathTrace, one opaque long per step that PathSequence packs
	 * from an id and an occurrence count. Each of the numberOfNewNodes nodes gets its own pools.
	 * Paths seen outside every new node go to the minus pools and are subtracted at the end.
	 */
	static class Result extends DefaultSchemaHandler {
		private final XdiSchema schema;
		private final PrintStream ps;
		private final Stack pathTrace;
		/**
		 * Levels at which the items of the open repetitions arrive, innermost on top.
		 */
		private final Stack loopTrace;
		/**
		 * Holds level + 1 values of open optional groups, which are compared with pathTrace
		 * indexes when optional paths are registered.
		 */
		private final Set optionalTrace;
		private final SortedSet arrayItemPathsPools[];
		private final SortedSet relPathsPools[];
		private final Set arrayItemMinusPool;
		private final SortedSet optionalItemPathsPools[];
		private final Set optionalItemMinusPool;
		// per new node, occurrence counts of the paths relative to that node
		private final HashMap relPathsOccurs[];
		private int level;
		/**
		 * Schema id of the new node currently open, or -1 outside all new nodes; nLastSeen counts
		 * the nodes opened so far, so nLastSeen - 1 indexes the current node's pools.
		 */
		private int lastSeen;
		private int nLastSeen;
		private final PathSequence nodePaths[];
		private final Validator validator;

		Result(Validator validator, int numberOfNewNodes, PrintStream ps) {
			this.validator = validator;
			this.ps = ps;
			schema = validator.ownerDoc.getSchema();

			pathTrace = new Stack();
			loopTrace = new Stack();
			optionalTrace = new HashSet();
			// entities above the top level are skipped
			level = -2;

			// set a NULL start value instead empty stack
			loopTrace.push(new Integer(NULL_INT_VALUE));

			lastSeen = -1;
			nLastSeen = 0;

			arrayItemPathsPools = new SortedSet[numberOfNewNodes];
			for (int i = 0, length = numberOfNewNodes; i < length; i++) {
				arrayItemPathsPools[i] = new TreeSet();
			}

			relPathsPools = new SortedSet[numberOfNewNodes];
			for (int i = 0, length = numberOfNewNodes; i < length; i++) {
				relPathsPools[i] = new TreeSet();
			}

			arrayItemMinusPool = new HashSet();

			optionalItemPathsPools = new SortedSet[numberOfNewNodes];
			for (int i = 0, length = numberOfNewNodes; i < length; i++) {
				optionalItemPathsPools[i] = new TreeSet();
			}

			optionalItemMinusPool = new HashSet();

			// Entries stay null until countOccurs fills them.
			relPathsOccurs = new HashMap[numberOfNewNodes];

			nodePaths = new PathSequence[numberOfNewNodes];
		}

		public SortedSet[] getArrayItemPathsPools() {
			return arrayItemPathsPools;
		}

		public PathSequence[] getNodePaths() {
			return nodePaths;
		}

		public HashMap[] getPathsOccurs() {
			return relPathsOccurs;
		}

		public SortedSet[] getOptionalItemPathsPools() {
			return optionalItemPathsPools;
		}

		/**
		 * For each node, walks its sorted relative paths in runs, where a run continues while the
		 * previous path's incrOccurrence() equals the current path. Each run's length is stored
		 * under the last path's getZeroOccurrence() key, so three chained paths followed by an
		 * unrelated one give counts 3 and 1.
		 */
		private void countOccurs(HashMap[] relPathsOccurs,
				SortedSet relPathsPools[]) {
			for (int i = 0; i < relPathsPools.length; i++) {
				HashMap pathsOccurs = new HashMap();

				PathSequence lastPath = null;
				int count = 0;

				SortedSet pathsPool = relPathsPools[i];
				for (Iterator iter = pathsPool.iterator(); iter.hasNext();) {
					PathSequence current = (PathSequence) iter.next();
					if ((lastPath != null)
							&& (!lastPath.incrOccurrence().equals(current))) {
						pathsOccurs.put(lastPath.getZeroOccurrence(),
								new Integer(count));
						count = 1;
					} else {
						count++;
					}
					lastPath = current;
				}

				// Stores the final run; count stays 0 only for an empty pool, where lastPath is
				// still null and the map stays empty.
				if (count > 0) {
					pathsOccurs.put(lastPath.getZeroOccurrence(), new Integer(
							count));
				}

				relPathsOccurs[i] = pathsOccurs;
			}
		}

		/**
		 * Drops every path that was also registered outside the new nodes, then counts the
		 * relative paths.
		 */
		private void doAfterMath() {
			Set accruedSet = new HashSet();
			for (int i = 0, length = arrayItemPathsPools.length; i < length; i++) {
				arrayItemPathsPools[i].removeAll(arrayItemMinusPool);
			}

			countOccurs(relPathsOccurs, relPathsPools);

			accruedSet = new HashSet();
			for (int i = 0, length = optionalItemPathsPools.length; i < length; i++) {
				optionalItemPathsPools[i].removeAll(optionalItemMinusPool);
			}
		}

		private void postProcess() {
			doAfterMath();
			if (ps != null) {
				for (int i = 0; i < arrayItemPathsPools.length; i++) {
					int j = 0;
					for (Iterator iter = arrayItemPathsPools[i].iterator(); iter
							.hasNext();) {
						PathSequence path = (PathSequence) iter.next();
						ps.println("pathsPool[" + i + "," + j + "]: "
								+ path.toString());
					}
				}
			}
		}

		public final void startSchemaEntity(int id, boolean isShortCut) {
			if (ps != null) {
				if (schema.getNodeType(id) == Node.ELEMENT_NODE) {
					ps.println("startSchemaEntity(" + String.valueOf(isShortCut)
							+ ") " + id);
				} else {
					ps.println("startSchemaEntity " + id);
				}
			}

			// skip entities above the top level
			if (++level < 0) {
				return;
			}

			// update path trace
			if (getLastLoopLevel() == level) {
				incrOccurence();
			} else {
				pathTrace.push(new Long(id));
			}

			// process only if element nodes
			if (schema.getNodeType(id) == Node.ELEMENT_NODE) {
				Set theItemPool = null;
				Set theOptionalPool = null;
				// remember the path of a new node that is not a shortcut
				if ((!isShortCut) && (lastSeen == -1)) {
					// uses to compute relative paths
					lastSeen = id;
					// Each such start takes the next slot, so at most numberOfNewNodes starts can
					// be recorded.
					nLastSeen++;
					nodePaths[nLastSeen - 1] = new PathSequence(pathTrace);
					if (ps != null) {
						ps.println("Path to the node " + (nLastSeen - 1)
								+ " is: "
								+ nodePaths[nLastSeen - 1].toString());
					}
				}

				boolean isRelative = false;
				// Paths go to the minus pools outside any node and to the node's own pools at the
				// node's id; deeper elements add only relative array paths and no optional paths.
				if (lastSeen == -1) {
					theItemPool = arrayItemMinusPool;
					theOptionalPool = optionalItemMinusPool;
				} else if (lastSeen == id) {
					theItemPool = arrayItemPathsPools[nLastSeen - 1];
					theOptionalPool = optionalItemPathsPools[nLastSeen - 1];
				} else {
					theItemPool = relPathsPools[nLastSeen - 1];
					isRelative = true;
				}

				registerArrayItemPaths(theItemPool, isRelative);

				if (theOptionalPool != null) {
					registerOptionalItemPaths(theOptionalPool);
				}
			}
		}

		public final void endSchemaEntity(int id) {
			if (ps != null) {
				ps.println("endSchemaEntity " + id);
			}

			if (level >= 0) {
				if (lastSeen == id) {
					lastSeen = -1;
				}

				// update path trace
				if (getLastLoopLevel() != level) {
					pathTrace.pop();
				}
			} else {
				// A negative level means the outermost, skipped entity is closing, so the pools
				// are finalised here.
				postProcess();
			}

			level--;
		}

		/**
		 * Items of this repetition will arrive at level + 1, and its pushed step counts them;
		 * endRepetition pops both stacks.
		 */
		public final void startRepetition(int id) {
			if (ps != null) {
				ps.println("startRepetition " + id);
			}

			loopTrace.push(new Integer(level + 1));
			pathTrace.push(new Long(id));
		}

		public final void endRepetition(int id) {
			if (ps != null) {
				ps.println("endRepetition " + id);
			}

			pathTrace.pop();
			loopTrace.pop();
		}

		public void startOptional(int id) {
			optionalTrace.add(new Integer(level + 1));
		}

		public void endOptional(int id) {
			optionalTrace.remove(new Integer(level + 1));
		}

		private final int getLastLoopLevel() {
			return ((Integer) loopTrace.peek()).intValue();
		}

		private final int incrOccurence() {
			long curValue = ((Long) pathTrace.pop()).longValue();
			int curOccur = PathSequence.getOccurrencePart(curValue);
			int curId = PathSequence.getIdPart(curValue);

			curOccur++;
			curValue = PathSequence.computeOpaque(curOccur, curId);
			pathTrace.push(new Long(curValue));

			return curOccur;
		}

		/**
		 * Adds each prefix of pathTrace that ends in a step with a nonzero occurrence. For
		 * relative pools the prefix starts after the node's path: with a node path of length 3,
		 * index 4 stores steps 3 and 4 (count 2), and indexes up to 2 give count <= 0 and are
		 * skipped.
		 */
		private final void registerArrayItemPaths(Set thePool, boolean isRelative) {
			for (int i = 0, length = pathTrace.size(); i < length; i++) {
				long value = ((Long) pathTrace.elementAt(i)).longValue();
				int occurs = PathSequence.getOccurrencePart(value);
				PathSequence.getIdPart(value);

				// we store only array item paths
				int startStep = 0;
				if (isRelative) {
					startStep = nodePaths[nLastSeen - 1].getLength();
				}
				int count = (i + 1) - startStep;
				if ((count > 0) && (occurs > 0)) {
					thePool.add(new PathSequence(pathTrace, startStep, count));
				}
			}
		}

		private final void registerOptionalItemPaths(Set thePool) {
			for (int i = 0, length = pathTrace.size(); i < length; i++) {
				long value = ((Long) pathTrace.elementAt(i)).longValue();
				if (optionalTrace.contains(new Integer(i))) {
					thePool.add(new PathSequence(pathTrace, 0, i + 1));
				}
			}
		}

		@SuppressWarnings("unused")
		private String stringifyCurrentPath() {
			return (new PathSequence(pathTrace)).toString();
		}
	}

	/**
	 * Returns null without validating when useId is -1 and parent is not internal; otherwise uses
	 * parent's nodeId or useId as the schema id.
	 */
	public Result validateInsertSubtreeI(ElementImpl parent, int useId,
			Vector precedingSiblings, Vector followingSiblings, NodeImpl[] nodes)
			throws SchemaConstraintException {
		int id;
		if (useId == -1) {
			if (!parent.isInternal()) {
				return null;
			}
			id = parent.nodeId;
		} else {
			id = useId;
		}
		Stack schemaState = new Stack();
		int level = 0;
		Result listener = null;

		DefinitionMap defMap = ownerDoc.getDefinitionMap();
		// The DOMTraverser is used to traverse DOM structure to validate.
		DOMTraverser traverser = new DOMTraverser(schemaState, defMap
				.getNameTable(), false);

		new VoidState(schemaState, null, level,
				listener = new Result(this, nodes.length, null), defMap, id);

		Name name;
		try {
			// The parent is opened at level 1 and each sibling is visited at level 2 and closed at
			// once by postEndEvent, while the new nodes are normalised and traversed in full.
			Name rootName = traverser.visitSubtreeElementI(parent,
					level + 1, false);

			for (int i = 0, length = precedingSiblings.size(); i < length; i++) {
				name = traverser.visitSubtreeElementI(
						(ElementImpl) precedingSiblings.get(i), level + 2, true);
				((SchemaState) schemaState.peek()).postEndEvent(name, level + 2);
			}
			for (int i = 0; i < nodes.length; i++) {
				nodes[i].normalize();
				traverser.traverseSubtreeI(nodes[i], level + 2);
			}
			for (int i = 0, length = followingSiblings.size(); i < length; i++) {
				name = traverser.visitSubtreeElementI(
						(ElementImpl) followingSiblings.get(i), level + 2, true);
				((SchemaState) schemaState.peek()).postEndEvent(name, level + 2);
			}
			// To validate closing of parent element.
			((SchemaState) schemaState.peek()).postEndEvent(rootName, level
					+ 1);
		} catch (SAXException e) {
			throw new SchemaConstraintException(10, null);
		} 

		return listener;
	}

	/**
	 * Validates a subtree against the current schema for the document that
	 * this Validator object is attached to.
	 * 
	 * @param root
	 *            is the root of subtree to be validated.
	 * @param id
	 *            is the schema root type id to be validated against.
	 * @exception SchemaConstraintException
	 *                is thrown if any of the validation constraints are
	 *                violated.
	 */
	public void validateSubtreeI(ElementImpl root, int id)
			throws SchemaConstraintException {
		Stack schemaState = new Stack();
		// The DOMTraverser is used to traverse DOM structure to validate.
		DOMTraverser traverser = new DOMTraverser(schemaState, defnMap.getNameTable(), false);
		// Top level always starts at level zero
		int level = 0;
		new VoidState(schemaState, null, level, null, defnMap, id);

		defnMap.getNameTable();
		boolean isValid = true;
		root.normalize();

		// traverse the Document DOM to perform validation.
		try {
			traverser.traverseSubtreeI(root, level);
		} catch (SAXException e) {
			throw new SchemaConstraintException(10,
					null, null, 0, e);
		}
		if (schemaState.size() != 1) {
			throw new SchemaConstraintException(11,
					"The size of the stack used for validation must be 1 after the operation",
					null, 0);
		}
	}

}
