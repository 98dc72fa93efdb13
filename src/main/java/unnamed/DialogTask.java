package unnamed;

import okhttp3.internal.NamedRunnable;

public class DialogTask extends NamedRunnable{


    public final Connection host;

    public DialogTask(Connection dialog, String name, Object... args) {
        super(name, args);
        this.host = dialog;
    }

    /**
     * Always sends the same fixed request; name and args only name the thread it runs on.
     */
    @Override
    public void execute() {
        host.request(false,
                2,
                0);
    }
}
