/*
 * Sets up the jalviza.tap.binary namespace when it loads. It refers clojure.core into the current
 * namespace, then requires clojure.edn and clojure.string so that their Vars have roots when the
 * namespace's functions call them.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** What (ns jalviza.tap.binary) does when it loads: refers clojure.core, then requires clojure.edn, clojure.string. */
public final class binary$loading__7707__auto____180 extends AFunction {
    static final Var referVar = RT.var("clojure.core", "refer");
    static final Var requireVar = RT.var("clojure.core", "require");
    static final Symbol coreSymbol = Symbol.intern(null, "clojure.core");
    static final Symbol ednSymbol = Symbol.intern(null, "clojure.edn");
    static final Symbol stringSymbol = Symbol.intern(null, "clojure.string");

    public Object invoke() {
        ((IFn) referVar.getRawRoot()).invoke(coreSymbol);
        // clojure.edn must be loaded before tagsafe-read calls read-string through its Var; the
        // function returns whatever require returns.
        return ((IFn) requireVar.getRawRoot()).invoke(ednSymbol, stringSymbol);
    }
}
