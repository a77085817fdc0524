package im.ui.chatting;

/**
 * One entry of the chat attachment panel: its label, icon and id (the label's string resource).
 */
public class Capability {

    private int id;
    private final String capabilityName;
    private final int resId;

    public Capability(String capabilityName, int resId) {
        this.capabilityName = capabilityName;
        this.resId = resId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCapabilityName() {
        return capabilityName;
    }

    public int getResId() {
        return resId;
    }
}
