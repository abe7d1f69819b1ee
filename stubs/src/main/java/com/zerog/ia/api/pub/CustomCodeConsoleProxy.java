// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

/** What the host hands a console step: the variables and its services (ConsoleUtils). */
public interface CustomCodeConsoleProxy extends VariableAccess {
    Object getService(Class service);
}
