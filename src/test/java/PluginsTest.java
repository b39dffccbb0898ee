import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.python.core.Py;
import org.python.core.PySystemState;
import org.python.util.PythonInterpreter;

/** Runs the modules as Jython imports them, each test with a fresh sys.modules. */
public class PluginsTest {
   private final PythonInterpreter python = new PythonInterpreter(null, new PySystemState());

   private String eval(String expression) {
      return python.eval(expression).toString();
   }

   @Test
   public void plugin1ActivatorSetsFlags() {
      python.exec("import inspect, plugin_1");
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
      assertEquals("False True", eval("'%s %s' % (plugin_2.started, plugin_2.stopped)"));
   }

   @Test
   public void mainRunsModuleAsMain() throws Exception {
      plugin_2$py.main(new String[0]);
      assertEquals("42", Py.getSystemState().modules.__finditem__("__main__").__getattr__("var").toString());
   }
}
