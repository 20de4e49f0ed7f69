/*
 * Builds the string that stands for a Server when it is printed, reading the server's live state
 * on each call.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import jalviza.tap.service.Server;

import java.nio.channels.ServerSocketChannel;

/** (describe-server s): one line with both addresses, the counts of open connections, and the cache. */
public final class service$describe_server extends AFunction {
    static final Var prStrVar = RT.var("clojure.core", "pr-str");

    public Object invoke(Object s) {
        Server server = (Server) s;
        // The open counts come from size() at call time and can differ between two calls. The
        // cache part uses pr-str, so it shows the cache's own printed form.
        return "#<Server producers " + ((ServerSocketChannel) server.producer_ssc).socket().getLocalSocketAddress()
                + " (" + server.producers.size() + " open), consumers "
                + ((ServerSocketChannel) server.consumer_ssc).socket().getLocalSocketAddress()
                + " (" + server.consumers.size() + " open), cache "
                + ((IFn) prStrVar.getRawRoot()).invoke(server.cache) + ">";
    }
}
