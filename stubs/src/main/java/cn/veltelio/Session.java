// Stand-in for the MLink deep-link SDK: session end before the process exits; no session data is kept.
package cn.veltelio;

public class Session {
    public static void onKillProcess() {
    }
}
