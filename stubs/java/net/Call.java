// Stand-in for OkHttp's Call: only its type is used.
package net;

public interface Call {
}
