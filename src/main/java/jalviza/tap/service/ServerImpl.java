package jalviza.tap.service;

/** The ServerImpl protocol's interface. */
public interface ServerImpl {
    /** Callback for producer socket connections */
    Object producer_loop(Object sc);

    /** Callback for consumer socket connections */
    Object consumer_handler(Object sc);

    /** Catchup consumers */
    Object catchup_loop(Object sc);

    /** Ongoing stream to consumers */
    Object consumer_loop(Object sc, Object q);
}
