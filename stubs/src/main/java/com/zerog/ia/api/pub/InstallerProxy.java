// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

/** What the host hands an install action at install time. */
public interface InstallerProxy extends VariableAccess {
}
