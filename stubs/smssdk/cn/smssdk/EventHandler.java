package cn.smssdk;

/**
 * Stand-in for MobTech's SMS SDK (cn.smssdk), which no registry serves: see SMSSDK. A registered
 * handler hears how each request went.
 */
public class EventHandler {
    /** Event 2 is a code request; result -1 means the code was sent, else data says why not. */
    public void afterEvent(int event, int result, Object data) {
    }
}
