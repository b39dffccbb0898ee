/*
 * Checks, through Jython, the flags and values that the modules plugin_1, plugin_2 and module_x
 * set when imported and when their Activator is started or stopped. Python expressions are
 * evaluated into strings and compared. The nested classes are what plugin_2's start is expected to
 * print, and one test hides them to check that start then prints nothing.
 */
import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

import org.esa.snap.core.dataio.ProductReaderPlugIn;
import org.esa.snap.core.dataio.ProductWriterPlugIn;
import org.esa.snap.core.gpf.OperatorSpi;
import org.junit.Test;
import org.python.core.Py;
import org.python.core.PySystemState;
import org.python.util.PythonInterpreter;

/** Runs the modules as Jython imports them, each test with a fresh sys.modules. */
public class PluginsTest {
   // Registered in src/test/resources/META-INF/services.
   public static class Reader implements ProductReaderPlugIn {
   }

   public static class Writer implements ProductWriterPlugIn {
   }

   public static class Operator implements OperatorSpi {
      /**
       * This alias is the quoted text in the expected operator line.
       */
      public String getOperatorAlias() {
         return "TestOp";
      }
   }

   /**
    * JUnit makes a new instance for each test method, so each test gets its own interpreter and
    * system state.
    */
   private final PythonInterpreter python = new PythonInterpreter(null, new PySystemState());

   /**
    * The result is the Python str of the value, e.g. "'%s %s' % (True, False)" gives "True False".
    */
   private String eval(String expression) {
      return python.eval(expression).toString();
   }

   @Test
   public void plugin1ActivatorSetsFlags() {
      python.exec("import inspect, plugin_1");
      // Importing alone leaves both flags False.
      assertEquals("False False True", eval("'%s %s %s' % (plugin_1.started, plugin_1.stopped, inspect.isclass(plugin_1.Activator))"));
      python.exec("activator = plugin_1.Activator()\nactivator.start()");
      assertEquals("True False", eval("'%s %s' % (plugin_1.started, plugin_1.stopped)"));
      python.exec("activator.stop()");
      assertEquals("True True", eval("'%s %s' % (plugin_1.started, plugin_1.stopped)"));
   }

   @Test
   public void moduleXHoldsVar() {
      python.exec("import module_x");
      assertEquals("42", eval("module_x.var"));
   }

   @Test
   public void plugin2ImportsModuleXAndStops() {
      python.exec("import sys, plugin_2");
      assertEquals("True 42", eval("'%s %s' % ('module_x' in sys.modules, plugin_2.var)"));
      python.exec("plugin_2.Activator().stop()");
      // Calling stop without start sets stopped but leaves started False.
      assertEquals("False True", eval("'%s %s' % (plugin_2.started, plugin_2.stopped)"));
   }

   @Test
   public void plugin2StartPrintsRegisteredPlugInsAndOperators() {
      StringWriter out = new StringWriter();
      // Python print output goes to this writer so the printed lines can be compared.
      python.setOut(out);
      python.exec("import plugin_2\nplugin_2.Activator().start()");
      assertEquals("reader plugin: <type 'PluginsTest$Reader'>\n"
            + "writer plugin: <type 'PluginsTest$Writer'>\n"
            + "operator: <type 'PluginsTest$Operator'> alias \"TestOp\"\n", out.toString());
      assertEquals("True", eval("plugin_2.started"));
   }

   @Test
   public void plugin2StartWithNoneRegisteredPrintsNothing() {
      StringWriter out = new StringWriter();
      python.setOut(out);
      Thread thread = Thread.currentThread();
      ClassLoader loader = thread.getContextClassLoader();
      // A loader that finds no META-INF/services entries.
      thread.setContextClassLoader(new ClassLoader(loader) {
         @Override
         public Enumeration<URL> getResources(String name) {
            return Collections.emptyEnumeration();
         }
      });
      try {
         python.exec("import plugin_2\nplugin_2.Activator().start()");
      } finally {
         // Restored in finally, so the loader is put back even if exec throws.
         thread.setContextClassLoader(loader);
      }
      assertEquals("", out.toString());
      assertEquals("True", eval("plugin_2.started"));
   }

   @Test
   public void mainRunsModuleAsMain() throws Exception {
      // The module runs as __main__ in the default system state, not this test's interpreter, so
      // its var is read from Py.getSystemState().
      plugin_2$py.main(new String[0]);
      assertEquals("42", Py.getSystemState().modules.__finditem__("__main__").__getattr__("var").toString());
   }
}
