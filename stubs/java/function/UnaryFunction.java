// Stand-in for Kotlin's Function1: a function of one argument.
package function;

public interface UnaryFunction<A, R> {
    R invoke(A a);
}
