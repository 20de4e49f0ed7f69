package jalviza.tap.producer;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** The deftype Producer: hands envelopes to its writer thread through the core.async channel ch. */
public final class Producer implements ProducerSPI, AutoCloseable {
    static final Var mapToEnvelopeVar = RT.var("jalviza.tap.binary", "map->envelope");
    static final Var blockingPutVar = RT.var("clojure.core.async", ">!!");
    static final Var closeChannelVar = RT.var("clojure.core.async", "close!");

    /**
     * Closed by close() or by the writer thread after an IO error; puts on it then return false.
     */
    public final Object ch;

    public Producer(Object ch) {
        this.ch = ch;
    }

    /** Makes m's envelope on the calling thread and hands it on, waiting while the writer is a full buffer behind. */
    public Object write(Object m) {
        // The envelope is built before the put, so a non-map fails on the caller's thread, not in
        // the writer.
        return ((IFn) blockingPutVar.getRawRoot()).invoke(ch, ((IFn) mapToEnvelopeVar.getRawRoot()).invoke(m));
    }

    /** Accepts no more writes; those already accepted are written, then the writer closes the socket. */
    public void close() {
        ((IFn) closeChannelVar.getRawRoot()).invoke(ch);
    }
}
