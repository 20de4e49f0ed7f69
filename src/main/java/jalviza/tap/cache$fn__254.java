package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Var;
import jalviza.tap.cache.DequeCache;

/** The deftype DequeCache's load step: imports the class into the namespace. */
public final class cache$fn__254 extends AFunction {
    static final Var nsVar = RT.var("clojure.core", "*ns*");

    public Object invoke() {
        return ((Namespace) nsVar.deref()).importClass(DequeCache.class);
    }
}
