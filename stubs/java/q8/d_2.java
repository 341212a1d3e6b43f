// Stand-in for RxJava's Observable (minified q8.d_2): a source that emits to each consumer that subscribes.
package q8;

import java.util.function.Consumer;

public final class d_2 {
    private final Consumer<t8.c> source;

    /** source is run once per subscriber, with that subscriber. */
    public d_2(Consumer<t8.c> source) {
        this.source = source;
    }

    /** just: emits item. */
    public static d_2 h(Object item) {
        return new d_2(consumer -> consumer.accept(item));
    }

    /** compose */
    public d_2 c(u7.c transformer) {
        return transformer.apply(this);
    }

    /** subscribe */
    public void i(t8.c consumer) {
        source.accept(consumer);
    }

    public void subscribe(t8.c consumer) {
        i(consumer);
    }
}
