package unnamed;

import android.content.DialogInterface;

public class ResetClickListener implements DialogInterface.OnClickListener
{
    public final StateHolder target;

    public ResetClickListener(StateHolder holder)
    {
        this.target = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        StateHolder holder = target;
        // The state must be set before apply, which reads it from the holder.
        int stateReset = 1;
        holder.state = stateReset;
        StateHolder.apply(holder);
    }
}
