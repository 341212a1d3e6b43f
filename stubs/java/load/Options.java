// Stand-in for Glide's Options: only its type is used.
package load;

public class Options {
}
