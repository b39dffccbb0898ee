/*
 * Defines a Python module with two module-level flags, started and stopped, both bound from False,
 * and a class Activator whose start and stop methods set the matching flag to True. The
 * constructor builds four code objects with function ids 0 to 3, and call_function maps them to
 * f$0, Activator$1, start$2 and stop$3. Running the module code (f$0) binds the flags and then
 * builds Activator by running Activator$1, which wraps startCode and stopCode as functions. The
 * constructor must run before any body, because the bodies read the static code fields it fills.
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
import org.python.core.ThreadState;

@APIVersion(36)
@MTime(1554122312000L)
@Filename("/opt/TeamCity/buildAgent/work/e40eae22ffde4388/snap-jython/target/test-classes/mod_parent_a/plugin_1.py")
public class plugin_1$py extends PyFunctionTable implements PyRunnable {
   static plugin_1$py self;
   static PyCode moduleCode;
   /**
    * Static code objects shared by every instance, assigned in the constructor and read by f$0 and
    * Activator$1 when the class and its methods are built.
    */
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
      // Runs the class body for activatorCode with an empty bases array, and the locals that
      // Activator$1 returns become the new class's namespace.
      frame.setlocal("Activator", Py.makeClass("Activator", bases, activatorCode));
      frame.f_lasti = -1;
      return Py.None;
   }

   public PyObject Activator$1(PyFrame frame, ThreadState threadState) {
      // Records the defining module's name, read from __name__, in the class namespace.
      frame.setlocal("__module__", frame.getname("__name__"));
      frame.setline(6);
      PyObject[] startDefaults = Py.EmptyObjects;
      // The function gets the module's f_globals, which is why start can reach the module-level
      // started flag through setglobal.
      frame.setlocal("start", new PyFunction(frame.f_globals, startDefaults, startCode, (PyObject)null));
      frame.setline(10);
      PyObject[] stopDefaults = Py.EmptyObjects;
      frame.setlocal("stop", new PyFunction(frame.f_globals, stopDefaults, stopCode, (PyObject)null));
      // This locals map holds __module__, start and stop and is what makeClass turns into the
      // class dictionary.
      return frame.getf_locals();
   }

   public PyObject start$2(PyFrame frame, ThreadState threadState) {
      frame.setline(8);
      // setglobal is used rather than setlocal, so the module's flag changes, not a method local;
      // True is looked up by name on each call.
      frame.setglobal("started", frame.getglobal("True"));
      frame.f_lasti = -1;
      return Py.None;
   }

   public PyObject stop$3(PyFrame frame, ThreadState threadState) {
      frame.setline(12);
      // The stop counterpart of start$2: it rebinds the module-level stopped flag to True.
      frame.setglobal("stopped", frame.getglobal("True"));
      frame.f_lasti = -1;
      return Py.None;
   }

   public plugin_1$py(String filename) {
      self = this;
      moduleCode = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, (String[])null, (String[])null, 0, 4096);
      activatorCode = Py.newCode(0, new String[0], filename, "Activator", 5, false, false, self, 1, (String[])null, (String[])null, 0, 4096);
      String[] startVarNames = new String[]{"self"};
      // An argument count of 1 with the single name self fits a method called on an Activator
      // instance; 6 matches the line that Activator$1 reports for start.
      startCode = Py.newCode(1, startVarNames, filename, "start", 6, false, false, self, 2, (String[])null, (String[])null, 0, 4097);
      String[] stopVarNames = new String[]{"self"};
      stopCode = Py.newCode(1, stopVarNames, filename, "stop", 10, false, false, self, 3, (String[])null, (String[])null, 0, 4097);
   }

   public PyCode getMain() {
      return moduleCode;
   }

   public static void main(String[] args) throws Exception {
      Py.runMain(CodeLoader.createSimpleBootstrap(new plugin_1$py("plugin_1$py").getMain()), args);
   }

   public static CodeBootstrap getCodeBootstrap() {
      return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(plugin_1$py.class);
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
         // Any id other than 0 to 3 returns Java null instead of running a body.
         return null;
      }
   }
}
