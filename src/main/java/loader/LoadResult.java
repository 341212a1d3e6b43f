package loader;

/** What a contacts load hands back. */
public interface LoadResult {
}
