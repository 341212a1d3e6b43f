// Stand-in for RxJava's Consumer (minified t8.c): takes one emitted item.
package t8;

public interface c {
    void accept(Object value);
}
