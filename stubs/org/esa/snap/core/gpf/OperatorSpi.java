// Stand-in for the host application's type of this name: the service provider of an operator,
// registered in META-INF/services/org.esa.snap.core.gpf.OperatorSpi.
package org.esa.snap.core.gpf;

public interface OperatorSpi {
   String getOperatorAlias();
}
