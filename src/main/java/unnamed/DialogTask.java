package unnamed;

public class DialogTask extends NamedRunnable{


    public final Connection host;

    public DialogTask(Connection dialog, String name, Object... args) {
        super(name, args);
        this.host = dialog;
    }

    /**
     * Always sends the same fixed request; name and args are unused here.
     */
    @Override
    public void run() {
        host.request(false,
                2,
                0);
    }
}
