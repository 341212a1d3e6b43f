package loader;

/** Who is told of a contacts load. */
public interface LoadListener {
}
