// Stand-in for the JVerify one-key login SDK: the login result (6000 with a token on success).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
