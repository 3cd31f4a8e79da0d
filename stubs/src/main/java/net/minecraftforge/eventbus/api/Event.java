/* Stand-in for Forge 47's net.minecraftforge.eventbus.api.Event, written from Legendary Additions' callers. */
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) { canceled = cancel; }

    public void setResult(Result value) { result = value; }

    public Result getResult() { return result; }
}
