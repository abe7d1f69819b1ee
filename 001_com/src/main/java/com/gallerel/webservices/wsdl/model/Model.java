/*
 * Holds one WSDL model's nodes in three lookup tables, by qualified name, by node type and by
 * namespace, and links models into a tree through a parent and a list of children. addNode,
 * removeNode and renameNode keep the tables in step; the query overloads read this model's tables
 * and, unless told local_only, also gather matches from each child (searched locally) and from the
 * parent (searched fully). The rest reads schema elements from a stored DOM document or by
 * serializing the types section, finds endpoints by address, and offers static factories for
 * message, interface, binding and service nodes.
 */
package com.gallerel.webservices.wsdl.model;

import com.gallerel.common.util.QName;
import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.webservices.wsdl.schema.ModelInitializer;
import com.gallerel.webservices.wsdl.serializers.WSDLSerializer;
import com.gallerel.webservices.wsdl.service.BindingNode;
import com.gallerel.webservices.wsdl.service.EndpointNode;
import com.gallerel.webservices.wsdl.service.InterfaceNode;
import com.gallerel.webservices.wsdl.service.MessageNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.ServiceNode;
import com.gallerel.webservices.wsdl.service.TypeNode;
import com.gallerel.webservices.wsdl.util.NSScope;
import com.gallerel.webservices.wsdl.util.QNameTable;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class
Model
{
    /**
     * _qname holds the target namespace and the id given to the constructor; it stays null with
     * the default constructor until setQName is called.
     */
    QName             _qname;
    NSScope           _nss;
    StringBuffer      _documentation;
    /**
     * Non-local queries consult _parent_model; null means this model is a root.
     */
    Model             _parent_model = null;
    String            _location = null;
    boolean           _has_unsupported_types = false;
    /**
     * When set, _modelDoc is the parsed source document that getSchemaNodes reads instead of
     * serializing the types section.
     */
    Document          _modelDoc = null;

    // lookup tables of this model's nodes by qname, by node type
    // and by namespace, plus the list of child models
    //
    QNameTable   _nodes_by_qname;
    /**
     * Maps a node-type Integer to an ArrayList of nodes without repeats; its size counts distinct
     * types, which equals compares.
     */
    Hashtable     _nodes_by_type;
    /**
     * Maps a namespace URI string to an ArrayList of the nodes in that namespace.
     */
    Hashtable     _nodes_by_namespace;
    ArrayList     _child_model_list;
    
    public
    Model(String id, String tns, NSScope nss)
    {
        _has_unsupported_types = false;
        _nodes_by_type = new Hashtable();
        _nodes_by_namespace = new Hashtable();
        _nodes_by_qname = new QNameTable();
        _child_model_list = new ArrayList();
        // The QName is built with tns as namespace and id as local part, which getTargetNamespace
        // later reads back.
        _qname = new QName(tns, id);
        _nss = nss;
        // The tables are created before this call, so ModelInitializer.initialize receives a model
        // whose tables already exist.
        ModelInitializer.initialize(this);

    } // Model
    
    /**
     * Default constructor
     */
    public
    Model()
    {
        _has_unsupported_types = false;
        _nodes_by_type = new Hashtable();
        _nodes_by_namespace = new Hashtable();
        _nodes_by_qname = new QNameTable();
        _child_model_list = new ArrayList();
        // Here _qname and _nss stay null, so getTargetNamespace throws NullPointerException until
        // setQName has been called.
        ModelInitializer.initialize(this);

    } // Model

    // get a schema node (TypeNode representing elements or types)
    // from the model.  The flag argument allows the user restrict
    // the answer to elements or types
    public Node
    querySchemaNode(
                    QName qname,
                    boolean isElement
                    )
    {
        // Searches this model, its children and its parent; because matches come from a HashSet,
        // when several schema nodes of the requested kind share the name, which one is returned is
        // not fixed. Non-type nodes with that name are skipped, and null means no match.
        Iterator values = this.query(qname);
        Node      node;
        TypeNode  tnode;
        
        while ( values.hasNext() )
        {
            node = (Node)values.next();
            if ( node.getNodeType().compareTo(Node.TYPE_NODE) == 0 )
            {
                tnode = (TypeNode)node;
                // type 3 marks an element declaration
                if ( tnode.getType() == 3 )
                {
                    if ( isElement )
                        return tnode;
                }
                else
                {
                    if ( !isElement )
                        return node;
                }
            }
        }
        
        return null;
    }
    
    public Node
    query (Integer node_type, QName qname)
    {
        Iterator     results;
        Node         node;

        results = this.query(qname);

        while (results.hasNext())
        {
            node = (Node)results.next();
            // compareTo tests the Integer values rather than object identity, and the first node
            // of that type wins.
            if (node.getNodeType().compareTo(node_type) == 0)
                return node;
        }

        return null;

    } // query

    public Node
    query (Integer node_type, QName qname, boolean local_only)
    {
        Iterator        results;
        Node                node;

        // Same as the two-argument form, except that local_only true restricts the search to this
        // model's own tables.
        results = this.query(qname, local_only);

        while (results.hasNext())
        {
            node = (Node)results.next();
            if (node.getNodeType().compareTo(node_type) == 0)
                return node;
        }

        return null;

    } // query

    public Iterator
    query (QName qname)
    {
        return query (qname, false);
    }
    
    public Iterator
    query (QName qname, boolean local_only)
    {
        // Matches go into a HashSet, so a node reached twice is returned once; for example,
        // querying child B of model A gathers B's nodes, then A.query scans B locally again, and
        // those duplicates collapse.
        HashSet         matches = new HashSet();
        HashSet         nodes;
        Iterator        results = null;
        Iterator        iterator;
        Node            node;

        if ((nodes = (HashSet)_nodes_by_qname.get(qname)) != null)
        {
            // copy the matches so the returned iterator does not
            // walk the lookup table itself
            //
            matches.addAll(nodes);
        }

        if (local_only == false)
        {
            iterator = this.getChildModels ();

            while (iterator.hasNext())
            {
                // Children are searched with local_only true, so each child contributes only its
                // own nodes and does not climb back to this model.
                results = ((Model)iterator.next()).query(qname, true);

                while (results.hasNext())
                {
                    node = (Node)results.next();
                    matches.add(node);
                }

            } // while

            if ( _parent_model != null )
            {
                // The parent is searched non-locally, so the walk continues up through every
                // ancestor and across their children, siblings of this model included.
                iterator = _parent_model.query(qname);
                while ( iterator.hasNext() )
                    matches.add(iterator.next());
            }
        }

        return matches.iterator();

    } // query

    public Iterator
    query (Integer node_type)
    {
        return query (node_type, false);
    }
    
    public Iterator
    query (Integer node_type, boolean local_only)
    {
        // Results are gathered in an ArrayList with no duplicate removal, unlike the qname query.
        Collection matches = new ArrayList();
        Collection nodes;
        Iterator results = null;
        Iterator iterator;
        Node node;
        
        // Special case for to dump all nodes in the model
        if (node_type == Node.ANY_NODE) {
            // For Node.ANY_NODE, matched by reference with ==, every per-type list is merged.
            iterator = _nodes_by_type.values().iterator();
            while (iterator.hasNext())
                matches.addAll((Collection)iterator.next());
        } else {
            if ((nodes = (Collection)_nodes_by_type.get(node_type)) != null)
            {
                // copy the matches so the returned iterator does not
                // walk the lookup table itself
                //
                matches.addAll(nodes);
            }                
        }


        if (local_only == false)
        {
            iterator = this.getChildModels ();

            while (iterator.hasNext())
            {
                results = ((Model)iterator.next()).query(node_type, true);

                while (results.hasNext())
                {
                    node = (Node)results.next();
                    matches.add(node);
                }

            } // while

            if ( _parent_model != null )
            {
                iterator = _parent_model.query(node_type);
                while ( iterator.hasNext() )
                    matches.add(iterator.next());
            }
        }

        return matches.iterator();

    } // query

    public Iterator 
    query(String ns)
    {
        return query(ns, false);
    }

    public Iterator 
    query(String ns, boolean local_only)
    {
        Collection matches = new ArrayList();
        Collection nodes;
        Iterator results = null;
        Iterator iterator;
        Node node;

        if((nodes = (Collection)_nodes_by_namespace.get(ns)) != null)
        {
            // copy the matches so the returned iterator does not
            // walk the lookup table itself
            //
            matches.addAll(nodes);
        }

        if (local_only == false)
        {
            // This variant searches the parent before the children, so parent matches come first
            // in the returned list.
            if ( _parent_model != null )
            {
                iterator = _parent_model.query(ns);
                while ( iterator.hasNext() )
                    matches.add(iterator.next());
            }
            
            iterator = this.getChildModels ();
            while (iterator.hasNext())
            {
                results = ((Model)iterator.next()).query(ns, true);

                while (results.hasNext())
                {
                    node = (Node)results.next();
                    matches.add(node);
                }

            } // while
        }

        return matches.iterator();
    }

    public void
    addNode (Node newNode, Node container)
    {
        // A null node is ignored; a non-null container is set on the node before it is indexed.
        if (newNode == null)
            return;
        
        if ( container != null )
            newNode.setContainer(container);

        ArrayList nodes;
        HashSet matches;
        ArrayList nodesns;

        newNode.getNodeType();
        // The node is registered in three tables; the type and namespace lists check contains
        // first so repeated adds do not duplicate it, while the qname bucket is a HashSet.
        nodes = (ArrayList)_nodes_by_type.get(newNode.getNodeType());

        if (nodes == null)
        {
            nodes = new ArrayList();
            _nodes_by_type.put(newNode.getNodeType(), nodes);
        }
        
        if (nodes.contains(newNode) == false)
            nodes.add(newNode);

        matches = (HashSet)_nodes_by_qname.get(newNode.getQName());
        
        if (matches == null)
        {
            matches = new HashSet ();
            _nodes_by_qname.put(newNode.getQName(), matches);
        }

        matches.add(newNode);

        String ns = newNode.getQName().getNamespaceURI();
        nodesns = (ArrayList)_nodes_by_namespace.get(ns);

        if(nodesns == null)
        {
            nodesns = new ArrayList();
            _nodes_by_namespace.put(ns, nodesns);
        }

        if(nodesns.contains(newNode) == false)
            nodesns.add(newNode);
    }

    public void
    removeNode (Node oldNode)
    {
        HashSet matches;
        ArrayList nodes;

        // Removal empties buckets but leaves empty lists and sets in the tables, so later lookups
        // find an empty collection rather than null.
        matches = (HashSet)_nodes_by_qname.get(oldNode.getQName());

        if (matches != null)
            matches.remove(oldNode);

        String ns = oldNode.getQName().getNamespaceURI();
        nodes = (ArrayList)_nodes_by_namespace.get(ns);

        if(nodes != null)
            nodes.remove(oldNode);

        nodes = (ArrayList)_nodes_by_type.get(oldNode.getNodeType());

        if (nodes != null)
            nodes.remove(oldNode);
    }

    /**
     * Rename a node. The node is removed from the qname and
     * namespace tables under its current name, renamed, and
     * then added back under its new name.
     * @param oldNode the node to rename
     * @param qnameNew the new name
     */
    public void 
    renameNode(Node oldNode, QName qnameNew)
    {
        // Only NodeImpl instances can be renamed, because setQName is reached through a cast that
        // throws ClassCastException otherwise.
        HashSet matches;
        ArrayList nodes;

        // first remove that node using the current QName
        // from the nodelist
        //
        matches = (HashSet)_nodes_by_qname.get(oldNode.getQName());

        if (matches != null)
            matches.remove(oldNode);

        String ns = oldNode.getQName().getNamespaceURI();
        nodes = (ArrayList)_nodes_by_namespace.get(ns);

        if(nodes != null)
            nodes.remove(oldNode);


        // then use the NodeImpl as this can set the qname
        ((NodeImpl)oldNode).setQName(qnameNew);

        // The namespace is read after setQName so the node is filed under its new one; renaming
        // {urn:a}Foo to {urn:b}Bar moves it from the Foo set and urn:a list to the Bar set and
        // urn:b list, while its type entry stays, since the type does not change.
        ns = oldNode.getQName().getNamespaceURI();

        // now add the node back with it's new qname
        matches = (HashSet)_nodes_by_qname.get(oldNode.getQName());

        if (matches == null)
        {
            matches = new HashSet ();
            _nodes_by_qname.put(oldNode.getQName(), matches);
        }

        matches.add(oldNode);

        // add node with it's new namespace
        nodes = (ArrayList)_nodes_by_namespace.get(ns);

        if(nodes == null)
        {
            nodes = new ArrayList();
            _nodes_by_namespace.put(ns, nodes);
        }

        if(nodes.contains(oldNode) == false)
            nodes.add(oldNode);
    } // renameNode(2)

    public void 
    addChildModel(Model model)
    {
        // No duplicate check is made, and the child's parent link is not set here; setParentModel
        // must be called separately for the child to search upward.
        _child_model_list.add(model);
    }

    public Iterator getChildModels ()
    {
        return _child_model_list.iterator();
    }

    public ArrayList getChildModelList()
    {
        // Returns the live list, so changes made through it alter which children queries visit.
        return _child_model_list;
    }

    public void removeChildModel(Model model)
    {
        _child_model_list.remove(model);
    }

    
    public QName
    getQName()
    {
        return _qname;
    }

    public String
    getTargetNamespace()
    {
        return _qname.getNamespaceURI();
    }

    public boolean
    equals(Model model)
    {
        // This overloads rather than overrides Object.equals; super.equals gives the identity
        // shortcut.
        if (super.equals(model))
            return true;

        // differ in type-node count
        if (_nodes_by_type.size() != model._nodes_by_type.size())
            return false;

        // Every node visible from the other model, including its children and parent, must be
        // found in this model's non-local view with the same type and name; the check runs one way
        // only, so extra nodes here still give true once the type counts agree, and an empty other
        // model is equal once those counts match.
        Iterator models = model.query(Node.ANY_NODE);
        Node node;

        if (!models.hasNext())
            return true;
        else
        {
            while (models.hasNext())
            {
                node = (Node)models.next();

                if (query(node.getNodeType(), node.getQName()) == null)
                    return false;
            }
        }

        return true;

    } // equals


    public EndpointNode getEndPoint(String endpointAddress)
    {
        // Each endpoint's location is read from its SOAP address extensor and matched by suffix,
        // with or without a trailing slash; for example, location /app/Svc/ matches the argument
        // Svc through the second test. The first match in service and endpoint order wins, and
        // null means none.
        for (Iterator it = query(Node.SERVICE_NODE); it.hasNext(); )
        {
            ServiceNode svc = (ServiceNode)it.next();
            for (Iterator it2 = svc.getEndpoints(); it2.hasNext(); )
            {
                EndpointNode endpoint = (EndpointNode)it2.next();
                String endpointAdd = endpoint.getExtensorValue(
                    WSDLConstants.NE_SOAP_ADDRESS,
                    "location");
                if (endpointAdd.endsWith(endpointAddress) || endpointAdd.endsWith(endpointAddress+"/"))
                {
                    return endpoint;
                }
            }
        }

        return null;
    }

    public void
    setLocation(String location)
    {
        _location = location;
    }

    public String
    getLocation()
    {
        return _location;
    } // getLocation

    public String
    getDocumentation()
    {
        if (_documentation != null)
            return _documentation.toString();
        else
            return null;
        
    } // getDocumentation

    public void
    addDocumentation(StringBuffer doc)
    {
        // This replaces any earlier buffer rather than appending to it.
        _documentation = doc;
    } // addDocumentation

    public NSScope
    getNSScope()
    {
        return _nss;
    }

    /**
     * Sets NamespaceScope to the one specified.
     */
    public void setNSScope( NSScope scope ) {
        _nss = scope;
    }


    public void
    setQName(QName qname)
    {
        _qname = qname;

    } // setQName

    public void
    setParentModel(Model model)
    {
        // Once a parent is set, non-local queries on this model also return the parent's results.
        _parent_model = model;

    } // setParentModel

    public boolean
    getHasUnsupportedTypes()
    {
        return _has_unsupported_types;

    } // getHasUnsupportedTypes

    public void
    setHasUnsupportedTypes(boolean flag)
    {
        _has_unsupported_types = flag;

    } // setHasUnsupportedTypes

    public void
    setDocument(Document doc)
    {
        _modelDoc = doc;
    }

    public Document
    getDocument()
    {
        return _modelDoc;
    }

    /**
     * Collects the schema nodes from this model and optionally
     * from all child models.
     *
     * @param childModels include child models - YES|true = all,
     *                                        NO|false  = none
     *
     * @return a List of schema nodes held in this model and optionally
     *         all child models.
     */
    public List getSchemaNodes( boolean childModels ) {
        List nodes = new ArrayList();

        // If the user has set the schema content as 
        // a Document object then retrieve its "schema" node.
        if ( _modelDoc == null )
        {
            // Retrieve any schema that lies within the <types> element
            Document doc = XmlHelperBase.createDocument();
            // With no stored document, WSDLSerializer rebuilds the types section into a fresh
            // document and its schema elements are collected.
            Element  types = doc.createElement( "types" );
            WSDLSerializer serializer =
                new WSDLSerializer(this);
            serializer.processTypes( doc, types, true );
            NodeList schemas =
                types.getElementsByTagName( "schema" );
            for ( int i = 0; i < schemas.getLength(); i++ ) {
                nodes.add(schemas.item(i));
            }
        }
        else
        {
            // If the model document parsed was an xsd:schema
            // document just return its document element.
            Element element = _modelDoc.getDocumentElement();
            // A plain "schema" tag name or a prefixed one such as xsd:schema is matched here.
            if ( element.getTagName().equals( "schema" )
                 || element.getTagName().endsWith( ":schema" ) ) {
                nodes.add(element);
            }
            else
            {
                // Retrieve any schema that lies within the <types> element
                element = XmlHelperBase.getElementByTagName(element, "types");
                // If the stored document has no types element, this model contributes no schema
                // nodes of its own.
                if (element != null)
                {
                    NodeList schemas =
                        element.getElementsByTagName( "schema" );
                    for ( int i = 0; i < schemas.getLength(); i++ ) {
                        nodes.add(schemas.item(i));
                    }
                }
            }
        }

        if ( childModels ) {
            Iterator models = getChildModels();

            while ( models.hasNext() ) {
                Model model = (Model)models.next();
                // The recursive call passes true again, so grandchildren and deeper descendants
                // are included too.
                nodes.addAll(model.getSchemaNodes(childModels));
            }
        }

        return nodes;
    }

    public static MessageNode createMessage(QName qname)
    {
        return (MessageNode)new MessageImpl(qname);
    }

    public static InterfaceNode createInterface(QName qname)
    {
        return (InterfaceNode)new InterfaceImpl(qname);
    }

    public static BindingNode createBinding(QName qname, InterfaceNode ifi)
    {
        // The interface is cast to InterfaceImpl, so other InterfaceNode implementations throw
        // ClassCastException here.
        return (BindingNode)new BindingImpl(qname, (InterfaceImpl)ifi);
    }

    public static ServiceNode createService(QName qname)
    {
        return (ServiceNode)new ServiceImpl(qname);
    }

    
}
