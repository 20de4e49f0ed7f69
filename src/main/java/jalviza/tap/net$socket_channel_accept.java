package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

/**
 * (socket-channel-accept channel f): accepts on a daemon thread until the channel is closed,
 * calling f with each new SocketChannel on a daemon thread of its own. Returns the accepting thread.
 */
public final class net$socket_channel_accept extends AFunction {
    static final Var daemonStarVar = RT.var("jalviza.tap.thread", "daemon*");
    static final Var partialVar = RT.var("clojure.core", "partial");

    public Object invoke(Object channel, Object f) {
        ServerSocketChannel ssc = (ServerSocketChannel) channel;
        IFn daemonStar = (IFn) daemonStarVar.getRawRoot();
        return daemonStar.invoke("accept " + ssc.socket().getLocalSocketAddress(), (Runnable) () -> {
            try {
                while (true) {
                    SocketChannel sc = ssc.accept();
                    daemonStar.invoke("connection " + sc.socket().getRemoteSocketAddress(),
                            ((IFn) partialVar.getRawRoot()).invoke(f, sc));
                }
            } catch (IOException e) {
                // the channel was closed: stop accepting
            }
        });
    }
}
