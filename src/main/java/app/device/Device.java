package app.device;

/**
 * Base for anything identified by a MAC value; the value can be replaced later through setMac.
 */
public class Device {
    private String mac;

    public Device(String mac) {
        this.mac = mac;
    }

    public final String getMac() {
        return mac;
    }

    // Robot players are identified by a MAC value starting with "ROBOT".
    public final boolean isRobot() {
        // Throws a NullPointerException if the MAC is null.
        return mac.startsWith("ROBOT");
    }

    public final void setMac(String mac) {
        this.mac = mac;
    }
}
