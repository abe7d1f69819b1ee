// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

/** The installer variables: $NAME$ references are replaced by their values. */
public interface VariableAccess {
    String substitute(String text);

    void setVariable(String name, Object value);
}
