/*
 * Sets up jalviza.tap.cache when it loads by referring clojure.core into the current namespace; it
 * requires nothing else and returns nil.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** What (ns jalviza.tap.cache) does when it loads: refers clojure.core. */
public final class cache$loading__7707__auto____219 extends AFunction {
    static final Var referVar = RT.var("clojure.core", "refer");
    static final Symbol coreSymbol = Symbol.intern(null, "clojure.core");

    public Object invoke() {
        ((IFn) referVar.getRawRoot()).invoke(coreSymbol);
        return null;
    }
}
