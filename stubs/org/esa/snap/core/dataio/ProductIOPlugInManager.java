// Stand-in for the host application's class of this name: it holds the reader and writer plug-ins
// that are registered on the classpath (META-INF/services, through java.util.ServiceLoader).
package org.esa.snap.core.dataio;

import java.util.Iterator;
import java.util.ServiceLoader;

public class ProductIOPlugInManager {
   private static final ProductIOPlugInManager instance = new ProductIOPlugInManager();

   public static ProductIOPlugInManager getInstance() {
      return instance;
   }

   public Iterator<ProductReaderPlugIn> getAllReaderPlugIns() {
      return ServiceLoader.load(ProductReaderPlugIn.class).iterator();
   }

   public Iterator<ProductWriterPlugIn> getAllWriterPlugIns() {
      return ServiceLoader.load(ProductWriterPlugIn.class).iterator();
   }
}
