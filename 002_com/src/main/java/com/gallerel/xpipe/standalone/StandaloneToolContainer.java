package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.dom.ExtendedDocumentBuilder;
import com.gallerel.xutil.toolspec.Tool;
import com.gallerel.xutil.toolspec.ToolContainer;
import com.gallerel.xutil.toolspec.ToolContext;
import com.gallerel.xutil.toolspec.ToolException;
import com.gallerel.xutil.toolspec.ToolSpec;
import com.gallerel.xutil.toolspec.parser.BadUsageException;
import com.gallerel.xutil.toolspec.parser.CommandDocument;
import com.gallerel.xutil.toolspec.parser.CommandLineParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is used to run a Tool. The tool spec must be passed in on construction.
 * Everything the tool can use to get inputs from and redirect outputs to must be 
 * set before execute(), or run() is called. Such as the commandDoc and the pipe managers /
 * streams etc
 */

public class StandaloneToolContainer implements Runnable, ToolContainer
{
    /**
     * User-object tracing goes to its own logger, named with a ".userObjects" suffix, so it can be
     * switched on apart from the general container log.
     */
    private static Logger log = Logger.getLogger(StandaloneToolContainer.class);
    private static Logger uolog = Logger.getLogger(StandaloneToolContainer.class.getName() + ".userObjects");
    
	private ToolSpec toolspec;
	private Tool handler;

	private CommandDocument commandDoc;

	private boolean exitOnFinish;

	// utility only
	private ExtendedDocumentBuilder builder;

	// [paramname -> List(String)]
	private Map parameters = new HashMap();

	private Pipeline pipeline;
	private ToolContext ctx;

	// for running
	private boolean initCalled;

	private List errors = new ArrayList();
	// this is the thread which this container happens to be running on,
	// as set through setThread
	private Thread containerThread;

	private Map userObjects;

	private StandaloneToolContainer parent;

	/**This is a reference to the definition element of the declarative section
	 * which describes the actions and elements corresponding to this container.
	 *
	 * The definition should be of the form:
	 * <tool type="" id="">
	 * 	<param/>...
	 * 	<instream/>...
	 * 	<outstream.../>
	 * </tool>...
	 */
	private Element definition;
	
	/**These are the pipe managers we look to for incoming pipes. This is a map of
	 * PipeManagers keyed with the instream id which the pipe manager corresponds
	 * to.*/
	private Map inPipeManagers = new HashMap();
	
	/**These are the pipe managers we pass our outgoing pipes to. This is a map of
	 * PipeManagers keyed with the outstream id which the pipe manager corresponds
	 * to.*/
	private Map outPipeManagers = new HashMap();

	public StandaloneToolContainer(ToolSpec tspec) throws Exception
	{
		this(tspec, null);
	}

	/**
	 * A null toolspec is rejected at once. The handler is resolved here through the given loader,
	 * or through the toolspec's default when the loader is null.
	 */
	public StandaloneToolContainer(ToolSpec tspec, ClassLoader loader) throws Exception
	{
		if (tspec == null)
		{
			throw new NullPointerException("Cannot create a container from a null toolspec");
		}

		toolspec = tspec;

		// A null handler is allowed: run() then executes the pipeline in its place.
		handler = loader != null ? toolspec.getHandler(loader) : toolspec.getHandler();
	}

	public ToolContext getContext()
	{
		return ctx;
	}

	/**
	 * Used to attach an incoming pipe manager to this container.
	 * If a pipe manager is already attached on the corresponding instream, throw a ToolException.
	 * The id must be of an instream element in the declared toolspec;
	 * the container checks this.
	 */
	public void attachInPipeManager(PipeManager pipeManager) throws ToolException
	{
		// The undeclared-id check comes before the duplicate check, and nothing is stored when
		// either fails, so each declared instream has at most one manager.
		if (!toolspec.getInstreamIds().contains(pipeManager.getInstreamId()))
		{
			throw new ToolException("No instream declared with id " + pipeManager.getInstreamId());
		}
		if (inPipeManagers.containsKey(pipeManager.getInstreamId()))
		{
			throw new ToolException("This container already has a pipe manager attached for instream " + pipeManager.getInstreamId());
		}
		if (log.isDebugEnabled())
		{
			log.debug("Attaching a PipeManager on " + this + " to instream " + pipeManager.getInstreamId() + " (" + pipeManager + ")");
		}
		inPipeManagers.put(pipeManager.getInstreamId(), pipeManager);
	}

	/**
	 * Used to attach an outgoing pipe manager to this container.
	 * If the outstream is not declared in the toolspec, throw a ToolException.
	 * A pipe manager already attached on the same outstream is replaced.
	 */
	public void attachOutPipeManager(PipeManager pipeManager) throws ToolException
	{
		if (log.isDebugEnabled())
		{
			log.debug("Attaching a PipeManager to outstream "+pipeManager.getOutstreamId()+" ("+pipeManager+")");
		}
		if (!toolspec.getOutstreamIds().contains(pipeManager.getOutstreamId()))
		{
			throw new ToolException("No outstream declared with id " + pipeManager.getOutstreamId());
		}
		
		outPipeManagers.put(pipeManager.getOutstreamId(), pipeManager);
	}
	
	/**
	 *This will return the PipeManager associated with the incoming stream, if one is pending.
	 *e.g. this method would be used to retrive the PipedManager on a pipeline, and then
	 *call nextPipe on it.  
	 */
	public PipeManager getInPipeManager(String id) throws ToolException
	{
		// Returns null with a warning rather than throwing, so callers must check the result, as
		// run() does.
		PipeManager res = (PipeManager)inPipeManagers.get(id);
		if(res == null)
		{
			log.warn(this + " does not have a pipe manager for " + id);
		}
		return res;
	}

	/**
	 *This will return the PipeManager associated with the incoming stream
	 *after removing it. 
	 */
	public PipeManager removeInPipeManager(String id) throws ToolException
	{
		if (!inPipeManagers.containsKey(id))
		{
			log.warn(this + " does not have a pipe manager for " + id);
		}
		// Returns null if nothing was attached under the id.
		return (PipeManager)inPipeManagers.remove(id);
	}

	public PipeManager getOutPipeManager(String id) throws ToolException
	{
		// Builds an output manager on demand when the outstream refers to a parameter naming a
		// file. Because the new manager is attached, later calls for the same id reuse it and the
		// file is opened only once.
		PipeManager res = (PipeManager)outPipeManagers.get(id);
		if (res == null)
		{
			//means no output pipemanager was attached previously
			String refName = toolspec.getStreamRefName(id);
			if (refName != null)
			{
				log.debug("refName=" + refName);

				try
				{
					log.debug("Getting stream from parameter " + refName);
					// Only the first value of the parameter is used as the file name.
					String resource = getParameter(refName);
					if (resource != null)
					{
						log.debug("Creating fileoutputstream onto " + resource);
						File f = new File(resource);
						if (f.getParentFile() != null)
						{
							// If the directories cannot be made, the FileOutputStream below fails
							// and this surfaces as a ToolException.
							f.getParentFile().mkdirs();
						}
						OutputStream out = new FileOutputStream(f);
						res = new OutputStreamPipeManager(id, out);
						try
						{
							// as this is the pipe manager that we'll use for all output streams of this type
							// we attach it to the container
							attachOutPipeManager(res);
						}
						catch (ToolException ex)
						{
							throw new ToolException("Failed to attach out pipe manager to " + this, ex);
						}
					}
				}
				catch (FileNotFoundException ex)
				{
					throw new ToolException("Cannot find file specified in parameter " + refName);
				}
			}
		}
		if(res == null)
		{
			// no pipe manager is attached and none could be built from a parameter
			log.debug("getOutPipeManager cannot find or construct a pipe manager for " + id);
		}
		return res;
	}

	Element getDefinition()
	{
		return definition;
	}

	void setDefinition(Element def)
	{
		definition = def;
	}

	public void setParent(StandaloneToolContainer p)
	{
		parent = p;
	}

	public StandaloneToolContainer getParent()
	{
		return parent;
	}

	public Tool getHandler()
	{
		return handler;
	}
	
	/**
	 * Returns the pipeline built from the toolspec, or null if the toolspec
	 * has no pipeline. A container without a handler runs its pipeline
	 * in the place of the handler.
	 */
	public Pipeline getPipeline()
	{
		return pipeline;
	}

	public void newUserObjects()
	{
		userObjects = Collections.synchronizedMap(new HashMap());
	}
	
	/**
	 * Stores the object with the name given as key in the UserObjects Map.
	 * userObject.put(key, o)
	 * @param key
	 * @param o
	 */
	public void setUserObject(String key, Object o)
	{
		uolog.debug("Setting user object '" + key + "' to '" + o + "'");
		userObjects.put(key, o);
	}

	/**
	 * Returns the value of the UserObject stored in the UserObjects Map with 
	 * the given key. Returns userObjects.get(key)
	 * @param key
	 */
	public Object getUserObject(String key)
	{
		// userObjects stays null until newUserObjects() runs; run() calls that before every
		// performFunction.
		uolog.debug("Getting user object '" + key + "'");
		return userObjects.get(key);
	}

	public Map getUserObjects()
	{
		return userObjects;
	}

	/**For CommandLine based operation. This is not used when a
	 * ToolSpecDocument is used to describe the tool.*/
	public void setCommandLine(String[] args) throws BadUsageException
	{
		CommandLineParser clp = new CommandLineParser(toolspec);
		commandDoc = clp.parseArguments(args);
	}

	/**For CommandLine based operation. This is not used when a
	 * ToolSpecDocument is used to describe the tool.*/
	public void setCommandLine(String args) throws BadUsageException
	{
		setCommandLine(CommandLineParser.getArgsFromString(args));
	}

	public Thread getThread()
	{
		return containerThread;
	}

	public void setThread(Thread t)
	{
		containerThread = t;
	}

	public String getParameter(String name) throws ToolException
	{
		// Returns null when no source gives any value, including a default.
		String[] values = getParameters(name);

		if (values.length > 0)
		{
			return values[0];
		}
		else
		{
			// parameters are not required to exist
			return null;
		}
	}

	/**
	 * Values are gathered in a fixed order: setParameter values, then the command document, then
	 * param elements of the definition. For example, setParameter("out","a.xml") plus out=b.xml on
	 * the command line gives ["a.xml","b.xml"], and getParameter returns "a.xml".
	 */
	public String[] getParameters(String name) throws ToolException
	{
		log.debug("Getting parameter: " + name);

		List values = new ArrayList();

		// external parameter
		if (parameters.containsKey(name))
		{
			List vals = (List) parameters.get(name);

			for (Iterator it = vals.iterator(); it.hasNext();)
			{
				String val = (String) it.next();
				log.debug("Found parameter " + name + "=" + val + " from command document of " + this);
				values.add(val);
			}
		}

		if (getCommandDocument() != null)
		{
			String[] cmdParams = getCommandDocument().getParameters(name);
			if (log.isDebugEnabled())
			{
				for (int i = 0; i < cmdParams.length; ++i)
				{
					log.debug("Found parameter " + name + "=" + cmdParams[i] + " in command document of " + this);
				}
			}
			values.addAll(Arrays.asList(cmdParams));
		}

		// Only child containers read their definition; the root container has no parent and skips
		// this.
		if (getDefinition() != null && getParent() != null)
		{
			log.debug("Looking in tool definition of " + this + " for " + name);

			// inner parameter
			NodeList paramList = getDefinition().getElementsByTagNameNS("http://www.xsume.com/Xutil/ToolSpecification", "param");

			for (int i = 0; i < paramList.getLength(); ++i)
			{
				Element paramEl = (Element) paramList.item(i);

				if (name.equals(paramEl.getAttribute("name")))
				{
					// paramref takes priority over value and is resolved through the parent's
					// getParameters, so lookups can chain up through several containers.
					if (paramEl.hasAttribute("paramref"))
					{
						String[] vals = getParent().getParameters(paramEl.getAttribute("paramref"));

						for (int j = 0; j < vals.length; ++j)
						{
							log.debug("Found parameter " + name + "=" + vals[j] + " from a param/paramref in " + this + " which referenced " +
								"a parameter " + paramEl.getAttribute("paramref") + " in the parent " + getParent());
							values.add(vals[j]);
						}
					}
					else if (paramEl.hasAttribute("value"))
					{
						// ${name} references are filled from this container's user objects, so
						// those must exist (see newUserObjects) before this runs.
						values.add(evaluateExpression(paramEl.getAttribute("value")));
					}
					else
					{
						// Such a param adds no value here, so on its own it does not make
						// hasParameter true.
						log.debug("No other attribute exists, so interpretting param element as giving a standalone option to the tool");
					}
				}
			}
		}

		// The toolspec default is used only when every other source gave nothing.
		if (values.isEmpty())
		{
			log.debug("Trying for default...");
			String def = toolspec.getParameterDefault(name);
			if (def != null)
			{
				values.add(def);
			}
		}

		// Never null; an empty array means the parameter was not found.
		return (String[]) values.toArray(new String[values.size()]);
	}

	/**
	 * Returns true if and only if a parameter with the given name
	 * exists.
	 */
	public boolean hasParameter(String name) throws ToolException
	{
		return getParameters(name).length > 0;
	}

	/**
	 * Appends rather than replaces, so repeated calls give several values, the earliest first.
	 */
	public void setParameter(String name, String value)
	{
		log.debug("Setting parameter: " + name + "=" + value);

		if (!parameters.containsKey(name))
		{
			parameters.put(name, new ArrayList());
		}

		// retrieve the List object and add value
		((List) parameters.get(name)).add(value);
	}

	/**
	 * Replaces each ${name} in the expression with the string value of the
	 * user object stored under that name.
	 */
	public String evaluateExpression(String expr)
	{
		// For example, with user object "dir" set to "/tmp", "${dir}/out.xml" becomes
		// "/tmp/out.xml". A name with no stored object is left as written, e.g. "${x}" stays
		// "${x}".
		int from = 0;
		int ix = 0;

		StringBuffer res = new StringBuffer(expr);
		int state = 0;
		int open = 0;

		for (int i = 0; i < res.length(); ++i)
		{
			// The i + 1 bound keeps a trailing '$' literal instead of reading past the end.
			if (res.charAt(i) == '$' && i + 1 < res.length() && res.charAt(i + 1) == '{')
			{
				open = i;
				state = 1;
			}
			else if (res.charAt(i) == '}')
			{
				if (state == 1)
				{
					String varname = res.substring(open + 2, i);
					Object obj = getUserObject(varname);
					String val = obj != null ? obj.toString() : null;
					if (val != null)
					{
						res.replace(open, i + 1, val);
						i = open + val.length() - 1;
					}
				}
				// Any '}' ends the current reference, even an unmatched one.
				state = 0;
			}
		}
		return res.toString();
	}

	/**
	 * Convert a document into an InputStream.
	 * Where the data is stored initially is in a byte array which comes
	 * out as an inputstream.
	 */
	public static InputStream documentToInputStream(Document doc)
	{
		// the serialized document is collected in one byte array
		ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);

		try
		{
			// The stylesheet is loaded relative to Tool's package. On any failure the error is
			// only logged, and whatever bytes were written, possibly none, are returned.
			Transformer serializer = TransformerFactory.newInstance().newTransformer(
				new StreamSource(Tool.class.getResourceAsStream("indent.xsl")));
			serializer.transform(new DOMSource(doc), new StreamResult(new PrintStream(baos)));
		}
		catch (Exception ex)
		{
			log.error("Failed to convert document to input stream", ex);
		}

		// so getting from that byte stream we get an inputstream here
		return new ByteArrayInputStream(baos.toByteArray());
	}

	/**
	 * Get an input stream for the current item id.
	 * If no declared stream exists unde the given id, an exception is thrown.
	 * If the stream id is for an instream, the next pipe of its pipe manager is returned as the inputstream
	 * (ToolContext API dictates that you call getInputStream when you know you are expecting input)
	 * If the stream id is for an outstream, returns null. 
	 * OutStreams are uni-directional. So getting an inputstream for the corresponding id is an error.
	 */
	public InputStream getInputStream(String id) throws ToolException
	{
		log.debug("Getting input stream for " + id);
		if (toolspec.getElementById(id) == null)
		{
			throw new ToolException("stream " + id + " not declared in toolspec");
		}
		// Dispatch is on the local name of the declared element, so only instream and outstream
		// are accepted.
		String streamtype = toolspec.getElementById(id).getLocalName();
		if (streamtype.equals("instream"))
		{
			PipeManager pipeManager = getInPipeManager(id); 
			if (pipeManager == null)
			{
				throw new ToolException("No PipeManager exists for stream " + id);
			}
			log.debug("Requesting next pipe from " + id + ", pipeManager is " + pipeManager);
			// Each call takes the next pipe from the manager, so a second call reads a different
			// input, not the same one again.
			InputStream res = pipeManager.nextPipe().getInputStream();
			log.debug("Got it!");
			return res;
		}
		else if(streamtype.equals("outstream"))
		{
			//TODO, might think about throwing an exception instead
			return null;
		}
		else
		{
			throw new ToolException("streamtype unknown for " + id + ": " + streamtype);
		}
	}

	/**
	 * The inputstream corresponding to the given id is parsed into a Document
	 * and returned. If no inputstream exists for the id, a ToolException is thrown.
	 */
	public Document getInputDocument(String id) throws ToolException
	{
		// if no inputstream exists, you cannot get a document
		InputStream is = getInputStream(id);
		if (is == null)
		{
			throw new ToolException("Cannot get input document for " + id);
		}

		// One non-validating builder is made on first use and reused for every later document.
		if (builder == null)
		{
			builder = new ExtendedDocumentBuilder();
			builder.setValidating(false);
		}

		try
		{
			return builder.parse(is);
		}
		catch (Exception ex)
		{
			log.error("Failed to convert input stream into document", ex);

			throw new ToolException("Failed to convert input stream into document");
		}
	}

	public OutputStream getOutputStream(String id) throws ToolException
	{
		log.debug("Getting output stream for " + id);
		PipeManager pm = getOutPipeManager(id);
		log.debug("PipeManager for " + id + " is " + pm); 
		if (pm != null)
		{
			uolog.debug("Propagating user objects downstream");
			// The current user objects travel with the stream, so the downstream tool sees what
			// this tool has set.
			OutputStream out = pm.createOutputStream(userObjects);
			return out;
		}
		else
		{
			// With no manager, output goes to System.out through a wrapper whose close() leaves
			// System.out open.
			return new StandardOutputStream();
		}
	}
	
	/**
	 * Prepares the container for execution.
	 * For each declared instream that refers to a parameter, the file or resource
	 * named by that parameter is opened and attached as an incoming pipe manager.
	 * The handler, if any, then gets its context and is initialized, and a pipeline
	 * is built and initialized if the toolspec declares one.
	 */
	public void init() throws ToolException
	{
		initCalled = true;

		log.debug("init() called on container " + this);

		// Input managers are attached before the handler is initialized, so the handler can
		// already reach its inputs through the context.
		List instreamIds = toolspec.getInstreamIds();
		
		// This takes care of the <param name="in" instream="stdin" required="true"/> case, where each
		// instream element is also declared as a parameter
		for (Iterator it = instreamIds.iterator(); it.hasNext();)
		{
			String id = (String) it.next();
			String refName = toolspec.getStreamRefName(id);
			//is there a paramater with this id?
			if (refName != null)
			{
				try
				{
					log.debug("Getting stream from parameter " + refName);
					String resource = getParameter(refName);

					if(resource != null)
					{
						InputStream in = getPossibleFileOrResource(resource);
						log.debug("Creating a new InputStreamPipeManager to " + resource + ", container is " + this);
						PipeManager res = new InputStreamPipeManager(id, in);
						try
						{
							attachInPipeManager(res);
						}
						catch (ToolException ex)
						{
							throw new ToolException("Failed to attach in pipe manager to " + this, ex);
						}
					}
				}
				catch (FileNotFoundException ex)
				{
					throw new ToolException("Cannot find file specified in parameter " + refName, ex);
				}               
			}
		}

		if (handler != null)
		{
			// The context must be set before handler.init(), because init may use it.
			ctx = new StandaloneToolContext(this);
			handler.setContext(ctx);

			try
			{
				handler.init();
			}
			catch (ToolException ex)
			{
				throw new ToolException("Failed to initialize container", ex);
			}
		}

		// if the toolspec includes a pipeline element, build a pipeline from it
		if (toolspec.getPipeline() != null)
		{
			// The pipeline is built after the handler, with this container as its owner.
			pipeline = new PipelineBuilder(toolspec).build(this);

			pipeline.init();
		}
	}

	public void execute()
	{
		execute(true);
	}

	/**
	 * exitOnFinish is fixed here; when true, a root container ends the JVM from end(). run()
	 * executes on the calling thread.
	 */
	public void execute(boolean extOnFinish)
	{
		exitOnFinish = extOnFinish;

		if (!initCalled)
		{
			throw new IllegalStateException("init() must be called before execute()");
		}

		run();
	}

	/**
	 * Each round starts with fresh user objects and polls every input manager. performFunction
	 * runs once per round while at least one manager still has a pipe. With no inputs it runs
	 * exactly once.
	 */
	public void run()
	{
		if(handler == null)
		{
			handler = pipeline;
		}

		try
		{
			try
			{
				//Does this container have inPipeManagers attached?
				if(inPipeManagers.size() > 0)
				{
					//this value goes high when at least one input stream gives a pipe.
					boolean livePipe = true;

					while (livePipe)
					{
						log.debug("Monitoring streams");
						livePipe = false;
						//We have a new set of user objects for this run of the 'loop'
						newUserObjects();						
						Iterator it = inPipeManagers.keySet().iterator();
						while(it.hasNext())
						{
							String streamid = (String)it.next();
							PipeManager pm = getInPipeManager(streamid);
							if(pm == null)
							{
								throw new ToolException("No PipeManager exists for stream " + streamid);
							}
							log.debug("Waiting on " + pm);
							if (pm.hasNextPipe())
							{
								log.debug(pm + " is returning a live pipe");
								//at least one of the streams we are monitoring returned a pipe
								livePipe = true;

								// merge the user objects carried by the incoming pipe manager
								Map mergees = pm.getUserObjects();
								uolog.debug("Pulling in " + mergees.size() + " user objects from incoming pipe manager");
								// On a key clash the last manager merged wins, and HashMap key
								// order is unspecified, so which one that is cannot be relied on.
								userObjects.putAll(mergees);
							}
							else
							{
								log.debug(pm + " is returning a dead pipe");
							}
						}//end while(it.hasNext()) iterating through the incoming PipeManagers
						
						if(livePipe)
						{
							log.debug("Atleast one pipe was alive, so we call performFunction() on the handler");
							handler.performFunction();
						}
					}//end while (livePipe)
				}//end if(inPipeManagers.size() > 0)
				else
				{
					log.debug("No instreams, so calling performFunction for the first and only time");
					//Clean slate of user objects before the single run
					newUserObjects();
					handler.performFunction();
				}
			}// end try
			catch (ToolException ex)
			{
				// Tool errors are recorded, not rethrown; callers learn of them through
				// wasSuccessful().
				log.error("Tool error", ex);
				addError(ex);
			}
		}
		finally
		{
			//we are done, so destroy the handler and call 'end',
			//which shuts down all the outgoing pipe managers
			try
			{
				log.debug("Calling destroy() on handler");
				if (handler != null)
				{
					handler.destroy();
				}
				// end() runs even after a failure, so downstream consumers are still released.
				end();
			}
			catch (ToolException ex)
			{
				log.error("Error occurred when destroying tool");
			}
		} // finally
	}// end run

	/**
	 * Errors are copied up the parent chain, so the root's wasSuccessful() reflects failures in
	 * any child.
	 */
	protected void addError(Exception ex)
	{
		errors.add(ex);

		if (getParent() != null)
		{
			getParent().addError(ex);
		}
	}

	public boolean wasSuccessful()
	{
		return errors.isEmpty();
	}

	public Collection getErrors()
	{
		return errors;
	}

	public void executePipeline()
	{
		if (pipeline == null)
		{
			log.warn("executePipeline call- No pipeline to execute");
		}
		else
		{
			pipeline.performFunction();
		}
	}

	public void end()
	{
		// All managers are shut down and woken first, and only then are consumers joined, so no
		// join waits on a consumer whose manager is still open.
		log.debug("Waiting for our " + outPipeManagers.size() + " consumers to end");

		// Shut down every outgoing pipe manager associated with this container
		// and wake up anyone waiting on it.
		for (Iterator it = outPipeManagers.values().iterator(); it.hasNext();)
		{
			PipeManager pm = (PipeManager)it.next();
			pm.shutdown();
			synchronized (pm)
			{
				// notify() must hold the manager's monitor, hence the synchronized block.
				pm.notify();
			}
		}

		// wait for the consumer of each outgoing pipe manager to finish
		for (Iterator it = outPipeManagers.values().iterator(); it.hasNext();)
		{
			PipeManager pm = (PipeManager)it.next();

			StandaloneToolContainer tc = pm.getConsumer();

			if (tc != null)
			{
				Thread t = tc.getThread();

				try
				{
					// Waits on the thread recorded for the consumer through setThread.
					t.join();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}

		if (getParent() != null)
		{
			// this is a child container, so let the parent's pipeline know it is done
			log.debug("Signalling to parent that this subcontainer is done");

			synchronized (getParent())
			{
				// The parent's pipeline is decremented under the parent's lock, since several
				// children may finish at once.
				getParent().getPipeline().decrement();
			}
		}
		else if (exitOnFinish)
		{
			// Exit code 0 on success and -1 on failure; only a root container with exitOnFinish
			// ends the JVM.
			if (wasSuccessful())
			{
				System.exit(0);
			}
			else
			{
				System.exit(-1);
			}
		}
	}

	public CommandDocument getCommandDocument()
	{
		return commandDoc;
	}

	/**
	 * Try to return an InputStream for arg, where, first if the string begins with
	 * "resource:" a resource is sought within that package otherwise a file is sought.
	 * If the file or resource is not found, a FileNotFoundException is thrown
	 */
	public static InputStream getPossibleFileOrResource(String arg) throws FileNotFoundException
	{
		if(arg == null)
		{
			throw new NullPointerException("getPossibleFileOrResource should not be called with a null parameter");
		}
		
		log.debug("Trying to get possible file or resource: " + arg);
		
		InputStream stream = null;
		// After the "resource:" prefix, the name is resolved by Class.getResourceAsStream:
		// relative to this class's package unless it starts with '/'.
		if (arg.startsWith("resource:"))
		{
			String resourceName = arg.substring("resource:".length());
			stream = StandaloneToolContainer.class.getResourceAsStream(resourceName);

			if (stream == null)
			{
				throw new FileNotFoundException("resource could not be found: " + resourceName);
			}
		}
		else
		{
			File file = new File(arg);
			if(!file.exists())
			{
				throw new FileNotFoundException("file could not be found: " + file);
			}
			stream = new FileInputStream(file);
		}

		return stream;
	}

	public String toString()
	{
		// Used in log messages; a container without a definition is the root.
		if (getDefinition() != null) 
		{
			return getDefinition().getAttribute("id");
		}
		else
		{
			return "root";
		}
	}
}
