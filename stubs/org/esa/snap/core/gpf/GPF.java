// Stand-in for the host application's class of this name: it hands out the registry of the
// operators that are registered on the classpath.
package org.esa.snap.core.gpf;

public class GPF {
   private static final GPF defaultInstance = new GPF();
   private final OperatorSpiRegistry operatorSpiRegistry = new OperatorSpiRegistry();

   public static GPF getDefaultInstance() {
      return defaultInstance;
   }

   public OperatorSpiRegistry getOperatorSpiRegistry() {
      return operatorSpiRegistry;
   }
}
