/*
 * Loads a Clojure namespace into the runtime. The static initializer first fills the constant
 * fields through __init0, then runs load, which switches into the namespace, runs its loading
 * function, registers it inside a transaction, and binds four vars to their function objects with
 * their metadata. __init0 must finish before load, since load reads every field it sets.
 */
package jalviza.tap;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class thread__init {
    /**
     * The in-ns var; load calls it with the namespace symbol in const__1 so the steps after it run
     * in that namespace.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;

    /**
     * Each Var field is followed by the metadata map that load attaches to it before binding its
     * root.
     */
    public static Var const__3;
    public static AFn const__12;
    public static Var const__13;
    public static AFn const__16;
    public static Var const__17;
    public static AFn const__20;

    public static Var const__21;
    public static AFn const__24;

    /**
     * Metadata is set before bindRoot on each var, so it is in place once the var is bound.
     */
    public static void load() throws Exception {
        ((IFn) const__0.getRawRoot()).invoke(const__1);

        ((IFn) new thread$loading__7707__auto____7261()).invoke();

        // Registers the namespace unless it is clojure.core itself
        if (!((Symbol) const__1).equals(const__2)) {
            LockingTransaction.runInTransaction((Callable) new thread$fn__7263());
        }

        {
            Var daemonStarVar = const__3;
            daemonStarVar.setMeta((IPersistentMap) const__12);
            daemonStarVar.bindRoot(new thread$daemon_STAR_());
        }

        {
            Var daemonVar = const__13;
            daemonVar.setMeta((IPersistentMap) const__16);
            daemonVar.bindRoot(new thread$daemon());
            // After bindRoot, marking the var as a macro makes the compiler expand daemon calls at
            // compile time instead of invoking it as a function.
            daemonVar.setMacro();
        }

        {
            Var printUncaughtVar = const__17;
            printUncaughtVar.setMeta((IPersistentMap) const__20);
            printUncaughtVar.bindRoot(new thread$print_uncaught_to_stderr());
        }

        {
            Var waitVar = const__21;
            waitVar.setMeta((IPersistentMap) const__24);
            waitVar.bindRoot(new thread$wait_to_print_uncaught());
        }
    }

    static {
        __init0();
        // Pushes thread bindings for the current namespace and this class's loader; the finally
        // block pops them whether load returns or throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("jalviza.tap.thread__init").getClassLoader());
        try {
            load();
        } catch (Exception e) {
            // sneakyThrow rethrows the checked exception unchanged, since a static initializer
            // cannot declare one.
            throw clojure.lang.Util.sneakyThrow(e);
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1=(AFn)Symbol.intern(null, "jalviza.tap.thread");
        const__2=(AFn)Symbol.intern(null, "clojure.core");
        
        const__3=(Var)RT.var("jalviza.tap.thread", "daemon*");
        // Each metadata map carries arglists, doc, line, column and file keys, which document
        // lookup and error reporting read from the var.
        const__12=(AFn)RT.map(new Object[]{RT.keyword(null, "arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "n"),Symbol.intern(null, "f"))})),RT.keyword(null, "doc"),"Calls f on a daemon thead named n.",RT.keyword(null, "line"),Integer.valueOf(6),RT.keyword(null, "column"),Integer.valueOf(1),RT.keyword(null, "file"),"jalviza/tap/thread.clj"});
        const__13=(Var)RT.var("jalviza.tap.thread", "daemon");
        const__16=(AFn)RT.map(new Object[]{RT.keyword(null, "arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "name"),Symbol.intern(null, "&"),Symbol.intern(null, "body"))})),RT.keyword(null, "doc"),"Runs body on a daemon thread named name.",RT.keyword(null, "line"),Integer.valueOf(14),RT.keyword(null, "column"),Integer.valueOf(1),RT.keyword(null, "file"),"jalviza/tap/thread.clj"});
        const__17=(Var)RT.var("jalviza.tap.thread", "print-uncaught-to-stderr");
        const__20=(AFn)RT.map(new Object[]{RT.keyword(null, "arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})),RT.keyword(null, "doc"),"Print uncaught exceptions to stderr.",RT.keyword(null, "line"),Integer.valueOf(22),RT.keyword(null, "column"),Integer.valueOf(1),RT.keyword(null, "file"),"jalviza/tap/thread.clj"});
        const__21=(Var)RT.var("jalviza.tap.thread", "wait-to-print-uncaught");
        const__24=(AFn)RT.map(new Object[]{RT.keyword(null, "arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})),RT.keyword(null, "doc"),"Call e.g. at the end of process main to let uncaught exeption\nhandler have time to run before process exits.",RT.keyword(null, "line"),Integer.valueOf(34),RT.keyword(null, "column"),Integer.valueOf(1),RT.keyword(null, "file"),"jalviza/tap/thread.clj"});
    }
}
