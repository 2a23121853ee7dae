// Stand-in for the video engine's QUIC client callback: receives the raw HTTP response bytes or the error.
package bailingquic;

public interface IHttpCallback {
    void onResponseReceived(byte[] result, Exception e);
}
