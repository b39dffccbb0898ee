// Stand-in for the host application's interface of this name: a reader plug-in, registered in
// META-INF/services/org.esa.snap.core.dataio.ProductReaderPlugIn.
package org.esa.snap.core.dataio;

public interface ProductReaderPlugIn {
}
