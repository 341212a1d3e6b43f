// Stand-in for Gson's ObjectConstructor: makes a new empty value.
package transcode;

public interface RequestHook {
    Object newEmptyList();
}
