// Stand-in for Kotlin's Function1 (minified l9.l_2): a function of one argument.
package l9;

public interface l_2 {
    Object d(Object it);
}
