package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>This represents a CORBA operation extensor.</p>
 */
public class CORBAOperation extends CORBAExtensor {

    /**
     * Of these fields, only name is mirrored into the property map. The parameters, return value
     * and exceptions live only in these fields and are reached through getExtensors.
     */
    String name;
    List params = new ArrayList();
    CORBAArgType returnParam;
    List exceptions = new ArrayList();
    /**
     * <p>Create a CORBAOperation extensor.</p>
     *
     * @param opname the <code>QName</code> of this extension element.
     */

    public CORBAOperation(QName opname) {
        super(opname);
    }

    /**
     * <p>Return the CORBA operation name.</p>
     *
     * @return the CORBA operation name.
     */

    public String getName() {
        return name;
    }

    /**
     * <p>Set the CORBA operation name.</p>
     *
     * @param name the corba operation name.
     */

    public void setName(String name) {
        this.name = name;
        // Only the operation name becomes a property. The return value, parameters and exceptions
        // are exposed as sub-elements instead.
        setProperty("name", name);
    }

    /**
     * <p>Return the CORBA operation return parameter.</p>
     *
     * @return the CORBA operation return parameter.
     */

    public CORBAArgType getReturnParam() {
        return returnParam;
    }

    /**
     * <p>Set the CORBA operation return parameter.</p>
     *
     * @param returnParam the corba operation return parameter.
     */

    public void setReturnParam(CORBAArgType returnParam) {
        // Null means the operation has no return value, and getExtensors then leaves it out.
        this.returnParam = returnParam;
    }

    /**
     * <p>Return the CORBA operation parameters (if any).</p>
     *
     * @return the CORBA operation parameters (if any).
     */

    public List getParams() {
        // The live list is returned, so changes made by the caller alter this operation directly.
        return params;
    }

    /**
     * <p>Add a CORBA operation parameter.</p>
     *
     * @param param the corba operation parameter.
     */

    public void addParam(CORBAParamType param) {
        this.params.add(param);
    }

    /**
     * <p>Remove a CORBA operation parameter.</p>
     *
     * @param param the corba operation parameter.
     */

    public void removeParam(CORBAParamType param) {
        // The removal follows List.remove semantics, which means it removes the first equal entry.
        // Nothing happens if the parameter is absent.
        this.params.remove(param);
    }

    /**
     * <p>Return the CORBA operation exception(s) (if any).</p>
     *
     * @return the CORBA operation exception(s) (if any).
     */

    public List getExceptions() {
        // The live list is returned, so changes made by the caller alter this operation directly.
        return exceptions;
    }

    /**
     * <p>Add a CORBA operation exception.</p>
     *
     * @param exception the corba operation exception.
     */

    public void addException(CORBARaisesType exception) {
        this.exceptions.add(exception);
    }

    /**
     * <p>Remove a CORBA operation exception.</p>
     *
     * @param exception the corba operation exception.
     */

    public void removeException(CORBARaisesType exception) {
        this.exceptions.remove(exception);
    }

    /**
     * <p>Return the CORBA extensor type. In this case, the CORBA extensor type is
     * <code>CORBAExtensor.CORBA_OPERATION</code>.</p>
     *
     * @return the <code>CORBAExtensor.CORBA_OPERATION</code> CORBA extensor type.
     */

    public short getCORBAExtensorType() {
        return CORBA_OPERATION;
    }

    /**
     * <p>Gets an iterator over all sub-elements of this element.</p>
     *
     * @return an iterator over all sub-elements.
     */
    public Iterator getExtensors() {
        // A fresh list is built on every call, so removing through this iterator leaves the
        // operation unchanged.
        List sublist = new ArrayList();
        // The order is the parameters in insertion order, then the return value if it is set, then
        // the exceptions. For example, two parameters, a return value and one exception yield four
        // elements in that order.
        sublist.addAll(params);
        if (returnParam != null) sublist.add(returnParam);
        sublist.addAll(exceptions);
        return sublist.iterator();
    }

}
