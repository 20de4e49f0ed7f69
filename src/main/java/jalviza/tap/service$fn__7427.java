package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Var;
import jalviza.tap.service.Server;

/** The deftype Server's load step: imports the class into the namespace. */
public final class service$fn__7427 extends AFunction {
    static final Var nsVar = RT.var("clojure.core", "*ns*");

    public Object invoke() {
        return ((Namespace) nsVar.deref()).importClass(Server.class);
    }
}
