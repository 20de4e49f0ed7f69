package jalviza.tap.producer;

/** The ProducerSPI protocol's interface. */
public interface ProducerSPI {
    /** Returns true if write of map m will be attempted, false if producer has shut down. */
    Object write(Object m);
}
