/*
 * refer must run before require so that core names resolve in the namespace. require skips any
 * namespace already listed in *loaded-libs*.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** What (ns jalviza.tap.service) does when it loads: refers clojure.core, then requires jalviza.tap.binary, jalviza.tap.cache, jalviza.tap.net, jalviza.tap.thread. */
public final class service$loading__7707__auto____7358 extends AFunction {
    static final Var referVar = RT.var("clojure.core", "refer");
    static final Var requireVar = RT.var("clojure.core", "require");
    static final Symbol coreSymbol = Symbol.intern(null, "clojure.core");
    static final Symbol binarySymbol = Symbol.intern(null, "jalviza.tap.binary");
    static final Symbol cacheSymbol = Symbol.intern(null, "jalviza.tap.cache");
    static final Symbol netSymbol = Symbol.intern(null, "jalviza.tap.net");
    static final Symbol threadSymbol = Symbol.intern(null, "jalviza.tap.thread");

    public Object invoke() {
        ((IFn) referVar.getRawRoot()).invoke(coreSymbol);
        // The four namespaces are loaded in argument order, and the require call's result becomes
        // this function's result.
        return ((IFn) requireVar.getRawRoot()).invoke(binarySymbol, cacheSymbol, netSymbol, threadSymbol);
    }
}
