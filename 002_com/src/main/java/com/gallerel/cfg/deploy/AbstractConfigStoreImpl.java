package com.gallerel.cfg.deploy;

import java.util.Observable;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class provides an implementation of core support that is shared between
 * ConfigStore implementations.  Some of this class's methods implement the
 * ConfigStore interface, and some are protected to be used by subclasses.
 *
 */
abstract public class AbstractConfigStoreImpl
    extends Observable
    implements ConfigStore
{
    /** Logger. */
    private static Logger logger =
        Logger.getLogger(AbstractConfigStoreImpl.class.getName());


    // Member Variables

    /** Updates from component descriptors must be applied through the deployer. */
    protected Deployer deployer;

    /** STAKE tree accessible by ConfigStore through getDocument. */
    private Document document;

    /** Root scope of the STAKE tree. */
    private Scope rootScope;

    /** Read-only property. */
    private boolean readOnly;


    // Constructor

    /**
     * Protected constructor, to be used by subclasses.
     *
     * @param  deployer  Used for processing updates from component descriptors.
     * @throws DeployerException If the DOM document can't be initialized.
     */
    public AbstractConfigStoreImpl(Deployer deployer)
        throws DeployerException
    {
        // Kept for processing component descriptor updates; it is not used by this class beyond
        // being stored here.
        this.deployer = deployer;
        try {
            // Every node this store holds lives in this one document, which is why incoming
            // elements are imported into it before they are attached.
            document = DocumentBuilderFactory.newInstance().
                newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new DeployerException(DeployerException.PARSE,
                                        e.getMessage());
        }
        // The root scope is built over the new document, so all scopes created later hang off it.
        rootScope = new Scope(document);
    }


    // ConfigStore Interface Methods

    /**
     * Returns the root xml node of the deployment database
     *
     * @return Root xml node
     */
    public Document getDocument()
    {
        return document;
    }


    /**
     * Commits data to ensure it is persistent/committed.
     * Simply clears the changed flag.
     * Subclasses can override this for other behavior.
     */
    public void commit()
        throws DeployerException
    {
        // Only clears the Observable changed flag; nothing is written anywhere unless a subclass
        // overrides this.
        this.clearChanged();
    }


    /**
     * Restores the last commit point.
     */
    public void restore()
        throws DeployerException
    {
    }


    /**
     * Sets the read-only property of this data store.
     * @param  readOnly  Whether or not this data store should be read-only.
     */
    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }


    /**
     * Returns true if this data store is read-only.
     */
    public boolean isReadOnly()
    {
        return readOnly;
    }


    /**
     * Processes the child nodes of the section node provided.
     */
    public void processSection(Element sectionElement)
        throws DeployerException
    {
        Node child = sectionElement.getFirstChild();
        while (child != null) {
            // The next sibling is taken before processing, because processing may move the child
            // into the store's document and would break the walk.
            Node nextChild = child.getNextSibling();
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element childEl = (Element) child;
                // Elements other than configScope, configData and comment, and all non-element
                // nodes, are skipped without error.
                if (child.getNodeName().equals(ABDeploy.CONFIGSCOPE_TAG))
                    processScope(childEl);
                else if (child.getNodeName().equals(ABDeploy.CONFIGDATA_TAG))
                    processData(childEl);
                else if (child.getNodeName().equals(ABDeploy.COMMENT_TAG))
                    addComment(childEl);
            }
            child = nextChild;
        }
    }


    /**
     * Processes (adds or removes) a single configData element received
     * from a component.
     */
    public void processData(Element element)
        throws DeployerException
    {
        ConfigData config = new ConfigData(element);
        // A missing dataId is rejected before the type check, so the type error can always name
        // the data.
        if (null == config.getDataId()) {
            throw new DeployerException(DeployerException.CONFIGDATA_NO_ID);
        }
        if (null == config.getType()) {
            // A null scope name is reported as an empty string, meaning the root scope.
            throw new DeployerException(DeployerException.CONFIGDATA_NO_TYPE,
                                        config.getDataId(),
                                        config.getScopeName() == null
                                        ? ""
                                        : config.getScopeName());
        }

        if (config.insertMode()) {
            addData(config);
        } else {
            removeData(config);
        }
    }

    
    /**
     * This is called for IOR lookup encountered during component descriptor
     * processing.  This method will check the store for conflicting IOR
     * data ID, and overwrite it if necessary.
     */
    public void addData(IorConfigData newData)
        throws DeployerException
    {
        // Only the given scope is searched, not its parents, so data of the same id in an
        // enclosing scope is left alone and a new entry is added instead.
        ConfigData matchedData = getData(newData.getScope(), newData.getDataId(), false);
        if (null != matchedData) {
            // there was a match, replace the current IOR data with the new data
            matchedData.applyUpdate(newData);
            this.addData(matchedData);
        } else {
            this.addData(new ConfigData(document, newData));
        }
    }

    
    /**
     * Add the given configuration data to the store
     */
    public void addData(ConfigData config)
        throws DeployerException
    {
        config.importIntoDocument(document);

        // If the reference cannot be resolved the data is dropped without error and the changed
        // flag is not set.
        if (! config.resolveReference(deployer)) {
            return;
        }
        // Validation returns the scope the data is stored under, which may differ from the scope
        // named on the element.
        String scopeName = config.validate(this, deployer);
        // A type still null after validation means the data is dropped without error.
        if (config.getType() == null) {
            return;
        }
        String dataId = config.getDataId();
        // Missing scopes along the name are created, so adding data never fails for lack of a
        // scope.
        Scope scope = rootScope.getChildScope(scopeName, true);
        ConfigData oldConfig = scope.getConfigData(dataId);
        // Holds at most one entry per dataId in a scope: a later add replaces the earlier one.
        if (oldConfig != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Replacing existing config data element");
            }
            scope.replaceConfigData(oldConfig, config);
        } else {
            scope.addConfigData(config);
        }
        this.setChanged();
    }


    /**
     * Adds a comment element to the document.
     */
    public void addComment(Element element)
        throws DeployerException
    {
        Element commentEl = element;
        // Foreign elements are deep-copied into this document; elements already owned by it are
        // moved as they are.
        if (element.getOwnerDocument() != document) {
            commentEl = (Element)document.importNode(element, true);
        }
        String scopeName = Parser.getElementAttribute(commentEl, ABDeploy.SCOPE_ATTR);
        // A comment's scope is created if missing, just as for data.
        Scope scope = rootScope.getChildScope(scopeName, true);
        Element scopeEl = scope.getElement();
        scopeEl.appendChild(commentEl);
    }


    // Other Public Methods

    /**
     * Processes the scope node in such a way that the data contained
     * within it is added to the document.
     */
    public void processScope(Element scopeElement)
        throws DeployerException
    {
        Scope scope = new Scope(scopeElement);
        if (scope.insertMode()) {
            addScope(scope);
        } else {
            removeScope(scope);
        }
    }


    /**
     * Finds and returns the configData element with the given dataId in
     * the root scope, or null if there is none.
     */
    public ConfigData getData(String dataId)
        throws DeployerException
    {
        return getData(null, dataId, false);
    }


    /**
     * Finds and returns the configData element with the given dataId in
     * the stake tree.  If the firstScope is null, the search begins at the
     * root.  Searches the given scope by default, but if searchParents is
     * set to true, the parent is searched, then the parent of that, all the
     * way to the root scope.
     */
    public ConfigData getData(String firstScope,
                              String dataId,
                              boolean searchParents)
        throws DeployerException
    {
        // A null or unknown first scope gives null at once; the search never falls back to the
        // root for an unknown name.
        Scope scope = rootScope.getChildScope(firstScope);
        while (scope != null) {
            ConfigData data = scope.getConfigData(dataId);
            if (data != null) {
                return data;
            }
            if (searchParents) {
                scope = scope.getParentScope();
            } else {
                scope = null;
            }
        }
        return null;
    }


    // Scope-related methods

    /**
     * Returns the root configScope element.
     */
    public Element getRoot()
    {
        return rootScope.getElement();
    }


    /**
     * Returns the configScope element with the given name.
     *
     * @param name The long name of the scope to return
     * @return The scope element, or null if no such scope exists
     */
    public Element getScope(String name)
    {
        Scope scope = rootScope.getChildScope(name);
        return scope == null ? null : scope.getElement();
    }



    // Package-level Methods

    /**
     * Provides direct access to the root Scope object.
     */
    protected Scope getRootScope()
    {
        return rootScope;
    }


    /**
     * Remove the given data from the document if it is there.
     */
    protected void removeData(ConfigData removeData)
        throws DeployerException
    {
        String scopeName = removeData.getScopeName();
        Scope scope = rootScope.getChildScope(scopeName, false);

        if (scope == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("scope does not exist - no configData to remove");
            }
            return;
        }
        
        ConfigData oldConfig = scope.getConfigData(removeData.getDataId());
        if (oldConfig == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("configData does not exist - nothing to remove");
            }
            return;
        }
        // Only remove the old data if the values match.
        if (oldConfig.equals(removeData)) {
            scope.removeConfigData(oldConfig);
            if (logger.isDebugEnabled()) {
                logger.debug("Removed configData " + removeData);
            }
            this.setChanged();
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("configData not removed because values don't match");
                logger.debug("to remove: " + removeData);
                logger.debug("existing: " + oldConfig);
            }
        }
    }


    /**
     * Adds the scope under its parent, creating the parent chain if needed. A scope that already
     * exists is left untouched, including any data it holds, and the changed flag is not set.
     */
    protected void addScope(Scope scope)
        throws DeployerException
    {
        String parentScopeName = scope.getParentScopeName();
        Scope parentScope = rootScope.getChildScope(parentScopeName, true);
        if (parentScope.getChildScope(scope.getName()) == null) {
            scope.importIntoDocument(document);
            parentScope.addChildScope(scope);
            this.setChanged();
        }
    }


    protected void removeScope(Scope scope)
        throws DeployerException
    {
        // Null or empty names are refused because they denote the root scope.
        String scopeName = scope.getLongName();
        if (null != scopeName && ! "".equals(scopeName)) {
            Scope oldScope = rootScope.getChildScope(scopeName, false);
            if (oldScope != null) {
                // Unlike the other edits, removing a scope does not set the changed flag.
                oldScope.remove();
                if (logger.isDebugEnabled()) {
                    logger.debug("Removed scope " + scopeName);
                }
            } else if (logger.isDebugEnabled()) {
                logger.debug("Scope " + scopeName + " does not exist - nothing to remove.");
            }
        } else if (logger.isDebugEnabled()) {
            logger.debug("Cannot remove root scope.");
        }
    }


    /**
     * Simply appends the configData to the document.
     * The data should already have been validated for errors.
     */
    protected void addConfigData(ConfigData config, boolean replaceExisting)
        throws DeployerException
    {
        String scopeName = config.getScopeName();
        String dataId = config.getDataId();
        Scope scope = rootScope.getChildScope(scopeName, true);
        
        // After a replacement the data is still added below, so the scope may end up holding the
        // entry twice.
        if (replaceExisting) {
            ConfigData oldConfig = scope.getConfigData(dataId);
            if (oldConfig != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Replacing existing config data element");
                }
                scope.replaceConfigData(oldConfig, config);
            }
        }

        scope.addConfigData(config);
        this.setChanged();
    }
}
