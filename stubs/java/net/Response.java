// Stand-in for OkHttp's Response: only its type is used.
package net;

public class Response {
}
