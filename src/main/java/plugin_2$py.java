/*
 * Defines a Python module with started and stopped flags and an Activator class, then imports
 * module_x and copies its var attribute into this module's namespace. Activator.start sets started
 * and then walks three registries in turn, printing each reader plugin class, each writer plugin
 * class and each operator class with its alias; stop sets stopped. The constructor builds four
 * code objects with ids 0 to 3, and call_function dispatches them to the four bodies. start$2
 * keeps its working values in numbered local slots whose meaning comes from the name array given
 * to startCode.
 */
import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(36)
@MTime(1554122312000L)
@Filename("/opt/TeamCity/buildAgent/work/e40eae22ffde4388/snap-jython/target/test-classes/mod_parent_a/plugin_2.py")
public class plugin_2$py extends PyFunctionTable implements PyRunnable {
   static plugin_2$py self;
   static PyCode moduleCode;
   static PyCode activatorCode;
   static PyCode startCode;
   static PyCode stopCode;

   public PyObject f$0(PyFrame frame, ThreadState threadState) {
      frame.setline(1);
      frame.setlocal("started", frame.getname("False"));
      frame.setline(2);
      frame.setlocal("stopped", frame.getname("False"));
      frame.setline(5);
      PyObject[] bases = Py.EmptyObjects;
      frame.setlocal("Activator", Py.makeClass("Activator", bases, activatorCode));
      frame.setline(36);
      // Binds module_x in this namespace; if it resolves to the module_x shown above, the var read
      // on the next step is 42.
      frame.setlocal("module_x", imp.importOne("module_x", frame, -1));
      frame.setline(38);
      // The attribute is read from the namespace binding just made, so a failed import never
      // reaches this line.
      PyObject value = frame.getname("module_x").__getattr__("var");
      frame.setlocal("var", value);
      frame.f_lasti = -1;
      return Py.None;
   }

   public PyObject Activator$1(PyFrame frame, ThreadState threadState) {
      // Stores the defining module's name in the class namespace before the methods are added.
      frame.setlocal("__module__", frame.getname("__name__"));
      frame.setline(6);
      PyObject[] startDefaults = Py.EmptyObjects;
      frame.setlocal("start", new PyFunction(frame.f_globals, startDefaults, startCode, (PyObject)null));
      frame.setline(31);
      PyObject[] stopDefaults = Py.EmptyObjects;
      frame.setlocal("stop", new PyFunction(frame.f_globals, stopDefaults, stopCode, (PyObject)null));
      return frame.getf_locals();
   }

   public PyObject start$2(PyFrame frame, ThreadState threadState) {
      frame.setline(8);
      frame.setglobal("started", frame.getglobal("True"));
      frame.setline(9);
      // Slot indices follow startVarNames: 1 is ProductIOPlugInManager, 2 is GPF, 3 is it, 4 is
      // plugin, 5 is c and 6 is a.
      String[] dataioNames = new String[]{"ProductIOPlugInManager"};
      PyObject[] imported = imp.importFrom("org.esa.snap.core.dataio", dataioNames, frame, -1);
      PyObject value = imported[0];
      frame.setlocal(1, value);
      // Clearing the temporary after each store means the value is held only in its frame slot.
      value = null;
      frame.setline(10);
      String[] gpfNames = new String[]{"GPF"};
      imported = imp.importFrom("org.esa.snap.core.gpf", gpfNames, frame, -1);
      value = imported[0];
      frame.setlocal(2, value);
      value = null;
      frame.setline(12);
      // Slot 3 holds an object driven by explicit hasNext and next calls rather than Python
      // iteration, and the writer and operator phases reuse the same slot.
      value = frame.getlocal(1).__getattr__("getInstance").__call__(threadState).__getattr__("getAllReaderPlugIns").__call__(threadState);
      frame.setlocal(3, value);
      value = null;

      // These nested loops form three loops that run one after another: the reader loop's exit
      // branch runs the whole writer phase, and that phase's exit branch runs the operator phase,
      // which returns. The reader body at the bottom of this loop therefore runs only while
      // hasNext is true.
      while(true) {
         frame.setline(13);
         // __nonzero__ turns the Python truth value of hasNext() into a Java boolean for the
         // branch.
         if (!frame.getlocal(3).__getattr__("hasNext").__call__(threadState).__nonzero__()) {
            frame.setline(18);
            value = frame.getlocal(1).__getattr__("getInstance").__call__(threadState).__getattr__("getAllWriterPlugIns").__call__(threadState);
            frame.setlocal(3, value);
            value = null;

            while(true) {
               frame.setline(19);
               if (!frame.getlocal(3).__getattr__("hasNext").__call__(threadState).__nonzero__()) {
                  frame.setline(24);
                  // Reaches the operator iterator through a chain of calls: the default GPF
                  // instance, then its operator SPI registry, then its SPI collection, then
                  // iterator().
                  value = frame.getlocal(2).__getattr__("getDefaultInstance").__call__(threadState).__getattr__("getOperatorSpiRegistry").__call__(threadState).__getattr__("getOperatorSpis").__call__(threadState).__getattr__("iterator").__call__(threadState);
                  frame.setlocal(3, value);
                  value = null;

                  while(true) {
                     frame.setline(25);
                     if (!frame.getlocal(3).__getattr__("hasNext").__call__(threadState).__nonzero__()) {
                        // Only the exhaustion of the operator iterator leads here, so this is
                        // start's single normal return; an exception from any call leaves start
                        // without printing the rest.
                        frame.f_lasti = -1;
                        return Py.None;
                     }

                     frame.setline(26);
                     value = frame.getlocal(3).__getattr__("next").__call__(threadState);
                     frame.setlocal(4, value);
                     value = null;
                     frame.setline(27);
                     value = frame.getlocal(4).__getattr__("getClass").__call__(threadState);
                     frame.setlocal(5, value);
                     value = null;
                     frame.setline(28);
                     // Slot 6 (a) holds the alias; slot 5 (c) holds the class from getClass.
                     value = frame.getlocal(4).__getattr__("getOperatorAlias").__call__(threadState);
                     frame.setlocal(6, value);
                     value = null;
                     frame.setline(29);
                     // Prints lines such as operator: <str(c)> alias "<a>", with the alias wrapped
                     // in double quotes.
                     Py.println(PyString.fromInterned("operator: ")._add(frame.getglobal("str").__call__(threadState, frame.getlocal(5)))._add(PyString.fromInterned(" alias \""))._add(frame.getlocal(6))._add(PyString.fromInterned("\"")));
                  }
               }

               frame.setline(20);
               value = frame.getlocal(3).__getattr__("next").__call__(threadState);
               frame.setlocal(4, value);
               value = null;
               frame.setline(21);
               value = frame.getlocal(4).__getattr__("getClass").__call__(threadState);
               frame.setlocal(5, value);
               value = null;
               frame.setline(22);
               // Each writer line is the prefix plus str of the plugin's class; the reader phase
               // below prints the same format with a different prefix.
               Py.println(PyString.fromInterned("writer plugin: ")._add(frame.getglobal("str").__call__(threadState, frame.getlocal(5))));
            }
         }

         frame.setline(14);
         value = frame.getlocal(3).__getattr__("next").__call__(threadState);
         frame.setlocal(4, value);
         value = null;
         frame.setline(15);
         value = frame.getlocal(4).__getattr__("getClass").__call__(threadState);
         frame.setlocal(5, value);
         value = null;
         frame.setline(16);
         // Printed once per reader plugin before the loop checks hasNext again.
         Py.println(PyString.fromInterned("reader plugin: ")._add(frame.getglobal("str").__call__(threadState, frame.getlocal(5))));
      }
   }

   public PyObject stop$3(PyFrame frame, ThreadState threadState) {
      frame.setline(33);
      // Rebinds the module-level stopped flag to True, as start does for started.
      frame.setglobal("stopped", frame.getglobal("True"));
      frame.f_lasti = -1;
      return Py.None;
   }

   public plugin_2$py(String filename) {
      self = this;
      moduleCode = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, (String[])null, (String[])null, 0, 4096);
      activatorCode = Py.newCode(0, new String[0], filename, "Activator", 5, false, false, self, 1, (String[])null, (String[])null, 0, 4096);
      // Seven names, with self in slot 0; start$2 reads and writes slots 1 to 6 by index in
      // exactly this order, so reordering this array changes which value each slot holds.
      String[] startVarNames = new String[]{"self", "ProductIOPlugInManager", "GPF", "it", "plugin", "c", "a"};
      startCode = Py.newCode(1, startVarNames, filename, "start", 6, false, false, self, 2, (String[])null, (String[])null, 0, 4097);
      String[] stopVarNames = new String[]{"self"};
      stopCode = Py.newCode(1, stopVarNames, filename, "stop", 31, false, false, self, 3, (String[])null, (String[])null, 0, 4097);
   }

   public PyCode getMain() {
      return moduleCode;
   }

   public static void main(String[] args) throws Exception {
      Py.runMain(CodeLoader.createSimpleBootstrap(new plugin_2$py("plugin_2$py").getMain()), args);
   }

   public static CodeBootstrap getCodeBootstrap() {
      return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(plugin_2$py.class);
   }

   // Dispatches a code object's function id to its body.
   public PyObject call_function(int index, PyFrame frame, ThreadState threadState) {
      switch(index) {
      case 0:
         return this.f$0(frame, threadState);
      case 1:
         return this.Activator$1(frame, threadState);
      case 2:
         return this.start$2(frame, threadState);
      case 3:
         return this.stop$3(frame, threadState);
      default:
         // Ids outside 0 to 3 return Java null rather than Py.None.
         return null;
      }
   }
}
