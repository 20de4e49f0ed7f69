package jalviza.tap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import jalviza.tap.producer.Producer;

import java.io.IOException;

/**
 * (create addr): connects to the service's producer socket; a daemon thread writes the accepted envelopes to it in
 * order until the producer is closed. An IO error shuts the producer down.
 */
public final class producer$create extends AFunction {
    static final Var socketChannelConnectVar = RT.var("jalviza.tap.net", "socket-channel-connect");
    static final Var closeVar = RT.var("jalviza.tap.net", "close");
    static final Var daemonStarVar = RT.var("jalviza.tap.thread", "daemon*");
    static final Var writeEnvelopeVar = RT.var("jalviza.tap.binary", "write-envelope");
    static final Var chanVar = RT.var("clojure.core.async", "chan");
    static final Var takeVar = RT.var("clojure.core.async", "<!!");
    static final Var closeChannelVar = RT.var("clojure.core.async", "close!");
    static final long CONNECT_TIMEOUT_MSEC = 5000;
    /**
     * Up to 1024 accepted envelopes can wait for the socket; once full, Producer.write blocks the
     * caller.
     */
    static final long BUFFER_SIZE = 1024;

    public Object invoke(Object addr) {
        Object sc = ((IFn) socketChannelConnectVar.getRawRoot()).invoke(addr, CONNECT_TIMEOUT_MSEC);
        Object ch = ((IFn) chanVar.getRawRoot()).invoke(BUFFER_SIZE);
        ((IFn) daemonStarVar.getRawRoot()).invoke("tap producer " + addr, (Runnable) () -> {
            IFn take = (IFn) takeVar.getRawRoot();
            try {
                // take returns nil only once ch is closed and drained, so everything accepted
                // before close is still written.
                for (Object envelope = take.invoke(ch); envelope != null; envelope = take.invoke(ch)) {
                    ((IFn) writeEnvelopeVar.getRawRoot()).invoke(sc, envelope);
                }
            } catch (Exception e) {
                // Anything other than an IO error goes to the thread's uncaught handler; finally
                // still closes the socket.
                if (!(e instanceof IOException)) {
                    throw Util.sneakyThrow(e);
                }
                ((IFn) closeChannelVar.getRawRoot()).invoke(ch);
                // releases the writes still waiting on the full channel: they will not be attempted
                while (take.invoke(ch) != null) {
                }
            } finally {
                ((IFn) closeVar.getRawRoot()).invoke(sc);
            }
        });
        return new Producer(ch);
    }
}
