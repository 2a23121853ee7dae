// Stand-in for the video engine's SignalConnector: keeps the signalling link alive; counts the keep-alives.
package com.taldato.bailingvideo.engine.signal;

public class SignalConnector {
    public static int keepAlives;

    public void keepAlive() {
        keepAlives++;
    }
}
