/*
 * One shared instance holds mutable public fields, so every caller sees the last values set, and
 * each is null until assigned.
 */
package loginparams;

/** The ids and host of the QQ/WeChat login in progress, set when it starts. */
public final class LoginParams {
    private static final LoginParams INSTANCE = new LoginParams();
    public String gameId;
    public String channelId;
    public String sunChannelId;
    public String appKey;
    public String loginHost;

    public static LoginParams getInstance() {
        return INSTANCE;
    }
}
