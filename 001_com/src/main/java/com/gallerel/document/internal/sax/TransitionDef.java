package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidatorFactory;

/**
 *  This class is extended by classes dealing with schema definitions in
 *  XDI/idl compiler's schema representation. It defines the process step
 *  local state and the essential functions that need to be provided. The
 *  derived classes provide template functionality.
 *
 */
public abstract class TransitionDef
{
    static final int N_CHILD_INIT      = 5; // init number of child steps
                                            // in sequence/choice/all
    
    static final int N_CHILD_INCR      = 8; // increment numbers for adding
                                            // children to a needed list for
                                            // seq'ing up dynamically
    
    static final int STATE_START = 0;
    static final int STATE_END   = 1;
   
    // re-use the name-table
    protected final NameTable nameTable;

    // this construct maps names to the index of the step in the constraint
    // graph that it is traversed to
    protected final HashMap nameMap;

    protected final DefinitionMap defnMap;

    protected final int       nodeId;
    protected final XdiSchema schema;

    protected boolean mayNotShowUp; // default value


    protected final boolean mayRepeat;
    protected final boolean isOccurOnceOrNone;
    protected final boolean isOccurOnceExact;
    protected final boolean isNonEmptyLeaf;
    protected final boolean isOccurAtLeastOnce;

    /**
     * constructor that does some of the needed book keeping required in an
     * instantiable class
     */
    TransitionDef(
        XdiSchema        schema,
        int              parId,
        int              id,
        DefinitionMap    defnMap,
        NameTable        nameTable)
    {
        this.nodeId = id;
        this.schema = schema;
        this.nameTable = nameTable;
        this.defnMap = defnMap;

        // nameMap maps a trigger name to the step index it leads to, and is filled in by
        // subclasses.
        nameMap = new HashMap(32);

        mayNotShowUp = false;

        mayRepeat = computeMayRepeat(this.schema, parId, nodeId);
        isOccurOnceOrNone = computeIsOccurOnceOrNone(this.schema, parId, nodeId);
        isOccurOnceExact = computeIsOccurOnceExact(this.schema, parId, nodeId);
        isNonEmptyLeaf = computeIsNonEmptyLeaf(this.schema, nodeId);
        isOccurAtLeastOnce =
            computeIsOccurAtLeastOnce(this.schema, parId, nodeId);
    }

    
    public final DefinitionMap getDefinitionMap()
    {
        return defnMap;
    }

    public final XdiSchema getSchema()
    {
        return schema;
    }


    /**
     * this function computes whether a construct is a non-empty leaf,
     * ie an element whose content type is 8192
     */
    private static boolean computeIsNonEmptyLeaf(
        XdiSchema    schema,
        int          id)
    {
        if (schema.getNodeType(id) != 1)
            return false;
        
        int contentType = schema.getContentType(id);
        
        if (contentType == 8192)
            return true;
        else
            return false;
    }

    private static boolean computeIsOccurOnceOrNone(
        XdiSchema    schema,
        int          parId,
        int          id)
    {
        // minOccurs = maxOccurs = 1 is default
        int minoccurs=1;
        int maxoccurs=1;
        
        // A parent id of 0 means no parent, and the default of min and max both 1 is used.
        if (parId != 0)
        {
            minoccurs = schema.getNodeMinOccurs(parId, id);
            maxoccurs = schema.getNodeMaxOccurs(parId, id);
        }
        
        boolean retval;
        
        if ((maxoccurs==1)&&(minoccurs==0))
            retval = true;
        else
            retval = false;
        
        return retval;
    }
    
    
    private static boolean computeIsOccurAtLeastOnce(
        XdiSchema    schema,
        int          parId,
        int          id)
    {
        int minoccurs = 1;
        
        if (parId != 0)
        {
            minoccurs = schema.getNodeMinOccurs(parId, id);
        }
        
        return (minoccurs > 0);
    }
    
    
    private static boolean computeIsOccurOnceExact(
        XdiSchema    schema,
        int          parId,
        int          id)
    {
        // minOccurs = maxOccurs = 1 is default
        int minoccurs=1;
        int maxoccurs=1;
        
        if (parId != 0)
        {
            minoccurs = schema.getNodeMinOccurs(parId, id);
            maxoccurs = schema.getNodeMaxOccurs(parId, id);
        }
        
        if ((minoccurs==1) && (maxoccurs==1))
            return true;
        else
            return false;
    }
    
    
    /**
     * this function computes whether a construct may occur more than once,
     * ie its maxOccurs is above 1 or unbounded (-1).
     */
    private static boolean computeMayRepeat(
        XdiSchema    schema,
        int          parId,
        int          id)
    {
        int maxoccurs = 1;
        
        if (parId != 0)
        {
            maxoccurs = schema.getNodeMaxOccurs(parId, id);
        }

        // An unbounded maxOccurs is given as -1, so it counts as repeating; 0 and 1 do not.
        if ((maxoccurs <= 1) && (maxoccurs != -1))
            return false;
        else
            return true;
    }
    

    final int getId()
    {
        return nodeId;
    }


    final boolean getMayNotShowUp()
    {
        return mayNotShowUp;
    }


    /**
     * repeat status is material in accumulation stackup algorithm
     */
    final boolean mayRepeat()  { return mayRepeat; }


    /**
     * occurence at most once
     */
    final boolean isOccurOnceOrNone()  { return isOccurOnceOrNone; }

    /**
     * occurence exactly once
     */
    final boolean isOccurOnceExact()  { return isOccurOnceExact; }
    


    /**
     * whether the construct is a non-empty leaf
     */
    final boolean isNonEmptyLeaf()  { return isNonEmptyLeaf; }


    /**
     * occurence at least once
     */
    final boolean isOccurAtLeastOnce()  { return isOccurAtLeastOnce; }


    abstract boolean isInstanceConstruct();

    /**
     * creates the runtime state for this definition
     */
    abstract SchemaState createState(
        Stack                      stack,
        SchemaState                parent,
        int                        level,
        SchemaHandler              sink,
        boolean                    isShortCut,
        DatatypeValidatorFactory   dtValFactory);


    /**
     * creates the shadow runtime state for this definition
     */
    abstract SchemaState createShadowState(
        Stack          stack,
        SchemaState    parent,
        int            level,
        SchemaHandler  sink);

    

    abstract Name[] getTriggerNames();

    abstract void printDefn(PrintStream ps);
}
