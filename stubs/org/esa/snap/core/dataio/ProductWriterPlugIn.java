// Stand-in for the host application's interface of this name: a writer plug-in, registered in
// META-INF/services/org.esa.snap.core.dataio.ProductWriterPlugIn.
package org.esa.snap.core.dataio;

public interface ProductWriterPlugIn {
}
