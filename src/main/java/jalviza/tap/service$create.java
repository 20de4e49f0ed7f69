/*
 * Builds a Server from an options map: two server socket channels, one from each address map, and
 * a cache sized by :cache-size. Each channel then goes to socket-channel-accept with a handler
 * from partial, so each accepted connection reaches producer-loop or consumer-handler with the
 * server as its first argument.
 */
package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;
import jalviza.tap.service.Server;

/**
 * (create {:keys [producer-addr consumer-addr cache-size] :or {cache-size (* 10 1000 1000)}}): binds both server
 * sockets, makes the cache, and accepts producers and consumers on daemon threads.
 */
public final class service$create extends AFunction {
    static final Var serverSocketChannelVar = RT.var("jalviza.tap.net", "server-socket-channel");
    static final Var socketChannelAcceptVar = RT.var("jalviza.tap.net", "socket-channel-accept");
    static final Var createCacheVar = RT.var("jalviza.tap.cache", "create");
    static final Var producerLoopVar = RT.var("jalviza.tap.service", "producer-loop");
    static final Var consumerHandlerVar = RT.var("jalviza.tap.service", "consumer-handler");
    static final Var partialVar = RT.var("clojure.core", "partial");
    static final Keyword producerAddrKeyword = RT.keyword(null, "producer-addr");
    static final Keyword consumerAddrKeyword = RT.keyword(null, "consumer-addr");
    static final Keyword cacheSizeKeyword = RT.keyword(null, "cache-size");

    public Object invoke(Object options) {
        IFn serverSocketChannel = (IFn) serverSocketChannelVar.getRawRoot();
        // The 10000000 default applies only when :cache-size is absent from the map; a key present
        // with nil passes nil to the cache constructor.
        Server server = new Server(serverSocketChannel.invoke(RT.get(options, producerAddrKeyword)),
                serverSocketChannel.invoke(RT.get(options, consumerAddrKeyword)),
                ((IFn) createCacheVar.getRawRoot()).invoke(RT.get(options, cacheSizeKeyword, 10L * 1000 * 1000)));
        IFn accept = (IFn) socketChannelAcceptVar.getRawRoot();
        IFn partial = (IFn) partialVar.getRawRoot();
        // partial gets the Vars themselves, not their roots, so each call looks up the Var's
        // current value and a redefined producer-loop or consumer-handler is used for later
        // connections.
        accept.invoke(server.producer_ssc, partial.invoke(producerLoopVar, server));
        accept.invoke(server.consumer_ssc, partial.invoke(consumerHandlerVar, server));
        return server;
    }
}
