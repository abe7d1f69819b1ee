package com.gallerel.document.schema;

import com.gallerel.common.util.Debug;

public class XdiSVM implements XdiLConstants, XdiClassConstants {
    final static private boolean _debug = Debug.getSysDebugValue(XdiSVM.class.getName());

    final static private int DEF_STATESTACK_SIZE = 100;
    final static private int DEF_NUMARRAY_SIZE = 1000;

    private final static int DECIMAL_MAYBE_SIGN = 0;
    private final static int DECIMAL_MAYBE_INT = 1;
    private final static int DECIMAL_INT = 2;
    private final static int DECIMAL_SIGNIFICANT_INT = 3;
    private final static int DECIMAL_MAYBE_FRACT = 4;
    private final static int DECIMAL_END = 5;

    final static private String[] prerequisiteDefaultVerbs = { "xdi:all" };

    final static String elementOnlyDefaultContentValue = new Character('\u0000').toString();

    private NativeConverter m_translator = null;
    private XdiSchemaErrorHandler m_errorHandler = null;

    private XdiSchema m_schema;
    private final XdiSchemaError  m_xdiErr = new XdiSchemaError();
    private final XdiDatatypesUtil m_xdiDatatypeValidator = new XdiDatatypesUtil();

    private String m_curNS;
    private int m_curNSNode;

    //---------
    // state stack
    //---------
    private State[] m_stateStack;
    private int m_stateMax = DEF_STATESTACK_SIZE;
    private int m_curState;
    private State m_state; // current

    //---------
    // numArray
    //---------
    private int[] m_numArray;
    private int m_numMax;
    private int m_curNum;

    public XdiSVM () {
        m_stateStack = new State[m_stateMax];
        for (int i = 0; i < m_stateMax; i++) {
            m_stateStack[i] = new State();
        }
        m_numMax = DEF_NUMARRAY_SIZE;
        m_numArray = new int[m_numMax];
    }

    XdiDatatypesUtil getDatatypeValidator () {
        return m_xdiDatatypeValidator;
    }

    void setTranslator (NativeConverter translator) {
        m_translator = translator;
    }

    void setErrorHandler (XdiSchemaErrorHandler handler) {
        m_errorHandler = handler;
    }

    void setSchema (XdiSchema schema) {
        m_schema = schema;

        // synchronize datatype validator to schema facet data
        m_xdiDatatypeValidator.bindFacetArrays(
                schema.getFacetValues(),
                schema.getStringFacetValues(),
                schema.getDoubleFacetValues(),
                schema.getLongFacetValues());

        // set roots namespace name
        reset();
    }

    void reset () 
    {
        // clear state stack
        m_curState = 0;

        // dequeue state of stack
        m_state = m_stateStack[m_curState];

        // clear num stack
        m_curNum = 0;

        // initialize state stack with roots namespace node
        m_curNSNode = 0; 
        if (m_schema != null) {
            m_curNS = m_schema.getName(m_curNSNode);
            m_state.set(m_curNSNode, m_curNS, 16384/*XDI_CONTENT_COMPLEX*/, -1, false);
        }
    }

    //-------------------
    // public interface
    //-------------------

    // return an element node that maches the current event.
    // if no element node matches the event, a node that represents 
    // the current group or the current document node is returned. (only valid for startElement event)
    // return -1 if no element node matches the event, -2 inside a fake element.
    int getNextElem (int node) 
    throws XdiSchemaException 
    {
        if (m_state.isFake()) return -2;
        boolean incr = (node == -1) ? false : true;

        if (incr && m_state.s_elem == node) {
            m_state = pop();
        }

        // loop until we find a valid node.
        while (m_state.isCurItemValid() && !m_state.isDone()) {
            if (incr && !incrementCur(false)) { // failed to increment the current node

                if (!m_state.isNestedGroupDone()) {

                    // check if the original node satisfies the occurance of the parent.
                    boolean undoable = false;
                    for (int i = m_curState; i > 2; i--) {
                        State state = m_stateStack[i];
                        if (state.isNestedGroup() && state.s_status == 17) {
                            State pstate = m_stateStack[i-1];
                            if (pstate.getItemStatus(pstate.s_curItem, false) == 19) {
                                undoable = true;
                                break;
                            }
                        }
                        else {
                            break;
                        }
                    }

                    if (undoable) {
                        while (m_curState > 1 && m_state.isNestedGroup() && m_state.s_status == 17) {
                            m_state = pop();
                            if (m_state.getItemStatus(m_state.s_curItem, false) == 19) {
                                m_state.incItemCount();
                                m_state.setStatus();
                                incr = false;
                                break;
                            }
                        }
                    }
                    else {
                        if (!m_state.isAccepted()) {
                            error(1039, node, getPosition(), new String[]{ m_schema.getName(node) }, null, null);
                            if (incrementCur(true)) {
                                incr = false;
                                continue;
                            }
                        }
                        return -1;
                    }
                }
                else {
                    m_state = popState(true);
                }
            }
            else if (!m_state.isCurItemDone()) {
                node = m_state.getCurItemNode();
                if (m_schema.isGroup(node) || (m_schema.isSchemaNode(node) && node != m_curNSNode)) {
                    pushState(node, null); // the current item is a schema node
                    incr = false;
                    continue;
                }
                else { // now found the matching element node.
                    if (node != -1 && m_state.isCurItemNew()) {
                        if (m_translator != null) {
                            int nativeType = m_translator.startElemInst(node);
                            if (m_translator.m_engineMode == 2) {
                                m_state.setCurItemData(nativeType);
                            }
                            else {
                                m_state.s_occurs = nativeType;
                                if (m_state.isCurItemDone()) {
                                    m_state.s_occurs = -1;
                                    incr = true;
                                    continue;
                                }
                            }
                        }
                    }
                    return node;
                }
            }
            else {
                incr = true;
            }
        }
        return -1;
    }

    int getNextElemByName (String name) 
    throws XdiSchemaException 
    {
        if (m_state.isFake()) return -2;
        name = name.intern();
        for (int err_nd = -1; ;) {
            int nd = getNextElem(err_nd);
            if (nd == -1) { // failed
                return -1;
            }
            else {
                err_nd = nd;
                if ((nd = m_schema.findElem(nd, name)) != -1) {
                    pushState(nd, name);
                    return err_nd;
                }
            }
        }
    }

    // open an instance of the element declaration node specified by nd.
    // the tagName is stored in a state stack. 
    void sTag (int nd) {
        String tag = m_schema.getName(nd);
        pushState(nd, tag);
    }

    void attribute (int nd, String val, boolean validate,  NormalizedValue normalizedValue) 
    throws XdiSchemaException 
    {
        normalizedValue.reset();
        normalizedValue.m_value = val;

        // checks if a ref attribute is associated with the current element and
        // if so, sends the value to the element stated in the ref attribute.
        int[] validationRefs = m_schema.getValidationRefs(nd);
        if (val != null && validationRefs != null) {
            depositVal(nd, validationRefs, val, getXPath() + "/@" + m_schema.getName(nd), true);
        }
        m_state.attribute(nd, val); // count up the occurs
        if (validate) {
            String norm = val;
            try {
                norm = validateDatatype(m_schema.getType(nd), val);
                if (norm != val) {
                    normalizedValue.m_value = norm; // normalized
                }
            }
            catch (XdiSchemaException e) {
                error(e.getCode(), m_state.s_elem, e.getValues());
            }
            String fixedVal = m_schema.getFixedVal(nd);
            if (fixedVal != null && !fixedVal.equals(norm)) {
                error(1033, nd, new String[] {norm, fixedVal});
            }

            if (normalizedValue.m_value != null && normalizedValue.m_value.length() > 0) {
                processValidationFacets(norm, nd);
            }
        }
    }

    // if there are character data in an element instance, 
    // this method is called prior to eTag() or sTag().
    void chars(String val,  boolean validate, NormalizedValue normalizedValue) 
    throws XdiSchemaException 
    {
        normalizedValue.reset();
        normalizedValue.m_value = val;

        int nd = m_state.s_elem;
        int[] validationRefs = m_schema.getValidationRefs(nd);
        if (val != null && validationRefs != null) {
            depositVal(nd, validationRefs, val, getXPath(), false);
        }

        // validate character data

        if (!validate || m_state.s_content == 32768/*XDI_CONTENT_EMPTY*/ || m_state.isFake()) {
            if (m_state.s_content != 32768/*XDI_CONTENT_EMPTY*/) {
                m_state.s_status = 25;
            }
            return; 
        }

        if (val != null) {
            // cdata defined and they can be accepted
            if (m_state.s_fixedVal != null) {
                if (!m_state.s_fixedVal.equals(val)) {
                    String fixedValStr = m_state.s_fixedVal;
                    error(1033, -1, new String[] {val, fixedValStr});
                }
            }
            else if (m_state.s_content == 8192/*XDI_CONTENT_SIMPLE*/ && m_state.s_status != 25) {

                int stype = m_state.getSimpleType();
                if (stype == -1) {
                    error(1025, -1, new String[] {val, getCurElemName()});
                }
                else {
                    try {
                        String norm = validateDatatype(stype, val);
                        if (norm != val) {
                            normalizedValue.m_value = norm; // normalized
                        }
                    }
                    catch (XdiSchemaException e) {
                        if (m_state.s_nillable && (val.length() == 0)) {
                            normalizedValue.m_nil = true; // nil
                        }
                        else {
                            error(e.getCode(), nd, e.getValues());
                        }
                    }
                    if ((!normalizedValue.m_nil) && normalizedValue.m_value.length() > 0) {
                        processValidationFacets(normalizedValue.m_value, nd);
                    }
                }
            }
            else if (m_state.s_content == 4096/*XDI_CONTENT_MIXED*/) {
                if (val.length() > 0) { // otherwise, considered as ignorable whitespaces
                    error(1025, -1, new String[] {val, getCurElemName()});
                }
            }
            else { // XDI_CONTENT_COMPLEX
                error(1025, -1, new String[] {val, getCurElemName()});
            }
        }
        else {
            // cdata not provided
            if (m_state.s_nillable) {
                normalizedValue.m_nil = true;
            }
        }

        m_state.s_status = 25;
    }

    // close the last element instance on the stack
    int eTag (String tag) 
    throws XdiSchemaException 
    {
        if (m_state.isFake()) { // invalid element, simply skip
            m_state = pop();
            m_state.s_nelems++;
            if (!m_state.isFake()) {
                m_state.recoverCurItem();
            }
            if (m_state.isSchemaNode()) {
                m_state.setCurItem(true, false, 0);
                m_state.setStatus();
                while (m_curState > 0) {
                    if (m_state.isNestedGroup() && m_state.isDone()) {
                        m_state = popState(false);
                    }
                    else {
                        break;
                    }
                }
            }
            return m_state.s_status;
        }

        for (String instag = null; m_curState > 0 && instag != tag; ) {
            instag = m_state.s_tag != null ? m_state.s_tag.intern() : null;
            int elem = m_state.s_elem;

            if (!m_state.isAccepted() && instag == tag) {
                m_state.s_status = 19;

                error(1021, -1, new String[]{ instag });
            }
            else if (instag == null || instag == tag) {
                ;
            }
            else {
                error(1021, -1, new String[]{ instag });
                break;
            }

            m_state.validateAttributeUses();
            m_state.validateCoOccurs();

            if (instag == tag && !m_schema.isLeaf(elem) && !m_schema.isAny(elem)) {
                int[] validationRefs = m_schema.getValidationRefs(elem);
                if (validationRefs != null) {
                    depositVal(elem, validationRefs, elementOnlyDefaultContentValue, getXPath(), false);
                }
            }

            // drop the valid element instance.
            m_state = popState(false);
        }
        while (m_curState > 0) {
            if (m_state.isNestedGroup() && m_state.isDone()) {
                m_state = popState(false);
            }
            else {
                break;
            }
        }
        return m_state.s_status;
    }

    // get the name of the current element
    String getCurElemName () 
    {
        String name;
        int nd = getCurElem();
        if (nd == -1 || m_schema.getName(nd) == null) {
            name = "document";
        }
        else {
            name = m_schema.getName(nd);
        }
        return name;
    }

    int getCurElemStatus () throws XdiSchemaException {
        if (m_state.s_status == 17) {
            m_state.setStatus();
        }
        return m_state.s_status;
    }

    // get the current element
    int getCurElem () 
    {
        int elem;
        if (m_state.isFake()) {
            return -1;
        }
        else {
            for (int i = m_curState; i > 0; i--) {
                State s = m_stateStack[i];
                if (s.s_tag != null) {
                    elem = s.s_elem;
                    return elem;
                }
            }
        }
        return -1;
    }

    // get the previous element
    int getPrevElem (int nd) 
    {
        int elem;
        if (m_state.isFake()) {
            return -1;
        }
        else {
            for (int i = m_curState; i > 0; i--) {
                State s = m_stateStack[i];
                if (s.s_elem == nd) {
                    for (int j = i-1; j > 0; j--) {
                        s = m_stateStack[j];
                        if (s.s_tag != null) {
                            elem = s.s_elem;
                            return elem;
                        }
                    }
                    break;
                }
            }
        }
        return -1;
    }

    // get the path text for the reported error
    String getPathText () 
    {
        StringBuffer path = new StringBuffer();

        int lastElem = m_curState;
        while (lastElem > 0 && !m_stateStack[lastElem].isElement()) {
            lastElem--;
        }

        if (m_curState == 0 || lastElem == 0) {

            path.append("/");
        }
        else {
            for (int i = m_curState; i > 0; i--) {
                State s = m_stateStack[i];
                String instag = s.s_tag;

                if (instag != null) {
                    path.insert(0, "/" + instag);
                }
            }
        }
        return path.toString();
    }

    // get the XPath expression for the reported error
    String getXPath () 
    {
        StringBuffer path = new StringBuffer();

        int lastElem = m_curState;
        while (lastElem > 0 && !m_stateStack[lastElem].isElement()) {
            lastElem--;
        }

        if (m_curState == 0 || lastElem == 0) {

            path.append("/");
        }
        else {
            int nelems = 0;

            for (int i = lastElem; i >= 0; i--) {

                State s = m_stateStack[i];

                if (nelems > 0) {
                    if (s.isElement() || s.isSchemaNode()) {
                        path.insert(0, "/*[" + new Integer(nelems+s.s_nelems).toString() + "]");
                        nelems = 1; // reset the occurs count
                    }
                    else { // count occurs of group nodes and special nodes.
                        nelems = nelems + s.s_nelems;
                    }
                }
                else if (s.isElement()) {
                    nelems = 1;
                }
            }
        }
        return path.toString();
    }

    private int getPosition () 
    {
        int pos = 1; // one-originated

        int lastElem = m_curState;
        while (lastElem > 0 && !m_stateStack[lastElem].isElement()) {
            lastElem--;
        }

        if (m_curState == 0 || lastElem == 0) {

            ;
        }
        else {
            int nelems = 0;

            for (int i = m_curState; i >= lastElem; i--) {

                State s = m_stateStack[i];

                pos = pos + s.s_nelems;
            }
        }

        return pos;
    }

    void setDone () 
    {
        m_state.s_status = 25;
        m_curState = 0;
    }

    boolean isDone () 
    {
        return (m_state.s_status == 25 && m_curState < 1) ? true : false;
    }

    boolean isCurElemFake () {
        return m_state.isFake();
    }

    //---------------------
    // internal operations
    //---------------------

    private State popState (boolean failed) 
    throws XdiSchemaException 
    {
        for (;;) {
            if (m_curState > 0) {

                boolean done = m_state.isAccepted();

                int nelems = m_state.isElement() ? 1 : m_state.s_nelems;

                if (m_state.isSchemaNode()) {
                    m_curNSNode = prevSchemaNode();
                }

                m_state = pop();
                m_state.setCurItem(done, failed, nelems);
                m_state.setStatus();

                // to handle empty group
                if (m_curState > 0 && m_state.isDone() && m_state.isNestedGroup()) {
                    continue;
                }
                else {
                    break;
                }
            }
            else {
                break;
            }
        }
        return m_state;
    }
    
    private boolean pushState (int nd, String tag)
    {
        boolean nillable = false;
        String fixedVal = null;
        String defaultVal = null;
        int content = -3;
        int elem = -1;
        int type = -1;
        boolean is_complex = false;
        int initState = 17;

        if (nd == -2) { // fake
            m_state = push();
            m_state.set(nd, tag);
            return true;
        }
        //check that the current element has a type definitition.
        else {
            if (m_schema.isElement(nd)) {

                elem = nd;
                nillable = m_schema.isNillable(elem);
                fixedVal = m_schema.getFixedVal(elem);
                defaultVal = m_schema.getDefaultVal(elem);

                type = m_schema.getType(elem);
                content = m_schema.getContent(type);
                is_complex = m_schema.isComplexType(type);

                if (is_complex) {
                    int typegrp = m_schema.getElemGroup(type);
                    if (typegrp != -1) {
                        nd = typegrp;
                    }
                    else if (content == 16384 || content == 4096) {
                        initState = 25;
                    }
                }
                else {
                    nd = type;
                    // with urType defined, anything
                    if (m_schema.isUrType(type)) {
                        initState = 19;
                    }
                }
            }
        }

        m_state = push();
        m_state.set(nd, tag, content, type, is_complex);
        m_state.s_nillable = nillable;
        m_state.s_fixedVal = fixedVal;
        m_state.s_defaultVal = defaultVal;
        m_state.s_content = content;
        m_state.s_elem = elem;
        m_state.s_type = type;
        m_state.s_status = initState;
        return true;
    }

    private boolean incrementCur (boolean force)
    throws XdiSchemaException
    {
        boolean can_incItemCount = m_state.canIncItemCount();

        if (!force && !can_incItemCount) { // cannot further increment
            return false;
        }

        // notify ending element instance
        int cursor = m_state.getCurItemNode();
        if (cursor != -1 && m_schema.isElement(cursor) && (m_translator != null)) {
            m_translator.endElemInst(cursor, m_state.getCurItemNum(), m_state.getCurItemData());
        }

        if (!can_incItemCount) {
            m_state.setCurItem(true, true, 0);
            m_state.setStatus();
        }

        return m_state.incItemCount();
    }

    /**
     * get previous state which has a schema node
     */
    private int prevSchemaNode ()
    {
        for (int i = m_curState - 1; i >= 0; i--) {
            if (m_stateStack[i].isSchemaNode()) {
                return m_stateStack[i].getNode();
            }
        }
        return m_curNSNode;
    }

    /**
     * get current state
     */
    private State pop () 
    throws XdiSchemaException 
    {
        // post-processing of element instance

        int cursor = m_state.getCurItemNode();
        if (cursor != -1 && m_schema.isElement(cursor) && (m_translator != null)) {
            m_translator.endElemInst(cursor, m_state.getCurItemNum(), m_state.getCurItemData());
        }

        m_curNum = m_state.s_startInx;

        return m_stateStack[--m_curState];
    }

    private State push () 
    {
        // check maximum stack size
        if (m_curState + 1 >= m_stateMax) {

            State[] temp = m_stateStack;

            // increase state stack for alt state by inc 
            m_stateMax += DEF_STATESTACK_SIZE;
            m_stateStack = new State[m_stateMax];
            System.arraycopy(temp, 0, m_stateStack, 0, m_stateMax-DEF_STATESTACK_SIZE);
            temp = null;
            for (int i = m_stateMax-DEF_STATESTACK_SIZE; i < m_stateMax; i++) {
                m_stateStack[i] = new State();
            }
        }
        return m_stateStack[++m_curState];
    }

    private boolean isStackEmpty () 
    {
        return (m_curState < 1) ? true : false;
    }

    private void depositVal(int nd, int[]refs, String val, String path, boolean isAttr) 
    {
        if (refs != null) {
            // depositVal to parts of which type is one of the refs
            for (int i = isAttr ? m_curState : m_curState-1; i > 0; i--) { // top-down
                State state = m_stateStack[i];
                int tp;
                if ((tp = state.s_type) != -1) {
                    int j;
                    for (j = 0; j < refs.length; j++) {
                        if (refs[j] == tp) {
                            break;
                        }
                    }
                    if (j < refs.length) {
                        state.depositVal(nd, val, path);
                    }
                }
            }
        }
    }

    private static boolean hasValue (String val, boolean acceptEmpty) {
        return (acceptEmpty ? (val != null) : (val != null && val.length() > 0));
    }

    private void processValidationFacets (String val, int nd)
    throws XdiSchemaException 
    {
        // if the this element has not a native type, 
        // validation on the native type will be suppressed

        int ntype = m_schema.getNativeType(nd);
        if (ntype != -1) {
            int fm;

            // validate datetime format
            if ((fm = m_schema.getDatetimeFormat(ntype)) != -1) {
                String dtformat = null;
                if (m_translator != null) {
                    dtformat = m_translator.getFacetString(fm);
                }
                else {
                    switch (m_schema.getFacetType(fm)) {
                    case 16777216:
                        dtformat = m_schema.getFacetString(fm);
                        break;
                    default:
                        break;
                    }
                }
                if (dtformat != null) {
                    try {
                        XdiDatetimeValidator dtvalidator = new XdiDatetimeValidator(dtformat, m_xdiErr);
                        dtvalidator.validate(val);
                    }
                    catch (XdiSchemaException e) {
                        error(e.getCode(), nd, e.getValues());
                    }
                }
            }

            // validate decimal format
            if ((fm = m_schema.getDecimalFormat(ntype)) != -1) { 
                try {
                    validateDecimal(val, fm);
                }
                catch (XdiSchemaException e) {
                    error(e.getCode(), nd, e.getValues());
                }
            }
        }
    }

    //-----------------------
    // datatype utility
    //-----------------------
    private String validateDatatype (int type, String val)
    throws XdiSchemaException
    {
        if (!m_schema.isUnion(type)) {
            return m_xdiDatatypeValidator.validateDatatype(m_schema.getFacets(type), val);
        }
        else {
            // member type
            int n_memtypes = m_schema.getNumOfMemberTypes(type);
            XdiSchemaException excSchema = null;

            for (int i = 0; i < n_memtypes; i++) {
                int mtype = m_schema.getMemberType(type, i);
                try {
                    return validateDatatype(mtype, val);
                }
                catch (XdiSchemaException e) {
                    excSchema = e;
                }
            }
            throw excSchema;
        }
    }

    private void validateDecimal (String val, int fm)
    throws XdiSchemaException 
    {
        int min = 0;
        int max = Integer.MAX_VALUE;
        int decpt = 0;

        int fm_id;
        if ((fm_id = m_schema.getDecimalMinTotalDigit(fm)) != -1) {
            switch (m_schema.getFacetType(fm_id)) {
            case 33554432:
                min = m_schema.getFacetValue(fm_id);
                break;
            default:
                break;
            }
        }
        if ((fm_id = m_schema.getDecimalMaxTotalDigit(fm)) != -1) {
            switch (m_schema.getFacetType(fm_id)) {
            case 33554432:
                max = m_schema.getFacetValue(fm_id);
                break;
            default:
                break;
            }
        }
        if ((fm_id = m_schema.getDecimalNotation(fm)) != -1) { 
            String decptStr;
            if (m_translator != null) {
                decptStr = m_translator.getFacetString(fm_id);
            }
            else {
                decptStr = m_schema.getFacetString(fm_id);
            }
            if (decptStr != null) {
                if (decptStr.length() > 0) {
                    decpt = (int)(decptStr.charAt(0));
                }
            }
        }

        if (_debug) {
            Debug.println("validateDecimal:(min,max,notation)=(" + min + ',' + max + ',' + (char)decpt +").");
        }

        //------------------------
        // finite state machine for XSD Decimal
        //------------------------
        int significant_digits = 0;
        int leading_0 = 0;

        int mode = DECIMAL_MAYBE_SIGN;

        for (int i = 0, len = val.length(); i < len; ) {
            char c = val.charAt(i);
            switch (mode) {
            case DECIMAL_MAYBE_SIGN:
                if (c == '+' || c == '-') {
                    mode = DECIMAL_MAYBE_INT;
                    break;
                }
                if (!('0' <= c && c <= '9') && c != decpt) {
                    throw new XdiSchemaException(1360, null, null,
                                                 new String[] {val, String.valueOf(c)});
                }
                // no break
            case DECIMAL_MAYBE_INT:
                if ('0' <= c && c <= '9') {
                    mode = DECIMAL_INT;
                }
                // no break
            case DECIMAL_INT:
                if ('1' <= c && c <= '9') {
                    mode = DECIMAL_SIGNIFICANT_INT;
                }
                // no break
            case DECIMAL_SIGNIFICANT_INT:
                if ('0' <= c && c <= '9') {
                    if (mode == DECIMAL_SIGNIFICANT_INT) {
                        significant_digits++;
                    }
                }
                else if (c == decpt) {
                    mode = DECIMAL_MAYBE_FRACT;
                }
                else {
                    throw new XdiSchemaException(1361, null, null,
                                                 new String[] {val, String.valueOf(c)});
                }
                break;
            case DECIMAL_MAYBE_FRACT:
                if ('0' <= c && c <= '9') { 
                    if (c != '0') {
                        significant_digits += leading_0 + 1; // add zeros in the fraction part
                        leading_0 = 0;
                    }
                    else {
                        leading_0++; // begin to count leading zeros in the fraction part
                    }
                }
                else {
                    throw new XdiSchemaException(1362, null, null,
                                                 new String[] {val, String.valueOf(c)});
                }
                break;
            default:
                break;
            }
            ++i; // step ahead
        }
        if (mode == DECIMAL_INT || mode == DECIMAL_SIGNIFICANT_INT || mode == DECIMAL_MAYBE_FRACT) {
            mode = DECIMAL_END;
        }
        if (mode != DECIMAL_END) {
            throw new XdiSchemaException(1363, null, null,
                                         new String[] {val});
        }

        if (significant_digits == 0) {
            significant_digits = 1; // always ensure at least one digit 
        }
        if (max < significant_digits) {
            throw new XdiSchemaException(1364, null, null,
                                         new String[] {val, String.valueOf(max)});
        }
        else if (significant_digits < min) {
            throw new XdiSchemaException(1365, null, null,
                                         new String[] {val, String.valueOf(min)});
        }
    }

    //--------
    // error
    //--------
    private void error (int ecode, int nd, String[] values) 
    throws XdiSchemaException
    {
        error(ecode, nd, 0, values, null, null);
    }

    private void error (int ecode, int nd, int pos, String[] values, Exception embedded, XdiOccursContext context) 
    throws XdiSchemaException
    {
        if (m_errorHandler != null) {
            m_errorHandler.error(ecode, nd, pos, values, embedded, context);
        }
        else {
            XdiSchemaException se = null;
            if (embedded != null && embedded instanceof XdiSchemaException) {
                se = (XdiSchemaException)embedded;
            }
            else {
                se = (XdiSchemaException)m_xdiErr.createXdiSMTException(ecode, getXPath(), getPathText(), values, embedded);
                se.setNode(nd);
                se.setName(m_schema.getNodeName(nd));
                se.setOccursInfo(context);
                se.setElementPosition(pos);
            }
            throw se;
        }
    }

    static class NormalizedValue 
    {
        private boolean m_nil;
        private String m_value;

        void reset () {
            m_nil = false;
            m_value = null;
        }

        boolean getNil () {
            return m_nil;
        }

        String getNorm () {
            return m_value;
        }
    }
    private class State implements XdiLConstants {

        //----------
        // member
        //----------
        String s_tag;
        int s_curItem;
        int s_status;
        int s_lastVisited;

        int s_startInx;
        int s_nitems;

        int s_occurs; // exact occurs count given by the translator, -1 if none

        int s_nelems; // number of elements

        int s_node; // definition node
        int s_content;
        int s_grpType;

        int s_type; // XSD type for validation of attributes 

        int[] s_attrs = new int[17];

        boolean s_nillable;
        String s_fixedVal;
        String s_defaultVal;

        int s_elem;

        //--------------------------------
        // for validation of cooccurs rule
        //--------------------------------

        final static private String XDI_OCCURS_RULE_MULTIPLE    = "xdi:multiple";
        final static private String XDI_OCCURS_RULE_REQUIRED    = "xdi:required";
        final static private String XDI_OCCURS_RULE_EXCLUSION   = "xdi:exclusion";
        final static private String XDI_OCCURS_RULE_ALL         = "xdi:all";
        final static private String XDI_OCCURS_RULE_ONE         = "xdi:one";

        final static private int XDI_RULE_UNIT_SIZE = 6;
        final static private int XDI_RULE_ID = 0;
        final static private int XDI_RULE_IS_PREREQUISITE = 1;
        final static private int XDI_RULE_SPEC = 2;
        final static private int XDI_RULE_PREREQUISITE = 3; // the value looked up in the result part of the rule specified by this value
        final static private int XDI_RULE_ACCEPT_EMPTY_VALUE = 4; // constraint-specific attribute
        final static private int XDI_RULE_RESULT = 5;

        int s_rules[] = new int[64]; // the actual rules associated with this state
        int s_ruleSpecs[] = new int[64];
        int s_nodeIds[] = new int[64]; // saves node Ids which may not be unique in s_ruleSpecs.
        String s_nodeVals[]; // holds values specified by the ref attributes of the elements associated with the current element
        String s_nodePaths[];

        private final IntArray[] s_intArrays = { new IntArray(), new IntArray(), new IntArray() };

        void set (int nd, String tag, int content, int type, boolean isComplexType) {
            s_node = nd;
            s_tag = tag;

            s_content = content;

            s_curItem = 0;
            s_status = 17;
            s_lastVisited = -1;

            s_grpType = m_schema.getOrder(s_node);
            if (s_grpType != 256 && s_grpType != 1024) {
                s_grpType = 512;
            }

            s_nitems = m_schema.getLength(s_node);

            s_startInx = allocateNumArray(s_nitems);
            s_elem = -1;

            m_schema.getMinOccurs(s_node, m_numArray, s_startInx+(s_nitems*2), s_nitems);
            m_schema.getMaxOccurs(s_node, m_numArray, s_startInx+(s_nitems*3), s_nitems);
            s_occurs = -1;

            s_fixedVal = null;
            s_defaultVal = null;
            s_nillable = false;
            s_nelems = 0;

            s_rules[0] = 1;
            s_ruleSpecs[0] = 1;
            s_nodeIds[0] = 1;

            s_attrs[0] = 0;

            if (isComplexType) {
                setRule(type);
                setAttr(type);
            }
        }

        void set (int nd, String tag) {
            s_node = nd;
            s_tag = tag;
            s_status = 17;
            s_occurs = -1;

            s_curItem = 0;

            setRule(-1);
            setAttr(-1);
        }

        void setRule (int type) {

            // now the nodeIds[0] points to the effective tail position
            int i;
            if (type != -1 && m_schema.isComplexType(type)) {
                int validation = m_schema.getValidation(type);
                if (validation != -1) {
                    int[] occursRules = m_schema.getOccursRules(validation);
                    if (occursRules != null) {

                        // prepare for extension
                        IntArray nodeIds = (s_intArrays[0]).setArray(s_nodeIds);
                        IntArray rules = (s_intArrays[1]).setArray(s_rules);
                        IntArray ruleSpecs = (s_intArrays[2]).setArray(s_ruleSpecs);

                        // get current rules
                        int[] ruleData = new int[XDI_RULE_UNIT_SIZE];

                        for (i = 0; i < occursRules.length; i++) {

                            int orule = occursRules[i];
                            boolean acceptEmpty = m_schema.isEmptyContent(orule);
                            int prerequisite = m_schema.getPrerequisite(orule);

                            // occurs rule as prerequisite
                            if (prerequisite != -1) {
                                doSetRule(prerequisite, true, -1, acceptEmpty, ruleData, nodeIds, rules, ruleSpecs);
                            }

                            // occurs rule as a constraint
                            doSetRule(m_schema.getRuleOfOccursRules(orule), false, prerequisite, acceptEmpty, ruleData, nodeIds, rules, ruleSpecs);
                        }

                        s_rules = rules.getValues();
                        s_ruleSpecs = ruleSpecs.getValues();
                        s_nodeIds = nodeIds.getValues();
                    }
                }
            }

            // make s_nodeVals
            int len;
            if ((len = s_nodeIds[0]) > 0) {
                // prepare s_nodeVals
                if (s_nodeVals != null && s_nodeVals.length >= len) {
                    for (i = 0; i < len; i++) {
                        s_nodePaths[i] = null;
                        s_nodeVals[i] = null;
                    }
                }
                else {
                    s_nodeVals = new String[len];
                    s_nodePaths = new String[len];
                }
            }
        }

        private void doSetRule (int rule, boolean is_prerequisite, int prerequisite, boolean acceptEmpty, int[] ruleData, 
                IntArray nodeIds, IntArray rules, IntArray ruleSpecs)
        {
            int i;

            ruleData[XDI_RULE_ID] = rule;
            ruleData[XDI_RULE_IS_PREREQUISITE] = is_prerequisite ? 1 : 0;
            ruleData[XDI_RULE_SPEC] = ruleSpecs.getLength();
            ruleData[XDI_RULE_PREREQUISITE] = -1;
            if (prerequisite != -1) {
                int[] data = rules.getValues();
                int len = rules.getLength();
                for (i = 1; i < len; i+=ruleData.length) {
                    if (data[i] == prerequisite) {
                        ruleData[XDI_RULE_PREREQUISITE] = i + XDI_RULE_RESULT;
                        break;
                    }
                }
            }
            ruleData[XDI_RULE_ACCEPT_EMPTY_VALUE] = acceptEmpty ? 1 : 0;
            ruleData[XDI_RULE_RESULT] = 1; // valid

            // append current occurs rule
            rules.appendValue(ruleData);

            int[] nodes = m_schema.getNodeList(rule);
            ruleSpecs.appendValue(nodes.length);
            for (i = 0; i < nodes.length; i++) {
                // add a constituent node to the array.
                int nodeId = nodes[i];

                // appendNodeId uniquely.
                int ind = nodeIds.indexOf(nodeId);
                if (ind < 0) {
                    ind = nodeIds.appendValue(nodeId);
                }

                ruleSpecs.appendValue(ind); 
            }
        }

        void setAttr (int type) {
            int nattr = 0;
            if (type != -1) {
                nattr = m_schema.getNumOfAttrs(type);
                int req_size = 2*nattr + 1;
                if (s_attrs.length < req_size) {
                    s_attrs = new int[req_size];
                }
                for (int i = 0, ind = 1; i < nattr; i++, ind += 2) {
                    s_attrs[ind] = m_schema.getAttribute(type, i);
                    s_attrs[ind+1] = 0;
                }
            }
            s_attrs[0] = nattr;
        }
        
        int getSimpleType () {
            if (m_schema.isSimpleType(s_node)) {
                return s_node;
            }
            if (m_schema.isElement(s_node)) {
                int type = m_schema.getType(s_node);
                while (m_schema.isComplexType(type)) {
                    if ((type = m_schema.getBase(type)) == -1) {
                        return -1;
                    }
                }
                if (m_schema.isSimpleType(type)) {
                    return type;
                }
            }
            if (s_curItem >= s_nitems) {
                return -1;
            }
            else {
                int nd = getCurItemNode();
                if (m_schema.isSimpleType(nd)) {
                    return nd;
                }
            }
            return -1;
        }

        boolean isElement () {
            return (s_tag != null);
        }

        boolean isNestedGroup () {
            return (s_tag == null && !isSchemaNode());
        }

        boolean isSchemaNode () {
            if (s_node == -1) {
                return false;
            }
            return m_schema.isSchemaNode(s_node);
        }

        boolean isFake () {
            return (s_node == -2);
        }

        boolean isCurItemDone () 
        throws XdiSchemaException
        {
            return (getItemStatus(s_curItem, false) == 25) ? true : false;
        }

        boolean isCurItemValid () {
            return (s_curItem < s_nitems && s_curItem >= 0) ? true : false;
        }

        boolean isDone () {
            return (s_status == 25) ? true : false;
        }

        boolean isCurItemNew () {
            return (s_curItem < s_nitems) && (getCurItemNum() == 0);
        }

        int getNode () {
            return s_node;
        }

        int getCurItemStatus () 
        throws XdiSchemaException
        {
            return getItemStatus(s_curItem, false);
        }

        int getCurItemNode () {
            if (s_node == 0) {
                return m_schema.getRootElement();
            }
            else if (m_schema.isGroup(s_node)) {
                return m_schema.getItem(s_node, s_curItem);
            }
            else {
                return s_node;
            }
        }

        int getCurItemNum () {
            return m_numArray[s_startInx + s_curItem];
        }

        int getCurItemData () {
            return (s_curItem < s_nitems && s_curItem >= 0) ? m_numArray[s_startInx + s_nitems + s_curItem] : -1;
        }

        boolean incItemCount () {
            if (s_curItem < s_nitems) {
                s_curItem++;
                return true;
            }
            return false;
        }

        void attribute(int nd, String val) {
            for (int i = 0, n = s_attrs[0], ind = 1; i < n; i++, ind = ind + 2) {
                if (s_attrs[ind] == nd) {
                    s_attrs[ind+1] += 1;
                    break;
                }
            }
        }

        void setCurItemData (int n) {
            m_numArray[s_startInx + s_nitems + s_curItem] = n;
        }

        void setCurItemOccurs (int n) {
            s_occurs = n;
        }

        boolean isAccepted ()
        throws XdiSchemaException 
        {
            if (s_status == 17) {
                setStatus();
            }
            return (s_status == 19 || s_status == 25) ? true : false;
        }

        void setCurItem (boolean done, boolean failed, int nelems) 
        throws XdiSchemaException 
        {
            if (done) {
                m_numArray[s_startInx+s_curItem]++;
            }
            s_nelems += nelems;
            m_numArray[s_startInx + (s_nitems*4) + s_curItem] += nelems;

            s_lastVisited = s_curItem;

            if (failed) {
                // do not increment current item
            }
            else {
                int status = getItemStatus(s_curItem, true);
                switch (s_grpType) {
                case 256:
                    s_curItem = 0;
                    break;
                case 512:
                    if (status == 25) {
                        s_curItem++;
                    }
                    break;
                default:
                    break;
                }
            }
        }

        void resetCurItem () {
            switch (s_grpType) {
            case 1024:
                if (s_status == 17) {
                    s_curItem = 0;
                }
                break;
            case 256:
                s_curItem = 0;
                break;
            case 512:
                break;
            default:
                break;
            }
        }

        void recoverCurItem () {
            switch (s_grpType) {
            case 1024:
                if (s_status == 17) {
                    s_curItem = 0;
                }
                break;
            case 256:
                s_curItem = 0;
                break;
            case 512:
                if (s_curItem > 0) {
                    s_curItem--; // set to the last accepetd current item position
                }
                break;
            default:
                break;
            }
        }

        boolean isNestedGroupDone () {
            if (!isNestedGroup()) {
                return false;
            }
            else {
                if (s_status == 17 && s_curItem >= s_nitems - 1) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }

        boolean canIncItemCount ()
        throws XdiSchemaException
        {
            switch (s_grpType) {
            case 256:
                return s_curItem < s_nitems - 1 ? true : false;
            case 512:
                return (getCurItemStatus() == 19 || getCurItemStatus() == 25) ? true : false;
            case 1024:
                return (s_status == 17 && s_curItem < s_nitems - 1) ? true : false;
            default:
                return true;
            }
        }

        void setStatus () 
        throws XdiSchemaException
        {
            int i;
            switch (s_grpType) {
            case 256:
                {
                    s_status = 25;
                    for (i = 0; i < s_nitems; i++) {
                        switch (getItemStatus(i, false)) {
                        case 18:
                            s_status = 18;
                            break;
                        case 19:
                            s_status = (s_status == 25) ? 19 : s_status;
                            break;
                        default:
                            break;
                        }
                    }
                    break;
                }
            case 512:
                {
                    s_status = 25;
                    for (i = s_curItem; i < s_nitems; i++) {
                        switch (getItemStatus(i, false)) {
                        case 18:
                            s_status = 18;
                            break;
                        case 19:
                            s_status = (s_status == 25) ? 19 : s_status;
                            break;
                        default:
                            break;
                        }
                    }
                    break;
                }
            case 1024:
                {
                    if (s_status != 17) {
                        s_status = getItemStatus(s_curItem, false);
                    }
                    else {
                        s_status = 18;
                        for (i = 0; i < s_nitems; i++) {
                            switch (getItemStatus(i, false)) {
                            case 19:
                                s_status = (s_status == 18) ? 19 : s_status;
                                break;
                            case 25:
                                s_status = 25;
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                }
            default:
                s_status = 25;
                break;
            }
        }

        void validateAttributeUses ()
        throws XdiSchemaException 
        {
            int nattr = s_attrs[0];

            for (int i = 0, ind = 1; i < nattr; i++, ind = ind + 2) {
                int attr = s_attrs[ind];
                boolean occurred = s_attrs[ind+1] > 0;

                if (occurred) { // appears

                    if (m_schema.getAttrMaxOccurs(s_type, i) == 0) {
                        error(1035, attr, new String[] { m_schema.getName(s_elem), m_schema.getName(attr)});
                    }
                }
                else { // not appear
                    if (m_schema.getAttrMinOccurs(s_type, i) == 1) {
                        error(1036, attr, new String[] { m_schema.getName(s_elem), m_schema.getName(attr)});
                    }
                }
            }
        }

        void depositVal (int node, String val, String path) 
        {
            for (int i = 1, len = s_nodeIds[0]; i < len; i++) {
                if (s_nodeIds[i] == node) {
                    s_nodeVals[i] = val;
                    s_nodePaths[i] = path;
                    break;
                }
            }
        }

        void validateCoOccurs ()
        throws XdiSchemaException 
        {
            int nitems = (s_rules[0] - 1) / XDI_RULE_UNIT_SIZE;
            boolean store;
            for (int i = 0, base = 1; i < nitems; i++, base += XDI_RULE_UNIT_SIZE) {
                int prerequisite = s_rules[base + XDI_RULE_PREREQUISITE];
                if (prerequisite == -1 || s_rules[prerequisite] != 0) {
                    int specBase = s_rules[base + XDI_RULE_SPEC];
                    store = s_rules[base + XDI_RULE_IS_PREREQUISITE] > 0 ? true : false;
                    String[] verbs = m_schema.getRules(s_rules[base + XDI_RULE_ID]);

                    // If this rule works as a prerequisite and no verbs exist, use 'all' as a default verb
                    if (store && verbs.length == 0) verbs = prerequisiteDefaultVerbs;

                    boolean acceptEmpty = s_rules[base + XDI_RULE_ACCEPT_EMPTY_VALUE] > 0 ? true : false;

                    for (int j = 0; j < verbs.length; j++) {
                        boolean isValid = applyOccursVerb(verbs[j], specBase, acceptEmpty, !store);
                        if (!isValid) {
                            s_rules[base + XDI_RULE_RESULT] = 0; // mark this rule as missing
                            break;
                        }
                    }
                }
            }
        }

        // validate if a 'verb' of the occurs rule holds on the elements specified by 'ruleSpec'.
        // 'ruleData' has parameters for how to carry out this validation and
        // 'nodeData' has node values specified by the 'ref' attributes of the element nodes specified by 'ruleSpec'.
        private boolean applyOccursVerb (String verb, int base, boolean acceptEmpty, boolean doReport) 
        throws XdiSchemaException
        {
            // base points to ruleSpec part of ruleData in the constraint.
            int nitems = s_ruleSpecs[base]; 
            boolean res = true;
            int i, ind, count;

            Exception embedded = null;

            if (XDI_OCCURS_RULE_MULTIPLE == verb) {
                boolean presentAll = true;
                boolean absentAll = true;
                for (i = 0, ind = base+1; i < nitems; i++, ind++) {
                    boolean valuePresent = hasValue(s_nodeVals[s_ruleSpecs[ind]], acceptEmpty);

                    presentAll &= valuePresent;
                    absentAll &= (!valuePresent);
                }

                // does not match 'multiple'
                if (!(presentAll || absentAll)) {
                    res = false;
                }
            }
            else if (XDI_OCCURS_RULE_REQUIRED == verb) {
                for (i = 0, ind = base+1; i < nitems; i++, ind++) {
                    if (hasValue(s_nodeVals[s_ruleSpecs[ind]], acceptEmpty)) {
                        // the value is present
                        break;
                    }
                }

                // does not match 'required'
                if (i == nitems) {
                    res = false;
                }
            }
            else if (XDI_OCCURS_RULE_EXCLUSION == verb) {
                count = 0;
                for (i = 0, ind = base+1; i < nitems; i++, ind++) {
                    if (hasValue(s_nodeVals[s_ruleSpecs[ind]], acceptEmpty)) {
                        // two or more than two values are present
                        if (++count > 1) {
                            break;
                        }
                    }
                }

                // does not match 'exclusion'
                if (i < nitems) {
                    res = false;
                }
            }
            else if (XDI_OCCURS_RULE_ALL == verb) {
                for (i = 0, ind = base+1; i < nitems; i++, ind++) {
                    if (!hasValue(s_nodeVals[s_ruleSpecs[ind]], acceptEmpty)) {
                        // the value is not found.
                        break;
                    }
                }

                // does not match 'all'
                if (i < nitems) {
                    res = false;
                }
            }
            else if (XDI_OCCURS_RULE_ONE == verb) {
                count = 0;
                for (i = 0, ind = base+1; i < nitems; i++, ind++) {
                    if (hasValue(s_nodeVals[s_ruleSpecs[ind]], acceptEmpty)) {
                        // two or more than two values are present
                        if (++count > 1) {
                            break;
                        }
                    }
                }

                // does not match 'one'
                if (i < nitems || count == 0) {
                    res = false;
                }
            }
            // instantiate an user-defined class
            else if (verb.startsWith("java:")) {
                verb = verb.substring("java:".length());

                String valSchema = null;
                if ((ind = verb.indexOf('(')) > 0) {
                    int last = verb.indexOf(')', ind);
                    if (last > 0) {
                        valSchema = verb.substring(ind + 1, last);
                    }
                    verb = verb.substring(0, ind);
                }

                if (_debug) {
                    Debug.println("instantiating '" + verb + "' with param '" + valSchema + "'.");
                }

                Class usrCls = null;
                try {
                    usrCls = Thread.currentThread().getContextClassLoader().loadClass(verb);
                }
                catch (ClassNotFoundException e) {
                    error(1357, s_elem, 0, new String[] { verb }, e, null);
                }
                if (usrCls != null) {
                    if (XdiOccursValidator.class.isAssignableFrom(usrCls)) {
                        XdiOccursValidator validator = null;
                        try {
                            validator = (XdiOccursValidator)usrCls.newInstance();
                        }
                        catch (Exception e) {
                            error(1359, s_elem, 0, new String[] { verb }, e, null);
                        }

                        if (validator != null) {
                            XdiOccursContext occursInfo = new XdiOccursContext(verb, s_ruleSpecs, base, s_nodeVals, s_nodePaths, getXPath());

                            try {
                                validator.validate(occursInfo, valSchema);
                            }
                            catch (XdiSchemaException e) {
                                embedded = e;
                                res = false;
                            }
                        }
                    }
                    else {
                        error(1358, s_elem, 0, new String[] { verb }, null, null);
                    }
                }
            }
            else {
                throw new XdiSchemaException();
            }

            if (!res && doReport) {
                for (i = 0, ind = base+1; i < nitems; i++, ind++) {
                    if (s_nodePaths[s_ruleSpecs[ind]] == null) { // no element found.

                        int node = s_nodeIds[s_ruleSpecs[ind]];

                        if (s_lastVisited != -1) {
                            // get nth instance of this node visited.
                            int group = m_schema.getItem(s_node, s_lastVisited);
                            int group_len = m_schema.getLength(group);
                            int j;
                            for (j = 0, count = 0; j < group_len; j++) {
                                if (findSchemaElement(m_schema.getItem(group, j), node, new IntArray(new int[64]))) {
                                    break;
                                }
                                count += m_numArray[s_startInx + (s_nitems*5) + (group_len*4) + j]; // of nested group items
                            }
                            if (j < group_len) {
                                s_nodePaths[s_ruleSpecs[ind]] = getXPath() + "/*[" + (++count) + "]";
                            }
                        }
                    }
                }

                XdiOccursContext occursInfo = new XdiOccursContext(verb, s_ruleSpecs, base, s_nodeVals, s_nodePaths, getXPath());

                // generate an error
                error(1356, s_elem, 0, new String[] { verb }, embedded, occursInfo);
            }

            return res;
        }

        //--------------------------------
        // private methods 
        //--------------------------------
        private boolean findSchemaElement (int base, int node, IntArray visited)
        {
            if (base == node) {
                return true;
            }
            else if (visited.indexOf(node) > 0) {
                return false;
            }
            else {
                if (m_schema.isElement(base)) {
                    int type = m_schema.getType(base);
                    if (!m_schema.isComplexType(type)) {
                        return false;
                    }
                    else {
                        base = m_schema.getElemGroup(type);
                    }
                }
                if (!m_schema.isGroup(base)) {
                    return false;
                }
                visited.appendValue(node);
                try {
                    for (int i = 0, nitems = m_schema.getLength(base); i < nitems; i++) {
                        int nth = m_schema.getItem(base, i);
                        if (findSchemaElement(nth, node, visited)) {
                            return true;
                        }
                    }
                }
                finally {
                    visited.popValue();
                }
                return false;
            }
        }

        private int getItemStatus (int i, boolean report)
        throws XdiSchemaException
        {
            if (i >= s_nitems) {
                return 25;
            }
            else {
                int n = m_numArray[s_startInx+i];
                if (s_occurs != -1) {
                    if (n == s_occurs) {
                        return 25;
                    }
                    else {
                        return 18;
                    }
                }
                else {
                    int min = m_numArray[(s_startInx+(2*s_nitems)) + i];
                    int max = m_numArray[(s_startInx+(3*s_nitems)) + i];
                    if (n >= min) {
                        if (max != -1 && n > max) {
                            int item = m_schema.getItem(s_node, i);

                            if (report) {
                                error(1040, item, new String[]{ m_schema.getName(item) });
                            }
                        }
                        else if (n == max) {
                            if (min == max || max == 1) {
                                return 25;
                            }
                        }
                        return 19;
                    }
                    else {
                        return 18;
                    }
                }
            }
        }

        private int allocateNumArray (int len) 
        {
            int s_startInx = m_curNum;

            // layout (len each): counts, item data, minOccurs, maxOccurs, nelems

            // grow the array if there is no sufficient space.
            if ((m_curNum + (5*len)) >= m_numMax) {
                int[] temp = m_numArray;
                m_numMax += DEF_NUMARRAY_SIZE;
                m_numArray = new int[m_numMax];
                System.arraycopy(temp, 0, m_numArray, 0, m_numMax-DEF_NUMARRAY_SIZE);
                temp = null;
            }

            // claim a slice of the array
            m_curNum += len;
            for (int i = s_startInx; i < m_curNum; i++) {
                m_numArray[i] = 0;
            }

            m_curNum += len;
            for (int i = s_startInx+len; i < m_curNum; i++) {
                m_numArray[i] = -1;
            }

            m_curNum += 2*len;
            for (int i = s_startInx+(4*len); i < m_curNum; i++) {
                m_numArray[i] = 0;
            }

            m_curNum += len; // nelems (group occurs)

            return s_startInx;
        }

        //---------------------------
        // inner class
        //---------------------------
        private final class IntArray
        {
            private int[] m_values;

            IntArray () {
                m_values = null;
            }

            IntArray (int[] values) 
            {
                setArray(values);
            }

            IntArray setArray (int[] values)
            {
                m_values = values;
                m_values[0] = 1; // the bud value of the length of the effective portion of the array
                return this;
            }

            int getLength () 
            {
                return m_values[0];
            }

            int popValue ()
            {
                return m_values[--m_values[0]];
            }

            int appendValue (int val)
            {
                int pos = m_values[0];
                setValueAt(pos, val);
                return pos;
            }

            int appendValue (int[] vals)
            {
                int pos = m_values[0];
                setValueAt(pos, vals);
                return pos;
            }

            void setValueAt (int n, int val) 
            {
                while (m_values.length <= n) {
                    int[] values = new int[2 * m_values.length];
                    System.arraycopy(m_values, 0, values, 0, m_values.length);
                    m_values = values;
                }
                if (m_values[0] <= n) {
                    m_values[0] = n + 1;
                }
                m_values[n] = val;
            }

            void setValueAt (int n, int[] vals)
            {
                int len;
                if (vals == null || (len = vals.length) <= 0) {
                    return;
                }

                int lastInd = n + len - 1;
                ensure(lastInd);

                if (m_values[0] <= lastInd) {
                    m_values[0] = lastInd + 1;
                }

                for (int i = n; i < n + len; i++) {
                    m_values[i] = vals[i - n];
                }
            }

            int getValueAt (int n)
            {
                return n < m_values.length ? m_values[n] : -1;
            }

            int[] getValues () 
            {
                return m_values;
            }

            int indexOf (int val)
            {
                for (int i = 1; i < m_values[0]; i++) {
                    if (m_values[i] == val) {
                        return i;
                    }
                }
                return -1;
            }

            private void ensure(int n) 
            {
                while (m_values.length <= n) {
                    int[] values = new int[2 * m_values.length];
                    System.arraycopy(m_values, 0, values, 0, m_values.length);
                    m_values = values;
                }
            }
        }
    }
}
