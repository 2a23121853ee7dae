// Stand-in for the video engine's HttpCallback: the result of an asynchronous BinHttpClient request.
package com.taldato.bailingvideo.http;

public interface HttpCallback {
    void onResult(String result, Exception e);
}
