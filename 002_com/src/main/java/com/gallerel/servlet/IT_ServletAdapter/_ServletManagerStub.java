/*
 * Minimal proxy for a servlet manager reference. It declares no operations, only the repository id
 * and the operations class for local dispatch, which is cached the same way as in the other stubs.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class _ServletManagerStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.servlet.IT_ServletAdapter.ServletManager {
    public static final java.lang.Class _opsClass = (_ServletManagerStub.servletManagerOperationsClass == null ? (_ServletManagerStub.servletManagerOperationsClass = classForName("com.gallerel.servlet.IT_ServletAdapter.ServletManagerOperations")) : _ServletManagerStub.servletManagerOperationsClass);
    public static final java.lang.String[] _interfaces = {
        "IDL:iona.com/IT_ServletAdapter/ServletManager:1.0",
    };

    public String[] _ids() {
        return _interfaces;
    }

    static Class servletManagerOperationsClass;

    /**
     * Rethrows a missing class as an Error so it can escape the static initializer.
     */
    static Class classForName(String cname) {
        try {
            return java.lang.Class.forName(cname);
        } catch (ClassNotFoundException c) {
            throw new java.lang.NoClassDefFoundError(c.getMessage());
        }
    }
}
