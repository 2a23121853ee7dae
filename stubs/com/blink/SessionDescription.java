// Stand-in for the video engine's WebRTC SessionDescription: an offer or answer and its SDP text.
package com.blink;

public class SessionDescription {
    public enum Type { OFFER, PRANSWER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
