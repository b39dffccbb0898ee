/*
 * Runs a Python module body that binds the name var to the integer 42 in the module namespace. The
 * constructor builds a single code object tagged with function id 0 and this table, so executing
 * getMain's code makes the runtime call call_function(0), which runs f$0 on the supplied frame.
 * main and getCodeBootstrap both construct the table from a filename before any code runs.
 */
import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.ThreadState;

@APIVersion(36)
@MTime(1554122312000L)
@Filename("/opt/TeamCity/buildAgent/work/e40eae22ffde4388/snap-jython/target/test-classes/mod_parent_a/module_x/__init__.py")
public class module_x$py extends PyFunctionTable implements PyRunnable {
   /**
    * Assigned by the constructor, so this field and moduleCode always refer to the most recently
    * constructed table, and each new instance replaces both.
    */
   static module_x$py self;
   static PyCode moduleCode;

   public PyObject f$0(PyFrame frame, ThreadState threadState) {
      frame.setline(1);
      frame.setlocal("var", Py.newInteger(42));
      // Resets the frame's resume index to -1 before returning None as the module body's result.
      frame.f_lasti = -1;
      return Py.None;
   }

   public module_x$py(String filename) {
      self = this;
      // Passing self with function id 0 is what routes execution of this code object back to case
      // 0 of call_function.
      moduleCode = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, (String[])null, (String[])null, 0, 4096);
   }

   public PyCode getMain() {
      return moduleCode;
   }

   public static void main(String[] args) throws Exception {
      Py.runMain(CodeLoader.createSimpleBootstrap(new module_x$py("module_x$py").getMain()), args);
   }

   public static CodeBootstrap getCodeBootstrap() {
      return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(module_x$py.class);
   }

   // Dispatches a code object's function id to its body.
   public PyObject call_function(int index, PyFrame frame, ThreadState threadState) {
      switch(index) {
      case 0:
         return this.f$0(frame, threadState);
      default:
         // An unregistered id returns Java null rather than Py.None; only id 0 is created in the
         // constructor.
         return null;
      }
   }
}
