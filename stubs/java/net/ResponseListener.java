// Stand-in for OkHttp's Callback: told of a call's response.
package net;

public interface ResponseListener {
    void onResponse(Call call, Response response);
}
