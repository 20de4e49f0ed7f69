package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** Adds jalviza.tap.producer to *loaded-libs*, so that a later require does not load it again. */
public final class producer$fn__7329 extends AFunction {
    static final Var commuteVar = RT.var("clojure.core", "commute");
    static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    static final Var conjVar = RT.var("clojure.core", "conj");
    static final Symbol nsSymbol = Symbol.intern(null, "jalviza.tap.producer");

    public Object invoke() {
        return ((IFn) commuteVar.getRawRoot()).invoke(loadedLibsVar.deref(), conjVar.getRawRoot(), nsSymbol);
    }
}
