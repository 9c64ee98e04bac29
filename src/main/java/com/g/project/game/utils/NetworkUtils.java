/*
 * Static helpers for sockets, local network identity, random strings and list removal. The network
 * lookups catch every exception and fall back to a fixed result, so callers always get a string
 * back instead of an exception.
 */
package com.g.project.game.utils;

import app.device.Device;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetworkUtils {


    /**
     * Closes the socket, then the input, then the output, skipping nulls; an IOException on one
     * does not stop the rest from being closed.
     */
    public static final void closeQuietly(@Nullable Socket socket, @Nullable DataInputStream input, @Nullable DataOutputStream output) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
            }
        }

        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Asks the system for any free port by binding to port 0, then closes the socket, so the port
     * is not held for the caller; if binding fails, 54321 is returned.
     */
    public static final int findFreePort() {
        int port = 54321;

        try {
            ServerSocket socket = new ServerSocket(0);
            port = socket.getLocalPort();
            socket.close();
        } catch (Exception e) {
        }

        return port;
    }

    /**
     * Returns the first non-loopback IPv4 address, walking interfaces and their addresses in the
     * order the system lists them, or an empty string if none exists or the lookup throws.
     */
    @NotNull
    public static final String getLocalIpAddress() {

        try {
            List networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Intrinsics.checkExpressionValueIsNotNull(networkInterfaces, "Collections.list(Network\u2026e.getNetworkInterfaces())");

            for (Object element : networkInterfaces) {
                NetworkInterface intf = (NetworkInterface) element;

                List inetAddresses = Collections.list(intf.getInetAddresses());
                Intrinsics.checkExpressionValueIsNotNull(inetAddresses, "Collections.list(intf.inetAddresses)");
                Iterator addresses = inetAddresses.iterator();

                while (addresses.hasNext()) {
                    Object next = addresses.next();
                    InetAddress addr = (InetAddress) next;
                    if (!addr.isLoopbackAddress()) {
                        if (addr instanceof Inet4Address) {
                            String hostAddress = addr.getHostAddress();
                            Intrinsics.checkExpressionValueIsNotNull(hostAddress, "addr.getHostAddress()");
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Finds the interface named wlan0, case ignored, and formats its hardware address as
     * upper-case hex pairs joined by colons.
     */
    @NotNull
    public static final String getWlanMacAddress() {

        String res = null;
        try {
            List networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Intrinsics.checkExpressionValueIsNotNull(networkInterfaces, "Collections.list(Network\u2026e.getNetworkInterfaces())");

            for (Object element : networkInterfaces) {
                NetworkInterface intf = (NetworkInterface) element;
                if (StringsKt.equals(intf.getName(), "wlan0", true)) {

                    byte[] macBytes = intf.getHardwareAddress();
                    // An interface without a hardware address yields an empty string, unlike a
                    // missing interface.
                    if (macBytes == null)
                        return "";

                    StringBuilder sb = new StringBuilder();
                    int length = macBytes.length;

                    for (int index = 0; index < length; ++index) {
                        byte macByte = macBytes[index];
                        // A negative byte still prints as two digits, e.g. (byte) 0xA4 gives
                        // "A4:", so six bytes give 18 characters before the last colon is dropped.
                        String format = String.format("%02X:", Arrays.copyOf(new Object[]{macByte}, 1));
                        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                        sb.append(format);
                    }

                    // Drop the trailing separator.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    res = sb.toString();
                    Intrinsics.checkExpressionValueIsNotNull(res, "res.toString()");
                    break;
                }
            }
        } catch (Exception e) {
        }

        // res is still null here only when no wlan0 interface was found or the lookup threw.
        return res == null ? "00:00:00:00:00:00" : res;
    }


    /**
     * Builds a string of the given length from a 34-character alphabet of digits and lower-case
     * letters, so every index nextInt(34) returns is valid; a length of 0 gives an empty string
     * and a negative length makes the StringBuilder constructor throw.
     */
    @NotNull
    public static final String randomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; ++i) {
            sb.append("0123456789qertzuiopasdfghjklyxcvbn".charAt(random.nextInt(34)));
        }

        String result = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "sb.toString()");
        return result;
    }


    /**
     * Index -1, as indexOf returns for a missing element, is ignored; the int parameter selects
     * removal by position, and any other out-of-range index still throws.
     */
    public static final void safeRemove(@NotNull ArrayList<Device> list, int index) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        if (index != -1) {
            list.remove(index);
        }
    }
}
