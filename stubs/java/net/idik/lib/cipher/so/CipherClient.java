// Stand-in for the class that the cipher.so build plugin generates. Its real values are hidden in
// native code and are never decoded here: these are the addresses of the content stand-in
// (stubs.content.ContentServer) on this machine, from the system property content.host.
package net.idik.lib.cipher.so;

public class CipherClient {
    /**
     * The server base, without a trailing slash.
     */
    public static String frame() {
        return System.getProperty("content.host", "http://127.0.0.1:8765");
    }

    public static String updatekey() {
        return frame() + "/apps/";
    }

    public static String privacyPolicy() {
        return frame() + "/privacy.html";
    }
}
