/*
 * Holds the IP address and port for reaching a remote player, beside the MAC stored by Device;
 * both can be changed after construction through the setters.
 */
package app.device;

public final class RemoteDevice extends Device {
    private String ipAddress;
    private int port;

    public RemoteDevice(String ip, int port, String mac) {
        super(mac);
        this.ipAddress = ip;
        this.port = port;
    }

    public final String getIpAddress() {
        return ipAddress;
    }

    public final int getPort() {
        return port;
    }

    public final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public final void setPort(int port) {
        this.port = port;
    }
}
