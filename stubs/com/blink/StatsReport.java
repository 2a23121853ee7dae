// Stand-in for the video engine's WebRTC StatsReport: one statistics record of a peer connection.
package com.blink;

public class StatsReport {
    public final String id;
    public final String type;
    public final double timestamp;

    public StatsReport(String id, String type, double timestamp) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
    }
}
