/*
 * Sets up jalviza.tap.consumer when it loads. It refers clojure.core, then requires
 * clojure.core.async, jalviza.tap.binary, jalviza.tap.net and jalviza.tap.thread in one call, so
 * that the Vars looked up through RT.var have roots when -main runs.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** What (ns jalviza.tap.consumer) does when it loads: refers clojure.core, then requires clojure.core.async, jalviza.tap.binary, jalviza.tap.net, jalviza.tap.thread. */
public final class consumer$loading__7707__auto____264 extends AFunction {
    static final Var referVar = RT.var("clojure.core", "refer");
    static final Var requireVar = RT.var("clojure.core", "require");
    static final Symbol coreSymbol = Symbol.intern(null, "clojure.core");
    static final Symbol asyncSymbol = Symbol.intern(null, "clojure.core.async");
    static final Symbol binarySymbol = Symbol.intern(null, "jalviza.tap.binary");
    static final Symbol netSymbol = Symbol.intern(null, "jalviza.tap.net");
    static final Symbol threadSymbol = Symbol.intern(null, "jalviza.tap.thread");

    public Object invoke() {
        ((IFn) referVar.getRawRoot()).invoke(coreSymbol);
        // require loads the listed namespaces in the order given and skips any that are already
        // loaded.
        return ((IFn) requireVar.getRawRoot()).invoke(asyncSymbol, binarySymbol, netSymbol, threadSymbol);
    }
}
