// Stand-in for the host application's registry of operators: the operator SPIs registered on the
// classpath (META-INF/services, through java.util.ServiceLoader).
package org.esa.snap.core.gpf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ServiceLoader;

public class OperatorSpiRegistry {
   public Collection<OperatorSpi> getOperatorSpis() {
      List<OperatorSpi> spis = new ArrayList<>();
      for (OperatorSpi spi : ServiceLoader.load(OperatorSpi.class)) {
         spis.add(spi);
      }
      return spis;
   }
}
