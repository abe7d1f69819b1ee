package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_SecurityXtras.Parameter;

import java.util.Vector;

/**
 * Holds one parameter pattern list with the roles it grants; both are kept by reference, not
 * copied.
 */
class ParameterControl {
    private Parameter[] parameters;
    private Vector roles;

    ParameterControl(Parameter[] param, Vector r) {
        parameters = param;
        roles = r;
    }

    ////Parameters from the same Parameter Control Element type are
    ////considered AND'ed together. This specifies whether an input request
    ////(with parameters and their values) "matches" the current Parameter
    ////Control. The current Parameter Control "applies" to this request.
    protected boolean comparePC(Parameter[] requestValues) {
        if (requestValues == null) return false;
        // Matching is positional, so a request with more or fewer parameters than the pattern
        // never matches, even when wildcards are used.
        if (parameters.length != requestValues.length) return false;
        for(int i=0; i < requestValues.length; i++) {
            boolean nameEqual = parameters[i].name.equals(requestValues[i].name);
            boolean nameEqualWildCarded = ActionMapImporter.isWildCarded(
                                            requestValues[i].name,
                                            parameters[i].name,
                                            "*");

            boolean valueEqual = parameters[i].value.equals(requestValues[i].value);
            boolean valueEqualWildCarded = ActionMapImporter.isWildCarded(
                                            requestValues[i].value,
                                            parameters[i].value,
                                            "*");

            // Both name and value must match at every position; the first mismatch rejects the
            // whole request.
            if (!(nameEqual || nameEqualWildCarded)) return false;
            if (!(valueEqual || valueEqualWildCarded)) return false;
        }
        return true;
    }

    protected Vector roles() { return roles; }
}
